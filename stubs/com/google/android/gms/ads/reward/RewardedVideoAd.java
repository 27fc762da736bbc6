package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK's rewarded video ad: showing a loaded video plays it at
 * once (opened, started, rewarded, closed) and uses it up.
 */
public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded = false;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The adUnitId is ignored here, unlike the SDK; pause, resume and destroy below are also
     * empty.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        request.load(context, () -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, listener::onRewardedVideoAdFailedToLoad);
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i("RewardedVideoAd", "video played");
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }
}
