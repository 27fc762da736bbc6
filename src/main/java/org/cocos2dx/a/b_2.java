/*
 * Set of overloaded callbacks; a_2 implements each one by forwarding it to every b_2 in its list.
 */
package org.cocos2dx.a;

public interface b_2 {

    String a();

    void a(float x, float y);

    void a(int x, float y, int screen);

    void a(int keyCode, int keyChar, int state);

    void a(c touch, int type, int index);

    boolean a(d evt);

    void b();

    void c();

    void d();
}
