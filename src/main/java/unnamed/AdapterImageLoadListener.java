/*
 * Handles an image-load callback by finding the list row tagged with the loaded Integer and
 * setting a fixed background on that row's image view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.activity.TestActivity;
import com.cyvovo.tv.utils.SyncImageLoader.OnImageLoadListener;

public class AdapterImageLoadListener implements OnImageLoadListener {

	final TestActivity.MyAdapter adapter;
	
	public AdapterImageLoadListener(TestActivity.MyAdapter adapter){
		this.adapter=adapter;
	}
	
	@Override
	public void onImageLoad(Integer t) {
		View view = TestActivity.getListView(TestActivity.MyAdapter.getActivity(adapter)).findViewWithTag(t);  
		// findViewWithTag returns null when no visible row carries the tag, so rows that are off
		// screen are skipped.
		if (view != null) {
			ImageView iv = (ImageView) view.findViewById(R.id.image);
			iv.setBackgroundResource(R.drawable.bg);
		}
		
	}

}
