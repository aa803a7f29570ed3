/*
 * Serializable holder of one video's text fields, its thumbnails and an int position.
 */
package com.cyvovo.tv.http.response;

import java.io.Serializable;

public class VideoListResponse implements Serializable {
    private static final long serialVersionUID = 2333277069068407007L;
    public String CLICKS;
    public String DESCRIPTION;
    public String FAVORITES;
    public String FEATURED_FIRST;
    public String ID;
    public String NAME;
    public String QRC_URL;
    public String THUMBNAIL;
    public String THUMBNAIL_ANDROID;
    public String THUMBNAIL_IOS;
    public String THUMBNAIL_TV;
    public String VIDEO;
    public String videoType;
    /**
     * Starts at -1 instead of int's default 0 on each newly constructed instance, so reading it
     * before any assignment yields -1.
     */
    public int VIDEOPOSITION = -1;
}
