// Stand-in for the Google+ API's Plus (com.google.android.gms:play-services-plus, not served here).
// A plain sign-in stand-in: the Google+ service is not available here, so a GoogleApiClient's
// Plus connection fails with ConnectionResult.API_UNAVAILABLE (no resolution), and the account
// and people calls, which need a connected client, throw IllegalStateException.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

public final class Plus {
    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("Plus.API", new ClientBuilder(), new Api.ClientKey<PlusClient>());
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final Account AccountApi = new Account();
    public static final People PeopleApi = new People();

    private Plus() {
    }

    public static final class Account {
        private Account() {
        }

        public void clearDefaultAccount(GoogleApiClient client) {
            // The stub only checks the connection and clears nothing, whereas Google+ clears the
            // client's default account.
            requireConnected(client);
        }

        public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
            // No access is revoked on any server. The client is only disconnected, and success is
            // returned at once.
            requireConnected(client);
            client.disconnect();
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }

    public static final class People {
        private People() {
        }

        /** The signed-in user's profile; null when none is known. */
        public Person getCurrentPerson(GoogleApiClient client) {
            requireConnected(client);
            // Always null, even on a connected client, whereas Google+ returns the signed-in
            // user's profile.
            return null;
        }
    }

    public interface Person {
        String getId();
    }

    private static void requireConnected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    private static final class ClientBuilder extends Api.AbstractClientBuilder<PlusClient, Api.ApiOptions.NoOptions> {
        @Override
        public PlusClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                      GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
            return new PlusClient(looper);
        }

        @Override
        public PlusClient buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions.NoOptions options,
                                      com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks,
                                      com.google.android.gms.common.api.internal.OnConnectionFailedListener listener) {
            return new PlusClient(looper);
        }
    }

    /** The Plus service connection: every attempt reports the API as unavailable. */
    private static final class PlusClient implements Api.Client {
        private final Handler handler;

        PlusClient(Looper looper) {
            handler = new Handler(looper);
        }

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // The GoogleApiClient takes the report on its own looper's thread.
            handler.post(() -> callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.API_UNAVAILABLE)));
        }

        @Override
        public void disconnect(String reason) {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
            callbacks.onSignOutComplete();
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "com.google.android.gms";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }

        @Override
        public Set<Scope> getScopesForConnectionlessNonSignIn() {
            return Collections.emptySet();
        }

        @Override
        public String getLastDisconnectMessage() {
            return null;
        }
    }
}
