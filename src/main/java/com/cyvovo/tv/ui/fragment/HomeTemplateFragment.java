/*
 * Hosts the home screen's pages in a ViewPager whose page changes are slowed to a fixed 800 ms,
 * with a TipLoopView page indicator below it. onActivityCreated installs HomePageChangeListener
 * and calls loadData, which either requests the index list through HomeTemplateRequestListener or,
 * when recommends is already cached, re-attaches the kept adapter, redraws the indicator and posts
 * ShowCurrentPageTask. The public static accessors let those listeners read and set private state
 * such as fragments, the adapter and the current position. As a ChangeUiInterfaces it lets child
 * pages move the pager and the indicator together.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.HomeVideoListViewPagerAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.interfaces.ChangeUiInterfaces;
import com.cyvovo.tv.ui.widget.TipLoopView;
import com.cyvovo.tv.ui.widget.ViewPagerScrollerView;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.view.animation.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.HomeTemplateRequestListener;
import unnamed.ShowCurrentPageTask;
import unnamed.HomePageChangeListener;

public class HomeTemplateFragment extends BaseFragment implements ChangeUiInterfaces{
    private ViewPagerScrollerView viewPager;
    private ArrayList<BaseFragment> fragments;
    public int pageCount;
    public int COLUMN_NUM = 5;
    protected TipLoopView tipLoopView;
    private AlertDialog loadingDialog;
    
    public int size = 2;
    private ArrayList<Integer> destroyedPositions;
    private ArrayList<HomeRecommentResponse> recommends;
    private HomeVideoListViewPagerAdapter pagerAdapter;
    /**
     * Page index to restore when the view is rebuilt; loadData applies it to the indicator.
     */
    private int curFragmentPosition;

    // Accessors used by the request, page and post listeners.
    public static AlertDialog getLoadingDialog(HomeTemplateFragment fragment) {
        return fragment.loadingDialog;
    }

    public static void setFragments(HomeTemplateFragment fragment, ArrayList fragments) {
        fragment.fragments = fragments;
    }

    public static ArrayList getFragments(HomeTemplateFragment fragment) {
        return fragment.fragments;
    }

    public static void setPagerAdapter(HomeTemplateFragment fragment, HomeVideoListViewPagerAdapter pagerAdapter) {
        fragment.pagerAdapter = pagerAdapter;
    }

    public static HomeVideoListViewPagerAdapter getPagerAdapter(HomeTemplateFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static ViewPagerScrollerView getViewPager(HomeTemplateFragment fragment) {
        return fragment.viewPager;
    }

    public static ArrayList getRecommends(HomeTemplateFragment fragment) {
        return fragment.recommends;
    }

    public static void setRecommends(HomeTemplateFragment fragment, ArrayList recommends) {
        fragment.recommends = recommends;
    }

    public static void setCurFragmentPosition(HomeTemplateFragment fragment, int curFragmentPosition) {
        fragment.curFragmentPosition = curFragmentPosition;
    }

    public static int getCurFragmentPosition(HomeTemplateFragment fragment) {
        return fragment.curFragmentPosition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View viewContent = inflater.inflate(R.layout.fragment_home, container,
                false);
        viewPager = (ViewPagerScrollerView) viewContent.findViewById(R.id.viewpager);
        try {
            // Replaces the pager's private field mScroller by reflection so page changes take 800 ms
            // with accelerating motion. If the field is missing or cannot be set, the exception is
            // swallowed and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
           
            // 新建一个FixedSpeedScroller对象，在将要做变速处理的代码之前执行下面的代码：
            FixedSpeedScroller scroller = new FixedSpeedScroller(
                    viewPager.getContext(), new AccelerateInterpolator());
            scroller.setmDuration(800);
            mScroller.set(viewPager, scroller);

        } catch (Exception e) {
        }
        tipLoopView = (TipLoopView) viewContent.findViewById(R.id.tipview);
        return viewContent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogCat.e("homeTemplate   onActivityCreated");
        addPageChangeListener();
        loadData();
    }
    
    @Override
    public void show() {
        // Shares loadData with onActivityCreated, so a repeat show either reuses cached data or
        // retries the request if nothing was cached.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogCat.e("homeTemplate   onDestroyView");
        // Removes every child fragment that is still added through the kept adapter, so that a
        // later setAdapter on the new pager can add them again, and records their indexes in
        // destroyedPositions. The local size shadows the field size and here means the number of
        // fragments. pagerAdapter must be non-null whenever fragments is.
        if(fragments!=null){
            destroyedPositions = new ArrayList<Integer>();
            int size = fragments.size();
            for (int i=0;i<size;i++) {
                BaseFragment fg = fragments.get(i);
                if(fg.isAdded()){
                    destroyedPositions.add(i);
                    pagerAdapter.destroyItem(viewPager, i, fragments.get(i));
                    LogCat.e("home  销毁已经添加的fragment position ："+i);
                }
            }
        }
        if (getView() != null) {
        }
    }

    public static void updateTipViewOf(HomeTemplateFragment fragment) {
        fragment.updateTipView();
    }

    private void updateTipView() {
        // pageCount must be set before this runs, since the indicator's dot count comes from it.
        tipLoopView.setTipCount(pageCount);
        tipLoopView.setFocusable(false);
    }

    /**
     * 加载首页
     */
    private void loadData() {
        if (recommends == null) {
            loadingDialog = DialogUtils.showLoading(getActivity());
            RequestParam param = new RequestParam();
            param.setMethod(1);
            param.setUrl("http://mobile.shop.example/api/query/getIndexList.json");
            Map<String, String> params = new HashMap<String, String>();
            params.put("system", "1");
            param.setParams(params);
            HttpRequest.getJSONByVolley(getActivity(), param,
                new HomeTemplateRequestListener(HomeTemplateFragment.this));
        } else {
            // The pager is a new view after onCreateView, so the adapter built on the first load
            // is attached again instead of being rebuilt.
            viewPager.setAdapter(pagerAdapter);
            updateTipView();
            changeTipLoopView(curFragmentPosition);
            LogCat.e("homefragment  curFragmentPosition: "+curFragmentPosition);
            // Posted so that ShowCurrentPageTask runs after the pager has laid out with its new
            // adapter.
            viewPager.post(new ShowCurrentPageTask(this));
        }
    }

    /**
     * 设置不同页面滑动监听器
     */
    private void addPageChangeListener() {
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
    }

    @Override
    public void changeFragment(int page) {
        // With smooth scrolling the move takes the replaced scroller's 800 ms when the reflection
        // in onCreateView succeeded.
        viewPager.setCurrentItem(page, true);//page,viewpager表示的页面，true,动画
        changeTipLoopView(page);
    }
    
    @Override
    public void changeTipLoopView(int index) {
        // tipLoopView is null before onCreateView, so calls made that early are ignored instead of
        // throwing.
        if (tipLoopView != null) 
            tipLoopView.setTipStatusChangeByIndex(index);
    }

    /**
     * 停止第一页（视频页面的播放）。
     */
    public void stopVideo(){
        // Assumes fragments is loaded and that page 0 is the video fragment; otherwise this throws
        // NullPointerException or ClassCastException.
        HomeFragmentVideo fg = (HomeFragmentVideo)fragments.get(0);
        fg.stopVideo();
    }
}
