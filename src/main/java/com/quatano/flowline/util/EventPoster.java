/*
 * Static helpers that wrap raw values in IntEvent or IntStringEvent and post them on the default
 * EventBus, which delivers each event to the subscribers registered for its type.
 */
package com.quatano.flowline.util;

import com.quatano.flowline.event.IntEvent;
import com.quatano.flowline.event.IntStringEvent;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {
    public static void postIntEvent(int arg) {
        IntEvent event = new IntEvent(arg);
        EventBus.getDefault().post(event);
    }
    public static void postIntStringEvent(int arg, String message) {
        IntStringEvent event = new IntStringEvent(arg, message);
        EventBus.getDefault().post(event);
    }
}
