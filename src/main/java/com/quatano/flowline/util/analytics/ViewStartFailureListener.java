/*
 * Logs at error level, with the page title and the exception message, when the view action started
 * by AnalyticsHelper.indexPage fails.
 */
package com.quatano.flowline.util.analytics;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class ViewStartFailureListener implements OnFailureListener {
    final AnalyticsHelper owner;

    ViewStartFailureListener(AnalyticsHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e(owner.tag, "App Indexing API: Failed to start view action on " + owner.pageTitle + ". " + e.getMessage());
    }
}
