/*
 * Hosts the order-record screen: a radio tab group over a ViewPager whose swipe paging is turned
 * off, holding two OrderListFragment pages for the earlier date range and the current month. When
 * the activity is created it binds the tab listener, sends a session check whose reply goes to
 * OrderRecordRequestListener, and shows a long hint message. The pages exist only after
 * createPages runs, either through requestCreatePages or when the login activity returns result
 * 1000. Outside code sets resultReceived and finishOnResume, and onResume uses them to leave the
 * screen when no login result came back.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.OrderDateAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.ui.widget.ViewPagerScrollerView;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.OrderRecordRequestListener;
import unnamed.OrderTabCheckListener;

/**
 * 订单记录Fragment
 */
public class OrderRecordListFragment extends BaseFragment {

    private RadioGroup tabGroup;
    private ViewPagerScrollerView viewPager;
    /**
     * Returned by getDefaultTab for outside code; nothing in this class checks it.
     */
    private RadioButton defaultTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_record_list, container, false);
        tabGroup = (RadioGroup) view.findViewById(R.id.rg_day_tab);
        viewPager = (ViewPagerScrollerView) view.findViewById(R.id.vp_page_controller);
        defaultTab = (RadioButton) view.findViewById(R.id.rb_day_before);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are bound before the session request is sent, so the tab group is wired before
        // any pages exist.
        bindListeners();
        viewPager.setPagingEnabled(false); //禁止ViewPager左右滑动切页
        loadSessionAuth();
        AlertUtils.alertLong(getActivity(), "点击列表中选项即可进行其他操作！");
    }

    private AlertDialog loadingDialog;
    private final int requestCode = 102;

    /**
     * Set true once a login result of 1000 arrives; onResume then stays on the screen.
     */
    private boolean resultReceived;
    /**
     * Set from outside; when true and no login result has arrived, the next onResume backs out of
     * the activity.
     */
    private boolean finishOnResume;

    @Override
    public void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so a successful login clears
        // finishOnResume in time and the screen stays open.
        if (!resultReceived && finishOnResume) {
            getActivity().onBackPressed();
        }
    }

    /**
     * 为Tabs添加监听
     */
    private void bindListeners() {
        //Tabs切页监听
        tabGroup.setOnCheckedChangeListener(new OrderTabCheckListener(this));
    }

    /**
     * 校验Session
     */
    private void loadSessionAuth() {
        loadingDialog = DialogUtils.showLoading(getActivity());
        RequestParam requestParam = new RequestParam();
        requestParam.setMethod(Request.Method.GET);
        requestParam.setUrl("http://authentication.shop.example/api/web/query/sessionAuth.json");
        Map<String, String> params = new HashMap<>();
        params.put("IS_PHONE", "1");
        params.put("CHECK_LEVEL", "3");
        params.putAll(SettingSharedPreference.getSharedPreferenceUtils(getActivity()).getSLinkdataCookie());
        requestParam.setParams(params);
        HttpRequest.getJSONByVolley(getActivity(), requestParam, new OrderRecordRequestListener(this));
    }

    private OrderDateAdapter pagerAdapter;

    public static void requestCreatePages(OrderRecordListFragment fragment) {
        fragment.createPages();
    }

    /**
     * 创建两个Fragment作为ViewPager的页面
     */
    private void createPages() {
        // Index 0 gets the earlier range and index 1 the current month; searchBound is set before
        // the adapter attaches the pages, because each page reads it in its own onActivityCreated.
        ArrayList<OrderListFragment> pagers = new ArrayList<>();
        pagers.add(new OrderListFragment());
        pagers.add(new OrderListFragment());
        pagers.get(0).setSearchBound(OrderListFragment.SEARCH_ONE_MONTH_BEFORE);
        pagers.get(1).setSearchBound(OrderListFragment.SEARCH_ONE_MONTH_IN);
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new OrderDateAdapter(getChildFragmentManager(), pagers);
        // Each call builds new pages and a new adapter, replacing any earlier ones.
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCat.e("OrderRecordListFragment___onActivityResult");
        // Only the result code is checked, not the request code.
        if (resultCode == 1000) { //在登陆界面中成功登陆
            resultReceived = true;
            finishOnResume = false;
            createPages();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getView() != null) {
        }
    }

    // 供外部监听器访问的字段读写方法
    public static ViewPagerScrollerView getViewPager(OrderRecordListFragment fragment) {
        return fragment.viewPager;
    }

    public static AlertDialog getLoadingDialog(OrderRecordListFragment fragment) {
        return fragment.loadingDialog;
    }

    public static void setResultReceived(OrderRecordListFragment fragment, boolean resultReceived) {
        fragment.resultReceived = resultReceived;
    }

    public static void setFinishOnResume(OrderRecordListFragment fragment, boolean finishOnResume) {
        fragment.finishOnResume = finishOnResume;
    }

    public static RadioButton getDefaultTab(OrderRecordListFragment fragment) {
        return fragment.defaultTab;
    }
}
