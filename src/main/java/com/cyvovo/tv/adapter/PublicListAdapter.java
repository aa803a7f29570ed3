/*
 * Binds ProductItem entries to product cells in a ProductListView's paged grid. Each cell gets a
 * price line, a second price line whose label and source depend on the purchase type, a thumbnail,
 * and buy and detail actions; list type 1 also gets an end-time countdown. Thumbnails are
 * requested directly until the row at the grid's page threshold or the last item has been bound.
 * After that isFirstLoad is set, and each bound row records its URL and view in loadImages, which
 * getLoadImages exposes. Listeners in the unnamed package reach private state through the static
 * accessors, and the buy path runs through startAddToCart into addToCart.
 */
package com.cyvovo.tv.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.cyvovo.tv.R;
import com.cyvovo.tv.http.response.LoadImage;
import com.cyvovo.tv.http.response.ShoppingCartResqust;
import com.cyvovo.tv.listener.AddShoppingCard;
import com.cyvovo.tv.listener.OnLoadImageListener;
import com.cyvovo.tv.ui.fragment.ProductFragment.OnMainRGRequestFocusListener;
import com.cyvovo.tv.ui.fragment.ProductFragment.OnTopRGRequestFocusListener;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.utils.DataUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.CartEndCallback;
import unnamed.ListScrollAnimListener;
import unnamed.ProductClickListener;
import unnamed.ProductDetailClickListener;
import unnamed.ProductDismissListener;
import unnamed.ProductViewHolder;
import unnamed.ZxingFocusListener;

