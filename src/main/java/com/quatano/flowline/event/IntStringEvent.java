/*
 * Pairs an int code with a message string; EventPoster.postIntStringEvent builds one and posts it
 * on the default EventBus.
 */
package com.quatano.flowline.event;

public class IntStringEvent {
    private int code;
    private String message;
    public IntStringEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
    public int getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
}
