/*
 * Checks that a new a_2 returns "a_2" from a() and false from a(d) for an empty d.
 */
package org.cocos2dx.a;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class a_2Test {

    @Test
    public void fansOutToItsListener() {
        a_2 listeners = new a_2();
        assertEquals("a_2", listeners.a());
        assertFalse(listeners.a(new d() {
        }));
    }
}
