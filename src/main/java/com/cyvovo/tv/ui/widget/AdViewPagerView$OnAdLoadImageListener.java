package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyvovo.tv.utils.DataUtils;

/**
 * Shows each result as the ImageView's background and records the bitmap in pager.bitmaps, so
 * distroyImages can recycle it.
 */
public class AdViewPagerView$OnAdLoadImageListener implements ImageLoadingListener {

	private Context context;
	private ImageView imageView;
	final AdViewPagerView pager;
	private int defaultResId;
	private boolean animate;

	public AdViewPagerView$OnAdLoadImageListener(AdViewPagerView adViewPagerView, Context context, ImageView imageView, int defaultResId, boolean animate) {
		this.pager = adViewPagerView;
		this.context = context;
		this.animate = animate;
		this.imageView = imageView;
		this.defaultResId = defaultResId;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Clears the old background while the new image loads.
		imageView.setBackgroundResource(0);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed load shows the default resource instead. That bitmap is recorded as well, so it
		// is recycled with the rest.
		Bitmap fail = DataUtils.readBitmapSize(context, defaultResId);
		DataUtils.setBackgroudBitmap(context, imageView, fail);
		// bitmaps becomes null after distroyImages, and callbacks can still arrive after that.
		if (pager.bitmaps != null) {
			pager.bitmaps.add(fail);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (imageView != null) {
			imageView.setBackgroundResource(0);
			DataUtils.setBackgroudBitmap(context, imageView, loadedImage);
			if (animate) {
				imageView.startAnimation(AnimationUtils.loadAnimation(context, 2130968582));
			}
		}
		if (pager.bitmaps != null) {
			pager.bitmaps.add(loadedImage);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		// A cancelled load is treated like a failure and shows the default image.
		Bitmap fail = DataUtils.readBitmapSize(context, defaultResId);
		DataUtils.setBackgroudBitmap(context, imageView, fail);
		if (pager.bitmaps != null) {
			pager.bitmaps.add(fail);
		}
	}

}
