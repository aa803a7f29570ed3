/*
 * Stores settings and cookie strings in two SharedPreferences files through one shared instance.
 * Each file is opened on its first use with the context most recently passed to
 * getSharedPreferenceUtils and then kept. For that reason getSharedPreferenceUtils must run before
 * any other method, and a later context does not change which file object is used. Every write is
 * saved with commit, synchronously on the calling thread. Cookies stored as k1=v1&k2=v2 can be
 * read back as maps.
 */
package com.cyvovo.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SettingSharedPreference {
    private static final String SP_NAME_USER = "CYVOVO_SHAREDPREFERENCE";
    private static final String SP_NAME_COOKIE = "CYVOVO_PHONE_COOKS";
    private static SettingSharedPreference instance;

    private SharedPreferences preferences;
    private SharedPreferences cookiePreferences;
    private Context context;

    public static SettingSharedPreference getSharedPreferenceUtils(Context context) {
        if (instance == null) {
            instance = new SettingSharedPreference();
        }
        // The context is replaced on each call, but only files not yet opened will use it.
        instance.context = context;
        return instance;
    }

    public void saveDate(String key, String value) {
        if (null == preferences) {
            // Mode 0 equals Context.MODE_PRIVATE.
            preferences = context.getSharedPreferences(SP_NAME_USER, 0);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void saveDate(String key, long value) {
        if (null == preferences) {
            preferences = context.getSharedPreferences(SP_NAME_USER, 0);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void saveDate(String key, boolean value) {
        if (null == preferences) {
            preferences = context.getSharedPreferences(SP_NAME_USER, 0);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String getDate(String key, String value) {
        if (null == preferences) {
            preferences = context.getSharedPreferences(SP_NAME_USER, 0);
        }
        return preferences.getString(key, value);
    }

    public boolean getDate(String key, boolean value) {
        if (null == preferences) {
            preferences = context.getSharedPreferences(SP_NAME_USER, 0);
        }
        return preferences.getBoolean(key, value);
    }

    /**
     * The boxed default is unboxed for getLong, so passing null throws NullPointerException.
     */
    public long getDate(String key, Long value) {
        if (null == preferences) {
            preferences = context.getSharedPreferences(SP_NAME_USER, 0);
        }
        return preferences.getLong(key, value);
    }

    public void addCookie(String key, String value) {
        if (null == cookiePreferences) {
            cookiePreferences = context.getSharedPreferences(SP_NAME_COOKIE, Context.MODE_APPEND);
        }
        SharedPreferences.Editor editor = cookiePreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getCookie(String key) {
        if (null == cookiePreferences) {
            cookiePreferences = context.getSharedPreferences(SP_NAME_COOKIE, Context.MODE_APPEND);
        }
        // A missing key yields an empty string, so the parsers below never split null.
        return cookiePreferences.getString(key, "");
    }

    /**
     * 获取SLinkdatacookie值，并且解析为Map
     */
    public Map<String, String> getSLinkdataCookie() {
        Map<String, String> cookMap = new HashMap<String, String>();
        String cookieStr = getCookie("COOKIE_S_LINKDATA");
        // An empty cookie splits into one empty segment, so this overload returns a map holding
        // the single entry "" -> "".
        String stss[] = cookieStr.split("&");
        for (String str : stss) {
            // For "a=1=2" the value is "1" and the rest is dropped; "a=" splits into one part and
            // gets an empty value; a repeated key keeps its last value.
            String key_value_str[] = str.split("=");
            String value = "";
            if (key_value_str.length < 2) {
                value = "";
            } else {
                value = key_value_str[1];
            }
            cookMap.put(key_value_str[0], value);
        }
        return cookMap;
    }

    /**
     * 根据cookie　key　获取SLinkdatacookie值，并且解析为Map
     */
    public Map<String, String> getSLinkdataCookie(String key) {
        Map<String, String> cookMap = new HashMap<String, String>();
        String cookieStr = getCookie(key);
        String stss[] = cookieStr.split("&");
        for (String str : stss) {
            // Unlike the overload above, this one skips empty segments, so an empty cookie gives
            // an empty map and "a=1&&b=2" gives only a and b.
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            String key_value_str[] = str.split("=");
            String value = "";
            if (key_value_str.length < 2) {
                value = "";
            } else {
                value = key_value_str[1];
            }
            cookMap.put(key_value_str[0], value);
        }
        return cookMap;
    }

    /**
     * 添加集合类型的cook
     */
    public boolean addCookies(Map<String, ?> map) {
        // A null map writes nothing and returns false.
        if (null != map) {
            if (null == cookiePreferences) {
                cookiePreferences = context.getSharedPreferences(SP_NAME_COOKIE, Context.MODE_APPEND);
            }
            SharedPreferences.Editor editor = cookiePreferences.edit();
            Iterator<? extends Map.Entry<String, ?>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ?> key_value = iterator.next();
                // Each value is stored through String.valueOf, so 5 becomes "5" and null becomes
                // "null"; one commit saves all entries.
                editor.putString(key_value.getKey(), String.valueOf(key_value.getValue()));
            }
            editor.commit();
            return true;
        }
        return false;
    }
}
