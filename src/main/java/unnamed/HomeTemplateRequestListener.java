/*
 * Handles the home recommendation response for HomeTemplateFragment. It stores the list, works out
 * pageCount, builds a video page and a list page, installs them in the pager and then shows the
 * video page. The video page gets the items DataUtils.getHomeVideo picks, and the list page gets
 * every other item. A missing or non-list result, or any error, only closes the loading dialog.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.HomeVideoListViewPagerAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.ui.fragment.HomeFragmentList;
import com.cyvovo.tv.ui.fragment.HomeFragmentVideo;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment;
import com.cyvovo.tv.utils.DataUtils;

import java.util.ArrayList;

public class HomeTemplateRequestListener implements OnRequestListener {

	final HomeTemplateFragment fragment;

	public HomeTemplateRequestListener(HomeTemplateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object object, String requestFlag) {
		if (object != null && object instanceof ArrayList) {
			HomeTemplateFragment.setRecommends(this.fragment, (ArrayList<HomeRecommentResponse>) object);
			int size = HomeTemplateFragment.getRecommends(this.fragment).size();
			// Example: size 13 with COLUMN_NUM 4 gives 9 / 4 = 2, plus 1 for the non-zero
			// remainder 13 % 4, so 3. With four or fewer items, pageCount keeps its old value.
			if (size > 4) {
				this.fragment.pageCount = (size - 4) / this.fragment.COLUMN_NUM
						+ ((size % this.fragment.COLUMN_NUM == 0) ? 0 : 1);// 除第一行以外的行数
			}
			HomeTemplateFragment.updateTipViewOf(this.fragment);
			// The argument is only an initial capacity, so the list starts empty and is filled
			// below.
			HomeTemplateFragment.setFragments(this.fragment, new ArrayList(this.fragment.size));
			ArrayList<HomeRecommentResponse> videoList = DataUtils.getHomeVideo(HomeTemplateFragment.getRecommends(this.fragment));
			if(this.fragment.size > 0){
				for(int i = 0;i < this.fragment.size;i++){
					// Only indexes 0 and 1 produce a page, so the pager holds at most two pages
					// whatever size is.
					if(i == 0){
						HomeFragmentVideo hfv = new HomeFragmentVideo();
						hfv.setChangeUiInterfaces(fragment);
						hfv.homeRecomments = videoList;
						HomeTemplateFragment.getFragments(this.fragment).add(hfv);
					}else if(i == 1){
						HomeFragmentList hfv = new HomeFragmentList();
						hfv.setChangeUiInterfaces(fragment);
						ArrayList<HomeRecommentResponse> recomments = new ArrayList<HomeRecommentResponse>();
						recomments.addAll(HomeTemplateFragment.getRecommends(fragment));
						// Each remove drops one equal element, so every video item is taken out
						// once, and a null videoList leaves the list page with every
						// recommendation.
						for(HomeRecommentResponse recomment : videoList != null ? videoList : new ArrayList<HomeRecommentResponse>()){
							recomments.remove(recomment);
						}
						hfv.homeRecomments = recomments;
						HomeTemplateFragment.getFragments(this.fragment).add(hfv);
					}
				}
			}
			HomeTemplateFragment.setPagerAdapter(this.fragment, new HomeVideoListViewPagerAdapter(this.fragment.getActivity().getSupportFragmentManager(),HomeTemplateFragment.getFragments(this.fragment)));
			HomeTemplateFragment.getViewPager(this.fragment).setAdapter(HomeTemplateFragment.getPagerAdapter(this.fragment));
			// Posted rather than called directly, so the video page is shown after this callback
			// returns and the view work already queued has run.
			HomeTemplateFragment.getViewPager(this.fragment).post(new ShowFirstVideoTask(this));
			if(HomeTemplateFragment.getLoadingDialog(this.fragment) != null && HomeTemplateFragment.getLoadingDialog(this.fragment).isShowing()){
				HomeTemplateFragment.getLoadingDialog(this.fragment).cancel();
			}
		}else{
			cancelLoadingDialog();
		}
	}
	

	@Override
	public void onError(VolleyError error, String requestFlag) {
		cancelLoadingDialog();
	}
	
	private void cancelLoadingDialog(){
		if(HomeTemplateFragment.getLoadingDialog(this.fragment) != null && HomeTemplateFragment.getLoadingDialog(this.fragment).isShowing()){
			HomeTemplateFragment.getLoadingDialog(this.fragment).cancel();
		}
	}

}
