/*
 * Image-loader callback for one page of an AdLoopView. The page's item view shows the default
 * product background while its image loads, and again if the load fails or is cancelled. On
 * completion it gets the loaded bitmap only if the URI still equals the URL stored for its
 * position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.widget.AdLoopView;

public class AdImageLoadingListener implements ImageLoadingListener{

	final AdLoopView view;
	
	private View thitem;
	private int position;
	
	public AdImageLoadingListener(AdLoopView view, View item,
			int pos) {
		this.view = view;
		thitem = item;
		position = pos;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		thitem.setBackgroundResource(R.drawable.default_product_bg);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		thitem.setBackgroundResource(R.drawable.default_product_bg);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// A completed load whose URI no longer equals the URL at this position is dropped, so the
		// background set when loading started stays in place.
		if(imageUri.equals(AdLoopView.getImageUrls(this.view).get(position))){
			AdLoopView.applyBackground(this.view,thitem,loadedImage);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		thitem.setBackgroundResource(R.drawable.default_product_bg);
	}

}
