/*
 * Pairs a count kept as text with a public list of favourite items.
 */
package com.cyvovo.tv.http.response;

import com.cyvovo.tv.adapter.ProductItem;

import java.util.ArrayList;

public class ProductFavoriteResponse {
    public String allCount;
    public ArrayList<ProductItem> favorites;
}
