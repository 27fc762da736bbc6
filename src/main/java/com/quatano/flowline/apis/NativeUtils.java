/*
 * Static bridge that reads remote config values and saved progress through a weakly held activity
 * used as Context. getIntance sets the activity, and the constructor clears any earlier reference
 * first. The static getters read it through ref.get() and return fixed defaults when the activity
 * has been collected.
 */
package com.quatano.flowline.apis;

import android.content.Context;

import com.quatano.flowline.FlowLineActivity;
import com.quatano.flowline.util.analytics.AnalyticsHelper;
import com.quatano.flowline.util.AppPreferences;

import java.lang.ref.WeakReference;

public class NativeUtils {
    private static NativeUtils nativeUtils = null;
    /**
     * Set by getIntance whenever its activity is not the one held; after destroy these methods
     * throw NullPointerException on ref.get().
     */
    private static WeakReference ref;

    private NativeUtils(FlowLineActivity activity) {
        destroy();
        ref = new WeakReference<>(activity);
    }

    public static void destroy(){
        if(ref != null) {
            ref.clear();
            ref = null;
        }
    }

    private static boolean isAvaiableRef(){
        return (ref != null);
    }

    /**
     * A new activity, such as one recreated on rotation, replaces the reference held.
     */
    public static NativeUtils getIntance(FlowLineActivity activity) {
        if (nativeUtils == null || !isAvaiableRef() || ref.get() != activity)
            nativeUtils = new NativeUtils(activity);
        return nativeUtils;
    }

    public static int getIntFireBaseByKey(String key) {
        int result = 0;
        try {
            if (ref.get() == null) {
                return 0;
            }
            // A null, empty or blank key returns 0 before any lookup.
            if (key == null || key.trim().equalsIgnoreCase("")) {
                return 0;
            }
            // Values at or below 0 become 0, and any exception also gives 0, so 0 means either
            // unset or failed. For example, -3 gives 0 and 12 gives 12.
            long remoteCfg = AnalyticsHelper.getInstance((Context) ref.get()).getConfigLong(key);
            if (remoteCfg <= 0) remoteCfg = 0;
            result = (int) remoteCfg;
        } catch (Exception e) {
        }
        return result;
    }

    public static float getFloatFireBaseByKey(String key) {
        float result = 0;
        try {
            if (ref.get() == null) {
                return 0;
            }
            if (key == null || key.trim().equalsIgnoreCase("")) {
                return 0;
            }
            // Same rules as the int version, in double: 2.5 gives 2.5f and -1.0 gives 0.
            double remoteCfg = AnalyticsHelper.getInstance((Context) ref.get()).getConfigDouble(key);
            if (remoteCfg <= 0) remoteCfg = 0;
            result = (float) remoteCfg;
        } catch (Exception e) {
        }
        return result;
    }


    public static int getCurrentQuestInCat(String entry) {
        // Defaults to 1 when the entry is missing or the activity is gone.
        if(ref.get() == null) return 1;
        return AppPreferences.getInstance().getInt((Context) ref.get(),entry, 1);
    }

    public static int getPoint() {
        if(ref.get() == null) return 0;
        return AppPreferences.getInstance().getTotalPoint((Context) ref.get());
    }

}
