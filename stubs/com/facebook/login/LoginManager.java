package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the Facebook SDK's login (a sign-in service, not rebuilt): a login starts the
 * login screen for result, and its result reaches the callback through CallbackManager.
 */
public class LoginManager {
    private static final int requestCode = 101;
    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, requestCode);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // Success gives an empty LoginResult here; the SDK's carries the access token.
        callbackManager.registerCallback(requestCode, callback, new LoginResult());
    }
}
