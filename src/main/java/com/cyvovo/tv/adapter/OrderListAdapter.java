/*
 * Shows one row per order with its text fields and a strip of item images that is rebuilt on each
 * binding. Rows are recycled but have no holder, so child views are found by id every time.
 */
package com.cyvovo.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvovo.tv.R;
import com.cyvovo.tv.http.response.OrderListItemResponse;
import com.cyvovo.tv.utils.DataUtils;

import java.util.ArrayList;

/**
 * Adapter for order rows: the images of the order's items, its number, status, time, amount,
 * receiver and payment.
 */
public class OrderListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<OrderListItemResponse> orders;

    public OrderListAdapter(Context context, ArrayList<OrderListItemResponse> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Layout params are set only on a new row; recycled rows keep theirs.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_list_item, null);
            // The grid sizes its rows from the item's layout params.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.order_item_height)));
        }
        // Each text is a fixed label followed by the order's value; a null value prints as "null".
        OrderListItemResponse order = orders.get(position);
        ((TextView) convertView.findViewById(R.id.order_id)).setText("订单号：" + order.ORDER_ID);
        ((TextView) convertView.findViewById(R.id.order_status)).setText(order.CNSTATUSFORLIST);
        ((TextView) convertView.findViewById(R.id.order_time)).setText("下单时间：" + order.CREATE_AT);
        ((TextView) convertView.findViewById(R.id.order_amount)).setText("订单金额："
                + DataUtils.getSimpleMoeyStr(order.ORDER_AMOUNT));
        ((TextView) convertView.findViewById(R.id.order_receiver)).setText("收货人：" + order.RECEIVER);
        ((TextView) convertView.findViewById(R.id.order_payment)).setText("支付方式：" + order.PAYMENT_NAME);

        LinearLayout images = (LinearLayout) convertView.findViewById(R.id.order_images);
        // Clears the images a recycled row still holds. A row that showed 3 images and is reused
        // for a 1-item order would otherwise show 4.
        images.removeAllViews();
        int size = context.getResources().getDimensionPixelSize(R.dimen.order_image_size);
        // Precondition: orderItems must not be null; an empty list leaves the strip empty.
        for (ProductItem item : order.orderItems) {
            ImageView image = new ImageView(context);
            // One square ImageView per item, order_image_size on each side, loaded from the item's
            // image URL without any prefix.
            images.addView(image, new LinearLayout.LayoutParams(size, size));
            ImageLoader.getInstance().displayImage(item.imageUrl, image);
        }
        return convertView;
    }

}
