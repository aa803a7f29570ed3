/*
 * Turns the JSON bodies returned by the shop's HTTP endpoints into typed result objects, and
 * parseSuccess picks a handler by matching fixed endpoint strings against the request URL. There
 * are two decoding paths. Most handlers take a ResultVo built from the Map tree that
 * JsonUtil.parseJSON2Map produces, check its status and copy named keys from its row maps into
 * response beans. The others take the raw JSONObject, check its status field and pass the result
 * array or object to the shared Gson instance. When the status does not mark success, most
 * handlers return the ResultVo itself, so the runtime type of the returned Object tells success
 * and failure apart. The class keeps no state other than the static Gson instance, and every
 * method is static.
 */
package com.cyvovo.tv.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.http.response.CGResponse;
import com.cyvovo.tv.http.response.ChildAreaResponse;
import com.cyvovo.tv.http.response.CommentListResponse;
import com.cyvovo.tv.http.response.CouponsListResponse;
import com.cyvovo.tv.http.response.GeneralOrderResponse;
import com.cyvovo.tv.http.response.GetPomotionResponse;
import com.cyvovo.tv.http.response.GetProductDetailResponse;
import com.cyvovo.tv.http.response.HeadCommentResponse;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.http.response.OrderDetailResponse;
import com.cyvovo.tv.http.response.OrderListItemResponse;
import com.cyvovo.tv.http.response.PaymentMethodResponse;
import com.cyvovo.tv.http.response.ProductFavoriteResponse;
import com.cyvovo.tv.http.response.ProductRecommentInfo;
import com.cyvovo.tv.http.response.QueryOrderResponse;
import com.cyvovo.tv.http.response.SearchProductItem;
import com.cyvovo.tv.http.response.SearchResponse;
import com.cyvovo.tv.http.response.ShoppingAmountResponse;
import com.cyvovo.tv.http.response.ShoppingDictResponse;
import com.cyvovo.tv.http.response.ShoppingSMResponse;
import com.cyvovo.tv.http.response.UpdateResponse;
import com.cyvovo.tv.http.response.UserAddressResponse;
import com.cyvovo.tv.http.response.UserMessageResponse;
import com.cyvovo.tv.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProductItemListType;
import unnamed.ProductListResponseListType;
import unnamed.VideoListResponseListType;
import unnamed.VideoClassListType;
import unnamed.HomeRecommendListType;
import unnamed.ShoppingCartListType;

/**
 * 响应解析器
 */
public class ResponseParser {
    /**
     * One Gson instance is shared by every JSONObject-based handler below. Gson instances can be
     * used from several threads, so one static instance serves all calls without locking.
     */
    private static Gson gson = new Gson();

    /**
     * Returns null when either argument is null or when the URL matches none of the endpoint
     * strings. Matching uses substring tests and the first matching branch wins, so a query string
     * or trailing path after an endpoint still matches. The hotword and product/select branches
     * act as prefixes and accept any URL that contains them. The result type depends on the
     * branch: a response bean, a list, a row map, an Integer, a String or the ResultVo envelope.
     */
    public static Object parseSuccess(String url, JSONObject json) {
        if (null != url && null != json) {

            // The Map conversion runs before a branch is chosen, so it happens even for handlers
            // that only read the JSONObject. Map-based handlers later cast nested values to
            // Map<String,Object> or List<Map<String,Object>>, so a nested value of any other shape
            // fails with ClassCastException.
            Map<String, Object> resultMap = JsonUtil.parseJSON2Map(json);
            ResultVo vo = new ResultVo(resultMap);
            if (url.contains("http://authentication.shop.example/api/list/generateSession.json")) {
                // On success the session endpoint yields only the first row map, not a bean. The
                // QR login branch further down uses the same handler.
                return firstListItem(vo);
            } else if (url.contains("http://shoppingcart.shop.example/api/web/insert/addCartItem.json")) {
                // Add-to-cart replies with the cart rows, which are reduced here to one Integer
                // item count.
                return countOrderItems(vo);
            } else if (url.contains("http://search.shop.example/product/select/")) {
                // Product search results carry paging data in the envelope, and parseSearch copies
                // it next to the product list.
                return parseSearch(vo);
            } else if (url.contains("http://products.shop.example/api/web/query/getCarouselChartById.json")) {
                // The carousel reply is turned into an ordered list of chart maps taken from one
                // numbered group.
                return parseCarouselChart(vo);
            } else if (url.contains("http://thirds.shop.example/app_store/query/appStoreVersion.json?type=4")) {
                // The type=4 query text is part of the match, so an update URL with any other type
                // value reaches no branch and returns null.
                return parseAppUpdate(vo);
            } else if (url.contains("http://promotions.shop.example/api/web/query/getFlashPromotionList.json")) {
                // This branch and the other JSONObject-based branches ignore resultMap and decode
                // the result array with Gson instead.
                return parseFlashPromotions(json);
            } else if (url.contains("http://shoppingcart.shop.example/api/web/query/viewCart.json")) {
                // The view, delete, status-update and quantity-update cart endpoints all go
                // through parseJsonList, because each returns the whole cart as a list.
                return parseJsonList(json);
            } else if (url.contains("http://shoppingcart.shop.example/api/web/delete/delCartItem.json")) {
                return parseJsonList(json);
            } else if (url.contains("http://shoppingcart.shop.example/api/web/delete/clearCart.json")) {
                return parseClearCart(vo);
            } else if (url.contains("http://shoppingcart.shop.example/api/web/update/uptCartItemStatus.json")) {
                return parseJsonList(json);
            } else if (url.contains("http://address.shop.example/api/web/query/userAddress.json")) {
                // The address list endpoint and the address-by-id endpoint share this handler, so
                // the by-id call also yields an ArrayList, with one element per returned row.
                return parseUserAddresses(vo);
            } else if (url.contains("http://authentication.shop.example/api/web/query/login.json")) {
                // Password login and third-party login share one handler. On success each returns
                // only row 0 as a map.
                return parseLoginResult(vo);
            } else if (url.contains("http://usercenter.shop.example/api/web/query/userInfo.json")) {
                return parseUserInfo(vo);
            } else if (url.contains("http://orderperiphery.shop.example/api/web/query/getOrdersByDateRange.json")) {
                // The order list reply holds both the orders and per-status counters, and
                // parseOrdersByDateRange combines them into one QueryOrderResponse.
                return parseOrdersByDateRange(vo);
            } else if (url.contains("http://orderperiphery.shop.example/api/query/getOrderDetail.json")) {
                // The cancel, user update and user column update endpoints only report a status,
                // so their handlers return the envelope unchanged.
                return parseOrderDetail(vo);
            } else if (url.contains("https://portal.shop.example/order/api/update/cancelOrder.json")) {
                return parseCancelOrder(vo);
            } else if (url.contains("http://usercenter.shop.example/api/web/update/updUser.json")) {
                return parseUpdateUser(vo);
            } else if (url.contains("http://usercenter.shop.example/api/web/update/updUserByColumn.json")) {
                return parseUpdateUserByColumn(vo);
            } else if (url.contains("http://address.shop.example/api/web/query/childArea.json")) {
                return parseChildAreas(vo);
            } else if (url.contains("http://address.shop.example/api/web/update/updUserAddressDefault.json")) {
                // The URL with the trailing 0 does not contain this branch's text, because the 0
                // sits before .json. Each URL therefore reaches its own branch, and both branches
                // use the same handler.
                return parseSetDefaultAddress(vo);
            } else if (url.contains("http://address.shop.example/api/web/update/updUserAddressDefault0.json")) {
                return parseSetDefaultAddress(vo);
            } else if (url.contains("http://address.shop.example/api/web/delete/delUserAddress.json")) {
                return parseDeleteAddress(vo);
            } else if (url.contains("http://address.shop.example/api/web/query/getAddressById.json")) {
                return parseUserAddresses(vo);
            } else if (url.contains("http://address.shop.example/api/web/update/updUserAddress.json")) {
                return parseUpdateAddress(vo);
            } else if (url.contains("http://address.shop.example/api/web/insert/insUserAddress.json")) {
                return parseInsertAddress(vo);
            } else if (url.contains("http://shoppingcart.shop.example/api/web/update/updCartItem.json")) {
                // Changing a cart item's quantity also returns the full cart, so it shares the
                // cart list decoder.
                return parseJsonList(json);
            } else if (url.contains("http://authentication.shop.example/api/web/query/sessionAuth.json")) {
                // The session check only needs the status, which the envelope carries.
                return parseSessionAuth(vo);
            } else if (url.contains("http://address.shop.example/api/web/query/getShippingDict.json")) {
                // The shipping dictionary, shipping methods and freight amount are three separate
                // queries, each with its own handler below.
                return parseShippingDict(vo);
            } else if (url.contains("http://address.shop.example/api/web/query/getDestinationSM.json")) {
                return parseDestinationSM(vo);
            } else if (url.contains("http://address.shop.example/api/web/query/shippingAmount.json")) {
                return parseShippingAmount(vo);
            } else if (url.contains("http://payment.shop.example/api/web/query/payListShows.json")) {
                // The payment method reply is nested three levels deep, and parsePaymentMethods
                // rebuilds that nesting as inner-class beans.
                return parsePaymentMethods(vo);
            } else if (url.contains("https://portal.shop.example/payment/api/web/query/accBindToUser.json")) {
                return parseAccBind(vo);
            } else if (url.contains("https://portal.shop.example/payment/api/web/query/getAccCouponsListByUserID.json")) {
                // On success with no entries, the coupon and gift card handlers return null rather
                // than the envelope.
                return parseCouponsList(vo);
            } else if (url.contains("https://portal.shop.example/payment/api/web/query/getAccGCListByUserID.json")) {
                return parseGiftCardList(vo);
            } else if (url.contains("https://portal.shop.example/order/api/web/insert/generateOrder.json")) {
                // Order creation returns the new order id plus a few payment fields, read from row
                // 0.
                return parseGeneralOrder(vo);
            } else if (url.contains("http://products.shop.example/api/web/query/getGroupInfoById.json")) {
                return parseGroupInfo(vo);
            } else if (url.contains("http://products.shop.example/api/web/query/getProductDetails.json")) {
                // Product details choose between two main-info shapes depending on the product's
                // type field.
                return parseProductDetails(vo);
            } else if (url.contains("http://promotions.shop.example/api/web/query/getPromotionInfoNew.json")) {
                // Promotion info is parsed into bindings, the main product info, and optional
                // single and flash sale blocks.
                return parsePromotionInfo(vo);
            } else if (url.contains("http://forum.shop.example/api/web/query/insertComment.json")) {
                return parseInsertComment(vo);
            } else if (url.contains("http://forum.shop.example/api/web/query/getHeadComment.json")) {
                return parseHeadComment(vo);
            } else if (url.contains("http://forum.shop.example/api/web/query/commentService.json")) {
                return parseCommentList(vo);
            } else if (url.contains("http://authentication.shop.example/api/web/query/loginThirdParty.json")) {
                return parseLoginResult(vo);
            } else if (url.contains("http://shoppingcart.shop.example/api/web/insert/addFavorites.json")) {
                return parseAddFavorites(vo);
            } else if (url.contains("http://shoppingcart.shop.example/api/web/query/hasFavorited.json")) {
                return parseHasFavorited(vo);
            } else if (url.contains("http://authentication.shop.example/api/web/query/logout.json")) {
                return parseLogout(vo);
            } else if (url.contains("http://search.shop.example/hotword")) {
                // Any URL that starts with the hotword path matches, whatever path segments or
                // parameters follow it.
                return parseHotwords(vo);
            } else if (url.contains("http://products.shop.example/api/web/query/productRelevanceInfo.json")) {
                return parseProductRelevance(vo);
            } else if (url.contains("http://shoppingcart.shop.example/api/web/query/viewFavorites.json")) {
                return parseFavorites(vo);
            } else if (url.contains("http://mobile.shop.example/api/getIndexList.json")) {
                // The /api/query/ form of this endpoint handled further down is not a substring of
                // this URL, so both forms need their own branch.
                return parseIndexList(json);
            } else if (url.contains("http://mobile.shop.example/api/query/getContent.json")) {
                return parseContent(json);
            } else if (url.contains("http://mobile.shop.example/api/query/getGoodsRecommand.json")) {
                return parseGoodsRecommend(json);
            } else if (url.contains("http://mobile.shop.example/api/query/getVideosType.json")) {
                return parseVideoTypes(json);
            } else if (url.contains("http://mobile.shop.example/api/query/getVideos.json")) {
                return parseVideos(json);
            } else if (url.contains("http://mobile.shop.example/api/query/getVideosURL.json")) {
                // The video URL reply is returned as raw result text, without parsing.
                return parseVideoUrl(json);
            } else if (url.contains("http://mobile.shop.example/api/query/getVideosURL.json")) {
                return parseVideoUrlFallback(json);
            } else if (url.contains("http://mobile.shop.example/api/query/getGoodsCategory.json")) {
                return parseGoodsCategory(json);
            } else if (url.contains("http://authentication.shop.example/api/web/query/QRLoginReturn.json")) {
                // QR login confirmation, like session generation, yields row 0 on success.
                return firstListItem(vo);
            } else if (url.contains("http://mobile.shop.example/api/query/getIndexList.json")) {
                return parseIndexList(json);
            } else if (url.contains("http://shoppingcart.shop.example/api/web/delete/deleteFavorites.json")) {
                // Deleting favorites only needs the envelope status.
                return parseDeleteFavorites(vo);
            }
        }
        // Unknown endpoints and null arguments end here, so the caller receives no envelope at all
        // for them.
        return null;
    }

