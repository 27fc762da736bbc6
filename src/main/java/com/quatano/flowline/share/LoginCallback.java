/*
 * Receives the result of the login started by FacebookShareHelper.loginWithPublish and records it
 * in the helper's loggedIn flag. On success it shares right away, using the photo path and caption
 * stored on the helper.
 */
package com.quatano.flowline.share;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

class LoginCallback implements FacebookCallback<LoginResult> {
    final FacebookShareHelper owner;

    LoginCallback(FacebookShareHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.loggedIn = false;
    }

    @Override
    public void onError(FacebookException error) {
        owner.loggedIn = false;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        owner.loggedIn = true;
        owner.sharePhoto();
    }
}
