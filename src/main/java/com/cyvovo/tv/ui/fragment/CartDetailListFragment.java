/*
 * Shows the shopping cart as a paged grid built from a ShoppingCartResponse, merging plain
 * products, flattened suites, the chosen add-on promotion item and gifts into one list for
 * CartListAdapter. A response is stored first through setShoppingCartResponse and drawn when the
 * activity is created. After that, update replaces the response and redraws, while delete clears
 * the grid and only stores the new response. The delete and update callbacks supplied by the host
 * are never called here but are handed to each adapter. A page listener built on this fragment can
 * read the page count and indicator through the static accessors.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.CartListAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.response.OrderPromotionResponse.Select;
import com.cyvovo.tv.http.response.Product;
import com.cyvovo.tv.http.response.ShoppingCartResponse;
import com.cyvovo.tv.http.response.Suite;
import com.cyvovo.tv.ui.widget.GridScrollView;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;

import unnamed.CartDetailPageListener;

public class CartDetailListFragment extends BaseFragment{
    private GridScrollView gridView;

    private ImageView pageIndicator;

    private int pageCount;

    private ArrayList<Product> cartProducts;

    private CartListAdapter cartAdapter;

    private AlertDialog confirmDialog;

    private ShoppingCartResponse cartResponse;

    private final int columnCount = 4;

    /**
     * Each adapter is built with whatever listeners are set at that moment, so a listener set
     * after a fill does not reach the existing adapter.
     */
    private OnUpDateCartDataListener upDateCartDataListener;

    private OnDeteleCartItemListener deleteCartItemListener;

    public interface OnDeteleCartItemListener {
        void onDeteleCartItem(Object syncObject, String cartItemId);
    }

    public interface OnUpDateCartDataListener {
        void onUpDateCartData(Object syncObject, String cartItemId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_cart_detail_list, container, false);
        gridView = (GridScrollView)contentView.findViewById(R.id.cart_gridview);
        pageIndicator = (ImageView)contentView.findViewById(R.id.cart_detail_page_indicator);

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a stored response nothing is drawn here, and the grid stays empty until update
        // is called.
        if(cartResponse != null) {
            fillCartList();
            bindPageListener();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The analytics page start and end calls use the same name in onResume and onPause so each
        // visible period is recorded as a pair.
        MobclickAgent.onPageStart("CartDetailListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CartDetailListFragment");
    }

    /**
     * 清除掉所有数据
     */
    public void clear() {
        // clear() empties cartProducts, which is a copy of the old response's products, so
        // that response's own product list is left as it is.
        gridView.gridInitialize();
        if(cartProducts != null) {
            cartProducts.clear();
            cartProducts = null;
        }
        if(cartAdapter != null) {
            cartAdapter = null;
        }
        // With the response nulled, a later onActivityCreated draws nothing until a new response
        // is stored.
        if(cartResponse != null) {
            cartResponse = null;
        }
    }

    /**
     * 添加购物车结果
     */
    public void setShoppingCartResponse(ShoppingCartResponse response) {
        if(cartResponse != null) {
            cartResponse = null;
        }
        // The response is only stored; it is drawn in onActivityCreated, so it must be set before
        // that runs, or be passed to update instead.
        cartResponse = response;
    }

    /**
     * 删除购物车数据
     */
    public void delete(ShoppingCartResponse response) {
        // Unlike update, this clears first and does not refill, so the grid stays empty; with a
        // null response the fragment is also left without any cart data.
        clear();

        if(response == null) {
            LogCat.e("更新完所有购物车item数量后，获取的数据为null");
        } else {
            cartResponse = response;
        }
    }



    public void update(ShoppingCartResponse response) {
        // A null response is only logged, and the current list and adapter stay on screen
        // unchanged.
        if(response == null) {
            LogCat.e("更新完所有购物车item数量后，获取的数据为null");
        } else {
            // Same reset as clear(), but keeps the new response and refills; bindPageListener then
            // installs a fresh page listener.
            gridView.gridInitialize();
            if(cartProducts != null) {
                cartProducts.clear();
                cartProducts = null;
            }
            if(cartAdapter != null) {
                cartAdapter = null;
            }
            cartResponse = response;
            fillCartList();
            bindPageListener();
        }
    }

    /**
     * 填充购物车列表
     */
    private void fillCartList() {
        // Requires cartResponse, its products, its suite list and its ORDER_PROMOTION to be
        // non-null. Layout settings are applied on every fill, including after the gridInitialize
        // done by update.
        gridView.gridSetLayout(1, columnCount);
        gridView.focusChildIndex = 1;
        gridView.gridSetRowSpace(0);
        gridView.gridSetOrientation(1);

        // This is a copy of the response's list: suites, the selected promotion item and
        // gifts are appended to the copy, so filling twice from the same response adds them once.
        ArrayList<Product> products = new ArrayList<Product>(cartResponse.products);

        // 添加套装商品
        ArrayList<Product> suiteProducts = buildSuiteProducts();
        // Grid order is plain products first, then suites, then the selected promotion item, then
        // gifts.
        if(suiteProducts != null && suiteProducts.size() != 0) {
            products.addAll(suiteProducts);
        }

        // 添加已选择的加价购商品
        Product selecedPromotionProduct = buildSelectedPromotionProduct();
        if(selecedPromotionProduct != null) {
            products.add(selecedPromotionProduct);
        }

        // 赠品
        ArrayList<Product> GIFT = cartResponse.ORDER_PROMOTION.GIFT;
        if(GIFT != null && GIFT.size() != 0) {
            products.addAll(GIFT);
        }

        cartProducts = products;
        // Rounds up at four per page: 5 items give 1 + 1 = 2 pages, 8 give 2, and an empty cart
        // gives 0.
        pageCount = cartProducts.size() / columnCount + (cartProducts.size() % columnCount == 0 ? 0 : 1);

        // The indicator appears only when items exceed one page of four: 5 items show it, while 4
        // or fewer set it INVISIBLE, which keeps its space in the layout.
        if(cartProducts.size() > 4) {
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.INVISIBLE);
        }

        // A new adapter is built on every fill from the merged list, the whole response and both
        // host callbacks.
        cartAdapter = new CartListAdapter(getActivity(), cartProducts, confirmDialog, deleteCartItemListener, cartResponse, upDateCartDataListener);

        gridView.gridSetAdapter(cartAdapter);
    }

    /**
     * 平铺套装数据
     */
    private ArrayList<Product> buildSuiteProducts() {
        // Returns an empty list, never null, when the response has no suites; each suite becomes
        // one synthetic Product.
        ArrayList<Product> suiteProducts = new ArrayList<Product>();

        ArrayList<Suite> suites = cartResponse.suite;
        for (Suite suite : suites) {
            // A suite of three products yields a three-element array of the members' cart item
            // ids, so the single grid cell stands for all of them.
            String cartItemIds[] = new String[suite.productInfo.size()];
            int index = 0;
            for (Product product : suite.productInfo) {
                cartItemIds[index] = product.getCartItemId();
                index++;
            }
            // Name, image, quantity, limits and price come from the suite itself, not from its
            // members; bindingPrice becomes the sale price.
            Product suiteProduct = new Product();
            suiteProduct.setCartItemIds(cartItemIds);
            suiteProduct.setITEM_STATUS(suite.ITEM_STATUS);
            suiteProduct.setProductName(suite.PROMOTION_NAME);//套装名
            suiteProduct.setImageSrc(suite.IMAGE);//套装图片
            suiteProduct.setPurchaseQuantity(suite.purchaseQuantity);//购买数量
            suiteProduct.setReduce(suite.reduce);
            suiteProduct.setMaxBuyNum(suite.maxLimitNum);
            suiteProduct.setMinBuyNum(suite.minLimitNum);
            suiteProduct.setSalePrice(suite.bindingPrice);//组合后套餐价格

            suiteProducts.add(suiteProduct);
        }

        return suiteProducts;
    }

    /**
     * 已选择了的加价购产品数据
     */
    private Product buildSelectedPromotionProduct() {
        Product selectedPromotionProduct = null;
        Select selectProduct = cartResponse.ORDER_PROMOTION.SELECT;
        // No item is built when there is no selection or the selection has no pid; the null result
        // then means nothing is appended.
        if(selectProduct != null && selectProduct.pid != null) {
            selectedPromotionProduct = new Product();
            selectedPromotionProduct.setITEM_STATUS(selectProduct.ITEM_STATUS);
            selectedPromotionProduct.setCartItemId(selectProduct.CART_ITEM_ID);
            selectedPromotionProduct.setProductName(selectProduct.productName);
            selectedPromotionProduct.setImageSrc(selectProduct.imageSrc);
            // GROUP_QUANTITY becomes the purchase quantity and REPLACE_PRICE the sale price, and
            // isSelect is set to true on this built entry.
            selectedPromotionProduct.setPurchaseQuantity(selectProduct.GROUP_QUANTITY);
            selectedPromotionProduct.setReduce(selectProduct.reduce);
            selectedPromotionProduct.setMaxBuyNum(selectProduct.maxBuyNum);
            selectedPromotionProduct.setMinBuyNum(selectProduct.minBuyNum);
            selectedPromotionProduct.setReduce(selectProduct.reduce);
            selectedPromotionProduct.setSalePrice(selectProduct.REPLACE_PRICE);

            selectedPromotionProduct.isSelect = true;
        }

        return selectedPromotionProduct;
    }

    /**
     * 绑定翻页监听
     */
    private void bindPageListener() {
        // Called after each fill, so each update installs a new listener instance.
        gridView.setOnChagedPageListener(new CartDetailPageListener(this));
    }

    public void setOnUpDateCartDataListener(OnUpDateCartDataListener listener) {
        upDateCartDataListener = listener;
    }

    public void setOnDeteleCartItemListener(OnDeteleCartItemListener listener) {
        deleteCartItemListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getView() != null) {
        }
    }

    /**
     * pageCount stays 0 until the first fill and keeps its last value after clear() or delete.
     */
    public static int getPageCount(CartDetailListFragment fragment) {
        return fragment.pageCount;
    }

    public static ImageView getPageIndicator(CartDetailListFragment fragment) {
        return fragment.pageIndicator;
    }
}
