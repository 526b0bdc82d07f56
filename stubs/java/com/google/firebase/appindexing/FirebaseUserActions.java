// Stand-in for Firebase App Indexing's FirebaseUserActions (com.google.firebase:firebase-appindexing, not served here).
// A plain log of the user's ongoing actions kept in memory: start records an action and end
// closes it; ending an action that was not started fails.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class FirebaseUserActions {
    private static FirebaseUserActions instance;

    private final Set<String> ongoing = new HashSet<>();

    public static synchronized FirebaseUserActions getInstance() {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    public synchronized Task<Void> start(Action action) {
        ongoing.add(action.key());
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> end(Action action) {
        if (!ongoing.remove(action.key())) {
            return Tasks.forException(new IllegalStateException("Action was not started: " + action.key()));
        }
        return Tasks.forResult(null);
    }
}