public class PublicListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductItem> items;
    /**
     * Starts false and is set by getView once the threshold row is bound; it is public, so code
     * outside this class can also read or reset it.
     */
    public boolean isFirstLoad;
    private ImageLoader imageLoader;
    private AlertDialog dialog;
    private DisplayImageOptions displayOptions;
    private OnToProductDetailListener detailListener;
    /**
     * Public and created in the constructor; setAnimScollerListener builds a new one if it has
     * been set to null.
     */
    public ListScrollAnimListener imageListener;
    private OnTopRGRequestFocusListener topFocusListener;
    private OnMainRGRequestFocusListener mainFocusListener;
    private ProductListView listView;
    /**
     * Set from the constructor's type argument; the value 1 turns on the right divider and the
     * countdown fields in getView.
     */
    private int listType;
    /**
     * Square target size, image_height on both sides, passed to every direct thumbnail load.
     */
    private ImageSize imageSize;
    /**
     * Deferred thumbnail requests keyed by row position; binding the same position again replaces
     * its entry.
     */
    private SparseArray<LoadImage> loadImages;

    // 供 unnamed 包中的监听器访问适配器状态
    public static Context getContext(PublicListAdapter adapter) {
        return adapter.context;
    }

    public static DisplayImageOptions getDisplayOptions(PublicListAdapter adapter) {
        return adapter.displayOptions;
    }

    public static ImageLoader getImageLoader(PublicListAdapter adapter) {
        return adapter.imageLoader;
    }

    public static AlertDialog getDialog(PublicListAdapter adapter) {
        return adapter.dialog;
    }

    public static OnToProductDetailListener getDetailListener(PublicListAdapter adapter) {
        return adapter.detailListener;
    }

    public static ImageSize getImageSize(PublicListAdapter adapter) {
        return adapter.imageSize;
    }

    public static SparseArray<LoadImage> getLoadImages(PublicListAdapter adapter) {
        return adapter.loadImages;
    }

    public PublicListAdapter(Context context, ArrayList<ProductItem> items, AlertDialog dialog, int type, ProductListView listView,
            OnTopRGRequestFocusListener topFocusListener, OnMainRGRequestFocusListener mainFocusListener) {
        this.context = context;
        this.items = items;
        this.listType = type;
        this.listView = listView;
        this.topFocusListener = topFocusListener;
        this.mainFocusListener = mainFocusListener;
        imageSize = new ImageSize(context.getResources().getDimensionPixelSize(R.dimen.image_height),context.getResources().getDimensionPixelSize(R.dimen.image_height));
        imageLoader = ImageLoader.getInstance();
        this.dialog = dialog;
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.action_default_icon)
                .showImageOnFail(R.drawable.action_default_icon)
                .showImageForEmptyUri(R.drawable.action_default_icon).build();
        // The scroll listener is attached here as well as in setAnimScollerListener, so the grid
        // has it from construction.
        imageListener = new ListScrollAnimListener(this, null);
        listView.gridPageView.setOnScrollAnimListener(imageListener);        
        loadImages = new SparseArray<LoadImage>();
    }

    /**
     * Reattaches the scroll listener to the grid page view, building a new one first only when the
     * public field is null.
     */
    public void setAnimScollerListener() {
        if (imageListener == null) {
            imageListener = new ListScrollAnimListener(this, null);
        }
        listView.gridPageView.setOnScrollAnimListener(imageListener);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProductViewHolder holder;

        // Only a fresh cell is inflated and sized from product_width and product_height; the
        // holder tag keeps its twelve child views so recycled cells skip every lookup.
        if (convertView == null) {
            holder = new ProductViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.product_details, null);
            Resources res = context.getResources();
            LayoutParams params = new LayoutParams(
                    res.getDimensionPixelSize(R.dimen.product_width),
                    res.getDimensionPixelSize(R.dimen.product_height));
            convertView.setLayoutParams(params);

            holder.priceText = (TextView) convertView.findViewById(R.id.price);
            holder.marketPriceText = (TextView) convertView.findViewById(R.id.market_price);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);
            holder.thumbImage = (ImageView) convertView.findViewById(R.id.thumb);
            holder.badgeImage = (ImageView) convertView.findViewById(R.id.badge);
            holder.qrCodeImage = (ImageView) convertView.findViewById(R.id.qr_code);
            holder.buyButton = (Button) convertView.findViewById(R.id.btn_buy);
            holder.divider = convertView.findViewById(R.id.right_divider);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_panel);
            holder.countText = (TextView) convertView.findViewById(R.id.value_limit_count);
            holder.stockText = (TextView) convertView.findViewById(R.id.value_stock);
            holder.tipText = (TextView) convertView.findViewById(R.id.value_countdown_tip);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        // Only list type 1 shows the right divider; every other value hides it.
        if (listType == 1) {
            holder.divider.setVisibility(View.VISIBLE); 
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        
        // Clears any background left on the thumbnail by the row this view showed before, ahead of
        // the new image request.
        holder.thumbImage.setBackgroundResource(0);
        
        ProductItem product = items.get(position);
        holder.titleText.setText(product.productName);

        Resources res = this.context.getResources();
        // An empty or null price hides the line; otherwise it is made visible again, since a
        // recycled cell may have hidden it.
        if (TextUtils.isEmpty(product.price)) {
            holder.priceText.setVisibility(View.GONE);
        } else {
            holder.priceText.setVisibility(View.VISIBLE);
            String priceString = "零售价：" + DataUtils.getSimpleMoeyStr(product.price);
            SpannableString s = new SpannableString(priceString);
            int size1 = res.getDimensionPixelSize(R.dimen.brief_rmb_text_size);
            // The label is four characters, so span 0 to 4 sizes the label with
            // brief_rmb_text_size and the rest, the formatted amount, with brief_price_text_size.
            s.setSpan(new AbsoluteSizeSpan(size1), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int size2 = res.getDimensionPixelSize(R.dimen.brief_price_text_size);
            s.setSpan(new AbsoluteSizeSpan(size2), 4, priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.priceText.setText(s);
        }
        
        
        String imageUrl;
        String marketPriceString = null;
        // Purchase type "3" takes the second line from finalPrice and builds the image URL from
        // the host plus the first MEDIA_LIST entry, or imageSrc when that list is null or empty.
        // Every other type uses salePrice and takes imageUrl as a complete URL.
        if ("3".equals(product.PUR_TYPE)){
            if (TextUtils.isEmpty(product.finalPrice)) {
                holder.marketPriceText.setVisibility(View.GONE);
            } else {
            	marketPriceString = "闪购价：" + DataUtils.getSimpleMoeyStr(product.finalPrice);
            }
            if (product.MEDIA_LIST != null && product.MEDIA_LIST.size() != 0) {
                imageUrl = "http://img0.shop.example/" + product.MEDIA_LIST.get(0).MEDIA_URL;
            } else {
                imageUrl = "http://img0.shop.example/" + product.imageSrc;
            }            
        } else {
            if (TextUtils.isEmpty(product.salePrice)) {
                holder.marketPriceText.setVisibility(View.GONE);
            } else {
            	marketPriceString = "网酒价：" + DataUtils.getSimpleMoeyStr(product.salePrice);
            }
            imageUrl = product.imageUrl;
        }
        // marketPriceString is null only when the matching price was empty, and in that case the
        // line was already hidden above.
        if (!TextUtils.isEmpty(marketPriceString)) {
            holder.marketPriceText.setVisibility(View.VISIBLE);
            SpannableString marketPriceSpanable = new SpannableString(marketPriceString);
            int marketPriceSize1 = res.getDimensionPixelSize(R.dimen.small_rmb_text_size);
            // Uses the same four-character label split as the first price line, with the smaller
            // rmb and price sizes.
            marketPriceSpanable.setSpan(new AbsoluteSizeSpan(marketPriceSize1), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int marketPriceSize2 = res.getDimensionPixelSize(R.dimen.small_price_text_size);
            AbsoluteSizeSpan marketPriceSpan = new AbsoluteSizeSpan(marketPriceSize2);
            if (!TextUtils.isEmpty(marketPriceString)) {
            	marketPriceSpanable.setSpan(marketPriceSpan, 4, marketPriceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if ("3".equals(product.PUR_TYPE)){
                applyPriceSpan(marketPriceSpanable, marketPriceString.length());
            } else {
                applyPriceSpan(marketPriceSpanable, 4);
            }
            holder.marketPriceText.setText(marketPriceSpanable);
        }
        
        // On the direct path the thumbnail is requested at imageSize, and the threshold check then
        // sets isFirstLoad. For example, if gridGetMaxPageCount() returns 8 and there are 20
        // items, binding position 7 sets the flag; with 3 items, position 2 sets it first.
        if (!isFirstLoad) {
        	imageLoader.loadImage(imageUrl,
        			imageSize, displayOptions, new OnLoadImageListener(context, holder.thumbImage, R.drawable.action_default_icon, false));
        	if (position >= (listView.gridPageView.gridGetMaxPageCount() - 1)
        			|| position >= (this.items.size() - 1)) {
        		// 第一页或全部已加载数据显示后，之后的图片先存入 loadImages，不再直接加载
        		isFirstLoad = true;
        	}
        } else {
            // On the deferred path, any display task the loader holds for this view is cancelled.
            // The URL and view are then stored under the position, replacing any earlier entry for
            // it.
            imageLoader.cancelDisplayTask(holder.thumbImage);
            LoadImage loadImage = new LoadImage();
            loadImage.imgUrl = imageUrl;
            loadImage.iv = holder.thumbImage;
            loadImages.put(position, loadImage);
        }


        // The key listeners passed in by the constructor are shared by all cells: content panel
        // keys go to the top listener and buy button keys to the main one.
        holder.contentLayout.setOnKeyListener(topFocusListener);
        holder.buyButton.setOnKeyListener(mainFocusListener);
        
        // New click and focus listeners are created on every bind so each captures this row's
        // product rather than the one a recycled view showed before.
        holder.contentLayout.setOnClickListener(new ProductDetailClickListener(this, product));
        holder.badgeImage.setOnFocusChangeListener(new ZxingFocusListener(this, holder, product.pid));
        holder.buyButton.setOnClickListener(new ProductClickListener(this, product));
        
        if (listType == 1) {
            // The time left until endAt is shown as hours, minutes and seconds: tipText shows
            // hours, countText minutes and stockText seconds.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = product.endAt == null ? null : sdf.parse(product.endAt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Remaining whole seconds, clamped at zero; a missing or unparseable endAt gives 0.
            // For example, 3725 seconds yields 1 hour, 2 minutes and 5 seconds, and hours are not
            // wrapped, so 90000 seconds shows 25 hours.
            int left = date == null ? 0 : (int) Math.max(0, (date.getTime() - System.currentTimeMillis()) / 1000);
            holder.stockText.setText(DataUtils.getDoubleTimeStr(left % 60));
            holder.countText.setText(DataUtils.getDoubleTimeStr(left / 60 % 60));
            holder.tipText.setText(DataUtils.getDoubleTimeStr(left / 3600));
        }

        return convertView;
    }

    private void applyPriceSpan(SpannableString ss, int headLength) {
    }

    /**
     * Static bridge to the private addToCart for the click listeners in the unnamed package.
     */
    public static void startAddToCart(PublicListAdapter adapter, View view, ProductItem product) {
        adapter.addToCart(view, product);
    }

    /**
     * Shows the shared dialog, builds a one-unit cart request without cart details, then opens
     * AddShoppingCard with it. The dismiss listener and the end callback both receive the clicked
     * view.
     */
    private void addToCart(View v, ProductItem product) {
        dialog.show();

        ShoppingCartResqust resqust = new ShoppingCartResqust();

        // A non-empty promotionId takes the place of pid, but only outside purchase type "3",
        // which sends PUR_TYPE and PUR_PID instead.
        String pid = TextUtils.isEmpty(product.promotionId) ? product.pid : product.promotionId;
        resqust.setNeedCartDetail("false");
        resqust.setBuyLevel(product.buyLevel);
        resqust.setPurQuantity("1");
        if ("3".equals(product.PUR_TYPE)) {
            resqust.setPurType(product.PUR_TYPE);
            resqust.setPid(product.PUR_PID);
        } else {
            resqust.setPid(pid);
            // Product types 1 and 2 map to purchase type "1", and types 7 and 8 to "2"; any other
            // type sends no purchase type.
            if ("1".equals(product.type) || "2".equals(product.type)) {
                resqust.setPurType("1");
            } else if ("7".equals(product.type) || "8".equals(product.type)) {
                resqust.setPurType("2");
            }
        }
        
        dialog.setOnDismissListener(new ProductDismissListener(this, v));
        
        AddShoppingCard addShoppingCart = new AddShoppingCard(context, resqust);
        addShoppingCart.show();
        addShoppingCart.setOnAddCartEndListener(new CartEndCallback(this, v));
    }

    public void setOnToProductDetailListener(OnToProductDetailListener listener) {
    	this.detailListener = listener;
    }
    
    /**
     * A host registers this callback through setOnToProductDetailListener; listeners in the
     * unnamed package reach it through getDetailListener.
     */
    public interface OnToProductDetailListener {
    	void onToProductDetail();
    }
    
}
