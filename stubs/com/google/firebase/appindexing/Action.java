package com.google.firebase.appindexing;

/**
 * Stand-in for Firebase App Indexing's user action: its type, and the name and URL of the page.
 */
public class Action {
    private final String type;
    private final String name;
    private final String url;

    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    @Override
    public String toString() {
        return type + " " + name + " " + url;
    }
}
