package com.google.firebase.appindexing;

import android.util.Log;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase App Indexing's index: each update is written to the log and succeeds.
 */
public class FirebaseAppIndex {

    public static FirebaseAppIndex getInstance() {
        return new FirebaseAppIndex();
    }

    public Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            Log.i("FirebaseAppIndex", "indexed " + indexable);
        }
        return new Task<>(null, null);
    }
}
