/*
 * Shows one fixed-size course cell per entry of an int array, cycling through four drawables by
 * position. Decoded bitmaps are kept in an LruCache keyed by resource id. The array's entries only
 * set the count and are returned by getItem; the picture depends only on the position.
 */
package com.cyvovo.tv.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvovo.tv.R;

import unnamed.BitmapLruCache;

public class VideoCourseListAdapter extends BaseAdapter {

    private Context context;
    private int[] resIds;
    private LruCache<Integer, Bitmap> bitmapCache;

    public VideoCourseListAdapter(Context context, int[] resId) {
        this.context = context;
        this.resIds = resId;

        // The limit is one eighth of the VM's maximum heap in kilobytes; with a 64 MB heap that is
        // 65536 / 8 = 8192. How entries are measured against it is up to BitmapLruCache.
        int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = memClass / 8;
        bitmapCache = new BitmapLruCache(this, cacheSize);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RelativeLayout view;
        Bitmap bitmap;
        // Cells are 200 pixels square, and a new view is inflated on every call since convertView
        // is ignored.
        int size = 200;
        LayoutParams params = new LayoutParams(size, size);
        view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.course_item, null);
        view.setLayoutParams(params);

        ImageView icon = (ImageView) view.findViewById(R.id.course_img);
        int resId = 0;
        // Only four resources are used, so position 5, for example, gives 5 % 4 = 1 and shows
        // course_sample_01.
        switch (position % 4) {
            case 0:
                resId = R.drawable.course_default_bg;
                break;
            case 1:
                resId = R.drawable.course_sample_01;
                break;
            case 2:
                resId = R.drawable.course_sample_02;
                break;
            case 3:
                resId = R.drawable.course_sample_03;
                break;
            default:
                break;
        }

        bitmap = getCachedBitmap(resId);
        // On a cache miss the resource is decoded and stored; cacheBitmap checks again and keeps
        // any existing entry for the key.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            cacheBitmap(resId, bitmap);
        }
        Drawable background = new BitmapDrawable(context.getResources(), bitmap);
        icon.setBackgroundDrawable(background);

        return view;
    }

    private void cacheBitmap(int key, Bitmap bitmap) {
        if (getCachedBitmap(key) == null) {
            bitmapCache.put(key, bitmap);
        }
    }

    private Bitmap getCachedBitmap(int key) {
        return bitmapCache.get(key);
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public Object getItem(int position) {
        return resIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
