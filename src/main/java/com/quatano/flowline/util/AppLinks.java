package com.quatano.flowline.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Opens store and web pages with ACTION_VIEW intents. Store pages open in the store app, or on the
 * store's web site where no app takes the store address.
 */
public class AppLinks {
    private static final String tag = AppLinks.class.getSimpleName();
    private static final String siteUrl = "http://studio.example";
    private static final String storeUrl = "market://";
    private static final String storeWebUrl = "https://play.google.com/store/apps/";

    public static void openMoreGames(Activity activity) {
        open(activity, siteUrl, null);
    }

    public static void rateApp(Activity activity, String packageName) {
        open(activity, storeUrl + "details?id=" + packageName, storeWebUrl + "details?id=" + packageName);
    }

    public static void openDeveloperPage(Activity activity, String name) {
        // name is appended as given, with no URL encoding.
        open(activity, storeUrl + "search?q=pub:" + name, storeWebUrl + "developer?id=" + name);
    }

    /**
     * The link may hold two addresses joined by '|': the second opens where no app takes the first.
     */
    public static void openLink(Activity activity, String link) {
        // split takes a regex, so the bar is escaped. With no bar, links holds just the whole
        // link, and parts after a second bar are ignored.
        String[] links = link.split("\\|");
        open(activity, links[0], links.length > 1 ? links[1] : null);
    }

    public static void openGameById(Activity activity, int id) {
        open(activity, Uri.parse(siteUrl).buildUpon().appendPath(String.valueOf(id)).build().toString(), null);
    }

    private static void open(Activity activity, String address, String fallback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        // The fallback replaces the address only when no installed app resolves it. Without a
        // fallback, the start is tried anyway and a missing app is only logged.
        if (fallback != null && intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallback));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(tag, "no app opens " + intent.getData());
        }
    }
}
