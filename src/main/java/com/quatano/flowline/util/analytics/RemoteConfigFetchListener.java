package com.quatano.flowline.util.analytics;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Activates fetched remote config values on success; a failure only logs and keeps the current
 * values.
 */
class RemoteConfigFetchListener implements OnCompleteListener<Void> {
    final AnalyticsHelper owner;

    RemoteConfigFetchListener(AnalyticsHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d(owner.tag, "Fetch Succeeded");
            // Once the config is successfully fetched it must be activated before newly fetched
            // values are returned.
            owner.remoteConfig.activateFetched();
        } else {
            Log.d(owner.tag, "Fetch Failed");
        }
    }
}
