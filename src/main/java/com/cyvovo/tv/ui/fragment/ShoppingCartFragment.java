/*
 * Shows the shopping cart as one page per seller, with a row of seller radio tabs, an item count,
 * a total price and a checkout button. On the first onStart a cart request is sent, and its result
 * comes back through listener objects built with this fragment. The public static wrappers at the
 * end give such classes access to the private state and methods. applyCartData rebuilds the tabs
 * and the per-seller fragments from a list of ShoppingCartResponse objects, reusing existing tabs
 * and fragments by position. It keeps the tab, the fragment and the response at the same index
 * aligned to one seller.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.CartSellerViewPagerAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.ShoppingCartResponse;
import com.cyvovo.tv.ui.widget.RadioGroupStatusView;
import com.cyvovo.tv.ui.widget.ViewPagerScrollerView;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CartClearClickListener;
import unnamed.CartClearListener;
import unnamed.CartLoadListener;
import unnamed.CartPagerInitTask;
import unnamed.CartRefreshTask;
import unnamed.CartTabCheckListener;
import unnamed.ShoppingCartDeleteListener;
import unnamed.ShoppingCartUpdateListener;

/**
 * 购物车界面
 */
public class ShoppingCartFragment extends BaseFragment {
    private ViewPagerScrollerView viewPager;
    private RadioGroupStatusView sellerTabs;
    private TextView totalCountView, totalPriceView, settleView;
    private Button checkoutButton;
    private CartSellerViewPagerAdapter pagerAdapter;
    /**
     * One child fragment per seller, kept across loads so existing pages are reused; index i
     * belongs to the same seller as tab i and response i.
     */
    private ArrayList<CartDetailListFragment> detailFragments;

    /**
     * 购物车已经选择的商品的总数量
     */
    private int cartItemCount;

