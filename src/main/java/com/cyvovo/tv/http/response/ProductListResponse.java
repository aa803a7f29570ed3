/*
 * Serializable holder of four public text fields that name a product list and give its page count.
 */
package com.cyvovo.tv.http.response;

import java.io.Serializable;

public class ProductListResponse implements Serializable {
    private static final long serialVersionUID = 1;
    public String FEATURED_FIRST;
    public String ID;
    public String MAX_PAGES_NUM;
    public String NAME;
}
