package org.cocos2dx.a;

/**
 * Has no methods. It only types the touch passed to the touch callback.
 */
public interface c {
    // marker interface
}
