package unnamed;

import com.google.gson.reflect.TypeToken;
import com.cyvovo.tv.http.response.HomeRecommentResponse;

import java.util.ArrayList;

/**
 * Description: 首页推荐对应Json类型
 * 
 */
public class HomeRecommendListType extends
		TypeToken<ArrayList<HomeRecommentResponse>> {

}
