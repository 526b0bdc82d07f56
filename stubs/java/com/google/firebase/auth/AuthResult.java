// Stand-in for Firebase Authentication's AuthResult (com.google.firebase:firebase-auth, not served here):
// the outcome of a sign-in, holding the signed-in user.
package com.google.firebase.auth;

public class AuthResult {
    final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }
}
