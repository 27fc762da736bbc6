/*
 * Runs the share command with and without the Facebook app installed, and answers the activities
 * it starts for result. With the app, the share goes through an ACTION_SEND dialog. Without it, a
 * LOGIN activity comes first, and the login lasts until the activity is destroyed.
 */
package com.quatano.flowline.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.quatano.flowline.ActivityTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FacebookShareTest extends ActivityTestBase {
    private static final String share = "{\"message_key_command\":1006,\"message_key_param_01\":\"/sdcard/board.png\"}";

    /** Answers the activity that the share started for result. */
    private void answer(String action, int resultCode) {
        // This throws if nothing was started for result. receiveResult delivers the code back to
        // the activity's onActivityResult.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, resultCode, null);
    }

    @Test
    public void withTheFacebookAppTheDialogShares() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing com.facebook.katana selects the dialog path. A cancel leaves posted false,
        // and RESULT_OK sets it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        launch(null);
        send(share);
        answer(Intent.ACTION_SEND, Activity.RESULT_CANCELED);
        assertFalse(FacebookShareHelper.getInstance().posted);
        send(share);
        answer(Intent.ACTION_SEND, Activity.RESULT_OK);
        assertTrue(FacebookShareHelper.getInstance().posted);
    }

    @Test
    public void withoutItALoginPostsUntilDestroyEndsTheSession() {
        launch(null);
        send(share);
        answer("com.facebook.LOGIN", Activity.RESULT_CANCELED);
        assertTrue(ShadowLog.getLogsForTag("ShareApi").isEmpty());
        send(share);
        answer("com.facebook.LOGIN", Activity.RESULT_OK);
        assertEquals(1, ShadowLog.getLogsForTag("ShareApi").size());
        // Now logged in, a third share starts no activity and posts straight away, adding a second
        // ShareApi line.
        send(share);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(2, ShadowLog.getLogsForTag("ShareApi").size());

        controller.pause().stop().destroy();
        // Nulled so the base class does not tear the destroyed activity down again. Destroy must
        // also end the login and destroy the banner.
        controller = null;
        assertFalse(FacebookShareHelper.getInstance().loggedIn);
        assertTrue(ShadowLog.getLogsForTag("AdView").stream().anyMatch(log -> log.msg.equals("banner destroyed")));
    }
}
