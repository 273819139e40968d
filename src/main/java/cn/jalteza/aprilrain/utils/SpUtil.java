package cn.jalteza.aprilrain.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jalteza.aprilrain.base.MyApp;

/**
 * The app's shared preferences. getString gives "" for a key never stored.
 */
public class SpUtil {
    private static SpUtil instance;
    private final SharedPreferences preferences;

    private SpUtil(Context context) {
        preferences = context.getSharedPreferences("aprilrain", Context.MODE_PRIVATE);
    }

    public static synchronized SpUtil getInstance() {
        if (instance == null) {
            instance = new SpUtil(MyApp.getContext());
        }
        return instance;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
