package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's sharer and its result.
 */
public interface Sharer {
    /**
     * Empty here; the SDK's result carries the post id.
     */
    class Result {
    }
}
