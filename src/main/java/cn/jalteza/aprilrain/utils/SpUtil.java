/*
 * Wraps the private preferences file "aprilrain" behind one shared instance, fetched on each call
 * through MyApp.getContext().
 */
package cn.jalteza.aprilrain.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jalteza.aprilrain.base.MyApp;

/**
 * The app's shared preferences. getString gives "" for a key never stored.
 */
public class SpUtil {
    private static final SpUtil instance = new SpUtil();

    public static SpUtil getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return MyApp.getContext().getSharedPreferences("aprilrain", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences().getString(key, "");
    }
}
