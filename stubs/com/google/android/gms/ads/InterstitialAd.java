package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial ad: showing a loaded ad plays it at once
 * (closed when done) and uses it up.
 */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading = false;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        request.load(context, () -> {
            loading = false;
            loaded = true;
            adListener.onAdLoaded();
        }, errorCode -> {
            loading = false;
            adListener.onAdFailedToLoad(errorCode);
        });
    }

    /**
     * Unlike the SDK, a shown ad here calls only onAdClosed, at once, with no onAdOpened, and
     * calls the listener unchecked.
     */
    public void show() {
        if (!loaded) {
            Log.w("InterstitialAd", "not ready: " + adUnitId);
            return;
        }
        loaded = false;
        Log.i("InterstitialAd", "shown: " + adUnitId);
        adListener.onAdClosed();
    }
}
