package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK's banner view: a loaded banner is a blank view of its ad
 * size's height; nothing is drawn or fetched.
 */
public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading = false;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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

    /**
     * Unlike the SDK's AdView, which needs no listener, a finished load here calls adListener and
     * reads adSize unchecked, so set both before loading.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        request.load(getContext(), () -> {
            loading = false;
            setMinimumHeight(Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
            requestLayout();
            Log.i("AdView", "banner loaded for " + adUnitId);
            adListener.onAdLoaded();
        }, errorCode -> {
            loading = false;
            adListener.onAdFailedToLoad(errorCode);
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Empty here, and destroy only logs; the SDK's AdView pauses, resumes and frees the banner.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        Log.i("AdView", "banner destroyed");
    }
}
