/*
 * Holds a page of search results, with the paging figures kept as ints.
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class SearchResponse {
    /**
     * These int fields default to 0 when never set, so an unfilled response reads as page 0 of 0
     * rather than as missing.
     */
    private int QTime;
    private int maxNum;
    private int nowPage;
    private ArrayList<SearchProductItem> products;

    public ArrayList<SearchProductItem> getProducts() {
        return this.products;
    }

    public void setProducts(ArrayList<SearchProductItem> products) {
        this.products = products;
    }

    public int getMaxNum() {
        return this.maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getNowPage() {
        return this.nowPage;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public int getQTime() {
        return this.QTime;
    }

    public void setQTime(int qTime) {
        this.QTime = qTime;
    }
}
