/*
 * Hosts the search screens as fragments in R.id.search_frame. init adds a first fragment, passing
 * it the hot words and recommended products if they were set beforehand. doSearch checks the typed
 * text: on the first non-empty search it swaps in a result fragment on the back stack under
 * "result", and later searches reuse that fragment through reHttpSearch. A SearchBackStackListener
 * with this activity is registered before the first transaction.
 */
package com.cyvovo.tv.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.base.BaseActivity;
import com.cyvovo.tv.ui.fragment.SearchFisrtFragment;
import com.cyvovo.tv.ui.fragment.SearchResultFragment;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DataUtils;

import java.util.ArrayList;

import unnamed.SearchBackStackListener;
import unnamed.SearchClickListener;

/**
 * 搜索Activity 控制FragMent切换
 *
 */
public class SearchActivity extends BaseActivity{

    /**
     * Public so other classes can reach the query box; doSearch reads its text on every call.
     */
    public EditText etSearch;// 搜索框

    /**
     * Public and read only in init, so they must be set before init runs or the first fragment is
     * created without them.
     */
    public ArrayList<String> hotWord;  //热搜词
    public SparseArray<ArrayList<ProductItem>> sparseRecPro; //热搜、热销商品
    /**
     * Kept after the first search so later searches reuse it. setResultFragment lets outside code
     * replace or clear it, and a null value makes the next doSearch build a new fragment.
     */
    private SearchResultFragment mResultFragment;
    private FragmentManager fm;
    private Button searchButton;

    public static SearchResultFragment getResultFragment(SearchActivity activity) {
        return activity.mResultFragment;
    }

    public static void setResultFragment(SearchActivity activity, SearchResultFragment resultFragment) {
        activity.mResultFragment = resultFragment;
    }

    @Override
    public void onCreateChild(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initView() {
        ViewGroup rootLayout = (ViewGroup) findViewById(android.R.id.content);
        if(rootLayout != null){
            rootLayout.getChildAt(0).setBackgroundDrawable(new BitmapDrawable(DataUtils
                    .readBitMap(getApplicationContext(), R.drawable.bg)));
        }
        etSearch = (EditText) findViewById(R.id.home_search);
        searchButton = (Button) findViewById(R.id.search_btn);
    }

    @Override
    protected void init() {
        SearchFisrtFragment firstFragment = new SearchFisrtFragment();
        if(hotWord != null) {
            firstFragment.setHotWord(hotWord);
        }
        if(sparseRecPro != null) {
            firstFragment.setSparseRecPro(sparseRecPro);
        }
        fm = getSupportFragmentManager();
        // The back-stack listener is added before any transaction, so it sees the change when the
        // result fragment is pushed and popped.
        fm.addOnBackStackChangedListener(new SearchBackStackListener(this));
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.search_frame,firstFragment);
        ft.commit();
    }

    public void doSearch() {
        String searchKey = etSearch.getText().toString();
        // An empty query shows a timed alert with 500 and returns without touching the fragments.
        if (TextUtils.isEmpty(searchKey)) {
            AlertUtils.alertAtTime(SearchActivity.this, "请输入检索内容！", 500);
            return;
        } else {
            if(mResultFragment == null) {
                mResultFragment = new SearchResultFragment();
                mResultFragment.setSearchKeyWord(searchKey);
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.search_frame, mResultFragment);
                // Because the replace goes on the back stack, popping it restores the first
                // fragment in the frame.
                ft.addToBackStack("result");
                ft.commit();
            } else {
                // Later searches keep the same fragment and back-stack entry and pass it only the
                // new key.
                mResultFragment.reHttpSearch(searchKey);
            }
        }
    }

    @Override
    protected void bindEvent() {
        searchButton.setOnClickListener(new SearchClickListener(this));
    }
}
