package org.cocos2dx.a;

/**
 * Has no methods. It only types the event passed to the boolean callback.
 */
public interface d {
    // marker interface
}
