/*
 * Wraps a server reply in one of two forms: a JSONObject read by the getJSON accessors, or a map
 * read by the other getters. Each constructor fills only one form. The JSON getters return null
 * when no JSON object is held, and the map getters need a map-built instance because resultMap
 * otherwise stays null.
 */
package com.cyvovo.tv.http;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP请求返回的VO
 */
public class ResultVo  implements Serializable{
	private static final long serialVersionUID = 1L;

	private JSONObject response;

	private Map<String, Object> resultMap;

    public String getJSONStatus() throws JSONException{
    	// When a JSON object is held, a missing key throws JSONException instead of returning
    	// null.
    	return response != null ? response.getString("status") : null;
    }

    public String getJSONSMessage() throws JSONException{
    	return response != null ? response.getString("message") : null;
    }

    public JSONArray getJSONSResult() throws JSONException{
    	return response != null ? response.getJSONArray("result") : null;
    }
    
    public String getJSONSStringResult() throws JSONException{
    	return response != null ? response.getString("result") : null;
    }
    
    public void setJSONObject(JSONObject json)
    {
    	response = json;
    }

    public JSONObject getResponse() {
		return response;
	}
	
	public ResultVo(JSONObject json){
    	
    	this.response = json;
    	
    }
	
	public ResultVo(Map<String, Object> map){
		this.resultMap = map;
	}
	
	public Map<String, Object> getResultMap(){
		return resultMap;
	}
	
	public String getStatus(){
		// String.valueOf turns a missing key into the text "null", not a null reference.
		return String.valueOf(resultMap.get("status"));
	}
	
	public String getMessage(){
		return String.valueOf(resultMap.get("message"));
	}

	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getList(){
		return (List<Map<String, Object>>)resultMap.get("result");
	}
	
	public int getMaxnum(){
		// The value is parsed from its text, so 12 and "12" both give 12 and a missing key gives
		// 0; text such as "1.5" throws NumberFormatException.
		return resultMap.get("maxnum") == null ? 0 : Integer.parseInt(String.valueOf(resultMap.get("maxnum")));
	}
	
	public int getNowpage(){
		return resultMap.get("nowpage") == null ? 0 : Integer.parseInt(String.valueOf(resultMap.get("nowpage")));
	}
	
	public int getQtime(){
		return resultMap.get("QTime") == null ? 0 : Integer.parseInt(String.valueOf(resultMap.get("QTime")));
	}
	@SuppressWarnings("unchecked")
	public Map<String, String> getParams(){
		return resultMap.get("params") == null ? null : (Map<String, String>)resultMap.get("params");
	}
	
	@Override
	public String toString(){
		// Returns "[]" whenever no map is held, even if a JSON object is.
		return resultMap == null?"[]":resultMap.toString();
	}
	
	

	public static void main(String[] args) {
	}
	

}
