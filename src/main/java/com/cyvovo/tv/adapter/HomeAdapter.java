/*
 * Binds home recommendation records to cells of the paged product grid and reports clicks to the
 * server. Each binding sets text, badge and per-item listeners, then either loads the image or
 * files it in pendingImages by position. The switch between the two happens when isFirstLoad turns
 * true, and nothing in this class sets it back to false. The scroll-animation listener registered
 * in the constructor, and the other Home* helpers, work on the state this adapter shares with
 * them.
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
import com.cyvovo.tv.ui.fragment.HomeFragmentList;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.utils.AnimatorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.HomeFocusListener;
import unnamed.HomeImageItem;
import unnamed.HomeItemClickListener;
import unnamed.HomeItemHolder;
import unnamed.HomeRequestListener;
import unnamed.HomeScrollAnimListener;

/**
 * Adapter for the older home's grid (HomeFragmentList), the twin of HomeAdapter1. Images of the
 * first page load directly; later ones wait in pendingImages until the grid's scroll animation
 * ends. The static accessors expose private fields to the Home* helpers.
 */
public class HomeAdapter extends BaseAdapter {
	private Context context;
	private HomeFragmentList fragment;
	private ArrayList<HomeRecommentResponse> list;
	/**
	 * Used only for the grid's page count in getView and to register the scroll listener.
	 */
	private ProductListView productListView;
	private AnimatorUtils animatorUtils;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ImageSize imageSize;
	/**
	 * Keyed by grid position; a later put for the same position replaces the earlier entry, so
	 * only the last bound image view is kept.
	 */
	private SparseArray<HomeImageItem> pendingImages;
	private boolean isFirstLoad;

	public static Context getContext(HomeAdapter adapter) {
		return adapter.context;
	}

	public static ArrayList<HomeRecommentResponse> getList(HomeAdapter adapter) {
		return adapter.list;
	}

	public static HomeFragmentList getFragment(HomeAdapter adapter) {
		return adapter.fragment;
	}

	public static AnimatorUtils getAnimatorUtils(HomeAdapter adapter) {
		return adapter.animatorUtils;
	}

	public static SparseArray<HomeImageItem> getPendingImages(HomeAdapter adapter) {
		return adapter.pendingImages;
	}

	public static ImageLoader getImageLoader(HomeAdapter adapter) {
		return adapter.imageLoader;
	}

	public static ImageSize getImageSize(HomeAdapter adapter) {
		return adapter.imageSize;
	}

	public static DisplayImageOptions getDisplayImageOptions(HomeAdapter adapter) {
		return adapter.displayOptions;
	}

	public HomeAdapter(Context context, HomeFragmentList fragment,
			ArrayList<HomeRecommentResponse> list, ProductListView productListView) {
		this.context = context;
		this.fragment = fragment;
		this.list = list;
		this.productListView = productListView;
		animatorUtils = new AnimatorUtils();
		imageLoader = ImageLoader.getInstance();
		// Caches in memory and on disk and decodes to RGB_565, two bytes per pixel instead of four
		// for ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		int size = context.getResources().getDimensionPixelSize(R.dimen.home_list_image_size);
		// Square decode target, home_list_image_size on each side, shared by every load.
		imageSize = new ImageSize(size, size);
		pendingImages = new SparseArray<HomeImageItem>();
		// The listener is registered here, so the grid view must exist when the adapter is built,
		// and productListView cannot be null.
		productListView.gridPageView.setOnScrollAnimListener(new HomeScrollAnimListener(this, null));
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
		HomeItemHolder holder;
		if (convertView == null) {
			holder = new HomeItemHolder();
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
			holder = (HomeItemHolder) convertView.getTag();
		}
		HomeRecommentResponse item = list.get(position);
		holder.title.setText(item.TITLE);
		// The view held as price shows the item's CLICKS text.
		holder.price.setText(item.CLICKS);
		// TYPE "1" picks the ic_home_type_zhuan badge; any other value, null included, picks the
		// video badge.
		holder.badge.setImageResource("1".equals(item.TYPE) ? R.drawable.ic_home_type_zhuan : R.drawable.ic_home_type_video);
		// The grid takes the root's click listener, so the item's own listeners go on the
		// focusable container.
		holder.container.setOnFocusChangeListener(new HomeFocusListener(this, null));
		// New listeners on every binding bind the current item and position, replacing the ones a
		// recycled container carried.
		holder.container.setOnClickListener(new HomeItemClickListener(this, item, position));
		if (!isFirstLoad) {
			// The fourth argument is fixed to true here; HomeAdapter1 passes its alternateMode
			// instead.
			imageLoader.loadImage(item.IMAGE_TV, imageSize, displayOptions,
					new OnLoadImageListener(context, holder.image, R.drawable.img_loading, true));
			// The direct loads end with the first page or the last item.
			if (position >= productListView.gridPageView.gridGetMaxPageCount() - 1 || position >= list.size() - 1) {
				// Example: with a page count of 8 and 20 items, positions 0 to 7 load directly and
				// binding position 7 sets the flag. With only 5 items, binding position 4 sets it
				// first. The test uses the bound position, not a count of bindings.
				isFirstLoad = true;
			}
		} else {
			// No image request is made on this path; the entry only records the URL and the target
			// view.
			HomeImageItem pending = new HomeImageItem(this, null);
			pending.imageUrl = item.IMAGE_TV;
			pending.imageView = holder.image;
			pendingImages.put(position, pending);
		}
		return convertView;
	}

	/**
	 * Tells the server of a click; the answer is ignored.
	 */
	public static void addClicksFor(HomeAdapter adapter, String type, String id) {
		// Sent as a POST with the item's id and type and no loading dialog; the listener is built
		// from this adapter.
		RequestParam rp = new RequestParam();
		rp.setMethod(Method.POST);
		rp.setUrl(HttpUrl.URL_ADD_HOME_CLICK_NUM);
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("type", type);
		rp.setParams(params);
		HttpRequest.getJSONByVolley(adapter.context, rp, new HomeRequestListener(adapter));
	}
}
