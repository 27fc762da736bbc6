package com.quatano.flowline;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.quatano.flowline.apis.NativeUtils;
import com.quatano.flowline.share.FacebookShareHelper;
import com.quatano.flowline.util.analytics.AnalyticsHelper;
import com.quatano.nativegame.ShadowAndroidNDKHelper;
import com.quatano.ndkhelper.AndroidNDKHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs FlowLineActivity as the start does, with the app's singletons new for each test, and
 * speaks for the native game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTestBase {
    protected ActivityController<FlowLineActivity> controller;
    protected FlowLineActivity activity;

    @Before
    public void newSingletons() throws Exception {
        // Clearing these static fields keeps state left by an earlier test out of the next one.
        // The names must match the fields exactly, or every test fails.
        clearStatic(AnalyticsHelper.class, "instance");
        clearStatic(FacebookShareHelper.class, "instance");
        clearStatic(NativeUtils.class, "nativeUtils");
    }

    @After
    public void close() {
        if (controller != null) {
            // Runs the remaining lifecycle in every test. Tests that destroy the activity
            // themselves set controller to null to skip this.
            controller.pause().stop().destroy();
        }
    }

    private static void clearStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Starts the activity as the start does and runs the start-up steps. */
    protected void launch(Uri link) {
        controller = FlowLineLauncher.start(link);
        activity = controller.get();
        // The main looper is paused, so the delayed start-up steps run only as it is advanced
        // here, 5 seconds.
        idle(FlowLineLauncher.startUp.toMillis());
    }

    protected static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Native sends the command's params to nativeMethod; what is due at once runs. */
    protected static void send(String params) {
        // The receiver must have a public nativeMethod(JSONObject). params is pasted in raw and
        // must be the text of a JSON object.
        AndroidNDKHelper.ReceiveCppMessage("{\"calling_method_name\":\"nativeMethod\",\"calling_method_params\":" + params + "}");
        // idle runs only what is due now; delayed work needs idle(millis).
        shadowOf(getMainLooper()).idle();
    }

    /** The message native receives for a reply with these params. */
    protected static String reply(String params) {
        // The name comes before the params, as SendMessageWithParameters puts them, because the
        // tests compare whole strings.
        return "{\"calling_method_name\":\"callbackMethod\",\"calling_method_params\":" + params + "}";
    }

    protected static List<String> received() {
        // This is the list itself, so received().clear() drops earlier messages.
        return ShadowAndroidNDKHelper.received;
    }

    protected static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is what NetworkUtil treats as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
