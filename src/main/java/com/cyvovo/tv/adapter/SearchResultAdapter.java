/*
 * Binds ProductItem search results to small cells showing a title, a retail price line, a sale
 * price line and a thumbnail. getView reuses a recycled cell through the SimpleItemHolder tag and
 * hides either price line when its field is empty. It then starts a sized image load through the
 * shared ImageLoader, whose listener is given the cell's image view.
 */
package com.cyvovo.tv.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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

import unnamed.SimpleItemHolder;

public class SearchResultAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductItem> items;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public SearchResultAdapter(Context context, ArrayList<ProductItem> items) {
        this.context = context;
        this.items = items;

        imageLoader = ImageLoader.getInstance();
        // Images use memory and disk caching with RGB_565 decoding; the default icon stands in
        // while loading, on failure and for an empty URI.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.action_default_icon)
                .showImageOnFail(R.drawable.action_default_icon)
                .showImageForEmptyUri(R.drawable.action_default_icon).build();
        
       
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

        SimpleItemHolder holder;

        if (convertView == null) {
            holder = new SimpleItemHolder();

            // The cell is inflated without a parent, so its size is set explicitly from the
            // simple_product dimensions.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.simple_product_item, null);
            Resources res = context.getResources();
            LayoutParams params = new LayoutParams(
                    res.getDimensionPixelSize(R.dimen.simple_product_width),
                    res.getDimensionPixelSize(R.dimen.simple_product_height));
            convertView.setLayoutParams(params);

            holder.priceText = (TextView) convertView.findViewById(R.id.product_price);
            holder.subText = (TextView) convertView.findViewById(R.id.sub_price);
            holder.titleText = (TextView) convertView.findViewById(R.id.product_title);
            holder.image = (ImageView) convertView.findViewById(R.id.product_image);
            convertView.setTag(holder);
        } else {
            holder = (SimpleItemHolder) convertView.getTag();
        }

        ProductItem product = items.get(position);
        holder.titleText.setText(product.productName);
        // Each price line's visibility is set on both branches because a recycled cell may still
        // have it hidden from an earlier product.
        if (TextUtils.isEmpty(product.price)) {
            holder.priceText.setVisibility(View.GONE);
        } else {
            holder.priceText.setVisibility(View.VISIBLE);
            String price = DataUtils.getSimpleMoeyStr(product.price);
            holder.priceText.setText("市场零售价：" + price);
        }
        if (TextUtils.isEmpty(product.salePrice)) {
            holder.subText.setVisibility(View.GONE);
        } else {
            holder.subText.setVisibility(View.VISIBLE);
            String sellPrice = DataUtils.getSimpleMoeyStr(product.salePrice);
            holder.subText.setText("网酒价：" + sellPrice);
        }
        // Purchase type "3" builds the URL from the image host and the first MEDIA_LIST entry;
        // every other type uses imageUrl as a complete URL. Both branches request a square
        // image_height_small size.
        if ("3".equals(product.PUR_TYPE)){
            ImageSize iamgeSize = new ImageSize(context.getResources().getDimensionPixelSize(R.dimen.image_height_small),context.getResources().getDimensionPixelSize(R.dimen.image_height_small));
            // Unlike displayImage, loadImage does not bind the request to a view; the
            // OnLoadImageListener is what receives the cell's ImageView.
            imageLoader.loadImage("http://img0.shop.example/" + product.MEDIA_LIST.get(0).MEDIA_URL, 
            		iamgeSize, displayOptions, new OnLoadImageListener(context, holder.image, R.drawable.action_default_icon, true));
        } else {
        	ImageSize iamgeSize = new ImageSize(context.getResources().getDimensionPixelSize(R.dimen.image_height_small),context.getResources().getDimensionPixelSize(R.dimen.image_height_small));
            imageLoader.loadImage(product.imageUrl, 
            		iamgeSize, displayOptions, new OnLoadImageListener(context, holder.image, R.drawable.action_default_icon, true));
        }

        return convertView;
    }

}