    private AlertDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fg_shopping_cart_lay, container,
                false);

        sellerTabs = (RadioGroupStatusView) v
                .findViewById(R.id.seller_group);
        viewPager = (ViewPagerScrollerView) v.findViewById(R.id.shopping_cart_viewpager);
        totalCountView = (TextView) v.findViewById(R.id.total_count);
        totalPriceView = (TextView) v.findViewById(R.id.total_price);
        settleView = (TextView) v.findViewById(R.id.shopping_cart_summary);
        checkoutButton = (Button) v.findViewById(R.id.checkout_btn);


        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewPager.setPagingEnabled(false);

        bindListeners();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Loads only while no pager adapter exists. resetCartView does not clear pagerAdapter, so
        // once a load has set one, returning to the screen does not reload.
        if (pagerAdapter == null) {
            loadCart();
        }
    }

    /**
     * 加载购物车数据
     */
    private void loadCart() {
        // Kept in a field so the response listener can reach it through getLoadingDialog.
        loadingDialog = DialogUtils.showLoading(getActivity());

        RequestParam param = new RequestParam();
        param.setMethod(0);
        param.setUrl("http://shoppingcart.shop.example/api/web/query/viewCart.json");
        Map<String, String> cache = new HashMap<>();
        cache.put("cartType", "0");
        cache.putAll(SettingSharedPreference.getSharedPreferenceUtils(getActivity()).getSLinkdataCookie());
        param.setParams(cache);
        HttpRequest.getJSONByVolley(getActivity(), param, new CartLoadListener(this));
    }


    /**
     * 提交购物车数据刷新页面
     *
     * @param SellerId  操作商品卖家ID
     */
    private void postCartUpdate(Object object, String SellerId) {
        // The count is zeroed and checkout hidden at once, while the actual rebuild runs later as
        // a CartRefreshTask posted to the UI thread's queue through totalCountView.
        cartItemCount = 0;
        checkoutButton.setVisibility(View.INVISIBLE);
        totalCountView.post(new CartRefreshTask(this, object, SellerId));
    }

    /**
     * 修改资源加载回来的处理购物车数据
     *
     * @param object   购物车数据
     * @param SellerId 操作商品卖家ID
     */
    private void applyCartData(Object object, String SellerId) {
        // Every call starts from zero items, a hidden checkout button and an empty pager, so an
        // empty or unusable result leaves no stale pages behind.
        cartItemCount = 0;
        checkoutButton.setVisibility(View.INVISIBLE);
        viewPager.removeAllViews();
        // Only the list type is checked. Each element must be a ShoppingCartResponse whose
        // itemCount parses as an int, otherwise the loop below throws.
        if (object != null && object instanceof ArrayList<?>) {
            ArrayList<ShoppingCartResponse> items = (ArrayList<ShoppingCartResponse>) object;
            for (ShoppingCartResponse shoppingCartResponse : items) {
                cartItemCount += Integer.parseInt(shoppingCartResponse.itemCount);
            }
            // Same as testing cartItemCount == 0; for sellers with itemCount 2 and 3 the total is
            // 5 and the cart is shown.
            if ("0".equals(String.valueOf(cartItemCount))) {
                resetCartView();
                AlertUtils.alert(getActivity(), "您还尚未添加任何商品");
                return;
            }
            checkoutButton.setVisibility(View.VISIBLE);
            final int count = items.size();

            // Tabs are rebuilt before the fragments, with count taken from the response list so
            // both end up with one entry per seller.
            updateSellerTabs(count, items, SellerId);

            if (detailFragments == null) {
                detailFragments = new ArrayList<CartDetailListFragment>(count);
            }
            final int detailCount;

            LogCat.e("viewpager childcount :" + viewPager.getChildCount());

            if (detailFragments != null) {
                detailCount = detailFragments.size();
            } else {
                detailCount = 0;
            }
            // Surplus fragments are removed from the end; with 4 kept fragments and 2 sellers,
            // index 3 and then index 2 are dropped, and the adapter is notified after each
            // removal.
            if (detailCount > count) {
                for (int i = detailCount - 1; i >= count; i--) {
                    detailFragments.remove(i);
                    pagerAdapter.notifyDataSetChanged();
                }
            }
            // Positions that already have a fragment get the new data through delete(item); only
            // positions past the end get a new fragment with update and delete listeners. For 2
            // kept fragments and 3 sellers, indices 0 and 1 are reused and index 2 is created.
            for (int i = 0; i < count; i++) {
                CartDetailListFragment cdlf = i < detailFragments.size() ? detailFragments.get(i) : null;
                if (cdlf == null) {
                    cdlf = new CartDetailListFragment();
                    cdlf.setShoppingCartResponse(items.get(i));
                    cdlf.setOnUpDateCartDataListener(new ShoppingCartUpdateListener(this));
                    cdlf.setOnDeteleCartItemListener(new ShoppingCartDeleteListener(this));
                    detailFragments.add(cdlf);
                } else {
                    cdlf.delete(items.get(i));
                }
            }
            // A new adapter is created on every rebuild, which also makes the onStart check skip
            // later loads.
            pagerAdapter = new CartSellerViewPagerAdapter(getChildFragmentManager(), detailFragments);
            viewPager.setAdapter(pagerAdapter);

            // Posted to sellerTabs, so CartPagerInitTask runs on a later pass of the UI thread
            // rather than inside this call.
            sellerTabs.post(new CartPagerInitTask(this));
        } else {
            resetCartView();
            AlertUtils.alert(getActivity(), "购物车数据加载失败，请重试！");
        }
    }

    /**
     * 改变RadioGroups状态与购物车商品数量跟总计价格
     */
    private void updateSellerTabs(int count, ArrayList<ShoppingCartResponse> items, String SellerId) {
        // The count label uses cartItemCount, so callers must have summed it before calling.
        totalCountView.setText("共有商品：" + cartItemCount + "件");
        if (items != null) {
            float totalPrice = 0;
            final int childCount;
            if (sellerTabs != null) {
                childCount = sellerTabs.getChildCount();
            } else {
                childCount = 0;
            }
            // Extra tabs from a previous, larger cart are removed from the end so the tab count
            // matches count.
            if (childCount > count) {
                for (int i = childCount - 1; i >= count; i--) {
                    sellerTabs.removeViewAt(i);
                }
            }

            for (int i = 0; i < count; i++) {
                if (sellerTabs == null) {
                    continue;
                }
                ShoppingCartResponse item = items.get(i);
                // sumPrice must parse as a float; for two sellers with "12.5" and "7.5" the total
                // is 20.0, and "20.0" is the string getSimpleMoeyStr formats.
                totalPrice += Float.parseFloat(item.sumPrice);
                RadioButton rb = (RadioButton) sellerTabs
                        .getChildAt(i);
                // 卖家标签的id从273开始
                if (rb == null && getActivity() != null) {
                    rb = (RadioButton) LayoutInflater.from(getActivity())
                            .inflate(R.layout.shopping_cart_lay_margin, null);
                    rb.setText(item.sellerName);
                    // Ids are reassigned on every call, so a tab's id always equals 273 plus its
                    // position; the third tab gets 275 whether it was reused or newly inflated.
                    rb.setId(i + 273);
                    sellerTabs.addView(rb);
                } else {
                    rb.setText(item.sellerName);
                    rb.setId(i + 273);
                }
            }
            // When sellerTabs is null the loop adds nothing, the total stays 0 and the summary is
            // still shown.
            settleView.setVisibility(View.VISIBLE);
            totalPriceView.setText("总计："
                    + DataUtils.getSimpleMoeyStr(String.valueOf(totalPrice)));

        } else {
            // A null list clears the price, removes every tab and hides the summary, but leaves
            // the count label set above.
            totalPriceView.setText("");
            sellerTabs.removeAllViews();
            settleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        sellerTabs
                .setOnCheckedChangeListener(new CartTabCheckListener(this));
        // Clicks on the checkout button go to CartClearClickListener; requestClearCart is
        // reachable from outside through clearCart.
        checkoutButton.setOnClickListener(new CartClearClickListener(this));
    }

    /**
     * 清空购物车
     */
    private void requestClearCart() {
        // Follows the same pattern as loadCart, with the clear URL and CartClearListener; the new
        // loading dialog replaces the one held in the field.
        loadingDialog = DialogUtils.showLoading(getActivity());

        RequestParam param = new RequestParam();
        param.setMethod(0);
        param.setUrl("http://shoppingcart.shop.example/api/web/delete/clearCart.json");
        Map<String, String> cache = new HashMap<>();
        cache.put("cartType", "0");
        cache.putAll(SettingSharedPreference.getSharedPreferenceUtils(getActivity()).getSLinkdataCookie());
        param.setParams(cache);
        HttpRequest.getJSONByVolley(getActivity(), param, new CartClearListener(this));

    }

    /**
     * 改变RadioGroups状态与购物车商品数量跟总计价格
     */
    private void checkSelectedSeller(int count,
                                     ArrayList<ShoppingCartResponse> items, String sellerId) {
        totalCountView.setText("共有商品：" + cartItemCount + "件");
        float totalPrice = 0;
        // The total covers every seller, not only the selected one. count must not exceed
        // items.size(), and each sellerId in items must be non-null because equals is called on
        // it. Tabs are matched by position, so this relies on the tab order built by
        // updateSellerTabs; when no seller matches, no tab is set checked here.
        for (int i = 0; i < count; i++) {
            totalPrice += Float.parseFloat(items.get(i).sumPrice);
            if (items.get(i).sellerId.equals(sellerId)) {
                RadioButton rb = (RadioButton) sellerTabs.getChildAt(i);
                if (rb != null) {
                    rb.setChecked(true);
                }
            }
        }
        totalPriceView.setText("总计："
                + DataUtils.getSimpleMoeyStr(String.valueOf(totalPrice)));
    }

    /**
     * 重置页面，清除数据
     */
    private void resetCartView() {
        // Leaves pagerAdapter and detailFragments untouched, so the next applyCartData reuses the
        // old fragments by position.
        cartItemCount = 0;
        if (viewPager != null) {
            viewPager.removeAllViews();
        }
        if (sellerTabs != null) {
            sellerTabs.removeAllViews();
        }
        checkoutButton.setVisibility(View.INVISIBLE);
        totalCountView.setText("");
        totalPriceView.setText("");
        settleView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Both URLs match the ones used by loadCart and requestClearCart and must change with
        // them.
        HttpRequest.stopHttpRequestByUrl(getActivity(),
                "http://shoppingcart.shop.example/api/web/delete/clearCart.json");
        HttpRequest.stopHttpRequestByUrl(getActivity(),
                "http://shoppingcart.shop.example/api/web/query/viewCart.json");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getView() != null) {
        }
    }

    // 供外部监听器访问的字段读写方法
    public static AlertDialog getLoadingDialog(ShoppingCartFragment fragment) {
        return fragment.loadingDialog;
    }

    public static int getCartItemCount(ShoppingCartFragment fragment) {
        return fragment.cartItemCount;
    }

    public static void setCartItemCount(ShoppingCartFragment fragment, int cartItemCount) {
        fragment.cartItemCount = cartItemCount;
    }

    public static Button getCheckoutButton(ShoppingCartFragment fragment) {
        return fragment.checkoutButton;
    }

    public static ArrayList<CartDetailListFragment> getDetailFragments(ShoppingCartFragment fragment) {
        return fragment.detailFragments;
    }

    public static void setDetailFragments(ShoppingCartFragment fragment, ArrayList<CartDetailListFragment> detailFragments) {
        fragment.detailFragments = detailFragments;
    }

    public static CartSellerViewPagerAdapter getPagerAdapter(ShoppingCartFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static void setPagerAdapter(ShoppingCartFragment fragment, CartSellerViewPagerAdapter pagerAdapter) {
        fragment.pagerAdapter = pagerAdapter;
    }

    public static ViewPagerScrollerView getViewPager(ShoppingCartFragment fragment) {
        return fragment.viewPager;
    }

    public static RadioGroupStatusView getSellerTabs(ShoppingCartFragment fragment) {
        return fragment.sellerTabs;
    }

    /**
     * The wrappers below expose private operations: scheduleCartUpdate defers the rebuild through
     * postCartUpdate, while handleCartResult runs applyCartData at once.
     */
    public static void refreshSellerTabs(ShoppingCartFragment fragment, int count, ArrayList<ShoppingCartResponse> items, String sellerId) {
        fragment.updateSellerTabs(count, items, sellerId);
    }

    public static void refreshCheckedSeller(ShoppingCartFragment fragment, int count, ArrayList<ShoppingCartResponse> items, String sellerId) {
        fragment.checkSelectedSeller(count, items, sellerId);
    }

    public static void resetCart(ShoppingCartFragment fragment) {
        fragment.resetCartView();
    }

    public static void clearCart(ShoppingCartFragment fragment) {
        fragment.requestClearCart();
    }

    public static void scheduleCartUpdate(ShoppingCartFragment fragment, Object object, String sellerId) {
        fragment.postCartUpdate(object, sellerId);
    }

    public static void handleCartResult(ShoppingCartFragment fragment, Object object, String sellerId) {
        fragment.applyCartData(object, sellerId);
    }
}