    /**
     * Checks the status field directly on the JSONObject. On "1" the result array is decoded by
     * Gson into a list of ProductItem; on any other status the ResultVo comes back. A
     * JSONException from any step in the try block is printed and the method returns null, so null
     * here means the body could not be read, not that the status was a failure.
     */
    private static Object parseFlashPromotions(JSONObject json) {
        try {
            Object results = null;
            // Built from the JSONObject rather than the converted Map, so getJSONSResult can hand
            // back the org.json array that Gson needs as text.
            ResultVo vo = new ResultVo(json);
            results = vo;
            if (isJsonSuccess(json)) {
                JSONArray items = vo.getJSONSResult();
                // Goes through toString because Gson reads JSON text, not org.json objects. The
                // type object supplies the generic element type Gson needs to fill the list with
                // ProductItem instances instead of maps.
                ArrayList<ProductItem> productList = gson.fromJson(items.toString(), new ProductItemListType().getType());
                results = productList;
            }
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same flow as parseFlashPromotions, but the element type comes from
     * ProductListResponseListType and the list is held as a raw ArrayList.
     */
    private static Object parseGoodsCategory(JSONObject json) {
        try {
            Object results = null;
            ResultVo vo = new ResultVo(json);
            results = vo;
            if (isJsonSuccess(json)) {
                JSONArray items = vo.getJSONSResult();
                ArrayList productList = gson.fromJson(items.toString(), new ProductListResponseListType().getType());
                results = productList;
            }
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the result as text on status "1", the envelope on any other status, and null after a
     * JSONException.
     */
    private static Object parseVideoUrlFallback(JSONObject json) {
        try {
            Object results = null;
            ResultVo vo = new ResultVo(json);
            results = vo;
            if (isJsonSuccess(json)) {
                results = vo.getJSONSStringResult();
            }
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes the service's result on as a String without parsing it. A status other than "1"
     * returns the envelope, and a read failure returns null.
     */
    private static Object parseVideoUrl(JSONObject json) {
        try {
            Object results = null;
            ResultVo vo = new ResultVo(json);
            results = vo;
            if (isJsonSuccess(json)) {
                results = vo.getJSONSStringResult();
            }
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes the result array into the list type described by VideoListResponseListType. A
     * JSONException, such as a missing status field, yields null instead of the envelope.
     */
    private static Object parseVideos(JSONObject json) {
        try {
            Object results = null;
            ResultVo vo = new ResultVo(json);
            results = vo;
            if (isJsonSuccess(json)) {
                JSONArray items = vo.getJSONSResult();
                ArrayList videoList = gson.fromJson(items.toString(), new VideoListResponseListType().getType());
                results = videoList;
            }
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Video categories take the same Gson path as videos, but use the element type given by
     * VideoClassListType.
     */
    private static Object parseVideoTypes(JSONObject json) {
        try {
            Object results = null;
            ResultVo vo = new ResultVo(json);
            results = vo;
            if (isJsonSuccess(json)) {
                JSONArray items = vo.getJSONSResult();
                ArrayList videoList = gson.fromJson(items.toString(), new VideoClassListType().getType());
                results = videoList;
            }
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Object parseGoodsRecommend(JSONObject json) {
        try {
            ResultVo vo = new ResultVo(json);
            if (isJsonSuccess(json)) {
                return null;
            }
            return vo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Here the result is a single JSON object rather than an array, so it is read as text and
     * decoded straight into one HomeRecommentResponse.
     */
    private static Object parseContent(JSONObject json) {
        try {
            Object results = null;
            ResultVo vo = new ResultVo(json);
            results = vo;
            if (isJsonSuccess(json)) {
                HomeRecommentResponse content = gson.fromJson(vo.getJSONSStringResult(), HomeRecommentResponse.class);
                results = content;
            }
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both forms of the index list URL arrive here. The array is decoded with the element type
     * from HomeRecommendListType.
     */
    private static Object parseIndexList(JSONObject json) {
        try {
            Object results = null;
            ResultVo vo = new ResultVo(json);
            results = vo;
            if (isJsonSuccess(json)) {
                JSONArray items = vo.getJSONSResult();
                ArrayList recommendList = gson.fromJson(items.toString(), new HomeRecommendListType().getType());
                results = recommendList;
            }
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Expects row 0 to hold an allcount value and a favorites list. Each favorite becomes a
     * ProductItem whose imageUrl is the image host prefix joined to imageSrc. Every key read below
     * must be present, because toString() on a missing value throws NullPointerException. A
     * success status with no rows throws IndexOutOfBoundsException at get(0).
     */
    private static Object parseFavorites(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            Map<String, Object> favoritsMap = vo.getList().get(0);
            // Only a null first row leaves the envelope as the result. Any non-null row replaces
            // it with the response bean before the fields are filled.
            if (null != favoritsMap) {
                ProductFavoriteResponse response = new ProductFavoriteResponse();
                results = response;
                response.allCount = favoritsMap.get("allcount").toString();
                List<Map<String, Object>> productMapList = (List<Map<String, Object>>) favoritsMap.get("favorites");
                // Sized to the number of favorites. A missing favorites key fails here with
                // NullPointerException at size().
                ArrayList<ProductItem> products = new ArrayList<ProductItem>(productMapList.size());
                for (Map<String, Object> p : productMapList) {
                    ProductItem item = new ProductItem();
                    item.pid = p.get("pid").toString();
                    item.productName = p.get("productName").toString();
                    item.englishName = p.get("englishName").toString();
                    item.imageUrl = "http://img0.shop.example/" + p.get("imageSrc").toString();
                    item.type = p.get("type").toString();
                    item.buyLevel = p.get("buyLevel").toString();
                    item.status = p.get("status").toString();
                    item.salePrice = p.get("salePrice").toString();
                    item.price = p.get("price").toString();
                    item.sellPointTitle = p.get("sellPointTitle").toString();
                    products.add(item);
                }
                response.favorites = products;
            }
        }
        return results;
    }

    /**
     * Maps every row, which uses uppercase keys, to a ProductItem. Only name, pid, image, both
     * prices and the English name are set here. On success with no rows the result is still a
     * ProductRecommentInfo, holding an empty products list.
     */
    private static Object parseProductRelevance(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            List<Map<String, Object>> mapList = vo.getList();
            ProductRecommentInfo info = new ProductRecommentInfo();
            results = info;
            ArrayList<ProductItem> products = new ArrayList<ProductItem>();
            for (Map<String, Object> m : mapList) {
                ProductItem entry = new ProductItem();
                entry.productName = m.get("PRODUCT_NAME").toString();
                entry.pid = m.get("PID").toString();
                // Same host prefix as the favorites images, but this row uses the IMAGE_SRC key
                // and adds no size suffix.
                entry.imageUrl = "http://img0.shop.example/" + m.get("IMAGE_SRC").toString();
                entry.salePrice = m.get("SALE_PRICE").toString();
                entry.englishName = m.get("ENGLISH_NAME").toString();
                entry.price = m.get("PRICE").toString();
                products.add(entry);
            }
            info.products = products;
        }
        return results;
    }

    /**
     * Does not look at the status. It reads HW_WORD from every row, in list order, into a list of
     * strings. Boolean false comes back only for a null vo, which parseSuccess never passes
     * because it always builds one. A row without HW_WORD throws NullPointerException.
     */
    private static Object parseHotwords(ResultVo vo) {
        if (null != vo) {
            int size = vo.getList().size();
            List<Map<String, Object>> list = vo.getList();
            ArrayList<String> stringArrayList = new ArrayList<String>(size);
            for (int i = 0; i < size; i++) {
                Map<String, Object> stringObjectMap = list.get(i);
                stringArrayList.add(stringObjectMap.get("HW_WORD").toString());
            }
            return stringArrayList;
        } else {
            return false;
        }
    }

    private static Object parseLogout(ResultVo vo) {
        return vo;
    }

    /**
     * Success means exactly the string "1". getString throws JSONException when status is missing,
     * and the callers' catch blocks turn that into a null result.
     */
    private static boolean isJsonSuccess(JSONObject json) throws JSONException {
        if (json == null) return false;
        return "1".equals(json.getString("status"));
    }

    /**
     * A null vo counts as failure. Writing "1".equals(...) keeps a null status from throwing.
     */
    private static boolean isStatusOk(ResultVo vo) {
        if (vo == null) return false;
        return "1".equals(vo.getStatus());
    }

    /**
     * On success returns only row 0's map and ignores the other rows. A success status with an
     * empty list throws IndexOutOfBoundsException.
     */
    private static Object firstListItem(ResultVo vo) {
        return isStatusOk(vo) ? vo.getList().get(0) : vo;
    }

    /**
     * Returns the raw HAS_FAVORITED value from row 0 as it came out of the Map conversion, without
     * changing its type, or null when the key is absent. On failure it returns the envelope.
     */
    private static Object parseHasFavorited(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            Map<String, Object> objectMap = vo.getList().get(0);
            return objectMap.get("HAS_FAVORITED");
        }
        return results;
    }

    /**
     * Adding a favorite only reports a status, so the envelope is returned as it is.
     */
    private static Object parseAddFavorites(ResultVo vo) {
        return vo;
    }

    private static Object parseDeleteFavorites(ResultVo vo) {
        return vo;
    }

    /**
     * Adds up itemCount over all rows, then subtracts one for each row whose ORDER_PROMOTION holds
     * a non-empty SELECT map. Example: rows with itemCount 2 and 3, where only the second has a
     * selected promotion, give 2 + 3 - 1 = 4. The string form of each itemCount must parse as an
     * int, so "2.0" would throw NumberFormatException.
     */
    private static Object countOrderItems(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            List<Map<String, Object>> list = vo.getList();
            if (list.size() != 0) {
                int count = 0;
                for (int j = 0; j < list.size(); j++) {
                    Map<String, Object> objectMap = list.get(j);
                    // A row without itemCount adds nothing, but its promotion can still lower the
                    // count, so the total can drop below the sum of the counts present.
                    if (objectMap.get("itemCount") != null) {
                        count += Integer.parseInt(objectMap.get("itemCount").toString());
                    }
                    // 已选订单促销时数量减一
                    Map<String, Object> order_promotion = (Map<String, Object>) objectMap.get("ORDER_PROMOTION");
                    if (order_promotion != null) {
                        // A row that has ORDER_PROMOTION must also carry a SELECT map, or the
                        // size() check below throws NullPointerException.
                        Map<String, Object> select = (Map<String, Object>) order_promotion.get("SELECT");
                        if (select.entrySet().size() != 0)
                            count--;
                    }
                }
                // Returned boxed as an Integer. A success status with an empty row list skips this
                // and returns the envelope instead.
                return count;
            }
        }
        return results;
    }

    /**
     * Builds one SearchProductItem per row. Row values are cast to String, so a numeric price in
     * the map throws ClassCastException instead of being converted, and a missing key gives null.
     * The paging values maxnum and nowpage come from the envelope, not from the rows.
     */
    private static Object parseSearch(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            SearchResponse response = new SearchResponse();
            List<Map<String, Object>> objectMap = vo.getList();
            ArrayList<SearchProductItem> searchProductItems = new ArrayList<>();
            if (objectMap.size() >= 0) {
                for (int i = 0; i < objectMap.size(); i++) {
                    SearchProductItem searchProductItem = new SearchProductItem();
                    Map<String, Object> item = objectMap.get(i);
                    searchProductItem.setType((String) item.get("type"));
                    searchProductItem.setName((String) item.get("product_name"));
                    searchProductItem.setPid((String) item.get("pid"));
                    searchProductItem.setIs_promotion((String) item.get("is_promotion"));
                    searchProductItem.setPrice((String) item.get("price"));
                    searchProductItem.setSalePrice((String) item.get("sale_price"));
                    // The _M suffix goes after the whole path. A missing image_src gives a URL
                    // ending in "null_M", because string concatenation writes null as the text
                    // null.
                    searchProductItem.setImageUrl("http://img0.shop.example/" + (String) item.get("image_src") + "_M");
                    searchProductItems.add(searchProductItem);
                }

                response.setProducts(searchProductItems);
                response.setMaxNum(vo.getMaxnum());
                response.setNowPage(vo.getNowpage());
            }
            results = response;
        }
        return results;
    }

    /**
     * 解析轮播图片
     */
    private static Object parseCarouselChart(ResultVo vo) {
        // Reads row 0 and keeps only group "113", a map from numeric string keys to chart maps.
        // The keys are sorted as integers so the charts come out in numeric order: keys "10", "2"
        // and "1" yield the charts for 1, 2 and 10, where a text sort would give 1, 10, 2. The
        // result is an ArrayList of chart maps.
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            // 解析113下的轮播图
            Map<String, Object> objectMap = vo.getList().get(0);
            // Group "113" must exist. Without it the keySet() call below throws
            // NullPointerException.
            Map<String, Map<String, Object>> objectMap2 = (Map<String, Map<String, Object>>) objectMap.get("113");
            // 获取键值并排序
            ArrayList<Integer> sortedKey = new ArrayList<>();
            for (String key : objectMap2.keySet()) {
                // Each key must be a decimal integer, or Integer.parseInt throws
                // NumberFormatException and the whole parse fails.
                sortedKey.add(Integer.parseInt(key));
            }
            Collections.sort(sortedKey);
            ArrayList<Map<String, Object>> chartList = new ArrayList<>();
            results = chartList;
            for (Integer key : sortedKey) {
                // The key is rebuilt from the int, so a key written as "07" is looked up as "7",
                // finds nothing, and adds null to the list.
                Map<String, Object> chartItem = objectMap2.get(String.valueOf(key));
                chartList.add(chartItem);
            }
            return results;
        }
        return results;
    }

    /**
     * 解析App更新信息
     */
    private static Object parseAppUpdate(ResultVo vo) {
        // Decides success by the message text "success" instead of the status field. Row 0 is read
        // before that check, so an empty row list throws even when the reply is a failure. A
        // failed message makes the result null rather than the envelope. Missing update fields
        // become the text "null" through String.valueOf.
        Object results = null;
        results = vo;
        if (vo != null) {
            Map<String, Object> objectMap = vo.getList().get(0);
            if (!"success".equals(vo.getMessage())) {
                // The chained assignment clears both the row and the result, so a failed check
                // returns null.
                results = objectMap = null;
            }
            // 丰富App升级信息解析
            else if (null != objectMap) {
                UpdateResponse uresponse = new UpdateResponse();
                // The flag is kept as the text the server sent. Comparing it to a force value is
                // left to whoever reads UpdateResponse.
                uresponse.setForceupdate(String.valueOf(objectMap.get("FORCEUPDATE")));
                uresponse.setUpdateurl(String.valueOf(objectMap.get("UPDATEURL")));
                uresponse.setVersionnum(String.valueOf(objectMap.get("VERSIONNUM")));
                uresponse.setVersiondescription(String.valueOf(objectMap.get("VERSIONDESCRIPTION")));
                results = uresponse;
            } else {
                results = null;
            }
        }
        return results;
    }

    /**
     * json 数组解析方法
     */
    private static Object parseJsonList(JSONObject json) {
        // Used by every cart endpoint whose reply is the whole cart. Status is read through
        // getJSONStatus, and on "1" the array is decoded with the element type from
        // ShoppingCartListType. Any other status returns the envelope, and a JSONException returns
        // null.
        try {
            Object results = null;
            ResultVo vo = new ResultVo(json);
            results = vo;
            if ("1".equals(vo.getJSONStatus())) {
                JSONArray items = vo.getJSONSResult();
                ArrayList shoppingCartList = gson.fromJson(items.toString(), new ShoppingCartListType().getType());
                results = shoppingCartList;
            }
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 清空购物车，不需要处理数据
     */
    private static Object parseClearCart(ResultVo vo) {
        return vo;
    }

    /**
     * 解析用户地址
     */
    private static Object parseUserAddresses(ResultVo vo) {
        // An ok status with zero rows yields an empty ArrayList rather than the envelope, unlike
        // several other list handlers. Every field goes through String.valueOf, so an absent key
        // becomes the text "null" instead of throwing. Area ids are kept next to the area names,
        // so province, city and district can be matched by id as well as by name.
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            List<Map<String, Object>> objectMap2 = vo.getList();
            ArrayList<UserAddressResponse> UserAddresss = new ArrayList<>();
            results = UserAddresss;
            for (Map<String, Object> objectMap : objectMap2) {
                UserAddressResponse response = new UserAddressResponse();
                String isDefault = String.valueOf(objectMap.get("IS_DEFAULT"));
                String addressId = String.valueOf(objectMap.get("ADDRESS_ID"));
                String provinceName = String.valueOf(objectMap.get("PROVINCE_NAME"));
                String cityName = String.valueOf(objectMap.get("CITY_NAME"));
                String distrName = String.valueOf(objectMap.get("DISTRICT_NAME"));
                String reciver = String.valueOf(objectMap.get("RECEIVER"));
                String mobile = String.valueOf(objectMap.get("MOBILE"));
                String addressDetail = String.valueOf(objectMap.get("ADDRESS_DETAIL"));
                String phone = String.valueOf(objectMap.get("PHONE"));
                String postCode = String.valueOf(objectMap.get("POSTCODE"));
                String provinceId = String.valueOf(objectMap.get("PROVINCE_ID"));
                String cityId = String.valueOf(objectMap.get("CITY_ID"));
                String areaId = String.valueOf(objectMap.get("DISTRICT_ID"));
                response.setIsDefault(isDefault);
                response.setAddressId(addressId);
                response.setCityName(cityName);
                response.setDistrName(distrName);
                response.setIsDefault(isDefault);
                response.setMobile(mobile);
                response.setPhone(phone);
                response.setPostCode(postCode);
                response.setProvinceName(provinceName);
                response.setReciver(reciver);
                response.setAddressDetail(addressDetail);
                response.setAreaId(areaId);
                response.setCityId(cityId);
                response.setProvinceId(provinceId);
                UserAddresss.add(response);
            }
        }
        return results;
    }

    /**
     * Same rule as firstListItem: row 0 as a map on success, the envelope otherwise.
     */
    private static Object parseLoginResult(ResultVo vo) {
        return isStatusOk(vo) ? vo.getList().get(0) : vo;
    }

    /**
     * 解析用户信息
     */
    private static Object parseUserInfo(ResultVo vo) {
        // Needs the nested maps mainInfo, levelInfo, virtualAccount, point with its 1_point entry,
        // and virtualAccount's GIFT map. If any of them is missing, reading from it throws
        // NullPointerException. Scalar fields use String.valueOf, so missing scalars become
        // "null". The raw maps are also stored on the response, so fields not extracted here are
        // still reachable.
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            UserMessageResponse response = new UserMessageResponse();
            Map<String, Object> infoMap = vo.getList().get(0);
            Map<String, Object> mainInfo = (Map<String, Object>) infoMap.get("mainInfo");
            Map<String, Object> levelInfo = (Map<String, Object>) infoMap.get("levelInfo");
            Map<String, Object> virtualAccount = (Map<String, Object>) infoMap.get("virtualAccount");
            Map<String, Object> point = (Map<String, Object>) infoMap.get("point");
            // Only the 1_point entry of the point map is read. Any other point entries stay only
            // in the stored infoMap.
            Map<String, Object> pointInfo = (Map<String, Object>) point.get("1_point");
            // Plain concatenation, so a missing PORTRAIT_URL gives a URL ending in the text null.
            String photoUrl = "http://img0.shop.example/" + mainInfo.get("PORTRAIT_URL");
            String userName = String.valueOf(mainInfo.get("USER_NAME"));
            String userLevel = String.valueOf(mainInfo.get("USER_LEVEL_ID"));
            String userLevelName = String.valueOf(mainInfo.get("LEVEL_NAME"));
            String userLevelNeededSum = String.valueOf(levelInfo.get("UPDATE_LEVEL_NEEDED_SUM"));
            String userVACash = String.valueOf(virtualAccount.get("VA_CASH"));
            String userPoint = String.valueOf(pointInfo.get("POINT"));
            String userCoupon = String.valueOf(virtualAccount.get("COUPON"));
            Map<String, Object> gift = (Map<String, Object>) virtualAccount.get("GIFT");
            // The gift total is read from the GIFT map, and the whole map is stored too, so both
            // the total and the individual entries are available.
            String giftTotal = String.valueOf(gift.get("total"));
            response.setGift(giftTotal);
            response.setGiftMap(gift);
            response.setInfoMap(infoMap);
            response.setLevelInfo(levelInfo);
            response.setMainInfo(mainInfo);
            response.setPhotoUrl(photoUrl);
            response.setPointInfo(pointInfo);
            response.setUserCoupon(userCoupon);
            response.setUserLevel(userLevel);
            response.setUserLevelName(userLevelName);
            response.setUserLevelNeededSum(userLevelNeededSum);
            response.setUserName(userName);
            response.setUserPoint(userPoint);
            response.setUserVACash(userVACash);
            response.setVirtualAccount(virtualAccount);
            results = response;
        }
        return results;
    }


    /**
     * 解析订单列表及各个状态的订单数量
     */
    private static Object parseOrdersByDateRange(ResultVo vo) {
        // Row 0 holds MYORDERS, the list of orders, and MYORDERSTATISTICS, the per-status counts.
        // Each order's fields are copied as strings onto an OrderListItemResponse, and its
        // ORDER_ITEMS become ProductItem entries. The counts, ALLCOUNT and the order list are then
        // gathered into one QueryOrderResponse. If either nested structure is missing, the first
        // access to it throws NullPointerException.
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            Map<String, Object> result = vo.getList().get(0);
            List<Map<String, Object>> myOrders = (List<Map<String, Object>>) result.get("MYORDERS");
            Map<String, Object> myOrderStatistics = (Map<String, Object>) result.get("MYORDERSTATISTICS");
            String waitCnt = String.valueOf(myOrderStatistics.get("WAITCNT"));//待付款数量
            String noFinishCnt = String.valueOf(myOrderStatistics.get("NOFINISHCNT"));
            String finishCnt = String.valueOf(myOrderStatistics.get("FINISHCNT"));
            String cancelCnt = String.valueOf(myOrderStatistics.get("CANCELCNT"));
            String total = String.valueOf(myOrderStatistics.get("TOTALCNT"));
            // ALLCOUNT sits on the row itself, next to MYORDERS, not inside the statistics map.
            // TOTALCNT is read separately above.
            String allcount = String.valueOf(result.get("ALLCOUNT"));
            int size = myOrders.size();
            ArrayList<OrderListItemResponse> orderList = new ArrayList<>(size);
            for (int i = 0; i < myOrders.size(); i++) {
                OrderListItemResponse orderItem = new OrderListItemResponse();
                Map<String, Object> myOrder = myOrders.get(i);
                String orderStatusId = String.valueOf(myOrder.get("ORDER_STATUS_ID"));
                String orderAmout = String.valueOf(myOrder.get("ORDER_AMOUNT"));
                String wineIoc = String.valueOf(myOrder.get("WINEICOPATH"));
                String cwStatusList = String.valueOf(myOrder.get("CNSTATUSFORLIST"));
                String receiver = String.valueOf(myOrder.get("RECEIVER"));
                String payName = String.valueOf(myOrder.get("PAYMENT_NAME"));
                String createDate = String.valueOf(myOrder.get("CREATE_AT"));
                String cwStatusId = String.valueOf(myOrder.get("CNSTATUSID_NUM"));
                String shipMethodId = String.valueOf(myOrder.get("SHIPPING_METHOD_ID"));
                String onAmount = String.valueOf(myOrder.get("ON_AMOUNT"));
                String orderNumber = String.valueOf(myOrder.get("ORDER_ID"));
                String productId = String.valueOf(myOrder.get("PRODUCT_IDS"));
                String paymentType = String.valueOf(myOrder.get("PAYMENT_METHOD_ID"));
                // Every order field goes through String.valueOf, so a missing key leaves the text
                // "null" on the item instead of failing.
                String paid = String.valueOf(myOrder.get("IS_PAID"));

                orderItem.ORDER_STATUS_ID = orderStatusId;
                orderItem.ORDER_AMOUNT = orderAmout;
                orderItem.WINEICOPATH = wineIoc;
                orderItem.CNSTATUSFORLIST = cwStatusList;
                orderItem.RECEIVER = receiver;
                orderItem.PAYMENT_NAME = payName;
                orderItem.CREATE_AT = createDate;
                orderItem.CNSTATUSID_NUM = cwStatusId;
                orderItem.SHIPPING_METHOD_ID = shipMethodId;
                orderItem.ON_AMOUNT = onAmount;
                orderItem.ORDER_ID = orderNumber;
                orderItem.PRODUCT_IDS = productId;
                orderItem.PAYMENT_METHOD_ID = paymentType;
                orderItem.IS_PAID = paid;

                ArrayList<ProductItem> orderItems = new ArrayList<>();
                // ORDER_ITEMS must be present on every order, and each of its elements needs all
                // ten keys read below, or toString() throws NullPointerException.
                List<Map<String, Object>> orderItemsMaps = (List<Map<String, Object>>) myOrder.get("ORDER_ITEMS");
                for (Map<String, Object> p : orderItemsMaps) {
                    ProductItem item = new ProductItem();
                    item.pid = p.get("pid").toString();
                    item.productName = p.get("productName").toString();
                    item.englishName = p.get("englishName").toString();
                    // Same image host prefix as the favorites list, with no size suffix.
                    item.imageUrl = "http://img0.shop.example/" + p.get("imageSrc").toString();
                    item.type = p.get("type").toString();
                    item.buyLevel = p.get("buyLevel").toString();
                    item.status = p.get("status").toString();
                    item.salePrice = p.get("salePrice").toString();
                    item.price = p.get("price").toString();
                    item.sellPointTitle = p.get("sellPointTitle").toString();
                    orderItems.add(item);
                }
                orderItem.orderItems = orderItems;
                orderList.add(orderItem);
            }
            QueryOrderResponse response = new QueryOrderResponse();
            response.setAllcount(allcount);
            response.setOrderCancle(cancelCnt);
            response.setOrderFinish(finishCnt);
            response.setOrderNoFinish(noFinishCnt);
            response.setOrderWait(waitCnt);
            response.setOrderItems(orderList);
            response.setTotal(total);
            // Assigns and returns in one step, so the value returned is the response just built.
            return results = response;
        }
        return results;
    }

    /**
     * 获取订单详情
     */
    private static Object parseOrderDetail(ResultVo vo) {
        // Row 0 carries ORDER (the header map), ORDERLOGS (the status history) and ORDERITEMS
        // (items grouped by kind). The raw structures are stored on the response, and each log row
        // also becomes an OrderStatus in the order the server sent. Inner beans are created with
        // response.new, which ties each one to this response instance.
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            final OrderDetailResponse response = new OrderDetailResponse();
            Map<String, Object> res = vo.getList().get(0);
            Map<String, Object> orderMap = (Map<String, Object>) res.get("ORDER");
            List<Map<String, Object>> orderLogList = (List<Map<String, Object>>) res.get("ORDERLOGS");
            response.setOrderMap(orderMap);
            response.setOrderLogList(orderLogList);
            ArrayList<OrderDetailResponse.OrderStatus> orderStatusArr = new ArrayList<>();
            for (Map<String, Object> stringObjectMap : orderLogList) {
                OrderDetailResponse.OrderStatus orderStatus = response.new OrderStatus();
                // These casts need the log values to be strings or null. A numeric value throws
                // ClassCastException.
                String dealTime = (String) stringObjectMap.get("OPERATE_DATE");
                String message = (String) stringObjectMap.get("DESCRIPTION");
                String opitioner = (String) stringObjectMap.get("OPERATOR_NAME");
                orderStatus.setDealTime(dealTime);
                orderStatus.setMessage(message);
                orderStatus.setOpitioner(opitioner);
                orderStatusArr.add(orderStatus);
            }
            response.setOrderStatusArr(orderStatusArr);
            // Header fields are cast to String, so missing keys give null here. Shipping time and
            // invoice type below are the two exceptions.
            String receiver = (String) orderMap.get("RECEIVER");
            String provinceName = (String) orderMap.get("PROVINCE_NAME");
            String cityName = (String) orderMap.get("CITY_NAME");
            String districtName = (String) orderMap.get("DISTRICT_NAME");
            String address = (String) orderMap.get("ADDRESS");
            String telphone = (String) orderMap.get("TELPHONE");
            String mobile = (String) orderMap.get("MOBILE");
            String zipCode = (String) orderMap.get("ZIP_CODE");
            String shipName = (String) orderMap.get("SHIPPING_NAME");
            // Maps both a missing value and a value whose text is "null" to an empty string. Any
            // other value is kept as text, so null and "null" give "" while "9-12" stays "9-12".
            String shipTimeName = null == orderMap.get("SHIPPING_TIME_NAME") ? "" : orderMap.get("SHIPPING_TIME_NAME").toString().equals("null") ? "" : orderMap.get("SHIPPING_TIME_NAME").toString();
            String payName = (String) orderMap.get("PAYMENT_NAME");
            // Same rule as shipping time: absent and "null" both become "", so the invoice type is
            // never null.
            String invoiceTypeName = null == orderMap.get("INVOICE_TYPE_NAME") ? "" : orderMap.get("INVOICE_TYPE_NAME").toString().equals("null") ? "" : orderMap.get("INVOICE_TYPE_NAME").toString();
            String orderDesc = (String) orderMap.get("ORDER_DESC");
            response.setReceiver(receiver);
            response.setProvinceName(provinceName);
            response.setCityName(cityName);
            response.setDistrictName(districtName);
            response.setAddress(address);
            response.setTelphone(telphone);
            response.setMobile(mobile);
            response.setZipCode(zipCode);
            response.setShippingName(shipName);
            response.setShippingTimeName(shipTimeName);
            response.setPaymentName(payName);
            response.setInvoiceTypeName(invoiceTypeName);
            response.setOrderDesc(orderDesc);
            Map<String, Object> orderItemsMap = (Map<String, Object>) res.get("ORDERITEMS");
            response.setOrderItemsMap(orderItemsMap);
            // Each item group is parsed on its own. A group that is absent or empty leaves its
            // array null, not empty, so readers must check for null.
            response.setSignleArr(parseProductGifts(response, orderItemsMap, "SINGLEPRODUCT"));
            response.setSuiteArr(parseProductGifts(response, orderItemsMap, "SUITE"));
            response.setGiftArr(parseProductGifts(response, orderItemsMap, "SINGLEPRODUCTANDGIFT"));
            return response;
        }
        return results;
    }

    /**
     * Reads the list under mapType from the grouped order items and builds one ProductGift per
     * element. It returns null when that list is missing or empty. SUITE entries take their
     * quantity from ITEMNUMS and their image from a nested PRODUCT map, and every other kind uses
     * QUANTITY and a nested PRODUCTS map. That nested map must exist, or reading imageSrc throws
     * NullPointerException.
     */
    private static ArrayList<OrderDetailResponse.ProductGift> parseProductGifts(OrderDetailResponse response, Map<String, Object> orderItemsMap, String mapType) {
        List<Map<String, Object>> singleList = (List<Map<String, Object>>) orderItemsMap.get(mapType);
        if (null != singleList && singleList.size() != 0) {
            ArrayList<OrderDetailResponse.ProductGift> singleArr = new ArrayList<>();
            for (Map<String, Object> stringObjectMap : singleList) {
                OrderDetailResponse.ProductGift gift = response.new ProductGift();
                String orderId = (String) stringObjectMap.get("ORDER_ID");
                String proId = (String) stringObjectMap.get("PRODUCT_ID");
                String proName = (String) stringObjectMap.get("PRODUCT_NAME");
                // Price, points and reduce go through String.valueOf because they may arrive as
                // numbers. The id and name fields above are cast and must already be strings.
                String proPrice = String.valueOf(stringObjectMap.get("PRODUCT_PRICE"));
                String point = String.valueOf(stringObjectMap.get("POINTS"));
                String reduce = String.valueOf(stringObjectMap.get("REDUCE"));
                String quantity = null;
                String imageSrc = null;
                // The suite kind is picked by the exact string "SUITE". Every other value,
                // including SINGLEPRODUCT and SINGLEPRODUCTANDGIFT, takes the else branch.
                if (mapType.equals("SUITE")) {
                    quantity = String.valueOf(stringObjectMap.get("ITEMNUMS"));
                    imageSrc = (String) ((Map<String, Object>) stringObjectMap.get("PRODUCT")).get("imageSrc");
                } else {
                    quantity = String.valueOf(stringObjectMap.get("QUANTITY"));
                    imageSrc = (String) ((Map<String, Object>) stringObjectMap.get("PRODUCTS")).get("imageSrc");
                }
                gift.setOrderId(orderId);
                gift.setProductId(proId);
                gift.setProductName(proName);
                gift.setProductPrice(proPrice);
                gift.setPoints(point);
                gift.setReduce(reduce);
                gift.setQuantity(quantity);
                gift.setImageSrc(imageSrc);
                singleArr.add(gift);
            }
            return singleArr;
        }
        return null;
    }

    /**
     * Cancelling an order only reports a status, so the envelope is returned unchanged.
     */
    private static Object parseCancelOrder(ResultVo vo) {
        return vo;
    }

    /**
     * A user update returns only a status, so the envelope is all the caller needs.
     */
    private static Object parseUpdateUser(ResultVo vo) {
        return vo;
    }

    private static Object parseUpdateUserByColumn(ResultVo vo) {
        return vo;
    }

    /**
     * Each row needs AREA_NAME and AREA_ID, or toString() throws. A null or empty row list leaves
     * the envelope as the result even when the status is ok.
     */
    private static Object parseChildAreas(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            List<Map<String, Object>> maps = vo.getList();
            if (null != maps && maps.size() != 0) {
                ArrayList<ChildAreaResponse> areas = new ArrayList<>();
                results = areas;
                for (Map<String, Object> m : maps) {
                    ChildAreaResponse area = new ChildAreaResponse();
                    area.setAreaName(m.get("AREA_NAME").toString());
                    area.setAreaId(m.get("AREA_ID").toString());
                    areas.add(area);
                }
            }
        }
        return results;
    }

    /**
     * Setting the default address, and its variant endpoint, returns only a status.
     */
    private static Object parseSetDefaultAddress(ResultVo vo) {
        return vo;
    }

    /**
     * Deleting, updating and inserting addresses each report only a status. The envelope is
     * returned unchanged.
     */
    private static Object parseDeleteAddress(ResultVo vo) {
        return vo;
    }

    private static Object parseUpdateAddress(ResultVo vo) {
        return vo;
    }

    private static Object parseInsertAddress(ResultVo vo) {
        return vo;
    }

    /**
     * 查验票据，保持登陆状态
     */
    private static Object parseSessionAuth(ResultVo vo) {
        return vo;
    }

    /**
     * 购物方式字典表
     */
    private static Object parseShippingDict(ResultVo vo) {
        // Row 0 holds up to three dictionaries: invoiceType, shippingTime and invoiceCategory. A
        // missing dictionary leaves its array unset while the others are still parsed. An empty or
        // null row map keeps the envelope as the result. Inside each present dictionary every
        // listed key must exist, because toString() on null throws.
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            Map<String, Object> map = vo.getList().get(0);
            if (null != map && map.size() != 0) {
                ShoppingDictResponse shoppingDictResponse = new ShoppingDictResponse();
                results = shoppingDictResponse;
                List<Map<String, Object>> invoiceMapList = (List<Map<String, Object>>) map.get("invoiceType");
                if (null != invoiceMapList) {
                    ArrayList<ShoppingDictResponse.InvoiceType> invoiceTypes = new ArrayList<>();
                    for (Map<String, Object> m : invoiceMapList) {
                        // Inner beans are created through the response instance, so a dictionary
                        // entry cannot be built without its ShoppingDictResponse.
                        ShoppingDictResponse.InvoiceType invoiceType = shoppingDictResponse.new InvoiceType();
                        invoiceType.setInvoiceTypeId(m.get("INVOICE_TYPE_ID").toString());
                        invoiceType.setInvoiceTypeName(m.get("INVOICE_TYPE_NAME").toString());
                        invoiceType.setFriendlyPrompt(m.get("FRIENDLY_PROMPT").toString());
                        invoiceTypes.add(invoiceType);
                    }
                    shoppingDictResponse.setInvoiceTypeArr(invoiceTypes);
                }
                // The shippingTime values are stored on ShoppingTime beans under shopping-time
                // setter names.
                List<Map<String, Object>> shipTimeList = (List<Map<String, Object>>) map.get("shippingTime");
                if (null != shipTimeList) {
                    ArrayList<ShoppingDictResponse.ShoppingTime> shoppingTimes = new ArrayList<>();
                    for (Map<String, Object> m : shipTimeList) {
                        ShoppingDictResponse.ShoppingTime shoppingTime = shoppingDictResponse.new ShoppingTime();
                        shoppingTime.setShoppingTimeId(m.get("SHIPPING_TIME_ID").toString());
                        shoppingTime.setShoppingTimeName(m.get("SHIPPING_TIME_NAME").toString());
                        shoppingTimes.add(shoppingTime);
                    }
                    shoppingDictResponse.setShoppingTimeArr(shoppingTimes);
                }
                List<Map<String, Object>> invoiceCategoryList = (List<Map<String, Object>>) map.get("invoiceCategory");
                if (null != invoiceCategoryList) {
                    ArrayList<ShoppingDictResponse.InvoiceCategory> invoiceCategories = new ArrayList<>();
                    for (Map<String, Object> m : invoiceCategoryList) {
                        ShoppingDictResponse.InvoiceCategory invoiceCategory = shoppingDictResponse.new InvoiceCategory();
                        invoiceCategory.setInvoiceCategoryId(m.get("INVOICE_CATEGORY_ID").toString());
                        invoiceCategory.setInvoiceCategoryName(m.get("INVOICE_CATEGORY_NAME").toString());
                        invoiceCategories.add(invoiceCategory);
                    }
                    shoppingDictResponse.setInvoiceCategoryArr(invoiceCategories);
                }
            }
        }
        return results;
    }

    /**
     * One ShoppingSMResponse per shipping method row, with every field turned into text. A null or
     * empty row list keeps the envelope.
     */
    private static Object parseDestinationSM(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            List<Map<String, Object>> maps = vo.getList();
            if (null != maps && maps.size() != 0) {
                ArrayList<ShoppingSMResponse> responses = new ArrayList<>();
                results = responses;
                for (Map<String, Object> map : maps) {
                    ShoppingSMResponse response = new ShoppingSMResponse();
                    response.setShippingMethodName(String.valueOf(map.get("SHIPPING_METHOD_NAME")));
                    response.setSort(String.valueOf(map.get("SORT")));
                    response.setShippingMethodId(String.valueOf(map.get("SHIPPING_METHOD_ID")));
                    response.setSupportCodPos(String.valueOf(map.get("SUPPORT_COD_POS")));
                    response.setShowShippingTime(String.valueOf(map.get("SHOW_SHIPPING_TIME")));
                    response.setDescription(String.valueOf(map.get("DESCRIPTION")));
                    response.setSupportCod(String.valueOf(map.get("SUPPORT_COD")));
                    responses.add(response);
                }
            }
        }
        return results;
    }

    /**
     * Only row 0 is read. An empty list or an empty row map keeps the envelope, otherwise the five
     * freight values become text on a ShoppingAmountResponse.
     */
    private static Object parseShippingAmount(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            List<Map<String, Object>> maps = vo.getList();
            if (null != maps && maps.size() != 0) {
                Map<String, Object> map = maps.get(0);
                if (null != map && map.size() != 0) {
                    ShoppingAmountResponse response = new ShoppingAmountResponse();
                    results = response;
                    response.setAmount(String.valueOf(map.get("AMOUNT")));
                    response.setDiscount(String.valueOf(map.get("DISCOUNT")));
                    response.setStoreId(String.valueOf(map.get("STORE_ID")));
                    response.setEstimatedArrivalTime(String.valueOf(map.get("ESTIMATED_ARRIVAL_TIME")));
                    response.setFreightPromotionId(String.valueOf(map.get("FREIGHT_PROMOTION_ID")));
                }
            }
        }
        return results;
    }

    /**
     * The reply nests three levels: payment groups, then methods inside each group's list, then
     * online entries inside each method's list. Each level becomes an inner-class bean created
     * through its parent. A missing or empty list at either inner level leaves that bean's list
     * unset rather than empty.
     */
    private static Object parsePaymentMethods(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            List<Map<String, Object>> maps = vo.getList();
            if (null != maps && maps.size() != 0) {
                ArrayList<PaymentMethodResponse> responses = new ArrayList<>();
                results = responses;
                for (Map<String, Object> map : maps) {
                    PaymentMethodResponse response = new PaymentMethodResponse();
                    response.setPmDesc(String.valueOf(map.get("pm_description")));
                    response.setPmName(String.valueOf(map.get("pm_name")));
                    // The key "list" is used at two levels, here for a group's methods and below
                    // for a method's online entries.
                    List<Map<String, Object>> payMethodDetails = (List<Map<String, Object>>) map.get("list");
                    if (null != payMethodDetails && payMethodDetails.size() != 0) {
                        ArrayList<PaymentMethodResponse.PayMethodDetail> details = new ArrayList<>();
                        for (Map<String, Object> object : payMethodDetails) {
                            PaymentMethodResponse.PayMethodDetail detail = response.new PayMethodDetail();
                            detail.setPM_DESCRIPTION(String.valueOf(object.get("PM_DESCRIPTION")));
                            detail.setPM_NAME(String.valueOf(object.get("PM_NAME")));
                            detail.setPM_SORT(String.valueOf(object.get("PM_SORT")));
                            detail.setSHOW_GROUP(String.valueOf(object.get("SHOW_GROUP")));
                            // Both uppercase and lowercase name and description keys are copied,
                            // because a method row may carry either form.
                            detail.setPm_name(String.valueOf(object.get("pm_name")));
                            detail.setPm_description(String.valueOf(object.get("pm_description")));
                            List<Map<String, Object>> onlineMsgList = (List<Map<String, Object>>) object.get("list");
                            if (null != onlineMsgList && onlineMsgList.size() != 0) {
                                ArrayList<PaymentMethodResponse.PayMethodDetail.OnLineMsg> onLineMsgs = new ArrayList<>();
                                for (Map<String, Object> m : onlineMsgList) {
                                    PaymentMethodResponse.PayMethodDetail.OnLineMsg onLineMsg = detail.new OnLineMsg();
                                    onLineMsg.setPM_DESCRIPTION(String.valueOf(m.get("PM_DESCRIPTION")));
                                    onLineMsg.setPM_IMG(String.valueOf(m.get("PM_IMG")));
                                    onLineMsg.setPM_LOGO(String.valueOf(m.get("PM_LOGO")));
                                    onLineMsg.setPM_SORT(String.valueOf(m.get("PM_SORT")));
                                    onLineMsg.setSHOW_GROUP(String.valueOf(m.get("SHOW_GROUP")));
                                    onLineMsg.setPM_NAME(String.valueOf(m.get("PM_NAME")));
                                    onLineMsgs.add(onLineMsg);
                                }
                                detail.setList(onLineMsgs);
                            }
                            details.add(detail);
                        }
                        response.setList(details);
                    }
                    responses.add(response);
                }
            }
        }
        return results;
    }

    /**
     * Binding an account only reports a status, so the envelope is returned.
     */
    private static Object parseAccBind(ResultVo vo) {
        return vo;
    }

    /**
     * There are three outcomes. A failed status returns the envelope. Success with coupons returns
     * an ArrayList of CouponsListResponse. Success whose row 0 is null or empty, or whose list is
     * missing or empty, returns null. Row 0 must exist, or get(0) throws
     * IndexOutOfBoundsException.
     */
    private static Object parseCouponsList(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            Map<String, Object> objectMap = vo.getList().get(0);
            if (null != objectMap && objectMap.size() != 0) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) objectMap.get("list");
                if (null != list && list.size() != 0) {
                    ArrayList<CouponsListResponse> responses = new ArrayList<>();
                    for (Map<String, Object> map : list) {
                        CouponsListResponse response = new CouponsListResponse();
                        response.setCard_name(String.valueOf(map.get("CARD_NAME")));
                        response.setSource(String.valueOf(map.get("SOURCE")));
                        response.setUse_end_date(String.valueOf(map.get("USE_END_DATE")));
                        response.setCard_no(String.valueOf(map.get("CARD_NO")));
                        response.setUser_id(String.valueOf(map.get("USER_ID")));
                        response.setUse_quota(String.valueOf(map.get("USE_QUOTA")));
                        response.setRemark(String.valueOf(map.get("REMARK")));
                        response.setCash(String.valueOf(map.get("CASH")));
                        response.setSource_id(String.valueOf(map.get("SOURCE_ID")));
                        responses.add(response);
                    }
                    return responses;
                }
            }
            // Reached only on success when there was no coupon data, so null here means no
            // coupons, unlike the envelope returned for a failed status.
            results = null;
        }
        return results;
    }

    /**
     * Same three outcomes as parseCouponsList, with gift card fields copied onto CGResponse beans.
     * Each field becomes text through String.valueOf, so a missing key is stored as "null".
     */
    private static Object parseGiftCardList(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            Map<String, Object> objectMap = vo.getList().get(0);
            if (null != objectMap && objectMap.size() != 0) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) objectMap.get("list");
                if (null != list && list.size() != 0) {
                    ArrayList<CGResponse> responses = new ArrayList<>();
                    for (Map<String, Object> map : list) {
                        CGResponse response = new CGResponse();
                        response.setBalance(String.valueOf(map.get("BALANCE")));
                        response.setBind_date(String.valueOf(map.get("BIND_DATE")));
                        response.setUse_end_date(String.valueOf(map.get("USE_END_DATE")));
                        response.setCard_no(String.valueOf(map.get("CARD_NO")));
                        response.setBind_user_id(String.valueOf(map.get("BIND_USER_ID")));
                        response.setBuy_user_id(String.valueOf(map.get("BUY_USER_ID")));
                        response.setCard_no(String.valueOf(map.get("CARD_NO")));
                        response.setCard_type(String.valueOf(map.get("CARD_TYPE")));
                        response.setEnd_date(String.valueOf(map.get("END_DATE")));
                        response.setGift_card_batch_id(String.valueOf(map.get("GIFT_CARD_BATCH_ID")));
                        response.setNominal_value(String.valueOf(map.get("NOMINAL_VALUE")));
                        response.setPassword(String.valueOf(map.get("PASSWORD")));
                        response.setPid(String.valueOf(map.get("PID")));
                        response.setStatus(String.valueOf(map.get("STATUS")));
                        response.setUse_start_date(String.valueOf(map.get("USE_START_DATE")));
                        responses.add(response);
                    }
                    return responses;
                }
            }
            // Success without any gift card entries ends here, so the result is null rather than
            // the envelope.
            results = null;
        }
        return results;
    }

    /**
     * Copies the new order id and three payment fields from row 0 as text. A null row keeps the
     * envelope.
     */
    private static Object parseGeneralOrder(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            Map<String, Object> objectMap = vo.getList().get(0);
            if (null != objectMap) {
                GeneralOrderResponse response = new GeneralOrderResponse();
                results = response;
                response.setOrder_id(String.valueOf(objectMap.get("order_id")));
                response.setMUTEX_NO(String.valueOf(objectMap.get("MUTEX_NO")));
                response.setON_AMOUNT(String.valueOf(objectMap.get("ON_AMOUNT")));
                response.setPAYMENT_METHOD_ID(String.valueOf(objectMap.get("PAYMENT_METHOD_ID")));
            }
        }
        return results;
    }

    /**
     * Row 0 maps group keys to product lists, and only the list under the key that comes last in
     * the map's iteration order is used. Which key that is depends on the Map built by
     * JsonUtil.parseJSON2Map. If that list is missing or empty the envelope stays as the result.
     */
    private static Object parseGroupInfo(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            Map<String, Object> objectMap = vo.getList().get(0);
            if (null != objectMap) {
                // 取最后一个键对应的商品列表
                Set<String> strings = objectMap.keySet();
                String key = null;
                Iterator<String> iterator = strings.iterator();
                // Walks the whole key set and keeps only the final key it visits.
                while (iterator.hasNext()) {
                    key = iterator.next();
                }
                List<Map<String, Object>> list = (List<Map<String, Object>>) objectMap.get(key);
                if (null != list && list.size() != 0) {
                    ArrayList<ProductItem> responses = new ArrayList<>();
                    results = responses;
                    for (Map<String, Object> map : list) {
                        ProductItem item = new ProductItem();
                        item.type = String.valueOf(map.get("type"));
                        item.productName = String.valueOf(map.get("productName"));
                        item.pid = String.valueOf(map.get("pid"));
                        item.price = String.valueOf(map.get("price"));
                        item.salePrice = String.valueOf(map.get("salePrice"));
                        item.is_promotion = String.valueOf(map.get("is_promotion"));
                        // Adds the _M suffix like the search results. A missing imageSrc gives a
                        // URL ending in "null_M".
                        item.imageUrl = "http://img0.shop.example/" + map.get("imageSrc") + "_M";
                        item.promotionType = String.valueOf(map.get("promotionType"));
                        item.description = String.valueOf(map.get("description"));
                        item.sellPointTitle = String.valueOf(map.get("sellPointTitle"));
                        item.isSales = String.valueOf(map.get("isSales"));
                        item.status = String.valueOf(map.get("status"));
                        item.englishName = String.valueOf(map.get("englishName"));
                        item.buyLevel = String.valueOf(map.get("buyLevel"));
                        responses.add(item);
                    }
                }
            }
        }
        return results;
    }

    /**
     * Row 0 supplies optional photos and recommendation lists, the type flags, and a mainInfo map
     * whose layout depends on type. Type values 1, 2 and 99 fill MainInfoType12 from camelCase
     * keys. Values 7 and 8 fill MainInfoType78 from mostly uppercase keys. Any other type leaves
     * both main-info fields unset. A null row keeps the envelope as the result.
     */
    private static Object parseProductDetails(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            Map<String, Object> objectMap = vo.getList().get(0);
            if (null != objectMap) {
                GetProductDetailResponse response = new GetProductDetailResponse();
                results = response;
                List<Map<String, Object>> list = (List<Map<String, Object>>) objectMap.get("photos");
                if (null != list && list.size() != 0) {
                    ArrayList<GetProductDetailResponse.Photos> photos = new ArrayList<>();
                    for (Map<String, Object> map : list) {
                        GetProductDetailResponse.Photos photo = response.new Photos();
                        photo.setMediaId(String.valueOf(map.get("mediaId")));
                        photo.setSort(String.valueOf(map.get("sort")));
                        photo.setSource(String.valueOf(map.get("source")));
                        photo.setTitle(String.valueOf(map.get("title")));
                        photo.setType(String.valueOf(map.get("type")));
                        photos.add(photo);
                    }
                    response.setPhotos(photos);
                }
                List<Map<String, Object>> list1 = (List<Map<String, Object>>) objectMap.get("recommendation");
                if (null != list1 && list1.size() != 0) {
                    ArrayList<GetProductDetailResponse.Recommendation> recommendations = new ArrayList<>();
                    for (Map<String, Object> map : list1) {
                        GetProductDetailResponse.Recommendation recommendation = response.new Recommendation();
                        recommendation.setTitle(String.valueOf(map.get("title")));
                        // Each recommendation has its own productList, and a missing or empty
                        // productList leaves that recommendation without products while it is
                        // still added.
                        List<Map<String, Object>> productList = (List<Map<String, Object>>) map.get("productList");
                        if (null != productList && productList.size() != 0) {
                            ArrayList<GetProductDetailResponse.Recommendation.ProductList> productListArr = new ArrayList<>();
                            for (Map<String, Object> m : productList) {
                                GetProductDetailResponse.Recommendation.ProductList productItem = recommendation.new ProductList();
                                productItem.setPid(String.valueOf(m.get("pid")));
                                productItem.setSalePrice(String.valueOf(m.get("salePrice")));
                                productItem.setTrademarkImage(String.valueOf(m.get("trademarkImage")));
                                productItem.setProImage(String.valueOf(m.get("proImage")));
                                productItem.setProductName(String.valueOf(m.get("productName")));
                                productItem.setPrice(String.valueOf(m.get("price")));
                                productListArr.add(productItem);
                            }
                            recommendation.setProductList(productListArr);
                        }
                        recommendations.add(recommendation);
                    }
                    response.setRecommendation(recommendations);
                }
                // The type string is stored on the response and then used to choose the main-info
                // shape.
                String type = String.valueOf(objectMap.get("type"));
                response.setType(type);
                response.setInSeries(String.valueOf(objectMap.get("inSeries")));
                response.setIsSales(String.valueOf(objectMap.get("isSales")));
                response.setIsVisible(String.valueOf(objectMap.get("isVisible")));
                Map<String, Object> m = (Map<String, Object>) objectMap.get("mainInfo");
                if (null != m) {
                    // The endsWith tests are made against the literals, with type as the suffix
                    // being tested, so for example type "2" passes the second test.
                    if ("1".endsWith(type) || "2".endsWith(type) || "99".endsWith(type)) {
                        GetProductDetailResponse.MainInfoType12 mainInfo = response.new MainInfoType12();
                        mainInfo.setCustomizable(String.valueOf(m.get("customizable")));
                        mainInfo.setFragrance(String.valueOf(m.get("fragrance")));
                        mainInfo.setDetail(String.valueOf(m.get("detail")));
                        mainInfo.setWineManorAddress(String.valueOf(m.get("wineManorAddress")));
                        mainInfo.setWaterNum(String.valueOf(m.get("waterNum")));
                        mainInfo.setMasterRecommend(String.valueOf(m.get("masterRecommend")));
                        mainInfo.setProductArrival(String.valueOf(m.get("productArrival")));
                        mainInfo.setAcerbity(String.valueOf(m.get("acerbity")));
                        mainInfo.setSeoDescription(String.valueOf(m.get("seoDescription")));
                        mainInfo.setVipFlag(String.valueOf(m.get("vipFlag")));
                        mainInfo.setType(String.valueOf(m.get("type")));
                        mainInfo.setCity(String.valueOf(m.get("city")));
                        mainInfo.setSeoTitle(String.valueOf(m.get("seoTitle")));
                        mainInfo.setLevel(String.valueOf(m.get("level")));
                        mainInfo.setStock(String.valueOf(m.get("stock")));
                        mainInfo.setNickName(String.valueOf(m.get("nickName")));
                        mainInfo.setCustomizeQuantity(String.valueOf(m.get("customizeQuantity")));
                        mainInfo.setProvince(String.valueOf(m.get("province")));
                        mainInfo.setYear(String.valueOf(m.get("year")));
                        mainInfo.setWineManorEnglishName(String.valueOf(m.get("wineManorEnglishName")));
                        mainInfo.setEncode(String.valueOf(m.get("encode")));
                        mainInfo.setStatus(String.valueOf(m.get("status")));
                        mainInfo.setMaxBuyNum(String.valueOf(m.get("maxBuyNum")));
                        mainInfo.setTexture(String.valueOf(m.get("texture")));
                        mainInfo.setArrivalName(String.valueOf(m.get("arrivalName")));
                        mainInfo.setLuster(String.valueOf(m.get("luster")));
                        mainInfo.setCountry(String.valueOf(m.get("country")));
                        mainInfo.setEnglishName(String.valueOf(m.get("englishName")));
                        mainInfo.setCollocation(String.valueOf(m.get("collocation")));
                        mainInfo.setPrice(String.valueOf(m.get("price")));
                        mainInfo.setBestUseTime(String.valueOf(m.get("bestUseTime")));
                        mainInfo.setWineManorDescribute(String.valueOf(m.get("wineManorDescribute")));
                        mainInfo.setQualityAssurance(String.valueOf(m.get("qualityAssurance")));
                        mainInfo.setBuyLevel(String.valueOf(m.get("buyLevel")));
                        mainInfo.setAlcohol(String.valueOf(m.get("alcohol")));
                        mainInfo.setWineManorAreacode(String.valueOf(m.get("wineManorAreacode")));
                        mainInfo.setSalePrice(String.valueOf(m.get("salePrice")));
                        mainInfo.setMaxPoint(String.valueOf(m.get("maxPoint")));
                        mainInfo.setWineManorDistric(String.valueOf(m.get("wineManorDistric")));
                        mainInfo.setMinBuyNum(String.valueOf(m.get("minBuyNum")));
                        mainInfo.setWeight(String.valueOf(m.get("weight")));
                        mainInfo.setWineManorCountry(String.valueOf(m.get("wineManorCountry")));
                        mainInfo.setTrademarkImage(String.valueOf(m.get("trademarkImage")));
                        mainInfo.setSweetness(String.valueOf(m.get("sweetness")));
                        mainInfo.setRecommend(String.valueOf(m.get("recommend")));
                        mainInfo.setWineManorCity(String.valueOf(m.get("wineManorCity")));
                        mainInfo.setPacking(String.valueOf(m.get("packing")));
                        mainInfo.setGrade(String.valueOf(m.get("grade")));
                        mainInfo.setSaleCount(String.valueOf(m.get("saleCount")));
                        mainInfo.setDistrict(String.valueOf(m.get("district")));
                        mainInfo.setBizId(String.valueOf(m.get("bizId")));
                        mainInfo.setTrandExplan(String.valueOf(m.get("trandExplain")));
                        mainInfo.setSellPointTitle(String.valueOf(m.get("sellPointTitle")));
                        mainInfo.setImageSrc(String.valueOf(m.get("imageSrc")));
                        mainInfo.setArrivalId(String.valueOf(m.get("arrivalId")));
                        mainInfo.setIsSales(String.valueOf(m.get("isSales")));
                        mainInfo.setProImage(String.valueOf(m.get("proImage")));
                        mainInfo.setGrapeType(String.valueOf(m.get("grapeType")));
                        mainInfo.setBestTemperature(String.valueOf(m.get("bestTemperature")));
                        mainInfo.setAppreciationSpace(String.valueOf(m.get("appreciationSpace")));
                        mainInfo.setPid(String.valueOf(m.get("pid")));
                        mainInfo.setVedioUrl(String.valueOf(m.get("vedioUrl")));
                        mainInfo.setVariety(String.valueOf(m.get("variety")));
                        mainInfo.setAcerbity(String.valueOf(m.get("acidity")));
                        mainInfo.setAddress(String.valueOf(m.get("address")));
                        mainInfo.setSeoKeyword(String.valueOf(m.get("seoKeyword")));
                        mainInfo.setSpecification(String.valueOf(m.get("specification")));
                        mainInfo.setBrand(String.valueOf(m.get("brand")));
                        mainInfo.setWineManorProvince(String.valueOf(m.get("wineManorProvince")));
                        mainInfo.setProductName(String.valueOf(m.get("productName")));
                        mainInfo.setProductionPlace(String.valueOf(m.get("productionPlace")));
                        // Honor entries are optional. Without them the productHonor list stays
                        // unset.
                        List<Map<String, Object>> productHonorList = (List<Map<String, Object>>) m.get("productHonor");
                        if (null != productHonorList && productHonorList.size() != 0) {
                            ArrayList<GetProductDetailResponse.MainInfoType12.ProductHonor> honors = new ArrayList<>();
                            for (Map<String, Object> map : productHonorList) {
                                GetProductDetailResponse.MainInfoType12.ProductHonor honor = mainInfo.new ProductHonor();
                                honor.setHid(String.valueOf(map.get("hid")));
                                honor.setScore(String.valueOf(map.get("score")));
                                honor.setHonorImage(String.valueOf(map.get("honorImage")));
                                honor.setHonorName(String.valueOf(map.get("honorName")));
                                honors.add(honor);
                            }
                            mainInfo.setProductHonor(honors);
                        }
                        response.setMainInfo12(mainInfo);
                    } else if ("7".endsWith(type) || "8".endsWith(type)) {
                        // The 7/8 shape keeps both the uppercase and the camelCase forms of
                        // several fields, because the row may use either naming.
                        GetProductDetailResponse.MainInfoType78 mainInfo = response.new MainInfoType78();
                        mainInfo.setSEO_TITLE(String.valueOf(m.get("SEO_TITLE")));
                        mainInfo.setPrice(String.valueOf(m.get("PRICE")));
                        mainInfo.setImageSrc(String.valueOf(m.get("imageSrc")));
                        mainInfo.setPRODUCT_NAME(String.valueOf(m.get("PRODUCT_NAME")));
                        mainInfo.setPRODUCT_STATUS(String.valueOf(m.get("PRODUCT_STATUS")));
                        mainInfo.setMAX_BUY_NUM(String.valueOf(m.get("MAX_BUY_NUM")));
                        mainInfo.setMIN_BUY_NUM(String.valueOf(m.get("MIN_BUY_NUM")));
                        mainInfo.setPID(String.valueOf(m.get("PID")));
                        mainInfo.setMaxBuyNum(String.valueOf(m.get("maxBuyNum")));
                        mainInfo.setPid(String.valueOf(m.get("pid")));
                        mainInfo.setSALE_PRICE(String.valueOf(m.get("SALE_PRICE")));
                        mainInfo.setSEO_DESCRIPTION(String.valueOf(m.get("SEO_DESCRIPTION")));
                        // The lowercase price wins when present. If PRICE is "100" and price is
                        // "90", the stored price is "90". If price is absent, "100" stays.
                        if (null != m.get("price")) {
                            mainInfo.setPrice(String.valueOf(m.get("price")));
                        }
                        mainInfo.setBUY_LEVEL(String.valueOf(m.get("BUY_LEVEL")));
                        mainInfo.setSELL_POINT_TITLE(String.valueOf(m.get("SELL_POINT_TITLE")));
                        mainInfo.setSEO_KEYWORD(String.valueOf(m.get("SEO_KEYWORD")));
                        mainInfo.setDETAIL(String.valueOf(m.get("DETAIL")));
                        mainInfo.setIMAGE_SRC(String.valueOf(m.get("IMAGE_SRC")));
                        mainInfo.setSalePrice(String.valueOf(m.get("salePrice")));
                        mainInfo.setProductName(String.valueOf(m.get("productName")));
                        mainInfo.setMinBuyNum(String.valueOf(m.get("minBuyNum")));
                        // Each INFO entry is copied field by field. The SALE_START and SALE_END
                        // maps become SaleDate beans.
                        List<Map<String, Object>> infoList = (List<Map<String, Object>>) m.get("INFO");
                        if (null != infoList && infoList.size() != 0) {
                            ArrayList<GetProductDetailResponse.MainInfoType78.Info> infos = new ArrayList<>();
                            for (Map<String, Object> map : infoList) {
                                GetProductDetailResponse.MainInfoType78.Info info = mainInfo.new Info();
                                info.setBEST_USE_TIME(String.valueOf(map.get("BEST_USE_TIME")));
                                info.setVEDIO_URL(String.valueOf(map.get("VEDIO_URL")));
                                info.setCOLLOCATION(String.valueOf(map.get("COLLOCATION")));
                                info.setDESCRIBUTE(String.valueOf(map.get("DESCRIBUTE")));
                                info.setYEAR(String.valueOf(map.get("YEAR")));
                                info.setSTOCK(String.valueOf(map.get("STOCK")));
                                info.setTEXTURE(String.valueOf(map.get("TEXTURE")));
                                info.setTEXTURE_TYPE(String.valueOf(map.get("TEXTURE_TYPE")));
                                info.setBIZ_ID(String.valueOf(map.get("BIZ_ID")));
                                info.setPRODUCTION_PLACE(String.valueOf(map.get("PRODUCTION_PLACE")));
                                info.setPRE_STOCK(String.valueOf(map.get("PRE_STOCK")));
                                info.setACIDITY(String.valueOf(map.get("ACIDITY")));
                                info.setTYPE(String.valueOf(map.get("TYPE")));
                                info.setENGLISH_NAME(String.valueOf(map.get("ENGLISH_NAME")));
                                info.setGRAPE_TYPE(String.valueOf(map.get("GRAPE_TYPE")));
                                info.setBEST_TEMPERATURE(String.valueOf(map.get("BEST_TEMPERATURE")));
                                info.setLUSTER(String.valueOf(map.get("LUSTER")));
                                info.setRE_PID(String.valueOf(map.get("RE_PID")));
                                info.setACERBITY(String.valueOf(map.get("ACERBITY")));
                                info.setALCOHOL(String.valueOf(map.get("ALCOHOL")));
                                info.setCITY(String.valueOf(map.get("CITY")));
                                info.setPRO_IMAGE(String.valueOf(map.get("PRO_IMAGE")));
                                info.setPRICE(String.valueOf(map.get("PRICE")));
                                info.setPID(String.valueOf(map.get("PID")));
                                info.setPRODUCT_NAME(String.valueOf(map.get("PRODUCT_NAME")));
                                info.setSTATUS(String.valueOf(map.get("STATUS")));
                                info.setSALE_PRICE(String.valueOf(map.get("SALE_PRICE")));
                                info.setIS_PRESALE(String.valueOf(map.get("IS_PRESALE")));
                                info.setAPPRECIATION_SPACE(String.valueOf(map.get("APPRECIATION_SPACE")));
                                info.setDETAIL(String.valueOf(map.get("DETAIL")));
                                info.setIMAGE_SRC(String.valueOf(map.get("IMAGE_SRC")));
                                info.setNUM(String.valueOf(map.get("NUM")));
                                info.setTRADEMARK_IMAGE(String.valueOf(map.get("TRADEMARK_IMAGE")));
                                info.setDISTRICT(String.valueOf(map.get("DISTRICT")));
                                info.setPACKING(String.valueOf(map.get("PACKING")));
                                info.setCOUNTRY(String.valueOf(map.get("COUNTRY")));
                                info.setADDRESS(String.valueOf(map.get("ADDRESS")));
                                info.setLEVEL(String.valueOf(map.get("LEVEL")));
                                info.setQUALITY_ASSURANCE(String.valueOf(map.get("QUALITY_ASSURANCE")));
                                info.setFRAGRANCE(String.valueOf(map.get("FRAGRANCE")));
                                info.setNICK_NAME(String.valueOf(map.get("NICK_NAME")));
                                info.setSWEETNESS(String.valueOf(map.get("SWEETNESS")));
                                info.setMASTER_RECOMMEND(String.valueOf(map.get("MASTER_RECOMMEND")));
                                info.setRECOMMEND(String.valueOf(map.get("RECOMMEND")));
                                info.setPROVINCE(String.valueOf(map.get("PROVINCE")));
                                info.setSPECIFICATION(String.valueOf(map.get("SPECIFICATION")));
                                info.setVARIETY(String.valueOf(map.get("VARIETY")));
                                // The sale dates arrive as a map of separate date parts, such as
                                // year, month, hours and time, and each part is stored as text
                                // without being turned into a date object.
                                Map<String, Object> saleStartMap = (Map<String, Object>) map.get("SALE_START");
                                if (null != saleStartMap) {
                                    GetProductDetailResponse.MainInfoType78.Info.SaleDate saleStart = info.new SaleDate();
                                    saleStart.setNanos(String.valueOf(saleStartMap.get("nanos")));
                                    saleStart.setTime(String.valueOf(saleStartMap.get("time")));
                                    saleStart.setMinutes(String.valueOf(saleStartMap.get("minutes")));
                                    saleStart.setSeconds(String.valueOf(saleStartMap.get("seconds")));
                                    saleStart.setHours(String.valueOf(saleStartMap.get("hours")));
                                    saleStart.setMonth(String.valueOf(saleStartMap.get("month")));
                                    saleStart.setYear(String.valueOf(saleStartMap.get("year")));
                                    saleStart.setTimezoneOffset(String.valueOf(saleStartMap.get("timezoneOffset")));
                                    saleStart.setDay(String.valueOf(saleStartMap.get("day")));
                                    saleStart.setDate(String.valueOf(saleStartMap.get("date")));
                                    info.setSALE_START(saleStart);

                                }
                                // The end date is handled the same way as the start date. When
                                // SALE_END is absent, that date on the Info bean stays unset.
                                Map<String, Object> saleendMap = (Map<String, Object>) map.get("SALE_END");
                                if (null != saleendMap) {
                                    GetProductDetailResponse.MainInfoType78.Info.SaleDate saleEnd = info.new SaleDate();
                                    saleEnd.setNanos(String.valueOf(saleendMap.get("nanos")));
                                    saleEnd.setTime(String.valueOf(saleendMap.get("time")));
                                    saleEnd.setMinutes(String.valueOf(saleendMap.get("minutes")));
                                    saleEnd.setSeconds(String.valueOf(saleendMap.get("seconds")));
                                    saleEnd.setHours(String.valueOf(saleendMap.get("hours")));
                                    saleEnd.setMonth(String.valueOf(saleendMap.get("month")));
                                    saleEnd.setYear(String.valueOf(saleendMap.get("year")));
                                    saleEnd.setTimezoneOffset(String.valueOf(saleendMap.get("timezoneOffset")));
                                    saleEnd.setDay(String.valueOf(saleendMap.get("day")));
                                    saleEnd.setDate(String.valueOf(saleendMap.get("date")));
                                    info.setSALE_END(saleEnd);
                                }
                                infos.add(info);
                            }
                            mainInfo.setINFO(infos);
                        }
                        response.setMainInfo78(mainInfo);
                    }
                }
            }
        }
        return results;
    }

    /**
     * Row 0 holds an optional BINDING list, a required PRODUCT_INFO map and optional SINGLE and
     * FLASH maps. Every product map, including the ones inside bindings and gift lists, goes
     * through parsePromotionProductInfo, so all product entries get the same fields. A null row
     * keeps the envelope.
     */
    private static Object parsePromotionInfo(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            Map<String, Object> objectMap = vo.getList().get(0);
            if (null != objectMap) {
                GetPomotionResponse response = new GetPomotionResponse();
                results = response;
                List<Map<String, Object>> bindings = (List<Map<String, Object>>) objectMap.get("BINDING");
                if (null != bindings && bindings.size() != 0) {
                    ArrayList<GetPomotionResponse.Binding> bindingList = new ArrayList<>();
                    for (Map<String, Object> map : bindings) {
                        GetPomotionResponse.Binding binding = response.new Binding();
                        binding.setSHOWSTATUS(String.valueOf(map.get("SHOWSTATUS")));
                        binding.setIsSales(String.valueOf(map.get("isSales")));
                        binding.setUSER_LEVEL_MIN(String.valueOf(map.get("USER_LEVEL_MIN")));
                        binding.setPUR_PID(String.valueOf(map.get("PUR_PID")));
                        binding.setBindingPrice(String.valueOf(map.get("bindingPrice")));
                        binding.setMaxLimitNum(String.valueOf(map.get("maxLimitNum")));
                        binding.setReduce(String.valueOf(map.get("reduce")));
                        binding.setPromotionId(String.valueOf(map.get("promotionId")));
                        binding.setCoupons(String.valueOf(map.get("coupons")));
                        binding.setPROMOTION_NAME(String.valueOf(map.get("PROMOTION_NAME")));
                        binding.setPUR_TYPE(String.valueOf(map.get("PUR_TYPE")));
                        binding.setTitle(String.valueOf(map.get("title")));
                        binding.setStock(String.valueOf(map.get("stock")));
                        binding.setPROMOTION_DESCRIPTION(String.valueOf(map.get("PROMOTION_DESCRIPTION")));
                        binding.setPromotionName(String.valueOf(map.get("promotionName")));
                        binding.setPoints(String.valueOf(map.get("points")));
                        binding.setMinLimitNum(String.valueOf(map.get("minLimitNum")));
                        binding.setTotalPrice(String.valueOf(map.get("totalPrice")));
                        binding.setTotalSalePrice(String.valueOf(map.get("totalSalePrice")));
                        // A binding's productInfo list is optional. When it is empty the binding
                        // keeps no product list.
                        List<Map<String, Object>> productInfoList = (List<Map<String, Object>>) map.get("productInfo");
                        if (null != productInfoList && productInfoList.size() != 0) {
                            ArrayList<GetPomotionResponse.ProductInfo> productInfoArr = new ArrayList<>();
                            for (Map<String, Object> m1 : productInfoList) {
                                GetPomotionResponse.ProductInfo productInfo = parsePromotionProductInfo(response, m1);
                                productInfoArr.add(productInfo);
                            }
                            binding.setProductInfo(productInfoArr);
                        }
                        bindingList.add(binding);
                    }
                    response.setBINDING(bindingList);
                }
                // PRODUCT_INFO is not checked for null, and parsePromotionProductInfo calls get()
                // on it, so a missing map throws NullPointerException.
                Map<String, Object> map2 = (Map<String, Object>) objectMap.get("PRODUCT_INFO");
                GetPomotionResponse.ProductInfo products = parsePromotionProductInfo(response, map2);
                response.setPRODUCT_INFO(products);
                Map<String, Object> single = (Map<String, Object>) objectMap.get("SINGLE");
                // SINGLE and FLASH share one layout and one parser. An absent or empty map leaves
                // that part unset.
                if (null != single && single.size() != 0) {
                    response.setSINGLE(parseSingleOrFlash(single, response));
                }
                Map<String, Object> flash = (Map<String, Object>) objectMap.get("FLASH");
                if (null != flash && flash.size() != 0) {
                    response.setFLASH(parseSingleOrFlash(flash, response));
                }
            }
        }
        return results;
    }

    /**
     * Copies the sale block's scalar fields as text, then turns each GIFTS entry into a
     * ProductInfo. An empty or missing gift list leaves GIFTS unset.
     */
    private static GetPomotionResponse.SingleOrFlash parseSingleOrFlash(Map<String, Object> single, GetPomotionResponse response) {
        GetPomotionResponse.SingleOrFlash singleItem = response.new SingleOrFlash();
        singleItem.setSHOWSTATUS(String.valueOf(single.get("SHOWSTATUS")));
        singleItem.setPRICE(String.valueOf(single.get("PRICE")));
        singleItem.setSTART_SECOND(String.valueOf(single.get("START_SECOND")));
        singleItem.setMIN_BUY_NUM(String.valueOf(single.get("MIN_BUY_NUM")));
        singleItem.setMAX_BUY_NUM(String.valueOf(single.get("MAX_BUY_NUM")));
        singleItem.setPROMOTION_ID(String.valueOf(single.get("PROMOTION_ID")));
        singleItem.setUSER_LEVEL_NAME(String.valueOf(single.get("USER_LEVEL_NAME")));
        singleItem.setCOUPONS(String.valueOf(single.get("COUPONS")));
        singleItem.setPUR_PID(String.valueOf(single.get("PUR_PID")));
        singleItem.setFINAL_PRICE(String.valueOf(single.get("FINAL_PRICE")));
        singleItem.setQUANTITY_MIN(String.valueOf(single.get("QUANTITY_MIN")));
        singleItem.setSTOCK(String.valueOf(single.get("STOCK")));
        singleItem.setPOINTS(String.valueOf(single.get("POINTS")));
        singleItem.setSALE_PRICE(String.valueOf(single.get("SALE_PRICE")));
        singleItem.setPUR_TYPE(String.valueOf(single.get("PUR_TYPE")));
        singleItem.setSALE_COUNT(String.valueOf(single.get("SALE_COUNT")));
        singleItem.setSTART_AT(String.valueOf(single.get("START_AT")));
        singleItem.setEND_SECOND(String.valueOf(single.get("END_SECOND")));
        singleItem.setEND_AT(String.valueOf(single.get("END_AT")));
        singleItem.setUSER_LEVEL_ID(String.valueOf(single.get("USER_LEVEL_ID")));
        singleItem.setISNORMAL(String.valueOf(single.get("ISNORMAL")));
        List<Map<String, Object>> list = (List<Map<String, Object>>) single.get("GIFTS");
        if (null != list && list.size() != 0) {
            ArrayList<GetPomotionResponse.ProductInfo> gifts = new ArrayList<>();
            // The raw Map type is accepted here because parsePromotionProductInfo only reads
            // values by key.
            for (Map map : list) {
                GetPomotionResponse.ProductInfo productInfo = parsePromotionProductInfo(response, map);
                gifts.add(productInfo);
            }
            singleItem.setGIFTS(gifts);
        }
        return singleItem;
    }

    /**
     * Copies every listed product key as text onto a ProductInfo created through the given
     * response. A missing key is stored as the text "null". The map itself must not be null.
     */
    private static GetPomotionResponse.ProductInfo parsePromotionProductInfo(GetPomotionResponse response, Map<String, Object> m2) {
        GetPomotionResponse.ProductInfo productInfo = response.new ProductInfo();
        productInfo.setCustomizable(String.valueOf(m2.get("customizable")));
        productInfo.setWeight(String.valueOf(m2.get("weight")));
        productInfo.setEb_id(String.valueOf(m2.get("eb_id")));
        productInfo.setProductArrival(String.valueOf(m2.get("productArrival")));
        productInfo.setIsLarge(String.valueOf(m2.get("isLarge")));
        productInfo.setTrademarkImage(String.valueOf(m2.get("trademarkImage")));
        productInfo.setVipFlag(String.valueOf(m2.get("vipFlag")));
        productInfo.setType(String.valueOf(m2.get("type")));
        productInfo.setBuyLevelName(String.valueOf(m2.get("buyLevelName")));
        productInfo.setIs_presale(String.valueOf(m2.get("is_presale")));
        productInfo.setIs_cod(String.valueOf(m2.get("is_cod")));
        productInfo.setStock(String.valueOf(m2.get("stock")));
        productInfo.setDescription(String.valueOf(m2.get("description")));
        productInfo.setCustomizeQuantity(String.valueOf(m2.get("customizeQuantity")));
        productInfo.setSaleCount(String.valueOf(m2.get("saleCount")));
        productInfo.setTrandExplain(String.valueOf(m2.get("trandExplain")));
        productInfo.setPresale_deliver_time(String.valueOf(m2.get("presale_deliver_time")));
        productInfo.setEncode(String.valueOf(m2.get("encode")));
        productInfo.setSale_price(String.valueOf(m2.get("sale_price")));
        productInfo.setImageSrc(String.valueOf(m2.get("imageSrc")));
        productInfo.setArrivalId(String.valueOf(m2.get("arrivalId")));
        productInfo.setIsSales(String.valueOf(m2.get("isSales")));
        productInfo.setStatus(String.valueOf(m2.get("status")));
        productInfo.setProImage(String.valueOf(m2.get("proImage")));
        productInfo.setMaxBuyNum(String.valueOf(m2.get("maxBuyNum")));
        productInfo.setPid(String.valueOf(m2.get("pid")));
        productInfo.setWide(String.valueOf(m2.get("wide")));
        productInfo.setIs_promotion(String.valueOf(m2.get("is_promotion")));
        productInfo.setReduce(String.valueOf(m2.get("reduce")));
        productInfo.setDiscount(String.valueOf(m2.get("discount")));
        productInfo.setCommentNum(String.valueOf(m2.get("commentNum")));
        productInfo.setEnglishName(String.valueOf(m2.get("englishName")));
        productInfo.setQuantityMin(String.valueOf(m2.get("quantityMin")));
        productInfo.setPrice(String.valueOf(m2.get("price")));
        productInfo.setSource(String.valueOf(m2.get("source")));
        productInfo.setEb_name(String.valueOf(m2.get("eb_name")));
        productInfo.setBuyLevel(String.valueOf(m2.get("buyLevel")));
        productInfo.setpLong(String.valueOf(m2.get("pLong")));
        productInfo.setVolume(String.valueOf(m2.get("volume")));
        // When salePrice is present it replaces sale_price. If sale_price is "120" and salePrice
        // is "99", the stored value is "99".
        if (null != m2.get("salePrice")) {
            productInfo.setSale_price(String.valueOf(m2.get("salePrice")));
        }
        productInfo.setShowStatus(String.valueOf(m2.get("showStatus")));
        productInfo.setHigh(String.valueOf(m2.get("high")));
        productInfo.setProductName(String.valueOf(m2.get("productName")));
        productInfo.setMaxPoint(String.valueOf(m2.get("maxPoint")));
        productInfo.setMinBuyNum(String.valueOf(m2.get("minBuyNum")));
        productInfo.setSellPointTitle(String.valueOf(m2.get("sellPointTitle")));
        return productInfo;
    }

    /**
     * Posting a comment only reports a status, so the envelope comes back unchanged.
     */
    private static Object parseInsertComment(ResultVo vo) {
        return vo;
    }

    /**
     * Builds comment counts and the score from row 0 and splits topFiveUserName into an array. A
     * null row keeps the envelope.
     */
    private static Object parseHeadComment(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            Map<String, Object> stringObjectMap = vo.getList().get(0);
            if (null != stringObjectMap) {
                HeadCommentResponse response = new HeadCommentResponse();
                results = response;
                // A missing name list becomes "", and the isEmpty test below then skips setting
                // the array, so it stays unset rather than empty.
                String fiveUser = null == stringObjectMap.get("topFiveUserName") ? "" : String.valueOf(stringObjectMap.get("topFiveUserName"));
                if (!TextUtils.isEmpty(fiveUser)) {
                    // Splits on commas with no trimming, so "a,b,c" gives three names and "a, b"
                    // keeps the leading space in " b".
                    String[] strings = fiveUser.split(",");
                    response.setTopFiveUserName(strings);
                }
                response.setBadComment(String.valueOf(stringObjectMap.get("badComment")));
                response.setCommentNum(String.valueOf(stringObjectMap.get("commentNum")));
                response.setDisplay(String.valueOf(stringObjectMap.get("display")));
                response.setMediumComment(String.valueOf(stringObjectMap.get("mediumComment")));
                response.setForumScore(String.valueOf(stringObjectMap.get("forumScore")));
                response.setGoodComment(String.valueOf(stringObjectMap.get("goodComment")));
            }
        }
        return results;
    }

    /**
     * Reads allCount and turns each commentInfo entry into a CommentInfo with every field as text.
     * A missing or empty comment list leaves commentInfo unset while allCount is still filled.
     */
    private static Object parseCommentList(ResultVo vo) {
        Object results = null;
        results = vo;
        if (isStatusOk(vo)) {
            Map<String, Object> objectMap = vo.getList().get(0);
            if (null != objectMap) {
                CommentListResponse response = new CommentListResponse();
                results = response;
                response.setAllCount(String.valueOf(objectMap.get("allCount")));
                List<Map<String, Object>> list = (List<Map<String, Object>>) objectMap.get("commentInfo");
                if (null != list && list.size() != 0) {
                    ArrayList<CommentListResponse.CommentInfo> infos = new ArrayList<>();
                    for (Map<String, Object> map : list) {
                        CommentListResponse.CommentInfo info = response.new CommentInfo();
                        info.setDisplay_content(String.valueOf(map.get("display_content")));
                        info.setUselessNum(String.valueOf(map.get("uselessNum")));
                        info.setScore(String.valueOf(map.get("score")));
                        info.setImg(String.valueOf(map.get("img")));
                        info.setUserImage(String.valueOf(map.get("userImage")));
                        info.setPid(String.valueOf(map.get("pid")));
                        info.setType(String.valueOf(map.get("type")));
                        info.setCommentId(String.valueOf(map.get("commentId")));
                        info.setReplyNum(String.valueOf(map.get("replyNum")));
                        info.setContent(String.valueOf(map.get("content")));
                        info.setCreateAt(String.valueOf(map.get("createAt")));
                        info.setDisplayContent(String.valueOf(map.get("displayContent")));
                        info.setTitle(String.valueOf(map.get("title")));
                        info.setUserLevelName(String.valueOf(map.get("userLevelName")));
                        info.setContentStudy(String.valueOf(map.get("contentStudy")));
                        info.setUsefulNum(String.valueOf(map.get("usefulNum")));
                        info.setUserLevel(String.valueOf(map.get("userLevel")));
                        info.setUserName(String.valueOf(map.get("userName")));
                        infos.add(info);
                    }
                    response.setCommentInfo(infos);
                }
            }
        }
        return results;
    }
}
