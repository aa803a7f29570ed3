/*
 * Holds one recommendation entry in public fields with no accessors; the IMAGES list is kept apart
 * from the IMAGE and IMAGE_TV strings.
 */
package com.cyvovo.tv.http.response;

import java.util.ArrayList;

public class HomeRecommentResponse {
	public ArrayList<String> IMAGES;
	public String IMAGE;
	public String CLICKS;
	public String ON_INDEX_PLAY;
	public String TITLE;
	public String QRC_URL;
	public String ID;
	public String RECOMMEND_KEYWORD_ID;
	public String DESCRIPTION;
	public String IMAGE_TV;
	public String TYPE;
	public String CONTENT;

}
