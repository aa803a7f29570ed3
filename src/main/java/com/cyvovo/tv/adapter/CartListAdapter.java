/*
 * Binds a seller's cart products to rows and sends the cart's delete and check-state requests.
 * getView fills each row from the shared product list and hangs per-position listeners on the
 * row's children. Those listeners and QrCodeTask reach back into this adapter only through the
 * static accessors, which take the adapter as their first argument. Both requests go through
 * requestCart, which opens a loading dialog, adds the cart type and the stored cookie values to
 * the parameters, and sends them with the given listener. The operate dialog must be stored with
 * setContentDialog before startDeleteCartItems looks inside it.
 */
package com.cyvovo.tv.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvovo.tv.R;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.Product;
import com.cyvovo.tv.http.response.ShoppingCartResponse;
import com.cyvovo.tv.ui.fragment.CartDetailListFragment;
import com.cyvovo.tv.ui.widget.SwitchButton;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CartDeleteListener;
import unnamed.CartItemCheckListener;
import unnamed.CartItemClickListener;
import unnamed.CartItemHolder;
import unnamed.CartUpdateListener;
import unnamed.QrCodeTask;

/**
 * Adapter for the rows of one seller's cart: a switch that selects the item (child 0) and the
 * focusable cell with image, name, price and quantity (child 1) that opens the operate dialog.
 */
