/*
 * Receives the results of the ShareDialog set up in FacebookShareHelper.initShareDialog. It sets
 * the helper's posted flag to true on success and false on error; a cancel leaves it unchanged.
 */
package com.quatano.flowline.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class ShareCallback implements FacebookCallback<Sharer.Result> {
    final FacebookShareHelper owner;

    ShareCallback(FacebookShareHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        owner.posted = false;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        owner.posted = true;
    }
}
