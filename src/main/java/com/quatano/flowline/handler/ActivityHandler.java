/*
 * Runs setup steps on a FlowLineActivity after a delay, with one activity call per message code.
 * Callers queue work through sendDelayedMessage, which takes a pooled Message, sets its code and
 * payload, and schedules it. handleMessage later switches on the code. The activity is held
 * through a weak reference, so messages that arrive after it has been collected do nothing.
 */
package com.quatano.flowline.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quatano.flowline.FlowLineActivity;
import com.quatano.flowline.apis.APICocos;

import java.lang.ref.WeakReference;

public class ActivityHandler extends Handler {
    private String tag = ActivityHandler.class.getSimpleName();
    /**
     * Read again in each case rather than cached, so a message never holds a strong reference to
     * the activity while it waits in the queue.
     */
    private WeakReference activityRef;

    public ActivityHandler(FlowLineActivity activity) {
        activityRef = new WeakReference(activity);
    }

    /**
     * delayed is in milliseconds, counted from the moment of the call.
     */
    public void sendDelayedMessage(int what, Object obj, long delayed) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        sendMessageDelayed(message, delayed);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Returning here means none of the casts below can see a null activity.
        if (activityRef == null || activityRef.get() == null)
            return;
        // Codes 15, 16, 18, 19 and 20 each trigger one call; any other code reaches default and
        // does nothing.
        switch (msg.what) {

            case 16:
                ((FlowLineActivity) activityRef.get()).initAds();
                break;
            case 18:
                ((FlowLineActivity) activityRef.get()).loadAds();
                break;
            case 15:
                ((FlowLineActivity) activityRef.get()).initTracert();
                break;
            case 19:
                ((FlowLineActivity) activityRef.get()).initFB();
                break;
            case 20:
                // Only this case catches exceptions: one thrown by the game init call is printed
                // instead of escaping handleMessage.
                try {
                    APICocos.initGame((Context)activityRef.get());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;
            default:
                break;
        }
    }
}
