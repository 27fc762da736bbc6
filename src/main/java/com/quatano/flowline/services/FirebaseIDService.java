/*
 * When the Firebase instance ID token is refreshed, it reads the current token from the
 * FirebaseInstanceId singleton and passes it to a private sending method.
 */
package com.quatano.flowline.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

// for updating token when it is changed
public class FirebaseIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String refreshToken)
    {

    }
}
