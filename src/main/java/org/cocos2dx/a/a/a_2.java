package org.cocos2dx.a.a;

import org.cocos2dx.a.b_2;
import org.cocos2dx.a.c;
import org.cocos2dx.a.d;

/**
 * The listener that org.cocos2dx.a.a_2 adds: it describes itself by its own name and handles no
 * event.
 */
public class a_2 implements b_2 {

    @Override
    public String a() {
        // Gives "a_2"; a subclass would give its own simple name.
        return getClass().getSimpleName();
    }

    /**
     * The remaining callbacks do nothing.
     */
    @Override
    public void a(float x, float y) {
    }

    @Override
    public void a(int x, float y, int screen) {
    }

    @Override
    public void a(int keyCode, int keyChar, int state) {
    }

    @Override
    public void a(c touch, int type, int index) {
    }

    @Override
    public boolean a(d evt) {
        return false;
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }
}
