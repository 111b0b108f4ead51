/*
 * Wraps one private shared-preferences file for booleans, strings and lists of DataListBean stored
 * as JSON strings. Writes use apply, so they are visible to reads at once and reach disk in the
 * background. getDataList and addSessionMap pair up: a list saved under a key comes back as new
 * objects on each read, so changing those objects leaves the stored data alone until it is saved
 * again.
 */
package com.selvitia.transapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvitia.transapp.bean.DataListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地存储
 */
public class SharePrefUtil {
    private static final String NAME = "transapp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    // 存储的列表，没有时为空列表
    public static List<DataListBean> getDataList(Context context, String key) {
        String json = sp(context).getString(key, null);
        if (StringUtil.isEmpty(json)) {
            // A missing or empty value gives a new empty mutable list, so callers can add to it
            // without checking for null.
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<DataListBean>>() {
        }.getType());
    }

    // 列表以JSON存储
    public static void addSessionMap(Context context, String key, List<DataListBean> list) {
        saveString(context, key, new Gson().toJson(list));
    }
}
