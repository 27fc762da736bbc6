/*
 * Checks which pages the link commands open, read from the ACTION_VIEW intents the activity
 * starts. It also checks how a store address falls back to its web page when no app resolves it.
 */
package com.quatano.flowline;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppLinksTest extends ActivityTestBase {

    /** Pages opened, first opened first. */
    private static List<String> openedPages() {
        // Asserts that each started intent is ACTION_VIEW. startedActivities drains the started
        // intents and orders them first started first, so each call sees only new ones.
        List<String> pages = new ArrayList<>();
        for (Intent started : FlowLineLauncher.startedActivities()) {
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            pages.add(started.getDataString());
        }
        return pages;
    }

    @Test
    public void eachCommandOpensItsPage() {
        launch(null);
        send("{\"message_key_command\":1001}");
        send("{\"message_key_command\":1002}");
        send("{\"message_key_command\":1003}");
        send("{\"message_key_command\":1007,\"message_key_param_01\":\"http://example.com/news\"}");
        send("{\"message_key_command\":1016,\"message_key_param_01\":\"42\"}");
        assertEquals(Arrays.asList("http://studio.example",
                "https://play.google.com/store/apps/details?id=com.quatano.flowline",
                "https://play.google.com/store/apps/developer?id=Sample+Studio",
                "http://example.com/news",
                "http://studio.example/42"), openedPages());
    }

    @Test
    public void twoPartLinkOpensTheSecondWhereNoAppTakesTheFirst() {
        launch(null);
        String link = "{\"message_key_command\":1008,\"message_key_param_01\":\"market://details?id=game\",\"message_key_param_02\":\"http://example.com/game\"}";
        send(link);
        // Registering an activity for the market address lets resolveActivity find it, so the
        // second send opens the first address instead of the fallback.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=game")), store);
        send(link);
        assertEquals(Arrays.asList("http://example.com/game", "market://details?id=game"), openedPages());
    }

    @Test
    public void nonNumericGameIdOpensNothing() {
        launch(null);
        // A game id that is not a number is expected to start no activity at all.
        send("{\"message_key_command\":1016,\"message_key_param_01\":\"com.other.game\"}");
        assertTrue(openedPages().isEmpty());
    }
}
