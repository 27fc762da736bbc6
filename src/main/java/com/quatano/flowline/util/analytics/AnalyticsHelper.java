/*
 * Wraps Firebase Analytics, Remote Config and App Indexing behind a singleton created on first
 * use. The constructor binds Firebase Analytics. initRemoteConfig sets defaults from an XML
 * resource and starts a fetch whose listener activates the new values, which getConfigLong and
 * getConfigDouble then return. captureDeepLink saves the last path segment of a VIEW intent.
 * indexPage and endViewAction append that segment to siteUrl to add the page to the app index and
 * to start and end a view action, and small listener classes log each outcome.
 */
package com.quatano.flowline.util.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.quatano.flowline.R;

public class AnalyticsHelper {

    final String tag = AnalyticsHelper.class.getSimpleName();

    /**
     * Only the Context passed on the first getInstance call is used; later calls ignore their
     * argument.
     */
    private static AnalyticsHelper instance = null;

    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Stays null until initRemoteConfig; getConfigLong and getConfigDouble guard against that.
     */
    FirebaseRemoteConfig remoteConfig;

    /**
     * Last path segment of a captured deep link; while it is null, indexPage and endViewAction
     * skip all indexing work.
     */
    private String pathSegment;
    private final String siteUrl = "http://studio.example";
    /**
     * Set by indexPage and read by endViewAction and by the listeners' log lines, so indexPage
     * should run before endViewAction for the same page.
     */
    String pageTitle;

    public static AnalyticsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsHelper(context);
        }
        return instance;
    }
    private AnalyticsHelper(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    private void fetchRemoteConfig(final Activity activity) {
        // In seconds: fetched values up to an hour old are reused, and developer mode drops this
        // to 0 so every fetch goes to the server.
        long cacheExpiration = 3600;
        boolean developerModeEnabled = remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled();
        if (developerModeEnabled) {
            cacheExpiration = 0;
        }

        // Tying the listener to the activity removes it when the activity stops, so values fetched
        // after that are not activated by this call.
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(activity, new RemoteConfigFetchListener(this));
    }

    public long getConfigLong(String key) {
        // Yields 0 before initRemoteConfig; after it, the active value, which falls back to the
        // XML defaults until a fetch is activated.
        return remoteConfig == null ? 0 : remoteConfig.getLong(key);
    }

    public double getConfigDouble(String key) {
        return remoteConfig == null ? 0 : remoteConfig.getDouble(key);
    }

    public void initRemoteConfig(Activity activity) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode is set to false here, so fetchRemoteConfig uses the one-hour cache.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        remoteConfig.setConfigSettings(remoteConfigSettings);
        // Defaults are set before the fetch so that keys can be read right away.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        fetchRemoteConfig(activity);
    }

    public void trackScreen(Activity activity, String screenName) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    public void captureDeepLink(Intent intent) {
        String intentAction = intent.getAction();
        Uri intentData = intent.getData();
        // Only a VIEW intent that carries data updates pathSegment; any other intent keeps the
        // earlier segment.
        if (Intent.ACTION_VIEW.equals(intentAction) && intentData != null) {
            pathSegment = intentData.getLastPathSegment();
        }
    }
    /**
     * Logs a select_content event that carries the four arguments under fixed parameter keys.
     */
    public void logSelectContent(String category, String action, String label, int value) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);
        params.putString("label", label);
        params.putInt("value", value);

        firebaseAnalytics.logEvent("select_content", params);
    }

    public void endViewAction(Activity activity) {
        if (pathSegment != null) {
            // The segment is added as one more path component: for example, segment "level3" gives
            // siteUrl followed by "/level3".
            Uri appUri = Uri.parse(siteUrl).buildUpon()
                    .appendPath(pathSegment)
                    .build();

            Task<Void> appIndexView = FirebaseUserActions.getInstance()
                    .end(Actions.newView(
                            pageTitle,
                            appUri.toString()
                    ));
            // Both listeners are tied to the activity, so outcomes that arrive after it stops are
            // not logged.
            appIndexView.addOnSuccessListener(activity, new ViewEndListener(this));
            appIndexView.addOnFailureListener(activity, new ViewEndFailureListener(this));
        }
    }

    public void indexPage(Activity activity, String pageName){
        // Logged at error level on every call, whether or not any indexing follows.
        Log.e(tag, "updateAppIndex "+pageName);
        // The title is updated even when pathSegment is null, so a later endViewAction names this
        // page.
        this.pageTitle = pageName;
        if (pathSegment != null) {
            Uri appUri = Uri.parse(siteUrl).buildUpon()
                    .appendPath(pathSegment)
                    .build();

            Indexable appIndex = new Indexable.Builder()
                    .setName(pageTitle)
                    .setUrl(appUri.toString())
                    .build();

            // The index update and the view start run as two separate tasks, each with its own
            // success and failure logging.
            Task<Void> appIndexUpdate = FirebaseAppIndex.getInstance().update(appIndex);
            appIndexUpdate.addOnSuccessListener(activity, new IndexAddListener(this));
            appIndexUpdate.addOnFailureListener(activity, new IndexAddFailureListener(this));

            Task<Void> appIndexView = FirebaseUserActions.getInstance()
                    .start(Actions.newView(
                            pageTitle,
                            appUri.toString()
                    ));
            appIndexView.addOnSuccessListener(activity, new ViewStartListener(this));
            appIndexView.addOnFailureListener(activity, new ViewStartFailureListener(this));

        }
    }
}
