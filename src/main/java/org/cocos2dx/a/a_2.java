/*
 * Composite b_2 that forwards every call to each element of its list, in list order. The
 * constructor fills the list with a single org.cocos2dx.a.a.a_2 instance. Results are combined:
 * string results are joined with commas, and boolean results are ORed together.
 */
package org.cocos2dx.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements b_2 {
    private List<b_2> a = new ArrayList<b_2>();

    public a_2(){
        a.add(new org.cocos2dx.a.a.a_2());
    };

    @Override
    public String a() {
        StringBuilder desc = new StringBuilder();
        for(int i = 0; i < a.size(); i++){
            b_2 l = a.get(i);
            desc.append(l.a());
            if(i < a.size() - 1){
                desc.append(",");
            }
        }
        // Example: two elements returning "x" and "y" give "x,y"; an empty list gives an empty
        // string.
        return desc.toString();
    }

    @Override
    public void a(float x, float y) {
        for(b_2 l : a){
            l.a(x, y);
        }
    }

    @Override
    public void a(int x, float y, int screen) {
        for(b_2 l : a){
            l.a(x, y, screen);
        }
    }

    @Override
    public void a(int keyCode, int keyChar, int state) {
        for(b_2 l : a){
            l.a(keyCode, keyChar, state);
        }
    }

    @Override
    public void a(c touch, int type, int index) {
        for(b_2 l : a){
            l.a(touch, type, index);
        }
    }

    @Override
    public boolean a(d evt) {
        boolean isHandled = false;
        // The loop does not stop at the first true, so every element still receives the event.
        for(b_2 l : a){
            if(l.a(evt)){
                isHandled = true;
            }
        }
        return isHandled;
    }

    @Override
    public void b() {
        for(b_2 l : a){
            l.b();
        }
    }

    @Override
    public void c() {
        for(b_2 l : a){
            l.c();
        }
    }

    @Override
    public void d() {
        for(b_2 l : a){
            l.d();
        }
    }
}
