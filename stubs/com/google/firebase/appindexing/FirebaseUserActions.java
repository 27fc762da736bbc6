package com.google.firebase.appindexing;

import android.util.Log;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase App Indexing's user actions: each start and end is written to the log and
 * succeeds.
 */
public class FirebaseUserActions {

    public static FirebaseUserActions getInstance() {
        return new FirebaseUserActions();
    }

    public Task<Void> start(Action action) {
        Log.i("FirebaseUserActions", "started " + action);
        return new Task<>(null, null);
    }

    public Task<Void> end(Action action) {
        Log.i("FirebaseUserActions", "ended " + action);
        return new Task<>(null, null);
    }
}
