/*
 * Cycles ad images in a ViewFlipper that holds just two ImageViews, loading each image into
 * whichever view is about to be revealed. currentIndex tracks the position in imageUrls.
 * showAdNext and showAdPrevious move it one step within the list bounds, reinstall the animations
 * when the direction changes, and notify the OnFlippingPageListener. Auto-play posts flipTask on a
 * Handler that startAdFlipping creates and stopAdFlipping removes. setAdImageUrls must get a
 * non-empty list first, because it is what sets imageUrls and imageLoader, which loading and
 * paging depend on.
 */
package com.cyvovo.tv.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.cyvovo.tv.R;
import com.cyvovo.tv.utils.AnimatorUtils;

import java.util.ArrayList;

import unnamed.AdImageLoadingListener;
import unnamed.AdLoopRunnable;

/**
 * @title AdLoopView.java
 * @description 自定义图片轮播组件
 */
@SuppressLint("NewApi")
public class AdLoopView extends ViewFlipper {

	private int animDuration; // 页面动画延时
	private int flipDuration; // 页面翻页延时
	private int currentIndex; // 当前展示图片下标
	private int imageWidth; // 图片宽度
	private int imageHeight; // 图片高度
	/**
	 * Starts true and is set true by showAdPrevious, which tells showAdNext to reinstall the
	 * forward animations. After a forward step it is false, which tells showAdPrevious to install
	 * the reversed pair.
	 */
	private boolean forward = true; // 动作标识
	private boolean flipping; // 是否进行图片轮播
	private ImageView imageView1; // 第一张图片
	private ImageView imageView2; // 第二张图片
	private AnimatorUtils animatorUtils; // 动画工具
	private ImageLoader imageLoader; // 图片加载工具
	private DisplayImageOptions displayOptions; // 图片加载参数
	private ArrayList<String> imageUrls; // 网络图片集合

	private OnFlippingPageListener flippingListener; // 委托接口实例
	// 控制播放的Handler
	private Handler flipHandler = null;
	// 控制播放的Runnable
	private Runnable flipTask = new AdLoopRunnable(this);

	// Accessors used by the runnable and the image loading listener
	public static ArrayList getImageUrls(AdLoopView view) {
		return view.imageUrls;
	}

	public static void setCurrentIndex(AdLoopView view, int currentIndex) {
		view.currentIndex = currentIndex;
	}

	public static int getCurrentIndex(AdLoopView view) {
		return view.currentIndex;
	}

	public static int getAnimDuration(AdLoopView view) {
		return view.animDuration;
	}

	public static int getFlipDuration(AdLoopView view) {
		return view.flipDuration;
	}

	public static ImageView getImageView1(AdLoopView view) {
		return view.imageView1;
	}

	public static ImageView getImageView2(AdLoopView view) {
		return view.imageView2;
	}

	public static Handler getFlipHandler(AdLoopView view) {
		return view.flipHandler;
	}

	public static boolean isAdFlipping(AdLoopView view) {
		return view.flipping;
	}

	public static void applyBackground(AdLoopView view, View target, Bitmap bitmap) {
		view.applyBackground(target, bitmap);
	}

	public static void loadAdImage(AdLoopView view, View target, int index) {
		view.loadAdImage(target, index);
	}

	public static void notifyFlippingPage(AdLoopView view) {
		view.notifyFlippingPage();
	}

	public AdLoopView(Context context) {
		this(context, null);
	}

	public AdLoopView(Context context, AttributeSet attr) {
		super(context, attr);
		animDuration = 500;
		flipDuration = 3500;
		setFocusable(true);
		animatorUtils = new AnimatorUtils();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageView1 = new ImageView(context);
		imageView1.setLayoutParams(params);
		imageView1.setTag("iv1");
		imageView2 = new ImageView(context);
		imageView2.setLayoutParams(params);
		imageView2.setTag("iv2");
		// The flipper always starts with these two children and alternates between them, whatever
		// the number of URLs.
		addView(imageView1);
		addView(imageView2);

		setInAnimation(animatorUtils.getAdLoopRightInAnim(animDuration));
		setOutAnimation(animatorUtils.getAdLoopLeftOutAnim(animDuration));

		// Images are decoded at the product_width by product_height target size.
		imageWidth = getResources().getDimensionPixelSize(R.dimen.product_width);
		imageHeight = getResources().getDimensionPixelSize(R.dimen.product_height);
	}

