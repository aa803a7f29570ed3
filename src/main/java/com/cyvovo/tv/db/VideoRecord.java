package com.cyvovo.tv.db;

public class VideoRecord {

	public String vid;// 视频id

	public String video;// 视频url

	public String name;// 视频名称

	public String thumbnail;// 视频缩略图

	public String clicks;// 点击数

	public String featured_first;

	public String favorites;// 收藏数

	public String description;// 描述信息

	public String type;// 视频的种类id

	public String qrc_url; //二维码地址

	public String thumbnail_android;

	public String thumbnail_ios;

	public String thumbnail_tv;

}
