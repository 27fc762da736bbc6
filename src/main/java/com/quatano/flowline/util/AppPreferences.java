/*
 * Reads integer values from one private SharedPreferences file through a singleton created when
 * the class loads. No Context is stored, so each getter takes one and looks the file up again by
 * name.
 */
package com.quatano.flowline.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static AppPreferences instance = new AppPreferences();
    private final String preferencesName = "com.quatano.dovuihainao_preferences";

    private final String totalPointKey = "total_point";
    private final String soundOnKey = "sound_on";
    private AppPreferences() {

    }

    public static AppPreferences getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences(Context context) {
        // Every call fetches the same shared instance by name.
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Yields 0 when no total has been stored yet.
     */
    public int getTotalPoint(Context context) {
        return getPreferences(context).getInt(totalPointKey, 0);
    }

    /**
     * defaultValue must not be null: it is unboxed for SharedPreferences.getInt, which would throw
     * a NullPointerException.
     */
    public int getInt(Context context, String key, Integer defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }
}
