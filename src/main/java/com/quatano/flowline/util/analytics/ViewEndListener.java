/*
 * Logs at debug level when the view action ended by AnalyticsHelper.endViewAction succeeds, naming
 * whatever page title is current when the callback runs.
 */
package com.quatano.flowline.util.analytics;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

class ViewEndListener implements OnSuccessListener<Void> {
    final AnalyticsHelper owner;

    ViewEndListener(AnalyticsHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Log.d(owner.tag, "App Indexing API: Successfully ended view action on " + owner.pageTitle);
    }
}
