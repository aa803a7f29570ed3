/*
 * Fills the home tab's paged grid with recommendation cells and posts a click count for an item.
 * getView binds text, badge and fresh per-item listeners. It then either loads the image right
 * away or files the URL and target view in pendingImages for the scroll-animation listener set up
 * in the constructor. The switch happens when isFirstLoad becomes true, and no code here resets
 * it. The alternateMode flag from the constructor is also read by the helpers through
 * isAlternateMode.
 */
package com.cyvovo.tv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.cyvovo.tv.R;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.listener.OnLoadImageListener;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.utils.AnimatorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.HomeListFocusListener;
import unnamed.HomeListImageItem;
import unnamed.HomeListItemClickListener;
import unnamed.HomeListItemHolder;
import unnamed.HomeListRequestListener;
import unnamed.HomeListScrollAnimListener;

/**
 * Adapter for the home tab's product grid (HomeTemplateFragment1). Images of the first page load
 * directly; later ones wait in pendingImages until the grid's scroll animation ends. The static
 * accessors expose private fields to the HomeList* helpers.
 */
public class HomeAdapter1 extends BaseAdapter {
	private Context context;
	private HomeTemplateFragment1 fragment;
	private ArrayList<HomeRecommentResponse> list;
	/**
	 * Read only for the page count and to attach the scroll listener.
	 */
	private ProductListView productListView;
	private AnimatorUtils animatorUtils;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ImageSize imageSize;
	/**
	 * One entry per grid position; putting a position again overwrites its entry.
	 */
	private SparseArray<HomeListImageItem> pendingImages;
	/** Passed on as the fade flag of the images loaded after a scroll. */
	private boolean alternateMode;
	private boolean isFirstLoad;

	public static Context getContext(HomeAdapter1 adapter) {
		return adapter.context;
	}

	public static ArrayList<HomeRecommentResponse> getList(HomeAdapter1 adapter) {
		return adapter.list;
	}

	public static HomeTemplateFragment1 getFragment(HomeAdapter1 adapter) {
		return adapter.fragment;
	}

	public static AnimatorUtils getAnimatorUtils(HomeAdapter1 adapter) {
		return adapter.animatorUtils;
	}

	public static SparseArray<HomeListImageItem> getPendingImages(HomeAdapter1 adapter) {
		return adapter.pendingImages;
	}

	public static ImageLoader getImageLoader(HomeAdapter1 adapter) {
		return adapter.imageLoader;
	}

	public static ImageSize getImageSize(HomeAdapter1 adapter) {
		return adapter.imageSize;
	}

	public static DisplayImageOptions getDisplayImageOptions(HomeAdapter1 adapter) {
		return adapter.displayOptions;
	}

	/**
	 * Lets the HomeList* helpers read the flag passed to the constructor.
	 */
	public static boolean isAlternateMode(HomeAdapter1 adapter) {
		return adapter.alternateMode;
	}

	public HomeAdapter1(Context context, HomeTemplateFragment1 fragment,
			ArrayList<HomeRecommentResponse> list, ProductListView productListView, boolean alternateMode) {
		this.context = context;
		this.fragment = fragment;
		this.list = list;
		this.productListView = productListView;
		this.alternateMode = alternateMode;
		animatorUtils = new AnimatorUtils();
		imageLoader = ImageLoader.getInstance();
		// Memory and disk caching with RGB_565 decoding, which halves the bytes per pixel compared
		// with ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		int size = context.getResources().getDimensionPixelSize(R.dimen.home_list_image_size);
		// Every load decodes to this square size.
		imageSize = new ImageSize(size, size);
		pendingImages = new SparseArray<HomeListImageItem>();
		// The grid view must already exist when the adapter is built, since its listener is set
		// here.
		productListView.gridPageView.setOnScrollAnimListener(new HomeListScrollAnimListener(this, null));
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeListItemHolder holder;
		if (convertView == null) {
			holder = new HomeListItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.home_list_item, null);
			convertView.setLayoutParams(new ViewGroup.LayoutParams(
					context.getResources().getDimensionPixelSize(R.dimen.home_list_item_width),
					context.getResources().getDimensionPixelSize(R.dimen.home_list_item_height)));
			holder.container = (RelativeLayout) convertView.findViewById(R.id.home_list_item_container);
			holder.image = (ImageView) convertView.findViewById(R.id.home_list_item_image);
			holder.badge = (ImageView) convertView.findViewById(R.id.home_list_item_type);
			holder.title = (TextView) convertView.findViewById(R.id.home_list_item_title);
			holder.price = (TextView) convertView.findViewById(R.id.home_list_item_clicks);
			convertView.setTag(holder);
		} else {
			holder = (HomeListItemHolder) convertView.getTag();
		}
		HomeRecommentResponse item = list.get(position);
		holder.title.setText(item.TITLE);
		// The CLICKS text goes into the view held as price.
		holder.price.setText(item.CLICKS);
		// Only TYPE "1" selects ic_home_type_zhuan; null or anything else selects the video badge.
		holder.badge.setImageResource("1".equals(item.TYPE) ? R.drawable.ic_home_type_zhuan : R.drawable.ic_home_type_video);
		// The grid takes the root's click listener, so the item's own listeners go on the
		// focusable container.
		holder.container.setOnFocusChangeListener(new HomeListFocusListener(this, null));
		// Listeners are recreated for each binding so a recycled container acts for its new item
		// and position.
		holder.container.setOnClickListener(new HomeListItemClickListener(this, item, position));
		if (!isFirstLoad) {
			// Direct loads also use alternateMode as the flag, the same as the loads made after a
			// scroll.
			imageLoader.loadImage(item.IMAGE_TV, imageSize, displayOptions,
					new OnLoadImageListener(context, holder.image, R.drawable.img_loading, alternateMode));
			// The direct loads end with the first page or the last item.
			if (position >= productListView.gridPageView.gridGetMaxPageCount() - 1 || position >= list.size() - 1) {
				// Worked case: with a page count of 6 and 3 items, position 2 is the last item and
				// sets the flag. With a page count of 6 and 30 items, position 5 sets it.
				// Positions bound after that only queue their images.
				isFirstLoad = true;
			}
		} else {
			// Only the URL and view are recorded; the image request itself is left to the scroll
			// listener.
			HomeListImageItem pending = new HomeListImageItem(this, null);
			pending.imageUrl = item.IMAGE_TV;
			pending.imageView = holder.image;
			pendingImages.put(position, pending);
		}
		return convertView;
	}

	/**
	 * Tells the server of a click; the answer is ignored.
	 */
	public static void addClicksFor(HomeAdapter1 adapter, String type, String id) {
		// POSTs id and type to the click-count URL with no loading dialog; the reply goes to a
		// listener made from this adapter.
		RequestParam rp = new RequestParam();
		rp.setMethod(Method.POST);
		rp.setUrl(HttpUrl.URL_ADD_HOME_CLICK_NUM);
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("type", type);
		rp.setParams(params);
		HttpRequest.getJSONByVolley(adapter.context, rp, new HomeListRequestListener(adapter));
	}
}
