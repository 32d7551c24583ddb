/*
 * Wraps the private preferences file wd_sdk: put stores a value with the typed setter its runtime
 * class selects, and get reads with the getter its default's class selects, so a key must be read
 * with a default of the type it was written with.
 */
package com.tendcloud.wd.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the SDK's one preferences file, stored and read by the type of the value.
 */
public class SharedPrefsUtils {

    private static final String FILE_NAME = "wd_sdk";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, Double or null included, is stored as text, so 1.5d becomes "1.5"
            // and null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk asynchronously; a get right after still sees the value in memory.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
    }
}
