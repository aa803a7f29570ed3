/*
 * Shows two paged lists of locally stored browsing history, video previews and products, each with
 * its own empty-state text. Once the activity exists, records are read from the database and both
 * lists are set up. Then the page and click listeners are bound, the database is closed, and focus
 * is set after layout through a posted runnable. The listener classes are built with the fragment
 * itself, and the static accessors at the end return its private views and record lists.
 */
package com.cyvovo.tv.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductRecordItemAdapter;
import com.cyvovo.tv.adapter.VideoRecordAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.db.ProductRecord;
import com.cyvovo.tv.db.VideoRecord;
import com.cyvovo.tv.ui.widget.RecordView;

import java.util.ArrayList;

import unnamed.BrowsingHistoryFocusListener;
import unnamed.BrowsingHistoryFocusRunnable;
import unnamed.BrowsingHistoryProductClickListener;
import unnamed.BrowsingHistoryProductPageListener;
import unnamed.BrowsingHistoryVideoClickListener;
import unnamed.BrowsingHistoryVideoPageListener;

public class BrowsingHistoryFragment extends BaseFragment{
    private RecordView videoRecordView;
    private RecordView productRecordView;

    private DBManager dbManager;

    /**
     * Used as the items-per-page divisor in both page counts, while gridRows is the value passed
     * as the first argument to setGridLayout.
     */
    private final int gridColumns = 4;//每页4列
    private final int gridRows = 4;


    //产品记录
    private ArrayList<ProductRecord> productRecords;

    //视频预告记录
    private ArrayList<VideoRecord> videoRecords;

    private ProductRecordItemAdapter productRecordAdapter;

    private VideoRecordAdapter videoRecordAdapter;

    private int productPageCount;

    private int videoPageCount;

    private TextView videoEmptyView;

    private TextView productEmptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_browsing_history, container, false);
        // Views are only looked up here; they are configured in onActivityCreated, which runs
        // after this method has returned.
        productRecordView = (RecordView) contentView.findViewById(R.id.product_record_view);
        videoRecordView = (RecordView) contentView.findViewById(R.id.video_record_view);
        videoEmptyView = (TextView) contentView.findViewById(R.id.video_empty_record_view);
        productEmptyView = (TextView) contentView.findViewById(R.id.product_empty_record_view);
        return contentView;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The manager opens here and is closed right after both queries and the listener binding,
        // so the loaders must run between these two lines.
        dbManager = new DBManager(getActivity());
        loadVideoRecords();
        loadProductRecords();
        bindPageListeners();
        dbManager.closeDB();
        // Posting defers the focus runnable until after this method returns and the video view has
        // been laid out.
        videoRecordView.post(new BrowsingHistoryFocusRunnable(this));
    }

    /**
     * 加载产品记录
     */
    private void loadProductRecords() {
        productRecords = dbManager.queryProductRecords();
        // A null or empty result only shows the empty text; the record view gets no layout, page
        // count or adapter, and productPageCount keeps its previous value.
        if(productRecords == null || productRecords.size() == 0) {
            productEmptyView.setVisibility(View.VISIBLE);
        } else {
            // Rounds up: 9 records give 9 / 4 = 2 full pages plus 1 for the remainder of 1, so 3
            // pages; 8 records give exactly 2.
            productPageCount = productRecords.size() / gridColumns +
                    (productRecords.size() % gridColumns != 0 ? 1 : 0);
            productRecordView.setGridLayout(gridRows, 1);
            productRecordView.setTipPageCount(productPageCount);
            // init() is called after the layout and page count are set and before the adapter is
            // attached.
            productRecordView.init();
            productRecordAdapter = new ProductRecordItemAdapter(getActivity(), productRecords);
            productRecordView.setAdapter(productRecordAdapter);
        }
    }

    /**
     * 加载视频预告记录
     */
    private void loadVideoRecords() {
        videoRecords = dbManager.queryVideoRecords();
        if(videoRecords == null || videoRecords.size() == 0) {
            videoEmptyView.setVisibility(View.VISIBLE);
        } else {
            videoPageCount = videoRecords.size() / gridColumns +
                    (videoRecords.size() % gridColumns != 0 ? 1 : 0);

            // Only the video list gets an item focus listener; the product list is given none.
            videoRecordView.setOnItemFocusListener(new BrowsingHistoryFocusListener(this, null));
            videoRecordView.setGridLayout(gridRows, 1);
            videoRecordView.setTipPageCount(videoPageCount);
            videoRecordView.init();
            videoRecordAdapter = new VideoRecordAdapter(getActivity(), videoRecords);
            videoRecordView.setAdapter(videoRecordAdapter);
        }
    }

    /**
     * 绑定翻页和点击监听
     */
    private void bindPageListeners() {
        // Bound even when a list was empty and its view was left unconfigured, so both record
        // views must exist in the layout.
        videoRecordView.setOnPageChangedListener(new BrowsingHistoryVideoPageListener(this));
        productRecordView.setOnPageChangedListener(new BrowsingHistoryProductPageListener(this));
        videoRecordView.gridPageView.setOnGridItemClickListener(new BrowsingHistoryVideoClickListener(this));
        productRecordView.gridPageView.setOnGridItemClickListener(new BrowsingHistoryProductClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getView() != null) {
        }
    }

    /**
     * These accessors return the given fragment's private fields; the lists are null before
     * onActivityCreated and stay null if a query returned null.
     */
    public static RecordView getVideoRecordView(BrowsingHistoryFragment fragment) {
        return fragment.videoRecordView;
    }

    public static RecordView getProductRecordView(BrowsingHistoryFragment fragment) {
        return fragment.productRecordView;
    }

    public static ArrayList<VideoRecord> getVideoRecords(BrowsingHistoryFragment fragment) {
        return fragment.videoRecords;
    }

    public static ArrayList<ProductRecord> getProductRecords(BrowsingHistoryFragment fragment) {
        return fragment.productRecords;
    }
}
