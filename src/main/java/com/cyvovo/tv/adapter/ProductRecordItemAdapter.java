/*
 * Adapts a list of ProductRecord entries into cells that each show a name and a remote image. The
 * constructor builds one shared DisplayImageOptions. getView inflates a cell only when no recycled
 * view is offered and keeps its two child views in an ImageTextHolder tag. It then fills the label
 * and starts an image request through the shared ImageLoader singleton.
 */
package com.cyvovo.tv.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvovo.tv.R;
import com.cyvovo.tv.db.ProductRecord;
import com.cyvovo.tv.listener.OnLoadImageListener;

import java.util.ArrayList;

import unnamed.ImageTextHolder;

public class ProductRecordItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductRecord> records;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    
    public ProductRecordItemAdapter(Context context, ArrayList<ProductRecord> items) {
        this.context = context;
        this.records = items;

        imageLoader = ImageLoader.getInstance();
        // Every image is cached in memory and on disk and decoded as RGB_565, two bytes per pixel
        // instead of four; the same default icon covers loading, failure and an empty URI.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.action_default_icon)
                .showImageOnFail(R.drawable.action_default_icon)
                .showImageForEmptyUri(R.drawable.action_default_icon).build();
        
    }
    
    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they follow the list order rather than identifying
        // a record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageTextHolder holder;

        if (convertView == null) {
            holder = new ImageTextHolder();

            // The cell is inflated with no parent, so the XML root's layout params are dropped;
            // the cell size is then set from the item_width and item_height dimensions.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.image_and_text, null);
            Resources res = context.getResources();
            LayoutParams params = new LayoutParams(
                    res.getDimensionPixelSize(R.dimen.item_width),
                    res.getDimensionPixelSize(R.dimen.item_height));
            convertView.setLayoutParams(params);

            holder.label = (TextView) convertView.findViewById(R.id.text);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            // The holder is stored as the tag so a recycled view skips the inflate and both
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ImageTextHolder) convertView.getTag();
        }

        ProductRecord product = records.get(position);
        holder.label.setText(product.name);
        
        // The record stores only a path, so it is appended to the fixed image host. The request is
        // bound to the row's image view, so a recycled row drops its earlier request.
        imageLoader.displayImage("http://img0.shop.example/" + product.image_url, 
        		holder.image, displayOptions, new OnLoadImageListener(context, holder.image, R.drawable.action_default_icon, true));


        return convertView;
    }

}
