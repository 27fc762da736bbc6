/*
 * Declares static hooks implemented in native code. getIntance builds a new instance on each call
 * and overwrites the stored one, which destroy clears.
 */
package com.quatano.flowline.apis;

import android.content.Context;

public class APICocos {
    private APICocos(){

    }

    private static APICocos apiCocos = null;

    public static void destroy(){
        apiCocos = null;
    }

    public native static void onPause();

    public native static void onResume();

    public native static void initGame(Context context);

    public static APICocos getIntance(){
        apiCocos = new APICocos();
        return apiCocos;
    }

}
