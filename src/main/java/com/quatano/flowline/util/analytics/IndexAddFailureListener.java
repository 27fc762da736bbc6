/*
 * Logs at error level, with the page title and the exception message, when
 * AnalyticsHelper.indexPage fails to add the page to the Firebase app index.
 */
package com.quatano.flowline.util.analytics;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class IndexAddFailureListener implements OnFailureListener {
    final AnalyticsHelper owner;

    IndexAddFailureListener(AnalyticsHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e(owner.tag, "App Indexing API: Failed to add " + owner.pageTitle + " to index. " + e.getMessage());
    }
}
