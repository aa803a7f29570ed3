/*
 * Pairs an Android ImageView with an image URL string in public fields.
 */
package com.cyvovo.tv.http.response;

import android.widget.ImageView;

public class LoadImage {

	public ImageView iv;
	public String imgUrl ;
}
