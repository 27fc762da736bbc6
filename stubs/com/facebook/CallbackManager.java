package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.IntConsumer;

/**
 * Stand-in for the Facebook SDK's callback manager: hands an activity result to the callback
 * registered for its request code (RESULT_OK success, RESULT_CANCELED cancel, else error).
 */
public class CallbackManager {
    private final Map<Integer, IntConsumer> callbacks = new HashMap<>();

    /** Stand-in's own: the callback for results of this request code, succeeding with result. */
    public <R> void registerCallback(int requestCode, final FacebookCallback<R> callback, final R result) {
        callbacks.put(requestCode, resultCode -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(result);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("result code " + resultCode));
            }
        });
    }

    /**
     * This stub ignores data, while the SDK's callbacks read their result from it.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        IntConsumer callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.accept(resultCode);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
