package com.cyvovo.tv.db;

public class ProductRecord {
	public String pid;// 商品id
	public String name;// 商品名称
	public String price;// 商品原价
	public String cyvovoPrice;// 本地价
	public String image_url;// 缩略图
}
