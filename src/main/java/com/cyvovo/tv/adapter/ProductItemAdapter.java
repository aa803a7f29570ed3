/*
 * Shows product cells in a grid. Each binding sets the name, English name and formatted sale
 * price, then starts a sized image load. Every cell loads its image as soon as it is bound, with
 * no pending queue as in the home adapters.
 */
package com.cyvovo.tv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.cyvovo.tv.listener.OnLoadImageListener;
import com.cyvovo.tv.utils.DataUtils;

import java.util.ArrayList;

import unnamed.ProductSummaryHolder;

/**
 * Adapter for product cells in the product grids: image, name, English name and sale price.
 */
public class ProductItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductItem> items;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private ImageSize imageSize;

    public ProductItemAdapter(Context context, ArrayList<ProductItem> items) {
        this.context = context;
        this.items = items;
        // The shared loader instance; the options cache in memory and on disk and decode to
        // RGB_565.
        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        int size = context.getResources().getDimensionPixelSize(R.dimen.image_height_small);
        // Square decode target, image_height_small on each side.
        imageSize = new ImageSize(size, size);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductSummaryHolder holder;
        // Only a new cell is inflated and given its holder and fixed size; a recycled cell gets
        // both back through its tag.
        if (convertView == null) {
            holder = new ProductSummaryHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_product_item, null);
            // The grid sizes its cells from the item's layout params.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(
                    context.getResources().getDimensionPixelSize(R.dimen.simple_product_width),
                    context.getResources().getDimensionPixelSize(R.dimen.simple_product_height)));
            holder.image = (ImageView) convertView.findViewById(R.id.product_image);
            holder.title = (TextView) convertView.findViewById(R.id.product_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.sub_price);
            holder.price = (TextView) convertView.findViewById(R.id.product_price);
            convertView.setTag(holder);
        } else {
            holder = (ProductSummaryHolder) convertView.getTag();
        }

        ProductItem product = items.get(position);
        holder.title.setText(product.productName);
        // The view found by sub_price shows the English name.
        holder.subtitle.setText(product.englishName);
        // A fixed label precedes the sale price as DataUtils formats it.
        holder.price.setText("网酒价：" + DataUtils.getSimpleMoeyStr(product.salePrice));
        // The URL goes to the loader as is, and the result is delivered through an
        // OnLoadImageListener bound to this cell's image view.
        imageLoader.loadImage(product.imageUrl, imageSize, displayOptions,
                new OnLoadImageListener(context, holder.image, R.drawable.action_default_icon, true));
        return convertView;
    }

}
