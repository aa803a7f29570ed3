/*
 * Shows one product's name, prices, image and QR code from the launching intent, plus a paged grid
 * of that product's comments fetched from the comment service. initView binds the views and puts
 * the shared background on the content root; init then reads the intent extras, sends the first
 * comment request and fills the product panel; bindEvent attaches a page-change listener to the
 * grid. init and bindEvent both use views bound in initView, so initView has to run first. Paging
 * state, the loaded comments and the loading dialog sit in private fields that outside objects
 * read and write through static accessors, and reloadComments fetches again for whatever page is
 * stored. The QR bitmap is released in onStop, rebuilt in onStart if it was recycled, and recycled
 * again in onDestroy.
 */
package com.cyvovo.tv.ui.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.CommentAdapter;
import com.cyvovo.tv.base.BaseActivity;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.CommentListResponse;
import com.cyvovo.tv.ui.widget.GridScrollView;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CommentPageChangeListener;
import unnamed.CommentRequestCallback;

/**
 * 商品评论列表界面
 **/

public class CommentActivity extends BaseActivity {
    private ImageView productImageView;
    private ImageView qrCodeView;
    private Bitmap qrBitmap;
    private TextView productNameView;
    private TextView productNameEnView;
    private TextView retailPriceView;
    private TextView memberPriceView;
    private TextView priceLabelView;
    private GridScrollView commentGrid;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private ArrayList<CommentListResponse.CommentInfo> comments;
    private CommentAdapter commentAdapter;
    private ImageView badgeView;

    /**
     * Every comment request sends currentPage and pageSize as strings. The page starts at 1 and
     * changes only through setCurrentPage. The page size stays at four because no code here
     * assigns it again.
     */
    private int currentPage = 1;
    private int pageSize = 4;
    private int totalCount;
    private String productId;
    /**
     * Each loadComments call replaces this reference with a new dialog. This class never dismisses
     * the dialog itself; other code reaches it through getLoadingDialog.
     */
    private AlertDialog loadingDialog;

    /**
     * Holds the window's content root so that onDestroy can strip its children and background.
     */
    protected ViewGroup vg;

    /**
     * These static accessors take the activity as an argument, so code holding a CommentActivity
     * reference can read or replace its private view, paging and adapter fields.
     */
    public static TextView getPriceLabelView(CommentActivity activity) {
        return activity.priceLabelView;
    }

    public static GridScrollView getCommentGrid(CommentActivity activity) {
        return activity.commentGrid;
    }

    public static void setCommentAdapter(CommentActivity activity, CommentAdapter adapter) {
        activity.commentAdapter = adapter;
    }

    public static CommentAdapter getCommentAdapter(CommentActivity activity) {
        return activity.commentAdapter;
    }

    public static int getTotalCount(CommentActivity activity) {
        return activity.totalCount;
    }

    public static void setTotalCount(CommentActivity activity, int count) {
        activity.totalCount = count;
    }

    /**
     * Takes a raw ArrayList, so the element type is not checked when the list is stored.
     */
    public static void setComments(CommentActivity activity, ArrayList comments) {
        activity.comments = comments;
    }

    public static ArrayList getComments(CommentActivity activity) {
        return activity.comments;
    }

    public static ImageLoader getImageLoader(CommentActivity activity) {
        return activity.imageLoader;
    }

    public static void setCurrentPage(CommentActivity activity, int page) {
        activity.currentPage = page;
    }

    public static int getCurrentPage(CommentActivity activity) {
        return activity.currentPage;
    }

    public static int getPageSize(CommentActivity activity) {
        return activity.pageSize;
    }

    public static AlertDialog getLoadingDialog(CommentActivity activity) {
        return activity.loadingDialog;
    }

    public static ImageView getBadgeView(CommentActivity activity) {
        return activity.badgeView;
    }

