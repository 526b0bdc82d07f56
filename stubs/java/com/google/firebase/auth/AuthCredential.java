// Stand-in for Firebase Authentication's AuthCredential (com.google.firebase:firebase-auth, not served here).
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
