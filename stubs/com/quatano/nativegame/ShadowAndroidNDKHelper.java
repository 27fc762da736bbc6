package com.quatano.nativegame;

import com.quatano.ndkhelper.AndroidNDKHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native game's side of the bridge (C++, not in this project), as a Robolectric
 * shadow of AndroidNDKHelper's native method: it prints each message native receives and keeps it.
 */
@Implements(AndroidNDKHelper.class)
public class ShadowAndroidNDKHelper {
    public static final List<String> received = new ArrayList<>();

    @Implementation
    protected static void CPPNativeCallHandler(String json) {
        System.out.println("native <- " + json);
        received.add(json);
    }

    @Resetter
    public static void reset() {
        received.clear();
    }
}
