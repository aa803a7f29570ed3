/*
 * Builds one icon-and-title cell per entry of a string array. Each cell is square at
 * item_image_size, and its icon is chosen from the position.
 */
package com.cyvovo.tv.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovo.tv.R;

public class UserCenterAdapter extends BaseAdapter {

    private String[] titles;
    private Context context;
    private int iconSize;

    public UserCenterAdapter(Context context, String[] titles) {
        this.titles = titles;
        this.context = context;
        Resources res = context.getResources();
        // The size is read once here because every cell shares the same square size.
        iconSize = res.getDimensionPixelSize(R.dimen.item_image_size);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	LayoutParams params = new LayoutParams(iconSize, iconSize);
        // A new view is inflated on every call and convertView is ignored, so no holder is needed.
        View v = LayoutInflater.from(this.context).inflate(R.layout.user_item, null);
        v.setLayoutParams(params);
        
        ImageView icon = (ImageView) v.findViewById(R.id.icon);
        TextView title = (TextView) v.findViewById(R.id.item_title);
        
        int iconId = 0;
        // Positions 0 to 5 each map to a fixed drawable; any later position keeps iconId 0, and
        // setBackgroundResource(0) then clears the icon's background.
        switch (position) {
		case 0:
			iconId = R.drawable.mycenter_ic_collect;
			break;
		case 1:
			iconId = R.drawable.mycenter_ic_adress;
			break;
		case 2:
			iconId = R.drawable.mycenter_ic_order;
			break;
		case 3:
			iconId = R.drawable.delivery_addr;
			break;
		case 4:
			iconId = R.drawable.mycenter_ic_coupon;
			break;
		case 5:
			iconId = R.drawable.mycenter_ic_letter;
			break;
        default:
            break;
		}
        
        // Titles come from the array by position, so the array order must match the icon order
        // above.
        title.setText(titles[position]);
        icon.setBackgroundResource(iconId);
        
        return v;
    }

}
