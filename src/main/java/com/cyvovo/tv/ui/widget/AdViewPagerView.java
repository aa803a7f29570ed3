/*
 * Pages through ad images in a ViewPager. show builds one ImageView per URL, loads only the first
 * right away and leaves the rest for showImageByPosition. A null or empty list instead gets a
 * single page holding the error placeholder. currentPosition is moved one step at a time by
 * showNext and showPrevious, and auto-play posts flipTask 3000 ms after startAdFlipping. Each
 * bitmap that OnAdLoadImageListener delivers is recorded in bitmaps while that list exists, so
 * distroyImages can recycle them during teardown.
 */
package com.cyvovo.tv.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.cyvovo.tv.R;
import com.cyvovo.tv.utils.DataUtils;

import java.util.ArrayList;

import unnamed.AdViewPagerAdapter;
import unnamed.AdViewPagerRunnable;
import android.view.animation.AnimationUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 描述：左右滑动图片轮播
 */
@SuppressLint("NewApi")
public class AdViewPagerView extends ViewPager {

	/**
	 * Kept in this class apart from the pager's own current item. showNext, showPrevious and
	 * setCurrentPosition change it.
	 */
	private int currentPosition;
	private int imageWidth;
	private int imageHeight;
	private boolean flipping;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	/**
	 * Package-private so that the nested listener can record bitmaps in it. distroyImages sets it
	 * to null, and after that the listener stops recording.
	 */
	ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private ArrayList<ImageView> imageViews;
	private ArrayList<String> imageUrls;

	AdViewPagerAdapter pagerAdapter;
	private Handler flipHandler = null;
	private Runnable flipTask = new AdViewPagerRunnable(this);

	// Accessors used by the runnable and the pager adapter
	public static ArrayList getImageUrls(AdViewPagerView view) {
		return view.imageUrls;
	}

	public static void setCurrentPosition(AdViewPagerView view, int currentPosition) {
		view.currentPosition = currentPosition;
	}

	public static int getCurrentPosition(AdViewPagerView view) {
		return view.currentPosition;
	}

	public static Handler getFlipHandler(AdViewPagerView view) {
		return view.flipHandler;
	}

	public static boolean isAdFlipping(AdViewPagerView view) {
		return view.flipping;
	}

	public static void setImageViews(AdViewPagerView view, ArrayList imageViews) {
		view.imageViews = imageViews;
	}

	public static ArrayList getImageViews(AdViewPagerView view) {
		return view.imageViews;
	}

	public AdViewPagerView(Context context) {
		this(context, null);
	}

