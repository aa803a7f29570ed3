/*
 * Small UI helpers: a QR code bitmap drawn from ZXing's bit matrix, a LayoutInflater lookup, and
 * moving an EditText's cursor to the end of its text.
 */
package com.cyvovo.tv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 界面工具类
 */
public class UIUtils {

	/**
	 * 生成边长为 size 像素的二维码图片，内容为空或编码失败时返回 null
	 */
	public static Bitmap createImage(String text, int size) {
		if (text == null || text.length() == 0) {
			return null;
		}
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		// UTF-8 lets non-ASCII text, such as Chinese, be encoded.
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		// A quiet zone of one module, narrower than ZXing's default of four, so the code fills
		// more of the image.
		hints.put(EncodeHintType.MARGIN, 1);
		try {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
			int[] pixels = new int[size * size];
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					// The matrix is read as (x, y) and the array is row-major, so pixel (x, y)
					// lands at y * size + x. With size 3, (2, 1) goes to index 5. Set modules are
					// black.
					pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.RGB_565);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static LayoutInflater getLayoutInflater(Context context) {
		return LayoutInflater.from(context);
	}

	/**
	 * 光标移到文字末尾
	 */
	public static void setTextViewCourseLast(EditText editText) {
		editText.setSelection(editText.getText().length());
	}
}
