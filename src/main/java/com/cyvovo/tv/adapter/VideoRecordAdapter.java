/*
 * Shows watch-history VideoRecord items as square tiles sized by record_item_size, each with a
 * title and a thumbnail. getView reuses recycled rows through a SmallItemHolder stored as the view
 * tag, then rebinds the title and image for the requested position.
 */
package com.cyvovo.tv.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvovo.tv.R;
import com.cyvovo.tv.db.VideoRecord;
import com.cyvovo.tv.listener.OnLoadImageListener;

import java.util.ArrayList;

import unnamed.SmallItemHolder;

/**
 * Adapter for watch-history records. Each thumbnail goes through displayImage with an
 * OnLoadImageListener; the listener receives the target view and the no_titile_out fallback
 * drawable.
 */
public class VideoRecordAdapter extends BaseAdapter
{
	private Context context;
	private ArrayList<VideoRecord> records;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private int itemSize;
	
	public VideoRecordAdapter(Context context, ArrayList<VideoRecord> records)
	{
		this.context = context;
		this.records = records;
		imageLoader = ImageLoader.getInstance();
		// Unlike the video list adapter, these options set no fail or empty-URI image; RGB_565
		// halves the memory per pixel compared with ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		Resources resources = context.getResources();
		itemSize = resources.getDimensionPixelSize(R.dimen.record_item_size);
	}
	
	@Override
	public int getCount()
	{
		return records.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return records.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		// Ids are just positions, so an item's id changes whenever records before it are added or
		// removed.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SmallItemHolder viewHolder;
		if (convertView == null)
		{
			viewHolder = new SmallItemHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.record_listview_item, null);
			// Inflated with a null parent, so the square item size has to be applied here by hand.
			convertView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize));
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.video_title);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.record_image);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (SmallItemHolder) convertView.getTag();
		}
		// Runs before the new record is read, so a recycled row's unfinished load from its old
		// position is dropped first.
		imageLoader.cancelDisplayTask(viewHolder.image);
		VideoRecord videoRecord = records.get(position);
		viewHolder.titleText.setText(videoRecord.name);
		// The load is bound to the view itself, so a rebind cancels the earlier load for this view.
		imageLoader.displayImage(videoRecord.thumbnail, viewHolder.image, displayOptions, new OnLoadImageListener(context, viewHolder.image, R.drawable.no_titile_out, true));
		return convertView;
	}
}
