package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhotoContent;

/**
 * Stand-in for the Facebook SDK's share dialog: showing starts the Facebook app's share screen
 * for result, and its result reaches the callback through CallbackManager.
 */
public class ShareDialog {
    private static final int requestCode = 102;
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(requestCode, callback, new Sharer.Result());
    }

    /**
     * Only checks for photos; the SDK also checks the device can show the dialog.
     */
    public boolean canShow(SharePhotoContent content) {
        return !content.getPhotos().isEmpty();
    }

    public void show(SharePhotoContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.facebook.katana")
                .putExtra(Intent.EXTRA_TEXT, content.toString());
        activity.startActivityForResult(intent, requestCode);
    }
}