	public AdViewPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Images are requested at 70% of the product size, so a width of 300 px becomes 210 px.
		imageWidth = (int) (getResources().getDimensionPixelSize(R.dimen.product_width) * 0.7f);
		imageHeight = (int) (getResources().getDimensionPixelSize(R.dimen.product_height) * 0.7);
	}
	
	public void show(ArrayList<String> imgUrls) {
		if (imgUrls == null || imgUrls.size() == 0) {
			// The placeholder page leaves imageUrls as it was, and its single view keeps
			// startAdFlipping from running.
			imageViews = new ArrayList<ImageView>(1);
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			DataUtils.setBackgroudBitmap(getContext(), imageView, DataUtils.readBitmapSize(getContext(), R.drawable.error_bg));
			imageViews.add(imageView);
			this.setAdapter(new AdViewPagerAdapter(this, imageViews));
			return;
		}
		int count = imgUrls.size();
		this.imageUrls = imgUrls;
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		imageLoader = ImageLoader.getInstance();
		imageViews = new ArrayList<ImageView>(count);
		for (int i = 0; i < count; i++) {
			ImageView imageView = new ImageView(getContext());
			// Only the first image loads now, and the other views stay empty until
			// showImageByPosition is called for them.
			if (i == 0) {
				loadAdImage(imageView, i);
			}
			imageViews.add(imageView);
		}
		pagerAdapter = new AdViewPagerAdapter(this, imageViews);
		this.setAdapter(pagerAdapter);
	}

	public void showImageByPosition(int position) {
		// position must index into imageViews, which means show has to have run with a non-empty
		// list.
		ImageView imageView = imageViews.get(position);
		loadAdImage(imageView, position);
	}

	/**
	 * 显示下一页图片
	 */
	public void showNext() {
		if (imageUrls == null || imageUrls.size() <= 0) {
			return;
		}
		// Paging stops at either end and does not wrap. The pre-increment moves currentPosition
		// before the pager scrolls.
		if (currentPosition < imageUrls.size() - 1) {
			this.setCurrentItem(++currentPosition, true);
		}
	}

	/**
	 * 显示上一页图片
	 */
	public void showPrevious() {
		if (imageUrls == null || imageUrls.size() <= 0) {
			return;
		}
		if (currentPosition > 0) {
			this.setCurrentItem(--currentPosition, true);
		}
	}

	/**
	 * 加载图片
	 *
	 * @param v
	 * @param index
	 */
	@SuppressWarnings("deprecation")
	private void loadAdImage(final View v, final int index) {
		// animate is passed as true, so each image that loads fades in with show_alpha.
		imageLoader.loadImage(imageUrls.get(index), new ImageSize(imageWidth, imageHeight), displayOptions,
				new OnAdLoadImageListener(this, getContext(), (ImageView) v, R.drawable.error_bg, true));
	}

	/**
	 * 开启图片轮播
	 */
	public void startAdFlipping() {
		// Auto-play needs at least two pages.
		if (imageViews != null && imageViews.size() > 1) {
			flipHandler = new Handler();
			flipping = true;
			flipHandler.postDelayed(flipTask, 3000);
		}
	}

	/**
	 * 停止图片轮播
	 */
	public void stopAdFlipping() {
		if (imageViews != null && imageViews.size() > 1) {
			if (flipHandler != null) {
				flipping = false;
				flipHandler.removeCallbacks(flipTask);
				flipHandler = null;
			}
		}
	}

	/**
	 * Clears and cancels every view's image first, then drops the adapter and handler. The
	 * loader's memory cache is cleared before the recorded bitmaps are recycled, so the cache
	 * stops holding bitmaps that are about to be recycled. Finally bitmaps is set to null.
	 */
	public void distroyImages() {
		if (imageViews != null) {
			for (int i = 0; i < imageViews.size(); i++) {
				ImageView iv = imageViews.get(i);
				iv.setImageBitmap(null);
				if (imageLoader != null) {
					imageLoader.cancelDisplayTask(iv);
				}
				DataUtils.setBackgroudBitmap(getContext(), iv, null);
			}
			imageViews.clear();
		}
		this.removeAllViews();
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
			pagerAdapter = null;
		}
		flipHandler = null;
		if (bitmaps != null) {
			if (imageLoader != null) {
				imageLoader.clearMemoryCache();
			}
			for (Bitmap b : bitmaps) {
				b.recycle();
			}
		}
		if (bitmaps != null) {
			bitmaps.clear();
			bitmaps = null;
		}
		System.gc();
	}

	/**
	 * Sets the result as the view's background. A failed or cancelled load shows the default
	 * resource instead. Every bitmap it sets is added to the pager's bitmaps while that list is
	 * non-null.
	 */
	public static class OnAdLoadImageListener implements ImageLoadingListener {

		private Context context;
		private ImageView imageView;
		final AdViewPagerView pager;
		private int defaultResId;
		private boolean animate;

		public OnAdLoadImageListener(AdViewPagerView adViewPagerView, Context context, ImageView imageView, int defaultResId, boolean animate) {
			this.pager = adViewPagerView;
			this.context = context;
			this.animate = animate;
			this.imageView = imageView;
			this.defaultResId = defaultResId;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			// Removes the earlier background while the new image loads.
			imageView.setBackgroundResource(0);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			Bitmap fail = DataUtils.readBitmapSize(context, defaultResId);
			DataUtils.setBackgroudBitmap(context, imageView, fail);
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
					imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.show_alpha));
				}
			}
			if (pager.bitmaps != null) {
				pager.bitmaps.add(loadedImage);
			}
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			Bitmap fail = DataUtils.readBitmapSize(context, defaultResId);
			DataUtils.setBackgroudBitmap(context, imageView, fail);
			if (pager.bitmaps != null) {
				pager.bitmaps.add(fail);
			}
		}

	}
}
