// Stand-in for Firebase App Indexing's builders.Actions (com.google.firebase:firebase-appindexing, not served here).
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public final class Actions {
    private Actions() {
    }

    /** A view of the named content at the URL. */
    public static Action newView(String name, String url) {
        return new Action("ViewAction", name, url);
    }
}
