package com.quatano.flowline.util.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.quatano.flowline.FlowLineActivity;

import java.lang.ref.WeakReference;

/**
 * a wrapper provide more friendly old version of pausing and resuming
 * you need to create one of this object inside your activity
 * then call related method in related activity method
 */
public class AdActivityHelper {


    private AdController adController = null;
    /**
     * Only a weak reference is held, so the helper does not keep a destroyed activity alive. Every
     * later use must allow get() to return null.
     */
    private WeakReference activityRef; // use weak reference to prevent memory leak
    private boolean started = false;

    /**
     * private method for checking is the activity that hosting this AdActivityHelper is a FlowLineActivity
     * @return true if the hosting activity is a FlowLineActivity
     */
    private boolean isFlowLineActivity()
    {
        if((activityRef == null) || (activityRef.get() == null))
            return false;
        return activityRef.get() instanceof FlowLineActivity;
    }

    /**
     * Returns null when the host is not a FlowLineActivity, has been collected, or throws while
     * returning its layout. The controller's showBanner then returns false.
     */
    private RelativeLayout getParentAds(){
        if(!isFlowLineActivity())
            return null;
        try
        {
            return ((FlowLineActivity) activityRef.get()).getParentAds();
        }
        catch (Exception e)
        {
            // ignored, no layout for the banner
        }
        return null;
    }


    /**
     * initial ad
     * @param activity initiator
     */
    public void init(Activity activity) {

        activityRef = new WeakReference(activity);

        // Calling init again replaces the controller with a new one. The old controller is not
        // destroyed here.
        started = false; //restart start whenever init

        adController = new AdController();
        adController.init(activity);
    }

    /**
     * show ad banner if possible otherwise, hide it
     * @return true if the banner is shown or being loaded
     */
    public boolean showBanner() {
        // Every forwarding method returns false or 0, or does nothing, before init has been
        // called.
        if(adController != null)
        {
            return adController.showBanner(getParentAds());
        }
        return false;
    }

    /**
     * pause ads
     * @param activity
     */
    public void pause(Activity activity) {
        if(adController != null)
        {
            adController.pause(activity);
        }
    }


    /**
     * show AdMob interstitial ad, may not show immediately if ad is not loaded, return true if advice loaded ad
     * @return true if the interstitial ad is initialized
     */
    public boolean showInterstitial() {
        if(adController != null)
        {
            return adController.showInterstitial();
        }
        return false;
    }

    /**
     * resume ads
     * @param activity
     */
    public void resume(Activity activity) {
        if(adController != null)
        {
            adController.resume(activity);
        }
    }

    /**
     * show rewarded video ad, will load ad, will wait until ad loaded then play
     * may not show immediately if ad is not loaded, return true if advice loaded ad
     * @return true if the rewarded video ad is initialized
     */
    public boolean showRewarded() {
        if(adController == null)
            return false;
        return adController.showRewarded();
    }

    public float getBannerHeight() {
        if(adController == null)
            return 0f;
        return adController.getBannerHeight();
    }

    /**
     * destroy ads and release the reference to the initiator
     * @param activity initiator
     */
    public void destroy(Activity activity) {
        if(adController != null)
        {
            adController.destroy(activity);
        }
        // After this, the banner layout cannot be found until init is called again.
        if(activityRef != null)
            activityRef.clear();
    }

}
