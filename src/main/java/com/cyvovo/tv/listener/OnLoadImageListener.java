/*
 * Image-loader callback that fills one ImageView as a load progresses. Its background resource is
 * cleared when loading starts, the loaded bitmap is passed to DataUtils.setBackgroudBitmap on
 * success with an optional fade-in, and a placeholder bitmap read for placeholderSizeId is passed
 * instead on failure or cancel.
 */
package com.cyvovo.tv.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyvovo.tv.R;
import com.cyvovo.tv.utils.DataUtils;

@SuppressWarnings("deprecation")
public class OnLoadImageListener implements ImageLoadingListener {
	private ImageView imageView;
	private Context context;
	private int placeholderSizeId;

	private boolean showAnimation;

	public OnLoadImageListener(Context context, ImageView imageView,
			int placeholderSizeId, boolean showAnimation) {
		super();
		this.context = context;
		this.showAnimation = showAnimation;
		this.imageView = imageView;
		this.placeholderSizeId = placeholderSizeId;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Passing 0 removes any background resource, so an earlier image or placeholder does not
		// stay visible during the load.
		imageView.setBackgroundResource(0);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Uses the stored imageView rather than the view argument, so each listener serves only
		// the view it was built for.
		DataUtils.setBackgroudBitmap(context, imageView, DataUtils.readBitmapSize(context, placeholderSizeId));
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		imageView.setBackgroundResource(0);
		DataUtils.setBackgroudBitmap(context, imageView, loadedImage);
		if (showAnimation) {
			imageView.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.show_alpha));
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		DataUtils.setBackgroudBitmap(context, imageView, DataUtils.readBitmapSize(context, placeholderSizeId));
	}

}
