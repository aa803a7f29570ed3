/*
 * Demo list screen that fills 15 strings and shows them through MyAdapter, which reads the
 * activity's items list on every call. Rows get a default background and ask the shared
 * SyncImageLoader to load an image for their position, and scrolling to the last row calls a
 * ScrollLoadMoreListener built with this activity.
 */
package com.cyvovo.tv.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovo.tv.R;
import com.cyvovo.tv.base.BaseActivity;
import com.cyvovo.tv.ui.widget.OptimizedListView;
import com.cyvovo.tv.utils.SyncImageLoader;

import java.util.ArrayList;

import unnamed.AdapterImageLoadListener;
import unnamed.ScrollLoadMoreListener;

public class TestActivity extends BaseActivity {
	//数据
	private ArrayList<String> items = new ArrayList<String>();
	SyncImageLoader imageLoader;
	private OptimizedListView listView;
	public MyAdapter adapter;
	/**
	 * Public page counter that starts at 1 and is not changed in this class.
	 */
	public int pageNumber = 1;

	public static OptimizedListView getListView(TestActivity activity) {
		return activity.listView;
	}

	public static ArrayList getItems(TestActivity activity) {
		return activity.items;
	}
	
    public void onCreateChild(Bundle savedInstanceState) {
        setContentView(R.layout.test_activity);

        //初始化图片加载器
        imageLoader = new SyncImageLoader();
        //初始化listView
        listView = (OptimizedListView) findViewById(R.id.list);
        //listView设置同步图片加载器
        listView.setSyncImageLoader(imageLoader);
        
        //监听ListView用户触发滚动到底部的事件
        listView.setOnScrollLastRowListener(new ScrollLoadMoreListener(this));
        
      //模拟从服务器得到数据
        for(int i=0;i<15;i++){
        	// Adds 15 labels: i runs from 0 to 14 and the label uses 1+i, giving "item: 1" to
        	// "item: 15".
        	items.add("item: "+(1+i));
        }
        
        //设置Adapter显示
        adapter = new MyAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 列表适配器
     */
    public static class MyAdapter extends BaseAdapter {
    	
    	/**
    	 * The adapter holds the activity and reads its items list directly, so count and rows
    	 * always match the current contents of that list.
    	 */
    	final TestActivity activity;

    	public static TestActivity getActivity(MyAdapter adapter) {
    		return adapter.activity;
    	}
    	
    	public MyAdapter(TestActivity activity){
    		this.activity = activity;
    	}
    	
        @Override
        public int getCount() {
            return activity.items.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        /**
         * One listener instance per adapter, shared by every row's image request.
         */
        SyncImageLoader.OnImageLoadListener imageLoadListener = new AdapterImageLoadListener(this);

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused, and only a null convertView is inflated from
            // R.layout.item.
            if(convertView == null){
                convertView = LayoutInflater.from(activity).inflate(R.layout.item,null);
            }
            final ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            TextView content = (TextView) convertView.findViewById(R.id.content);

            content.setText(activity.items.get(position));
            //设置标签ID
            convertView.setTag(position);

            //加载图片
            activity.imageLoader.loadImage(position,imageLoadListener);

            //设置默认图片
            imageView.setBackgroundResource(R.drawable.default_v1);

            return convertView;
        }
    }

}
