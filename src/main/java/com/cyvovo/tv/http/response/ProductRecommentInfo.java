/*
 * Holds a public list of recommended items, which is null until assigned.
 */
package com.cyvovo.tv.http.response;

import com.cyvovo.tv.adapter.ProductItem;

import java.util.ArrayList;

public class ProductRecommentInfo {
    public ArrayList<ProductItem> products;
}
