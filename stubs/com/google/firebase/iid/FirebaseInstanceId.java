package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase Instance ID: this install's token, made once.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    /**
     * Made per process, not kept across launches like the SDK's token.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
