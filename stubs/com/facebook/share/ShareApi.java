package com.facebook.share;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.share.model.SharePhotoContent;

/**
 * Stand-in for the Facebook SDK's direct post: the post is written to the log and succeeds.
 */
public class ShareApi {

    public static void share(SharePhotoContent content, FacebookCallback<Sharer.Result> callback) {
        Log.i("ShareApi", "posted " + content);
        // Succeeds at once, unlike the SDK, which posts over the network.
        callback.onSuccess(new Sharer.Result());
    }
}
