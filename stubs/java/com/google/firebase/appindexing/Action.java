// Stand-in for Firebase App Indexing's Action (com.google.firebase:firebase-appindexing, not served here):
// a user action on a piece of the app's content.
package com.google.firebase.appindexing;

public class Action {
    final String type, name, url;

    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    String key() {
        return type + " " + url;
    }
}
