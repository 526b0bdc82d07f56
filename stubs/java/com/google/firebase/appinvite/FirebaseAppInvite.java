// Stand-in for Firebase Invites' FirebaseAppInvite (com.google.firebase:firebase-invites, not served here):
// the invitation a dynamic link carries, read from the link data's extensions ("invitation_id").
package com.google.firebase.appinvite;

import android.os.Bundle;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class FirebaseAppInvite {
    private final String invitationId;

    private FirebaseAppInvite(String invitationId) {
        this.invitationId = invitationId;
    }

    /** The link's invitation, or null when the link carries none. */
    public static FirebaseAppInvite getInvitation(PendingDynamicLinkData data) {
        Bundle extensions = data == null ? null : data.getExtensions();
        String id = extensions == null ? null : extensions.getString("invitation_id");
        return id == null || id.isEmpty() ? null : new FirebaseAppInvite(id);
    }

    public String getInvitationId() {
        return invitationId;
    }
}
