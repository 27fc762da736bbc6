/*
 * Shares a photo file with a caption to Facebook through a singleton that is created on first use.
 * setup must run first: it creates the CallbackManager and ShareDialog and caches whether the app
 * package is installed. share then takes one of two paths. With the package installed it shows the
 * ShareDialog. Otherwise it stores the path and either logs in with publish permission, after
 * which LoginCallback calls sharePhoto, or shares at once through ShareApi if already logged in.
 * The hosting activity must pass its results to handleActivityResult so these callbacks fire.
 */
package com.quatano.flowline.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.quatano.flowline.R;

import java.util.Arrays;
import java.util.List;

public class FacebookShareHelper {

    private static FacebookShareHelper instance;
    /**
     * Set only on the path without the app, and read later by sharePhoto, possibly from the login
     * callback.
     */
    private String photoPath;
    private String caption;
    private final int requestCode = 1;
    private LoginManager loginManager;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager = null;
    /**
     * Package-private so that ShareCallback and LoginCallback can write these flags directly.
     */
    boolean posted = false;
    boolean loggedIn = false;
    /**
     * Marks the package lookup as done, so isFacebookInstalled asks the PackageManager at most
     * once for this helper.
     */
    private boolean facebookChecked = false;
    private boolean facebookInstalled = false;

    private FacebookShareHelper() {
    }

    public static FacebookShareHelper getInstance() {
        if (instance == null) {
            instance = new FacebookShareHelper();
        }
        return instance;
    }

    /**
     * Decodes the stored photoPath and posts it through ShareApi with the stored caption, sending
     * results to NoopShareCallback; exceptions stop the share and are not reported.
     */
    final void sharePhoto() {
        try {
            Bitmap image = BitmapFactory.decodeFile(photoPath);
            SharePhoto photo = new SharePhoto.Builder().setBitmap(image).setCaption(caption).build();
            SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
            ShareApi.share(content, new NoopShareCallback(this));
        } catch (Exception ex) {
            //ignore
        }
    }

    /**
     * Passes activity results to the CallbackManager created by initShareDialog; until that
     * manager exists the call does nothing.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setup(Activity activity) {
        this.initShareDialog(activity);
        facebookInstalled = isFacebookInstalled(activity);
    }

    public void share(Activity activity, String photoPath) {
        try {
            // The caption is stored on the helper on both paths, because sharePhoto may read it
            // later from the login callback.
            caption = activity.getString(R.string.caption_share_fb);

            if (isFacebookInstalled(activity)) {
                Bitmap image = BitmapFactory.decodeFile(photoPath);
                SharePhoto photo = new SharePhoto.Builder().setBitmap(image).setCaption(caption).build();
                SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();

                // If the dialog cannot show this content, share returns without posting.
                if(shareDialog.canShow(content)) {
                    shareDialog.show(content);
                }
            } else {
                this.photoPath = photoPath;
                // loggedIn becomes true only in LoginCallback.onSuccess, so the first share here
                // starts a login and the photo is posted from that callback.
                if (!loggedIn) {
                    loginWithPublish(activity);
                } else {
                    sharePhoto();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void initShareDialog(Activity activity) {
        try {
            // loginWithPublish registers its callback on this same manager, so this method must
            // have run before any login.
            callbackManager = CallbackManager.Factory.create();
            shareDialog = new ShareDialog(activity);
            shareDialog.registerCallback(callbackManager, new ShareCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public Boolean isFacebookInstalled(Activity activity) {

        // After the first lookup the cached answer is returned; setup is normally what fills the
        // cache.
        if(facebookChecked) return facebookInstalled;

        PackageManager pm = activity.getPackageManager();
        try {
            // Only whether this throws NameNotFoundException matters; the returned package info is
            // not used.
            pm.getPackageInfo("com.facebook.katana", PackageManager.GET_ACTIVITIES);
            facebookInstalled = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            facebookInstalled = false;
        }
        facebookChecked = true;

        return facebookInstalled;
    }

    public void loginWithPublish(Activity activity) {
        loginManager = LoginManager.getInstance();

        List permissionNeeds = Arrays.asList("publish_actions");
        loginManager.logInWithPublishPermissions(activity, permissionNeeds);
        // The result reaches LoginCallback through the shared CallbackManager, fed by
        // handleActivityResult.
        loginManager.registerCallback(callbackManager, new LoginCallback(this));
    }

}
