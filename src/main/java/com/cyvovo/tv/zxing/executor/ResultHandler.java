/*
 * Wraps a ZXing ParsedResult and exposes its display text and result type for showing a decoded
 * code.
 */
package com.cyvovo.tv.zxing.executor;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public class ResultHandler {

	private ParsedResult result;// ZXing 提供的一个表示解析结果的数据结构。
	
	public ResultHandler(ParsedResult result) {
		this.result = result;
	}
	
	/**
	 * 返回转换、格式化二维码内的信息，用于显示。
	 * @return 转换、格式化二维码内的信息，用于显示。
	 */
	public CharSequence getDisplayContents() {
		// Only carriage returns are removed, so a CR LF pair becomes a single line feed and line
		// breaks survive.
		return result.getDisplayResult().replace("\r", ""); 
	}
	
	/**
	 * 二维码内的信息的类型。
	 * @return 二维码内的信息的类型。
	 */
	public final ParsedResultType getType() {
		return result.getType();
	}
}
