/*
 * Checks the bridge between native messages and the activity. It covers replies, offline handling,
 * messages for unknown methods, saved progress in shared preferences, and which activity
 * NativeUtils holds after a recreate.
 */
package com.quatano.flowline;

import com.quatano.flowline.apis.NativeUtils;
import com.quatano.ndkhelper.AndroidNDKHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class NativeBridgeTest extends ActivityTestBase {

    @Test
    public void commandFromNativeIsAnsweredToNative() {
        launch(null);
        received().clear();
        send("{\"message_key_command\":1009}");
        // Under default qualifiers the banner height reply carries 50 and a display height of 470.
        assertEquals(Collections.singletonList(reply("{\"message_key_command\":1009,\"message_key_param_01\":50,\"message_key_param_02\":470}")), received());
    }

    @Test
    public void offlineCommandsAnswerFalseOrAreDropped() {
        launch(null);
        received().clear();
        goOffline();
        send("{\"message_key_command\":1001}");
        send("{\"message_key_command\":1015}");
        send("{\"message_key_command\":1004,\"message_key_param_01\":\"a\",\"message_key_param_02\":\"b\",\"message_key_param_03\":\"c\",\"message_key_param_04\":1}");
        String noNetwork = reply("{\"message_key_command\":1000,\"message_key_param_01\":false}");
        // Offline, 1001 and 1015 are each answered with 1000 and false. The analytics command gets
        // no reply and logs nothing.
        assertEquals(Arrays.asList(noNetwork, noNetwork), received());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
    }

    @Test
    public void messageForAnUnknownMethodIsDropped() {
        launch(null);
        received().clear();
        // getMethod finds no noSuchMethod taking a JSONObject, so ReceiveCppMessage logs once
        // under the AndroidNDKHelper tag and queues nothing. The idle then shows that no reply
        // turns up later.
        AndroidNDKHelper.ReceiveCppMessage("{\"calling_method_name\":\"noSuchMethod\",\"calling_method_params\":{\"message_key_command\":1009}}");
        idle(1000);
        assertTrue(received().isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("AndroidNDKHelper").size());
    }

    @Test
    public void savedProgressIsReadFromThePreferences() {
        launch(null);
        // commit writes synchronously, so the reads below see the values. A category that was
        // never stored reads as 1.
        activity.getSharedPreferences("com.quatano.dovuihainao_preferences", 0).edit()
                .putInt("total_point", 420).putInt("cat_3", 7).commit();
        assertEquals(7, NativeUtils.getCurrentQuestInCat("cat_3"));
        assertEquals(1, NativeUtils.getCurrentQuestInCat("cat_4"));
        assertEquals(420, NativeUtils.getPoint());
    }

    @Test
    public void recreatedActivityIsTheOneNativeUtilsReads() throws Exception {
        launch(null);
        controller.recreate();
        // After recreate, NativeUtils' weak reference must hold the new activity, not the
        // destroyed one.
        Field ref = NativeUtils.class.getDeclaredField("ref");
        ref.setAccessible(true);
        assertSame(controller.get(), ((WeakReference<?>) ref.get(null)).get());
    }
}
