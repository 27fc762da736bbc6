package com.quatano.nativegame;

import android.content.Context;
import android.util.Log;

import com.quatano.flowline.apis.APICocos;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native game (C++, not in this project): its init entry point, as a
 * Robolectric shadow of APICocos' native method.
 */
@Implements(APICocos.class)
public class ShadowAPICocos {

    @Implementation
    protected static void initGame(Context context) {
        Log.i("NativeGame", "game started for " + context.getPackageName());
    }
}
