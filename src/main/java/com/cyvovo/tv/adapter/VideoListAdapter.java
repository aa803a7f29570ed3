/*
 * Binds video list entries to square mini tiles in a ProductListView's paging grid and schedules
 * their thumbnails. Until isFirstLoad turns true, getView starts each image load at once. After
 * that, it cancels the view's load and records the URL and ImageView by position in loadImages. A
 * VideoScrollAnimListener is registered on the grid, and static accessors expose the loader,
 * options, image size and pending map to code outside the class.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.cyvovo.tv.R;
import com.cyvovo.tv.http.response.LoadImage;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;

import unnamed.VideoItemHolder;
import unnamed.VideoScrollAnimListener;

public class VideoListAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<VideoListResponse> videoList;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private int itemSize;
	private VideoScrollAnimListener scrollAnimListener;
	private ProductListView productListView;
	/**
	 * Pending image loads keyed by adapter position; put replaces any earlier entry for the same
	 * position, so a position bound twice keeps only its latest ImageView.
	 */
	private SparseArray<LoadImage> loadImages;
	private ImageSize imageSize;
	/**
	 * Starts false by default; getView sets it true after loading the boundary item, and being
	 * public it can be read or reset from outside.
	 */
	public boolean isFirstLoad;
	
	/**
	 * Static accessors that read private fields of the given adapter instance for code outside
	 * this class.
	 */
	public static Context getContext(VideoListAdapter adapter)
	{
		return adapter.context;
	}
	
	public static DisplayImageOptions getDisplayOptions(VideoListAdapter adapter)
	{
		return adapter.displayOptions;
	}
	
	public static ImageLoader getImageLoader(VideoListAdapter adapter)
	{
		return adapter.imageLoader;
	}
	
	public static SparseArray<LoadImage> getLoadImages(VideoListAdapter adapter)
	{
		return adapter.loadImages;
	}
	
	public static ImageSize getImageSize(VideoListAdapter adapter)
	{
		return adapter.imageSize;
	}
	
	public VideoListAdapter(Context context, ArrayList<VideoListResponse> videoList, boolean isFirst, ProductListView productListView)
	{
		this.context = context;
		this.videoList = videoList;
		this.productListView = productListView;
		imageLoader = ImageLoader.getInstance();
		// Failed loads and empty URIs both fall back to no_titile_out; RGB_565 uses two bytes per
		// pixel instead of four for ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).showImageOnFail(R.drawable.no_titile_out).showImageForEmptyUri(R.drawable.no_titile_out).build();
		itemSize = context.getResources().getDimensionPixelSize(R.dimen.product_mini_size);
		scrollAnimListener = new VideoScrollAnimListener(this, null);
		productListView.gridPageView.setOnScrollAnimListener(scrollAnimListener);
		loadImages = new SparseArray<LoadImage>();
		// Square target size with both sides set to home_page_audio_height; here it is only stored
		// and handed out through getImageSize.
		imageSize = new ImageSize(context.getResources().getDimensionPixelSize(R.dimen.home_page_audio_height), context.getResources().getDimensionPixelSize(R.dimen.home_page_audio_height));
	}
	
	@Override
	public int getCount()
	{
		return videoList.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return videoList.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		VideoItemHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new VideoItemHolder();
			// Inflated without a parent, the root gets no layout params from the XML, so explicit
			// itemSize-by-itemSize params are set next.
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_mini, null);
			convertView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title);
			viewHolder.infoText = (TextView) convertView.findViewById(R.id.info);
			viewHolder.thumb = (ImageView) convertView.findViewById(R.id.thumb);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (VideoItemHolder) convertView.getTag();
		}
		VideoListResponse response = videoList.get(position);
		viewHolder.titleText.setText(response.NAME);
		viewHolder.infoText.setText(response.CLICKS);
		// The first page is loaded right away; later images are queued until scrolling finishes
		if (!isFirstLoad)
		{
			LogCat.e("加载图片   -->  position：" + position);
			imageLoader.displayImage(response.THUMBNAIL, viewHolder.thumb, displayOptions);
			// Example: with a max page count of 12 and 30 items, positions 0 to 10 load directly
			// and position 11 loads, then flips the flag; with only 5 items the flag flips at
			// position 4, the last one.
			if (position >= productListView.gridPageView.gridGetMaxPageCount() - 1 || position >= videoList.size() - 1)
			{
				isFirstLoad = true;
			}
		}
		else
		{
			LogCat.e("移动完成后加载图片   -->  position：" + position);
			// Cancelling stops a load started for an earlier position from finishing into this
			// recycled ImageView.
			imageLoader.cancelDisplayTask(viewHolder.thumb);
			LoadImage loadImage = new LoadImage();
			loadImage.imgUrl = response.THUMBNAIL;
			loadImage.iv = viewHolder.thumb;
			loadImages.put(position, loadImage);
		}
		return convertView;
	}
	
	/**
	 * Attaches the scroll listener to the grid again, creating a new one only when the field is
	 * null, so repeated calls reuse the same instance.
	 */
	public void setAnimScollerListener()
	{
		if (scrollAnimListener == null)
		{
			scrollAnimListener = new VideoScrollAnimListener(this, null);
		}
		productListView.gridPageView.setOnScrollAnimListener(scrollAnimListener);
	}
	
}
