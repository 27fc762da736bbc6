/*
 * Checks start-up on a GLES 2.0 device against a plain launch that sets no GL version.
 */
package com.quatano.flowline;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest extends ActivityTestBase {

    @Test
    public void startUpStepsRunOnAGles2Device() {
        launch(null);
        // The ad container sits directly in the content view and starts GONE, and one NativeGame
        // line is logged.
        assertSame(activity.findViewById(android.R.id.content), activity.getParentAds().getParent());
        assertEquals(View.GONE, activity.getParentAds().getVisibility());
        assertEquals(1, ShadowLog.getLogsForTag("NativeGame").size());
    }

    @Test
    public void quitsWithoutGles2() {
        // Built without FlowLineLauncher.start, so no GLES 2.0 configuration is set. The activity
        // should finish with no ad container and no NativeGame log.
        controller = Robolectric.buildActivity(FlowLineActivity.class).setup();
        idle(FlowLineLauncher.startUp.toMillis());
        assertTrue(controller.get().isFinishing());
        assertNull(controller.get().getParentAds());
        assertTrue(ShadowLog.getLogsForTag("NativeGame").isEmpty());
    }
}
