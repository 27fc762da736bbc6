/*
 * Forwards the notification body of each incoming Firebase message to the app's event system as an
 * int-and-string event with code 1019.
 */
package com.quatano.flowline.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quatano.flowline.util.EventPoster;

public class FlowLineMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        EventPoster.postIntStringEvent(1019, remoteMessage.getNotification().getBody());
    }
}
