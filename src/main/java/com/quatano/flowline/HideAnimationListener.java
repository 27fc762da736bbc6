/*
 * Ends the banner slide-out by setting the activity's ad container to GONE when the animation
 * finishes. The start and repeat callbacks do nothing.
 */
package com.quatano.flowline;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final FlowLineActivity activity;

    HideAnimationListener(FlowLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
