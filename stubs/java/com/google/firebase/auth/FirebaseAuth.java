// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase:firebase-auth, not served here).
// A plain sign-in service with no backend: signing in with a Google credential reads the user
// from the ID token's claims (sub, email, name, picture; the token is a JWT) without checking
// its signature. A credential without a readable ID token fails the sign-in.
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            String[] parts = credential.idToken == null ? new String[0] : credential.idToken.split("\\.");
            if (parts.length < 2) {
                throw new IllegalArgumentException("The supplied auth credential is malformed.");
            }
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8));
            String uid = claims.optString("sub", "");
            if (uid.isEmpty()) {
                throw new IllegalArgumentException("The supplied auth credential has no subject.");
            }
            String picture = claims.optString("picture", "");
            FirebaseUser user = new FirebaseUser(uid, claims.optString("email", null), claims.optString("name", null),
                    picture.isEmpty() ? null : Uri.parse(picture));
            synchronized (this) {
                currentUser = user;
            }
            return Tasks.forResult(new AuthResult(user));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
