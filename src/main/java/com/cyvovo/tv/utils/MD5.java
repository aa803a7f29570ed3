/*
 * Hashes a string's default-charset bytes with MD5 into 32 lowercase hex digits.
 */
package com.cyvovo.tv.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	/**
	 * 计算字符串的MD5摘要，返回小写十六进制字符串
	 */
	public static String digest(String data) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] result = digest.digest(data.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : result) {
				// The mask turns a negative byte such as -1 into 255 ("ff"), and one-digit values
				// get a leading zero, so 10 gives "0a".
				int number = b & 0xff;
				String str = Integer.toHexString(number);
				if (str.length() == 1) {
					sb.append("0" + str);
				} else {
					sb.append(str);
				}
			}

			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
