/*
 * Turns the product-detail response into the screen's state and views. A reply that is not a
 * GetPomotionResponse, has no PRODUCT_INFO, or arrives while the activity is finishing is only
 * logged, and the dialog is closed. Otherwise the product fields are copied into activity setters,
 * and a purchase type and display price are chosen from the product type and any flash or single
 * promotion. The views are then filled from those stored values, and requests for related
 * products, comments and session auth start before the dialog closes.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.http.response.GetPomotionResponse;
import com.cyvovo.tv.http.response.GetPomotionResponse.ProductInfo;
import com.cyvovo.tv.http.response.GetPomotionResponse.SingleOrFlash;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.LogCat;

public class ProductDetailListener implements OnRequestListener {

	final ProductDetailActivity activity;

	public ProductDetailListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj, String url) {
		LogCat.e("onSuccess_obj:" + obj + "  url: " + url);
		if (!(obj instanceof GetPomotionResponse) || obj == null
				|| activity.isFinishing()) {
			showErrorMessage(obj);
			if (ProductDetailActivity.getLoadingDialog(activity) != null
					&& ProductDetailActivity.getLoadingDialog(activity).isShowing()) {
				ProductDetailActivity.getLoadingDialog(activity).cancel();
			}
		} else {
			GetPomotionResponse response = (GetPomotionResponse) obj;
			ProductInfo info = response.getPRODUCT_INFO();
			if (info == null) {
				showErrorMessage(obj);
				if (ProductDetailActivity.getLoadingDialog(activity) != null
						&& ProductDetailActivity.getLoadingDialog(activity).isShowing()) {
					ProductDetailActivity.getLoadingDialog(activity).cancel();
				}
			} else {
				ProductDetailActivity.callApplyProductInfo(activity, info);
				ProductDetailActivity.setProductType(activity, response.getPRODUCT_INFO().getType());
				ProductDetailActivity.callRequestRelevantProducts(activity);
				// The comment-count slot receives the full image URL, built from a host prefix
				// plus the image source. The top image below and the buy button's image extra read
				// it back.
				ProductDetailActivity.setCommentCount(activity, "http://img0.shop.example/"
						+ info.getImageSrc());
				// In the same way, promo id holds the product name and share url holds the English
				// name, and the title and subtitle views read them back.
				ProductDetailActivity.setPromoId(activity, info.getProductName());
				ProductDetailActivity.setShareUrl(activity, info.getEnglishName());
				String num = info.getSaleCount();
				String sellPoint = info.getSellPointTitle();
				ProductDetailActivity.setPromoPrice(activity, info.getPrice());
				ProductDetailActivity.setBuyLevel(activity, info.getBuyLevel());
				SingleOrFlash flash = response.getFLASH();
				SingleOrFlash single = response.getSINGLE();
				// Promo type is cleared first and then overwritten by one of the three branches
				// below, so it ends up holding the displayed price.
				ProductDetailActivity.setPromoType(activity, null);
				String label = null;
				// Type "1" or "2" gives purchase type "1", and "7" or "8" gives "2". Any other
				// type leaves the earlier purchase type unchanged, and a flash promotion later
				// overrides it with "3".
				if ("1".equals(info.getType()) || "2".equals(info.getType())) {
					ProductDetailActivity.setPurType(activity, "1");
				} else if ("7".equals(info.getType())
						|| "8".equals(info.getType())) {
					ProductDetailActivity.setPurType(activity, "2");
				}
				// 促销(闪购)
				if (flash != null) {
					label = "闪购价：";
					ProductDetailActivity.setPromoType(activity, flash.getFINAL_PRICE());
					ProductDetailActivity.setPresellId(activity, flash.getPROMOTION_ID());
					ProductDetailActivity.setPurType(activity, "3");
				} else if (single != null) {
					// 单品(促销)
					label = "促销价：";
					ProductDetailActivity.setPromoType(activity, single.getFINAL_PRICE());
					ProductDetailActivity.setPresellId(activity, single.getPROMOTION_ID());
				} else {
					label = "商城价：";
					ProductDetailActivity.setPromoType(activity, info.getSale_price());
				}

				ProductDetailActivity.getImageLoader(activity).displayImage(
						ProductDetailActivity.getCommentCount(activity),
						ProductDetailActivity.getTopImage(activity),
						ProductDetailActivity.getDisplayOptions(activity));
				ProductDetailActivity.getTitleView(activity).setText(ProductDetailActivity.getPromoId(activity));
				ProductDetailActivity.getSubtitleView(activity).setText(ProductDetailActivity.getShareUrl(activity));
				ProductDetailActivity.getPromoView(activity).setText(sellPoint);
				// For example, with no flash and a single promotion, the label is the
				// promotion-price text followed by that promotion's FINAL_PRICE as formatted by
				// getSimpleMoeyStr.
				ProductDetailActivity.getStockView(activity).setText(
						label + DataUtils.getSimpleMoeyStr(ProductDetailActivity.getPromoType(activity)));
				ProductDetailActivity.getOriginalPriceView(activity).setText(
						"零售参考价："
								+ DataUtils.getSimpleMoeyStr(ProductDetailActivity.getPromoPrice(activity)));
				// The sale count is concatenated as is, so a null count appears as the text null.
				ProductDetailActivity.getMarketPriceView(activity).setText("本月售出：" + num + "瓶");
				// The comment and session requests start only on this successful path.
				ProductDetailActivity.callRequestComments(activity);
				ProductDetailActivity.callRequestSessionAuth(activity);
				if (ProductDetailActivity.getLoadingDialog(activity) != null
						&& ProductDetailActivity.getLoadingDialog(activity).isShowing()) {
					ProductDetailActivity.getLoadingDialog(activity).cancel();
				}
			}
		}

	}

	@Override
	public void onError(VolleyError volleyError, String url) {
		// A network error only closes the dialog, and not while the activity is finishing. Nothing
		// is logged and the views stay as they were.
		if (ProductDetailActivity.getLoadingDialog(activity) != null
				&& ProductDetailActivity.getLoadingDialog(activity).isShowing()) {

			if (!activity.isFinishing()) {
				ProductDetailActivity.getLoadingDialog(activity).cancel();

			}
		}
	}

	/**
	 * Logs the failure. A non-null reply that is not a ResultVo, such as a GetPomotionResponse
	 * without PRODUCT_INFO, logs nothing.
	 */
	private void showErrorMessage(Object obj) {
		if (obj == null) {
			LogCat.e("商品详情数据获取失败，请重试");
		} else if (obj instanceof ResultVo) {
			LogCat.e("商品详情数据获取失败，请重试" + ((ResultVo) obj).getMessage());
		}
	}

}
