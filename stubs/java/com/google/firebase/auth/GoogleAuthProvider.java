// Stand-in for Firebase Authentication's GoogleAuthProvider (com.google.firebase:firebase-auth, not served here).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    /** A credential from a Google Sign-In ID token and/or access token. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new AuthCredential(idToken);
    }
}
