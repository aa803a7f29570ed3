/*
 * Turns JSON into nested HashMaps by walking it recursively: child objects become maps and arrays
 * become lists of maps. The text version lets JSONException escape, while the JSONObject version
 * logs it and returns whatever entries were copied before the failure.
 */
package com.cyvovo.tv.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * 将json转换为map
	 * @throws JSONException
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> parseJSONObject2Map(String jsonString) throws JSONException {
		JSONObject json = new JSONObject(jsonString);
		Map<String, Object> resultMap = new HashMap<String, Object>();
		Iterator<String> it = json.keys();
		while (it.hasNext()) {
			String key = it.next();
			if (key == null)
				continue;
			Object object = json.get(key.toString());
			if (object instanceof JSONArray) {
				List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
				JSONArray jsonArray = (JSONArray) object;
				for (int i = 0; i < jsonArray.length(); i++) {
					// Elements that are not objects are dropped, so {"a":[1,{"b":2}]} maps a to a
					// one-element list holding {b=2}.
					if (jsonArray.get(i) instanceof JSONObject) {
						resultList.add(parseJSONObject2Map(((JSONObject) jsonArray.get(i)).toString()));
					}
				}
				resultMap.put(key.toString(), resultList);
			} else if (object instanceof JSONObject) {
				resultMap.put(key.toString(), parseJSONObject2Map(object.toString()));
			} else {
				// Scalars keep their org.json type, and a JSON null is stored as JSONObject.NULL
				// rather than Java null.
				resultMap.put(key.toString(), object);
			}
		}
		return resultMap;
	}

	/**
	 * 将一个JSONObject对象转换成Map集合
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> parseJSON2Map(JSONObject jsonObject) {
		// A null argument throws NullPointerException here, outside the try; the object is
		// serialized and reparsed, so the walk runs on a copy.
		String jsonString = jsonObject.toString();
		Map<String, Object> resultMap = new HashMap<String, Object>();
		try {

			JSONObject json = new JSONObject(jsonString);
			// 取出最外层
			Iterator<String> iterator = json.keys();
			while (iterator.hasNext()) {
				Object key = iterator.next();
				if (key == null)
					continue;
				
				Object object = json.get(key.toString());
				if (object instanceof JSONArray) {
					List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
					JSONArray jsonArray = (JSONArray) object;
					for (int i = 0; i < jsonArray.length(); i++) {
						if (jsonArray.get(i) instanceof JSONObject) {
							resultList.add(parseJSON2Map(((JSONObject) jsonArray.get(i))));
						}
					}
					resultMap.put(key.toString(), resultList);
				} else if (object instanceof JSONObject) {
					resultMap.put(key.toString(), parseJSON2Map(((JSONObject) object)));
				} else {
					resultMap.put(key.toString(), object);
				}
			}
			return resultMap;
		} catch (JSONException e) {
			LogCat.e("解析json出错!!!");
		}
		// Only reached after a JSONException, and returns the partly filled map.
		return resultMap;
	}
}
