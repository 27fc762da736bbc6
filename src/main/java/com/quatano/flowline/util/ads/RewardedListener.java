/*
 * Listens to the rewarded video ad of an AdController: a finished load plays the video at once,
 * and closing or a failed load posts event 30 or 29 with a null string.
 */
package com.quatano.flowline.util.ads;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.quatano.flowline.util.EventPoster;

class RewardedListener implements RewardedVideoAdListener {

    final AdController owner;

    RewardedListener(AdController controller)
    {
        owner = controller;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        EventPoster.postIntStringEvent(29, null);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        EventPoster.postIntStringEvent(30, null);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Playing here on load is what lets AdController.showRewarded start a load when no ad is
        // ready, with the video shown as soon as this fires; the null check covers a controller
        // that was never initialized.
        if(owner.rewardedVideoAd != null)
            owner.rewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }
}