    @Override
    public void onCreateChild(Bundle savedInstanceState) {
        super.onCreateChild(savedInstanceState);
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void initView() {
        // The child at index 0 of android.R.id.content is the root inflated in onCreateChild, so
        // setContentView must already have run or getChildAt(0) returns null.
        vg = (ViewGroup) this.findViewById(android.R.id.content);
        if (vg != null) {
            Bitmap bmp = DataUtils.readBitMap(getApplicationContext(), R.drawable.background);
            BitmapDrawable bd = new BitmapDrawable(bmp);
            vg.getChildAt(0).setBackgroundDrawable(bd);
        }

        productImageView = (ImageView) findViewById(R.id.comment_productImage);
        qrCodeView = (ImageView) findViewById(R.id.comment_qrCode);
        productNameView = (TextView) findViewById(R.id.comment_productName);
        retailPriceView = (TextView) findViewById(R.id.comment_retailPrice);
        memberPriceView = (TextView) findViewById(R.id.comment_price);
        productNameEnView = (TextView) findViewById(R.id.comment_productname_en);
        priceLabelView =  (TextView) findViewById(R.id.comment_shop_now);
        commentGrid = (GridScrollView)findViewById(R.id.comment_grid);
        badgeView = (ImageView) findViewById(R.id.comment_badge_tip);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        // Each missing extra comes back as null. A null productId is sent as the pid value in
        // every comment request.
        productId  = intent.getStringExtra("INTENT_KEY_PRODUCT_ID");
        String productName = intent.getStringExtra("INTENT_KEY_PRODUCT_NAME");
        String productEnName = intent.getStringExtra("INTENT_KEY_PRODUCT_NAME_EN");
        String productImage = intent.getStringExtra("INTENT_KEY_PRODUCT_IMAGE");
        String retailPrice = intent.getStringExtra("INTENT_KEY_PRODUCT_PRICE");
        String memberPrice = intent.getStringExtra("INTENT_KEY_PRODUCT_SALEPRICE");
        String qrCodeUrl = intent.getStringExtra("INTENT_KEY_PRODUCT_ZXING");

        // The first comment request goes out before the product panel is filled, and its result is
        // handed to CommentRequestCallback.
        loadComments();

        //生成二维码图片
        qrBitmap = UIUtils.createImage(qrCodeUrl, getResources().getDimensionPixelSize(R.dimen.comment_qrcode_height));
        // The QR bitmap is kept in qrBitmap so that onStop, onStart and onDestroy can release and
        // rebuild it. Its size is the comment_qrcode_height dimension in pixels.
        DataUtils.setBackgroudBitmap(this, qrCodeView, qrBitmap);
        productNameView.setText(productName);

        retailPriceView.setText("零售参考价：" + DataUtils.getSimpleMoeyStr(retailPrice));
        memberPriceView.setText("网酒价：" + DataUtils.getSimpleMoeyStr(memberPrice));
        productNameView.setText(productName);
        productNameEnView.setText(productEnName);
        commentGrid.gridSetRowSpace(0);

        imageLoader = ImageLoader.getInstance();
        // RGB_565 uses 2 bytes per pixel instead of the 4 that ARGB_8888 uses, so a 400x400
        // product image takes 320,000 bytes instead of 640,000. error_bg is shown while loading,
        // on failure, and when productImage is null or empty.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.error_bg)
                .showImageOnFail(R.drawable.error_bg)
                .showImageForEmptyUri(R.drawable.error_bg)
                .build();
        imageLoader.displayImage(productImage, productImageView, imageOptions);
    }

    @Override
    protected void bindEvent() {
        // The listener is built with this activity as its only constructor argument.
        commentGrid.setOnChagedPageListener(new CommentPageChangeListener(this));
    }

    /**
     * loadComments reads currentPage when it is called, so callers set the page first. For
     * example, setCurrentPage(a, 2) followed by reloadComments(a) sends currentPage "2" with
     * pageSize "4".
     */
    public static void reloadComments(CommentActivity a) {
        a.loadComments();
    }

    private void loadComments() {
        // A new loading dialog is shown on every call; any earlier dialog is not dismissed here.
        loadingDialog = DialogUtils.showLoading(this);

        RequestParam param = new RequestParam();
        param.setMethod(1);
        param.setUrl(HttpUrl.URL_COMMENT_SERVICE);

        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", productId);
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        // Every request sends the same fixed type value, whatever page is asked for.
        params.put("type", "good");
        param.setParams(params);
        HttpRequest.getJSONByVolley(this, param, new CommentRequestCallback(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view is detached from the bitmap before it is released, because drawing a recycled
        // bitmap raises an exception.
        DataUtils.setBackgroudBitmap(this, qrCodeView, null);
        DataUtils.recyleBitmap(qrBitmap);
        // Cancels any comment request still pending under this URL.
        HttpRequest.stopHttpRequestByUrl(this, HttpUrl.URL_COMMENT_SERVICE);
    }

    /**
     * Shifting availMem right by 10 turns bytes into KiB, so 3,145,728 bytes is logged as 3072k.
     * The threshold value is logged in raw bytes. The only caller is onStart.
     */
    private void logMemoryInfo(String tag){
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo=new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        Log.e("log", tag);
        Log.e("log", "系统剩余内存:" + (outInfo.availMem >> 10) + "k");
        Log.e("log", "系统是否处于低内存运行：" + outInfo.lowMemory);
        Log.e("log", "当系统剩余内存低于" + outInfo.threshold + "时就看成低内存运行");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds only when a bitmap exists but has been recycled, as after onStop. It uses the
        // same intent extra and pixel size as init. A null qrBitmap is left alone.
        if (qrBitmap != null && qrBitmap.isRecycled()) {
            qrBitmap = UIUtils.createImage(getIntent().getStringExtra("INTENT_KEY_PRODUCT_ZXING"), getResources().getDimensionPixelSize(R.dimen.comment_qrcode_height));
            DataUtils.setBackgroudBitmap(this, qrCodeView, qrBitmap);
        }
        logMemoryInfo("onStart");
    }


    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the down action of the back key is consumed. It stops the shared ImageLoader's
        // pending display tasks, finishes, and returns true without calling super. Every other
        // event goes to super.
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
            ImageLoader.getInstance().stop();
            this.finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(commentAdapter != null) {
            commentAdapter = null;
        }

        if(qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }

        if(imageOptions != null) {
            imageOptions = null;
        }

        // Removing the grid's children detaches every comment item view before the reference is
        // dropped.
        if(commentGrid != null) {
            commentGrid.destroyDrawingCache();
            commentGrid.removeAllViews();
            commentGrid = null;
        }

        if (vg != null) {
            vg.removeAllViews();
            vg.buildDrawingCache(false);
            vg.setBackgroundDrawable(null);
            vg = null;
        }

        // Setting an empty View as the content detaches the old hierarchy from the window. The two
        // System.gc calls only request a collection, which the runtime may skip.
        setContentView(new View(getApplication()));
        System.gc();
        System.gc();
    }


}
