/*
 * Receives the results of the ShareApi post made by FacebookShareHelper.sharePhoto and ignores all
 * three outcomes, so that path leaves the helper's posted flag unchanged.
 */
package com.quatano.flowline.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class NoopShareCallback implements FacebookCallback<Sharer.Result> {
    final FacebookShareHelper owner;

    NoopShareCallback(FacebookShareHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }

    @Override
    public void onSuccess(Sharer.Result result) {

    }
}
