/*
 * Checks Firebase-facing work through its log output, read per tag with ShadowLog, and through the
 * replies native receives. It covers analytics events and screens, remote config values, app
 * indexing of a deep link, and the two messaging services declared in the manifest.
 */
package com.quatano.flowline;

import android.content.Intent;
import android.net.Uri;

import com.quatano.flowline.apis.NativeUtils;
import com.quatano.flowline.services.FirebaseIDService;
import com.quatano.flowline.services.FlowLineMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FirebaseTest extends ActivityTestBase {

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void analyticsLogsWellFormedEntriesAndScreens() {
        launch(null);
        send("{\"message_key_command\":1004,\"message_key_param_01\":\"level\",\"message_key_param_02\":\"play\",\"message_key_param_03\":\"pack\",\"message_key_param_04\":3}");
        // Same entry but with a '|' in the action. Only the first entry may appear in the
        // analytics log, as one select_content event followed by the screen.
        send("{\"message_key_command\":1004,\"message_key_param_01\":\"level\",\"message_key_param_02\":\"pl|ay\",\"message_key_param_03\":\"pack\",\"message_key_param_04\":3}");
        send("{\"message_key_command\":1005,\"message_key_param_01\":\"Menu\"}");
        assertEquals(Arrays.asList("event select_content Bundle[{action=play, category=level, label=pack, value=3}]", "screen Menu"),
                logs("FirebaseAnalytics"));
    }

    @Test
    public void remoteConfigGivesFetchedValuesToNative() throws Exception {
        // Remote config values are written as key=value lines to a temp file. The
        // remoteconfig.values property names that file only around launch and is cleared in
        // finally, so later tests start without it.
        File values = File.createTempFile("remote-config", ".txt");
        Files.write(values.toPath(), Arrays.asList("hint_price=25", "bonus=-4", "multiplier=1.5"));
        System.setProperty("remoteconfig.values", values.getPath());
        try {
            launch(null);
        } finally {
            System.clearProperty("remoteconfig.values");
        }
        received().clear();
        send("{\"message_key_command\":1020,\"message_key_action\":7,\"message_key_param_01\":\"hint_price\"}");
        send("{\"message_key_command\":1020,\"message_key_action\":8,\"message_key_param_01\":\"bonus\"}");
        // Each reply echoes the request's action. The stored -4 for bonus comes back as 0, as does
        // an int read of a blank key, while hint_price reads as 25 both as an int and as a float.
        assertEquals(Arrays.asList(reply("{\"message_key_command\":1020,\"message_key_action\":7,\"message_key_param_01\":25}"),
                reply("{\"message_key_command\":1020,\"message_key_action\":8,\"message_key_param_01\":0}")), received());
        assertEquals(25, NativeUtils.getIntFireBaseByKey("hint_price"));
        assertEquals(25f, NativeUtils.getFloatFireBaseByKey("hint_price"), 0f);
        assertEquals(1.5f, NativeUtils.getFloatFireBaseByKey("multiplier"), 0f);
        assertEquals(0, NativeUtils.getIntFireBaseByKey("bonus"));
        assertEquals(0, NativeUtils.getIntFireBaseByKey(" "));
    }

    @Test
    public void deepLinkIsIndexedAndViewedUntilStop() {
        launch(Uri.parse("http://studio.example/level/12"));
        // Only pause and stop run here so that the ended view gets logged. The link's last
        // segment, 12, is expected on the site address.
        controller.pause().stop();
        assertEquals(Collections.singletonList("indexed Draw Line http://studio.example/12"), logs("FirebaseAppIndex"));
        assertEquals(Arrays.asList("started view Draw Line http://studio.example/12", "ended view Draw Line http://studio.example/12"),
                logs("FirebaseUserActions"));
        controller.destroy();
        // Nulling the controller keeps ActivityTestBase.close from pausing and stopping the
        // activity a second time.
        controller = null;
    }

    @Test
    public void nothingIsIndexedWithoutALink() {
        launch(null);
        assertTrue(logs("FirebaseAppIndex").isEmpty());
        assertTrue(logs("FirebaseUserActions").isEmpty());
    }

    /**
     * Resolves the app's own service for the action from the manifest. resolveService returns null
     * where nothing matches, so the field access would then throw.
     */
    private static String serviceFor(String action) {
        Intent event = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return RuntimeEnvironment.getApplication().getPackageManager().resolveService(event, 0).serviceInfo.name;
    }

    @Test
    public void registeredServicesTakeTokensAndPushMessagesToNative() {
        assertEquals(FirebaseIDService.class.getName(), serviceFor("com.google.firebase.INSTANCE_ID_EVENT"));
        assertEquals(FlowLineMessagingService.class.getName(), serviceFor("com.google.firebase.MESSAGING_EVENT"));
        launch(null);
        received().clear();
        // Starting the token service adds nothing for native. Only the pushed message's body
        // arrives, as one 1019 reply.
        Robolectric.buildService(FirebaseIDService.class).create().startCommand(0, 1);
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", "New levels!");
        Robolectric.buildService(FlowLineMessagingService.class, message).create().startCommand(0, 1);
        assertEquals(Collections.singletonList(reply("{\"message_key_command\":1019,\"message_key_param_01\":\"New levels!\"}")), received());
    }
}
