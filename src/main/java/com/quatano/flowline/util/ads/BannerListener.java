/*
 * Receives banner load results for an AdController and records them in its bannerLoaded flag,
 * posting event 500 when a load succeeds and 501 when it fails.
 */
package com.quatano.flowline.util.ads;

import com.google.android.gms.ads.AdListener;
import com.quatano.flowline.util.EventPoster;

class BannerListener extends AdListener {
    final AdController owner;
    BannerListener(AdController ad)
    {
        owner = ad;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        owner.bannerLoaded = false;
        EventPoster.postIntEvent(501);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // A load only counts once showBanner has added the banner to a layout and set
        // bannerAttached.
        if(owner.bannerAttached) {
            owner.bannerLoaded = true;
            EventPoster.postIntEvent(500);
        }

    }
}
