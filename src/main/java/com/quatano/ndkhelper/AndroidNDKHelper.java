package com.quatano.ndkhelper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge between native code and Java. A message is the text of a JSON object naming a method
 * and its JSON params: native calls ReceiveCppMessage with one for the receiver, and
 * SendMessageWithParameters hands one to native.
 */
public class AndroidNDKHelper {
    private static final String tag = AndroidNDKHelper.class.getSimpleName();
    private static final String methodNameKey = "calling_method_name";
    private static final String methodParamsKey = "calling_method_params";

    /**
     * Both stay null until SetNDKReceiver, so ReceiveCppMessage needs it called first.
     */
    private static Object callHandler = null;
    private static Handler handler = null;

    private static native void CPPNativeCallHandler(String json);

    /**
     * Sets the object whose methods native messages call, on the main thread.
     */
    public static void SetNDKReceiver(Object receiver) {
        callHandler = receiver;
        // Calls run on the main looper whatever thread native sends from. A later SetNDKReceiver
        // replaces both fields.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                NDKMessage message = (NDKMessage) msg.obj;
                try {
                    // callHandler is read when the message runs, so a receiver set after queuing
                    // receives the call.
                    message.methodToCall.invoke(callHandler, message.methodParams);
                } catch (Exception e) {
                    // Failures of the called method are logged here, so one bad call does not stop
                    // later messages.
                    Log.e(tag, "calling " + message.methodToCall.getName() + " failed", e);
                }
            }
        };
    }

    /**
     * Called by native code with a message for the receiver. A message naming no method of the
     * receiver that takes a JSONObject is logged and dropped.
     */
    public static void ReceiveCppMessage(String json) {
        try {
            JSONObject messageObject = new JSONObject(json);
            NDKMessage message = new NDKMessage();
            // getMethod finds only public methods, inherited ones included, taking exactly one
            // JSONObject.
            message.methodToCall = callHandler.getClass().getMethod(messageObject.getString(methodNameKey), JSONObject.class);
            // Params that are missing or not an object give null, and the method is called with
            // null.
            message.methodParams = messageObject.optJSONObject(methodParamsKey);
            handler.sendMessage(handler.obtainMessage(0, message));
        } catch (JSONException | NoSuchMethodException e) {
            Log.e(tag, "message dropped: " + json, e);
        }
    }

    public static void SendMessageWithParameters(String methodToCall, JSONObject paramList) {
        try {
            JSONObject messageObject = new JSONObject();
            messageObject.put(methodNameKey, methodToCall);
            // A null paramList removes the key, so native then gets no params entry.
            messageObject.put(methodParamsKey, paramList);
            CPPNativeCallHandler(messageObject.toString());
        } catch (JSONException e) {
            Log.e(tag, "message not sent: " + methodToCall, e);
        }
    }
}