public class CartListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Product> products;
    /**
     * Starts as the dialog given to the constructor and is replaced by each request's new loading
     * dialog, so getLoadingDialog returns the latest one.
     */
    private AlertDialog loadingDialog;
    /**
     * Null until setContentDialog is called; no constructor argument sets it.
     */
    private AlertDialog contentDialog;
    private CartDetailListFragment.OnDeteleCartItemListener deleteListener;
    private ShoppingCartResponse cartResponse;
    private CartDetailListFragment.OnUpDateCartDataListener updateListener;
    private Bitmap defaultBitmap;

    public CartListAdapter(Context context, ArrayList<Product> products, AlertDialog loadingDialog,
                           CartDetailListFragment.OnDeteleCartItemListener deleteListener,
                           ShoppingCartResponse cartResponse,
                           CartDetailListFragment.OnUpDateCartDataListener updateListener) {
        this.context = context;
        this.products = products;
        this.loadingDialog = loadingDialog;
        this.deleteListener = deleteListener;
        this.cartResponse = cartResponse;
        this.updateListener = updateListener;
    }

    @Override
    public int getCount() {
        // The list is held by reference, not copied, so changes the caller makes show up once the
        // view is told to refresh.
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartItemHolder holder;
        // A new row is inflated only when there is none to recycle; a recycled row brings its
        // holder back through its tag.
        if (convertView == null) {
            holder = new CartItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.cart_list_item, null);
            // The grid sizes its rows from the item's layout params.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.cart_item_height)));
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.cart_item_image);
            holder.title = (TextView) convertView.findViewById(R.id.cart_item_title);
            holder.price = (TextView) convertView.findViewById(R.id.cart_item_price);
            holder.sales = (TextView) convertView.findViewById(R.id.cart_item_count);
            convertView.setTag(holder);
        } else {
            holder = (CartItemHolder) convertView.getTag();
        }

        // The row layout must keep the SwitchButton as child 0 and the clickable cell as child 1,
        // or the casts below fail.
        Product product = products.get(position);
        holder.title.setText(product.getProductName());
        holder.price.setText(DataUtils.getSimpleMoeyStr(product.getSalePrice()));
        holder.sales.setText("数量：" + product.getPurchaseQuantity());
        // The image URL is the fixed image prefix followed by the product's image source.
        ImageLoader.getInstance().displayImage(HttpUrl.PRE_IMAGE_URL + product.getImageSrc(), holder.thumbnail);

        // The grid sets its own click listener on the row, so the row's listeners go on its children.
        SwitchButton check = (SwitchButton) ((ViewGroup) convertView).getChildAt(0);
        // Drops the listener left from this row's earlier binding before restoring the state.
        // Setting the checked state for the new position then cannot fire a listener tied to the
        // old one, for example when a recycled row from position 3 is reused for position 7.
        check.setOnCheckedChangeListener(null);
        // Checked only when ITEM_STATUS is exactly "1"; null or any other value leaves the switch
        // off.
        check.setChecked("1".equals(product.getITEM_STATUS()));
        // Fresh listeners for both children are made on every binding, so each carries the current
        // position rather than the one the recycled row had.
        check.setOnCheckedChangeListener(new CartItemCheckListener(this, position));
        ((ViewGroup) convertView).getChildAt(1).setOnClickListener(new CartItemClickListener(this, position));
        return convertView;
    }

    /**
     * 删除购物车商品，cartItemIds以逗号分隔
     */
    public static void deleteCartItem(CartListAdapter adapter, String cartItemIds) {
        // The ids string is sent unchanged; an empty string still sends the request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cartItemIds", cartItemIds);
        // The map must be mutable because requestCart adds more entries to it.
        adapter.requestCart(HttpUrl.URL_DELETE_CART_ITEM, params, new CartDeleteListener(adapter));
    }

    /**
     * 修改购物车商品的选中状态，status为"1"选中、"0"未选中
     */
    public static void updateItemStatus(CartListAdapter adapter, String status, String cartItemId, String promotionId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cartItemId", cartItemId);
        params.put("status", status);
        params.put("promotionId", promotionId);
        adapter.requestCart(HttpUrl.URL_UP_T_CART_ITEM_STATUS, params, new CartUpdateListener(adapter));
    }

    private void requestCart(String url, Map<String, String> params, OnRequestListener listener) {
        // Shows a new loading dialog and overwrites the field, so only the newest dialog stays
        // reachable through getLoadingDialog.
        loadingDialog = DialogUtils.showLoading(context);
        RequestParam param = new RequestParam();
        param.setMethod(0);
        param.setUrl(url);
        // This writes into the caller's map, which is why both callers pass a fresh HashMap.
        params.put("cartType", "0");
        // Cookie entries are added last, so any key they share with the request's own parameters,
        // cartType included, takes the cookie's value.
        params.putAll(SettingSharedPreference.getSharedPreferenceUtils(context).getSLinkdataCookie());
        param.setParams(params);
        HttpRequest.getJSONByVolley(context, param, listener);
    }

    /**
     * 在操作对话框中显示该商品支付地址的二维码
     */
    public static void startDeleteCartItems(CartListAdapter adapter, String pid) {
        // Precondition: setContentDialog must already have stored the operate dialog, because its
        // progress bar is looked up on that dialog here.
        ProgressBar progressBar = (ProgressBar) adapter.contentDialog.findViewById(R.id.qr_progress);
        new QrCodeTask(adapter, pid, progressBar).execute();
    }

    /**
     * These static accessors give the helper listeners and QrCodeTask read access to private
     * fields. setContentDialog and setDefaultBitmap are the only two that write.
     */
    public static AlertDialog getLoadingDialog(CartListAdapter adapter) {
        return adapter.loadingDialog;
    }

    public static AlertDialog getContentDialog(CartListAdapter adapter) {
        return adapter.contentDialog;
    }

    public static void setContentDialog(CartListAdapter adapter, AlertDialog contentDialog) {
        adapter.contentDialog = contentDialog;
    }

    public static Context getContext(CartListAdapter adapter) {
        return adapter.context;
    }

    public static ArrayList<Product> getProducts(CartListAdapter adapter) {
        return adapter.products;
    }

    public static ShoppingCartResponse getCartResponse(CartListAdapter adapter) {
        return adapter.cartResponse;
    }

    public static CartDetailListFragment.OnDeteleCartItemListener getDeleteListener(CartListAdapter adapter) {
        return adapter.deleteListener;
    }

    public static CartDetailListFragment.OnUpDateCartDataListener getUpdateListener(CartListAdapter adapter) {
        return adapter.updateListener;
    }

    public static Bitmap getDefaultBitmap(CartListAdapter adapter) {
        return adapter.defaultBitmap;
    }

    public static void setDefaultBitmap(CartListAdapter adapter, Bitmap defaultBitmap) {
        adapter.defaultBitmap = defaultBitmap;
    }
}