	/**
	 * 设置图片地址集合
	 *
	 * @param imgUrls
	 *            网络图片地址集合
	 */
	public void setAdImageUrls(ArrayList<String> imgUrls) {
		// A null or empty list returns early and changes no state.
		if (imgUrls == null || imgUrls.size() == 0) {
			return;
		}
		this.imageUrls = imgUrls;
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.img_loading).showImageOnFail(R.drawable.img_loading).showImageForEmptyUri(R.drawable.img_loading)
				.build();
		imageLoader = ImageLoader.getInstance();
		// With a single URL the second view is removed, leaving one child, and that makes
		// startAdFlipping and stopAdFlipping do nothing.
		if (imgUrls.size() == 1) {
			removeView(imageView2);
		}
		// The first two images are loaded up front so that the first flip has content ready.
		loadAdImage(imageView1, 0);
		if (imgUrls.size() > 1) {
			loadAdImage(imageView2, 1);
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
		// The load runs asynchronously, and its result goes to AdImageLoadingListener along with
		// the target view and its index.
		imageLoader.loadImage(imageUrls.get(index), new ImageSize(imageWidth, imageHeight), displayOptions,
				new AdImageLoadingListener(AdLoopView.this, v, index));
	}

	/**
	 * 设置View的背景图片
	 *
	 * @param v
	 * @param bitmap
	 */
	@SuppressWarnings("deprecation")
	private void applyBackground(View v, Bitmap bitmap) {
		// setBackground exists from API 16, and older releases fall back to setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			v.setBackground(new BitmapDrawable(getResources(), bitmap));
		} else {
			v.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
		}
	}

	/**
	 * @param duration
	 *            设置页面翻页的间隔时间
	 */
	public void setFlipLoopDuration(int duration) {
		this.flipDuration = duration;
	}

	/**
	 * 显示下一页图片
	 */
	public void showAdNext() {
		// Paging stops at the last image and does not wrap. With 3 URLs and currentIndex 2 the
		// call does nothing.
		if (currentIndex < imageUrls.size() - 1) {
			if (forward) {
				setInAnimation(animatorUtils.getAdLoopRightInAnim(animDuration));
				setOutAnimation(animatorUtils.getAdLoopLeftOutAnim(animDuration));
			}
			// The next image goes into the view that is not shown, which showNext is about to
			// reveal.
			if (getCurrentView() == imageView1) {
				loadAdImage(imageView2, currentIndex + 1);
			} else {
				loadAdImage(imageView1, currentIndex + 1);
			}
			// The index is advanced before notifying, so the listener receives the new page number
			// before the flip animates.
			++currentIndex;
			notifyFlippingPage();
			super.showNext();
			forward = false;
		}
	}

	/**
	 * 显示上一页图片
	 */
	public void showAdPrevious() {
		if (currentIndex > 0) {
			if (!forward) {
				setInAnimation(animatorUtils.getAdLoopRightOutAnim(animDuration));
				setOutAnimation(animatorUtils.getAdLoopLeftInAnim(animDuration));
			}
			if (getCurrentView() == imageView1) {
				loadAdImage(imageView2, currentIndex - 1);
			} else {
				loadAdImage(imageView1, currentIndex - 1);
			}
			// Here the flip runs before the index is decremented, and the listener is notified
			// last with the new index.
			forward = true;
			super.showPrevious();
			--currentIndex;
			notifyFlippingPage();
		}
	}

	/**
	 * 设置翻页监听事件委托实例
	 *
	 * @param listener
	 */
	public void setOnFlippingPageListener(OnFlippingPageListener listener) {
		this.flippingListener = listener;
	}

	/**
	 * 通知翻页改变事件
	 */
	private void notifyFlippingPage() {
		if (flippingListener != null) {
			flippingListener.onFlippingPage(currentIndex);
		}
	}

	/**
	 * 开启图片轮播
	 */
	public void startAdFlipping() {
		if (this.getChildCount() > 1) {
			flipHandler = new Handler();
			forward = false;
			flipping = true;
			setInAnimation(animatorUtils.getAdLoopRightInAnim(animDuration));
			setOutAnimation(animatorUtils.getAdLoopLeftOutAnim(animDuration));
			// The first auto flip is delayed by flipDuration minus animDuration, which with the
			// defaults is 3500 - 500 = 3000 ms.
			flipHandler.postDelayed(flipTask, flipDuration - animDuration);
		}
	}

	/**
	 * 停止图片轮播
	 */
	public void stopAdFlipping() {
		if (this.getChildCount() > 1) {
			if (flipHandler != null) {
				flipping = false;
				// The pending task is removed and the handler dropped, so startAdFlipping must
				// create a new one next time.
				flipHandler.removeCallbacks(flipTask);
				flipHandler = null;
			}
		}
	}

	/** 
	 * @description 翻页监听事件委托接口
	 */
	public interface OnFlippingPageListener {
	    void onFlippingPage(int page);
	}
}
