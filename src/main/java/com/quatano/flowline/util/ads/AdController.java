package com.quatano.flowline.util.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.quatano.flowline.util.EventPoster;
import com.quatano.flowline.util.NetworkUtil;

/**
 * Now this ad is for google ad service
 * add a AdController as member of your Activity
 * call related method
 */
public class AdController {

    //for debugging
    private final String testDeviceA = "A21F7FC4B3D1683DBEE91837415C035E";
    /**
     * Requests built in init list these devices as test devices, so they get test ads instead of
     * live ones.
     */
    private final String testDeviceB = "A3CA283BAFBE28B031D175D0A5C46DF2";

    //public google ad
    private final String appId = "YOUR_ADMOB_APP_ID";
    private final String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    private final String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private final String rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";

    /**
     * Built once in init and reused by every banner, interstitial and rewarded load; it stays null
     * until init runs.
     */
    private AdRequest adRequest; //use the same request for all of the ad
    private AdView bannerView = null;

    InterstitialAd interstitialAd = null;
    RewardedVideoAd rewardedVideoAd; //ad unit id is passed when loading

    /**
     * Counts every interstitial load that succeeds for this controller, and it is never reset.
     * InterstitialListener shows the ad on its own only once this count goes past 2.
     */
    int loadCount = 0;

    private boolean enabled = true;
    /**
     * Set true just before the banner is first added to a layout in showBanner. BannerListener
     * ignores a load that finishes while this is false.
     */
    boolean bannerAttached = false;
    boolean bannerLoaded = false;
    private AdListener interstitialListener;
    private AdListener bannerListener;
    private RewardedVideoAdListener rewardedListener;

    public AdController()
    {
        interstitialListener = new InterstitialListener(this);
        bannerListener = new BannerListener(this);
        rewardedListener = new RewardedListener(this);
    }

    /**
     * initialize ad service
     * @param activity activity hosting the ads
     */
    public void init(Activity activity)
    {
        // Calling init again builds new ad views, so the attached and loaded flags are reset to
        // match the new banner.
        bannerAttached = false;
        //initialize mobile ads
        MobileAds.initialize(activity, appId);

        bannerView = new AdView(activity);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        bannerView.setAdUnitId(bannerAdUnitId);
        bannerView.setAdListener(bannerListener);

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedVideoAd.setRewardedVideoAdListener(rewardedListener);


        // This request must exist before any show method runs, because every load call passes it.
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) //For simulator
                .addTestDevice(testDeviceA)
                .addTestDevice(testDeviceB)
                .build();

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        interstitialAd.setAdListener(interstitialListener);

        // This banner has not loaded yet, so getBannerHeight returns 0 until BannerListener sets
        // this flag.
        bannerLoaded = false; //reset it to false

    }

    /**
     * show rewarded video ad, will load ad, will wait until ad loaded then play
     * @return false if the rewarded video ad is not initialized
     */
    public boolean showRewarded()
    {
        if(rewardedVideoAd == null)
            return false;

        // If the video is not ready, this call only starts a load. RewardedListener then plays it
        // when the load finishes, so true here does not mean it was shown.
        if(!rewardedVideoAd.isLoaded())
        {
            rewardedVideoAd.loadAd(rewardedAdUnitId, adRequest);
        }
        else
            rewardedVideoAd.show();

        return true;
    }

    /**
     * show banner at bottom of the parentAds layout
     * @param parentAds
     * @return false if the banner could not be shown, true otherwise
     */
    public boolean showBanner(RelativeLayout parentAds)
    {
        if(parentAds == null)
            return false;
        if(bannerView == null)
            return false;

        // With no network, the container is hidden and no load is tried. The banner is not added
        // to the layout on this path.
        if(!NetworkUtil.isNetworkAvailable(parentAds.getContext()))
        {
            parentAds.setVisibility(View.INVISIBLE);
            return false;
        }

        // The banner view is added to the layout only once. Adding the same view to a second
        // parent would throw.
        if(!bannerAttached)
        {
            bannerAttached = true;

            RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            adLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            parentAds.addView(bannerView, adLayoutParams);
        }

        // A load is already running, so a second load is not started.
        if(bannerView.isLoading())
            return true;

        // If the banner is already loaded, event 500 is posted again instead of reloading, so the
        // UI sees the same signal as a fresh load.
        if(!bannerLoaded)
            bannerView.loadAd(adRequest);
        else
            EventPoster.postIntEvent(500); //banner already loaded

        return true;
    }

    public void pause(Activity activity) {
        if (bannerView != null) {
            bannerView.pause();
        }
        if (rewardedVideoAd != null)
            rewardedVideoAd.pause(activity);

    }

    /**
     * show AdMob interstitial ad, will load ad if ad is not loaded
     * @return false if the interstitial ad is not initialized
     */
    public boolean showInterstitial()
    {
        if(interstitialAd == null)
            return false;

        // If no load is running and none has finished, this call only starts a load. Otherwise
        // show is called, even when a load is still running.
        if(!interstitialAd.isLoading() && !interstitialAd.isLoaded()) //wil load ad if ad is not loaded
            interstitialAd.loadAd(adRequest);
        else
            interstitialAd.show();

        return true;
    }

    /**
     * if banner is loaded, it will return banner height, otherwise return 0
     * @return banner height
     */
    public float getBannerHeight() {
        // The height is the laid-out view height. It stays 0 until the banner has loaded and been
        // attached.
        if(bannerView != null && bannerLoaded)
            return bannerView.getHeight();
        return 0f;
    }

    public void resume(Activity activity) {
        if (bannerView != null) {
            bannerView.resume();
        }

        if (rewardedVideoAd != null)
            rewardedVideoAd.resume(activity);
    }

    public void destroy(Activity activity) {
        if (bannerView != null) {
            bannerView.destroy();
        }
        if (rewardedVideoAd != null)
            rewardedVideoAd.destroy(activity);

    }
}
