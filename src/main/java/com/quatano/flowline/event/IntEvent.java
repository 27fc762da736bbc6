/*
 * Carries a single int value, posted on the default EventBus by EventPoster.postIntEvent.
 */
package com.quatano.flowline.event;

public class IntEvent {
    private int value;
    public IntEvent(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
