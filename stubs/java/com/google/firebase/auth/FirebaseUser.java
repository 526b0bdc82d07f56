// Stand-in for Firebase Authentication's FirebaseUser (com.google.firebase:firebase-auth, not served here).
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Unlike Firebase's abstract FirebaseUser, this class is concrete and holds only these four
 * fields.
 */
public class FirebaseUser {
    private final String uid, email, displayName;
    private final Uri photoUrl;

    FirebaseUser(String uid, String email, String displayName, Uri photoUrl) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
