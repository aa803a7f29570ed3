/*
 * Holds one order's full detail: raw order and item maps, a log list, a status history, delivery
 * address and contact fields, the chosen shipping, payment and invoice names, and three product
 * lists. Every field is written only through its setter; the class declares no getters.
 * OrderStatus and ProductGift are inner (non-static) classes, so each row can only be created
 * through an enclosing OrderDetailResponse instance, as outer.new OrderStatus().
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailResponse {
    /**
     * Untyped view of the order; values are Object, so readers must cast each entry to the type
     * they expect.
     */
    private Map<String, Object> orderMap;
    /**
     * Each element is one log record as a raw map; the setter keeps null and an empty list as
     * distinct states.
     */
    private List<Map<String, Object>> orderLogList;
    /**
     * The setter stores the caller's list reference, so later changes to that list show up here.
     */
    private ArrayList<OrderStatus> orderStatusArr;
    private String receiver;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;
    /**
     * telphone and mobile are separate fields; setting one never fills the other.
     */
    private String telphone;
    private String mobile;
    private String zipCode;
    private String shippingName;
    private String shippingTimeName;
    private String paymentName;
    private String invoiceTypeName;
    private String orderDesc;
    /**
     * Raw item map kept apart from the three typed ProductGift lists below; nothing here keeps the
     * two in step.
     */
    private Map<String, Object> orderItemsMap;
    /**
     * signleArr, suiteArr and giftArr share the ProductGift row type and are each set
     * independently.
     */
    private ArrayList<ProductGift> signleArr;
    private ArrayList<ProductGift> suiteArr;
    private ArrayList<ProductGift> giftArr;

    public void setOrderMap(Map<String, Object> orderMap) {
        this.orderMap = orderMap;
    }

    public void setOrderLogList(List<Map<String, Object>> orderLogList) {
        this.orderLogList = orderLogList;
    }

    public void setOrderStatusArr(ArrayList<OrderStatus> orderStatusArr) {
        this.orderStatusArr = orderStatusArr;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public void setShippingTimeName(String shippingTimeName) {
        this.shippingTimeName = shippingTimeName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public void setOrderItemsMap(Map<String, Object> orderItemsMap) {
        this.orderItemsMap = orderItemsMap;
    }

    public void setSignleArr(ArrayList<ProductGift> signleArr) {
        this.signleArr = signleArr;
    }

    public void setSuiteArr(ArrayList<ProductGift> suiteArr) {
        this.suiteArr = suiteArr;
    }

    public void setGiftArr(ArrayList<ProductGift> giftArr) {
        this.giftArr = giftArr;
    }

    /**
     * One status-history row: a time, a message and an opitioner, all kept as Strings.
     */
    public class OrderStatus {
        private String dealTime;
        private String message;
        private String opitioner;

        public void setDealTime(String dealTime) {
            this.dealTime = dealTime;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOpitioner(String opitioner) {
            this.opitioner = opitioner;
        }
    }

    /**
     * Row type shared by all three product lists; price, points, reduce and quantity are Strings,
     * so quantity "2" times productPrice "9.90" gives 19.80 only after both are parsed.
     */
    public class ProductGift {
        private String orderId;
        private String productId;
        private String productName;
        private String productPrice;
        private String points;
        private String reduce;
        private String quantity;
        private String imageSrc;

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setReduce(String reduce) {
            this.reduce = reduce;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setImageSrc(String imageSrc) {
            this.imageSrc = imageSrc;
        }
    }
}
