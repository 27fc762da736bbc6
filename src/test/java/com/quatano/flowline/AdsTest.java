/*
 * Sends ad commands through the native bridge and checks three things: the banner container's
 * visibility, the replies native receives, and the values of IntEvents on the default EventBus.
 * Only the interstitial test registers this instance, and it does so after launch so that start-up
 * events are left out. Every test unregisters afterwards.
 */
package com.quatano.flowline;

import android.view.View;

import com.quatano.flowline.event.IntEvent;
import com.quatano.flowline.util.EventPoster;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdsTest extends ActivityTestBase {
    /**
     * Values of IntEvents delivered while registered, in arrival order.
     */
    private final List<Integer> adEvents = new ArrayList<>();

    @Subscribe
    public void onAdEvent(IntEvent event) {
        adEvents.add(event.getValue());
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Expected 1009 reply: param_01 is the given banner height and param_02 is the activity's
     * display height in pixels, so the reply follows the test's qualifiers.
     */
    private String bannerHeightReply(int height) {
        return reply("{\"message_key_command\":1009,\"message_key_param_01\":" + height
                + ",\"message_key_param_02\":" + activity.getResources().getDisplayMetrics().heightPixels + "}");
    }

    private static String lastReceived() {
        return received().get(received().size() - 1);
    }

    /**
     * On an 800dp-high screen the reported height is 90 before a banner is shown and 50 once it
     * is.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void bannerShowsHidesAndReportsItsHeight() {
        launch(null);
        assertEquals(View.GONE, activity.getParentAds().getVisibility());
        send("{\"message_key_command\":1009}");
        assertEquals(bannerHeightReply(90), lastReceived());

        send("{\"message_key_command\":1011}");
        idle(1000);
        assertEquals(View.VISIBLE, activity.getParentAds().getVisibility());
        send("{\"message_key_command\":1009}");
        assertEquals(bannerHeightReply(50), lastReceived());

        send("{\"message_key_command\":1010}");
        assertEquals(View.GONE, activity.getParentAds().getVisibility());
        assertFalse(activity.isShowBanner());
    }

    @Test
    public void failedBannerLoadHidesItAndOfflineShowLoadsNothing() {
        // Started by hand with a 2 second idle instead of startUp. Dropping the network before the
        // next idle makes the banner load fail, which hides the container and tells native the
        // height is 0.
        controller = FlowLineLauncher.start(null);
        activity = controller.get();
        idle(2000);
        send("{\"message_key_command\":1011}");
        goOffline();
        idle(2000);
        assertEquals(View.GONE, activity.getParentAds().getVisibility());
        assertEquals(bannerHeightReply(0), lastReceived());

        // An offline show must leave the container INVISIBLE and add no reply.
        int repliesBefore = received().size();
        send("{\"message_key_command\":1011}");
        idle(2000);
        assertEquals(View.INVISIBLE, activity.getParentAds().getVisibility());
        assertEquals(repliesBefore, received().size());
    }

    /**
     * Four requests give only one 502, and an offline request adds one 503. Meanwhile three lines
     * starting with "shown" reach the InterstitialAd log.
     */
    @Test
    public void interstitialShowsWhenLoadedAndFromTheThirdLoadOnItself() {
        launch(null);
        EventBus.getDefault().register(this);
        send("{\"message_key_command\":1012}");
        send("{\"message_key_command\":1012}");
        idle(2000);
        send("{\"message_key_command\":1012}");
        assertTrue(adEvents.isEmpty());
        send("{\"message_key_command\":1012}");
        idle(2000);
        assertEquals(Arrays.asList(502), adEvents);

        goOffline();
        send("{\"message_key_command\":1012}");
        idle(2000);
        assertEquals(Arrays.asList(502, 503), adEvents);
        assertEquals(3, ShadowLog.getLogsForTag("InterstitialAd").stream().filter(log -> log.msg.startsWith("shown")).count());
    }

    @Test
    public void rewardedVideoPlaysAndAFailedLoadIsReportedOnce() {
        launch(null);
        received().clear();
        send("{\"message_key_command\":1015}");
        idle(2000);
        send("{\"message_key_command\":1015}");
        goOffline();
        idle(2000);
        // Posted after the two replies, it must not add another one, so the failed load is
        // reported once.
        EventPoster.postIntStringEvent(30, null);
        assertEquals(Arrays.asList(reply("{\"message_key_command\":1018}"), reply("{\"message_key_command\":1017}")), received());
    }
}
