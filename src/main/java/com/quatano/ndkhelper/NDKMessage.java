/*
 * Pairs a reflected method with the JSON object of parameters meant for it.
 */
package com.quatano.ndkhelper;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NDKMessage {
    public Method methodToCall;
    public JSONObject methodParams;
}
