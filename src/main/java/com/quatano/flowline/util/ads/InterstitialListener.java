package com.quatano.flowline.util.ads;

import com.google.android.gms.ads.AdListener;
import com.quatano.flowline.util.EventPoster;

/**
 * this listener shows the interstitial ad once it has been loaded more than twice
 */
class InterstitialListener extends AdListener {

    final AdController owner;

    InterstitialListener(AdController controller)
    {
        owner = controller;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        EventPoster.postIntEvent(503);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        // code to show the interstitialAd
        owner.loadCount++;
        // On the first two successful loads nothing is shown; from the third load on, each load is
        // shown as soon as it finishes.
        if(owner.loadCount > 2)
        {
            if(owner.interstitialAd != null)
                owner.interstitialAd.show();
            // Event 502 is posted only when an auto show was attempted, not on every load.
            EventPoster.postIntEvent(502);
        }
    }
}
