/*
 * Groups the option lists a checkout form picks from: invoice types, shopping times and invoice
 * categories. Each list holds rows of a non-static inner class, so rows are built through an
 * enclosing ShoppingDictResponse instance. Every setter stores the given list reference as is.
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class ShoppingDictResponse {
    private ArrayList<InvoiceType> invoiceTypeArr;
    private ArrayList<ShoppingTime> shoppingTimeArr;
    private ArrayList<InvoiceCategory> invoiceCategoryArr;

    public void setInvoiceTypeArr(ArrayList<InvoiceType> invoiceTypeArr) {
        this.invoiceTypeArr = invoiceTypeArr;
    }

    public void setShoppingTimeArr(ArrayList<ShoppingTime> shoppingTimeArr) {
        this.shoppingTimeArr = shoppingTimeArr;
    }

    public void setInvoiceCategoryArr(ArrayList<InvoiceCategory> invoiceCategoryArr) {
        this.invoiceCategoryArr = invoiceCategoryArr;
    }

    /**
     * Invoice type option: an id, a display name and a friendlyPrompt text shown with it.
     */
    public class InvoiceType {
        private String invoiceTypeId;
        private String invoiceTypeName;
        private String friendlyPrompt;

        public void setInvoiceTypeId(String invoiceTypeId) {
            this.invoiceTypeId = invoiceTypeId;
        }

        public void setInvoiceTypeName(String invoiceTypeName) {
            this.invoiceTypeName = invoiceTypeName;
        }

        public void setFriendlyPrompt(String friendlyPrompt) {
            this.friendlyPrompt = friendlyPrompt;
        }
    }

    /**
     * Shopping time option as an id and display-name pair.
     */
    public class ShoppingTime {
        private String shoppingTimeId;
        private String shoppingTimeName;

        public void setShoppingTimeId(String shoppingTimeId) {
            this.shoppingTimeId = shoppingTimeId;
        }

        public void setShoppingTimeName(String shoppingTimeName) {
            this.shoppingTimeName = shoppingTimeName;
        }
    }

    /**
     * Invoice category option as an id and display-name pair, the same shape as ShoppingTime.
     */
    public class InvoiceCategory {
        private String invoiceCategoryId;
        private String invoiceCategoryName;

        public void setInvoiceCategoryId(String invoiceCategoryId) {
            this.invoiceCategoryId = invoiceCategoryId;
        }

        public void setInvoiceCategoryName(String invoiceCategoryName) {
            this.invoiceCategoryName = invoiceCategoryName;
        }
    }
}
