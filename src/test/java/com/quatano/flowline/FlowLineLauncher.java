package com.quatano.flowline;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;

import com.quatano.ndkhelper.AndroidNDKHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start. Does the host's part and no more: a GLES 2.0 device, FlowLineActivity launched (with
 * a VIEW intent for -Dflowline.link), the start-up delays run, then each line of the file that
 * -Dflowline.commands names handed to AndroidNDKHelper as native code would. Prints the log, every
 * message native receives and every activity started; then pauses, stops and destroys the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowLineLauncher {
    /** Past the start-up steps' delays and the ad loads they start. */
    static final Duration startUp = Duration.ofSeconds(5);
    /** Past the ad loads that a command starts. */
    static final Duration commandTime = Duration.ofSeconds(3);

    @Test
    public void run() throws IOException {
        // Log lines go to stdout as part of the run's output.
        ShadowLog.stream = System.out;
        // An unset or empty property means launching with no link.
        String link = System.getProperty("flowline.link", "");
        ActivityController<FlowLineActivity> controller = start(link.isEmpty() ? null : Uri.parse(link));
        shadowOf(getMainLooper()).idleFor(startUp);
        printStartedActivities();
        String commands = System.getProperty("flowline.commands");
        if (commands != null) {
            for (String line : Files.readAllLines(Paths.get(commands))) {
                // Blank lines are skipped. Every other line is passed unchanged, so it must be a
                // whole message naming calling_method_name.
                if (line.trim().isEmpty()) {
                    continue;
                }
                System.out.println("native -> " + line);
                AndroidNDKHelper.ReceiveCppMessage(line);
                // Each command gets 3 seconds of main-looper time, past the ad loads it may start.
                shadowOf(getMainLooper()).idleFor(commandTime);
                printStartedActivities();
            }
        }
        controller.pause().stop().destroy();
    }

    /** Launches FlowLineActivity on a GLES 2.0 device, with a VIEW intent when link is given. */
    static ActivityController<FlowLineActivity> start(Uri link) {
        Application app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // The major version is in the upper 16 bits and the minor in the lower: 0x20000 is 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        Intent intent = new Intent(app, FlowLineActivity.class);
        if (link != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(link);
        }
        // setup runs create, start, postCreate, resume and visible. Delayed steps still need the
        // looper advanced.
        return Robolectric.buildActivity(FlowLineActivity.class, intent).setup();
    }

    private static void printStartedActivities() {
        for (Intent started : startedActivities()) {
            System.out.println("activity started: " + started.toUri(0));
        }
    }

    /** The activities started since the last call, first started first. */
    static List<Intent> startedActivities() {
        List<Intent> started = new ArrayList<>();
        Intent next;
        // getNextStartedActivity removes the newest intent, so adding each one at index 0 gives
        // start order. The queue is drained, so later calls see only new starts.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        return started;
    }
}
