package com.alvinix.cisme.comodolib.comodonavigationdrawer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.Plus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Base activity owning one GoogleApiClient for the Plus API. It connects in onStart and
 * disconnects in onStop. Subclasses get the sign-in, sign-out, revoke and UI-blocking callbacks.
 */
public abstract class PlusBaseActivity extends BaseToolbarLibActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{

    private static final String TAG = PlusBaseActivity.class.getSimpleName();
    private static final int PROFILE_PIC_SIZE = 48;
    /**
     * Passed to startResolutionForResult so that onActivityResult can tell resolution results
     * apart from auth-token results, which use USER_RECOVERABLE_AUTH_EXCEPTION_REQ_ID. The two
     * codes must stay distinct.
     */
    private static final int OUR_REQUEST_CODE = 49404;
    // Used to store the error code most recently returned by Google Play services
    // until the user clicks 'sign in'.
    private ConnectionResult mConnectionResult;
    protected Context mContext;
    private static final int USER_RECOVERABLE_AUTH_EXCEPTION_REQ_ID = 1231;

    // Track if plus client connection is currently in progress.
    private boolean mPlusClientIsConnecting = false;

    private GoogleApiClient mGoogleApiClient;

    /**
     * Set only by signIn and by a successful resolution. onConnectionFailed stores every
     * resolvable result, but it starts the resolution only while this is true. So the quiet
     * connect from onStart never pops up a dialog on its own.
     */
    private boolean mAutoResolveOnFail;


    protected String oneTimeToken = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;


        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .build();


    }

    /**
     * Abstract method which each activity needs to implement. This way we
     * can disable further actions on the activity until plus client is
     * connected or disconnected. Basically, it will disableUI while loggin in
     * or logging out. It should block the UI. If blocked is true, the
     * UI should be disabled. If blocked is false, the UI should be enabled.
     *
     * @param blocked
     */
    protected abstract void onPlusClientBlockingUI(boolean blocked);

    /**
     * Abstract method which each activity needs to implement. This method will be
     * called in onActivityResult after an auth token has been received.
     * Child class which extends this class will be able to implement this method.
     */
    protected abstract void onPlusClientSignIn();

    /**
     * Abstract method which each activity needs to implement. Typically after
     * sign out, you may want to update the sign in/out button's state.
     * Child class which extends this class will be able to implement this method.
     */
    protected abstract void onPlusClientSignOut();

    /**
     * Abstract method which each activity needs to implement. This method will be
     * called after access has been revoked in revokeAccess. Typically after
     * revoke access, you may want to update the sign in/out button's state.
     * Child class which extends this class will be able to implement this method.
     */
    protected abstract void onPlusClientRevokeAccess();

    /**
     * Updates the UI element related to the sign in status. It is visible so the
     * button shows "Sign out", otherwise when it is signed out, it will show
     * "Sign in"
     *
     * @param visible visible if true, or not visible
     */
    protected abstract void updateSignStatus(boolean visible);


    /**
     * Will initiate a connect to plus client. If a previous connection attempt
     * failed with a resolvable error, the resolution of that error is started.
     * <p>
     * If the current connection is active and connected, do not attempt to connect again
     * because we already have a connection.
     * </p>
     */
    public void signIn() {
        // Only start signing in if the plus client is not connected yet.
        if (!mGoogleApiClient.isConnected()) {
            // Show the dialog as we are now signing in.
            setProgressBarVisible(true);


            // Make sure that we will start the resolution (e.g. fire the
            // intent and pop up a dialog for the user) for any errors
            // that come in.
            mAutoResolveOnFail = true;

            // A failure stored by an earlier connect, such as the one from onStart, is resolved
            // directly. Connecting again would only fail the same way.
            if (mConnectionResult != null) {
                // We already have a connection error, start resolving it.
                startResolution();
            } else {
                initiatePlusClientConnect();
            }
        }
        // Update the user interface to reflect that the user is signing in.
        updateSignStatus(true);

    }

    /**
     * Will initiate a connect to the plus client.
     */
    private void initiatePlusClientConnect() {
        // Called from onStart, signIn, onActivityResult and after a failed resolution. The guard
        // keeps these overlapping calls from starting a second connect.
        if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Will initiate a disconnect from the plus client.
     */
    private void initiatePlusClientDisconnect() {
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Will disconnect the plus client, therefore signing out the current user.
     */
    public void signOut() {
        // clearDefaultAccount needs a connected client. When not connected, only the sign status
        // below is reset.
        if (mGoogleApiClient.isConnected()) {
            // We only want to sign out if we're connected.
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);

            // Disconnect from Google Play Services.
            initiatePlusClientDisconnect();

            Log.v(TAG, "Sign out successful!");

        }
        updateSignStatus(false);
    }

    /**
     * Will revoke access to the user's information and disconnect the plus client.
     */
    public void revokeAccess() {
        if (mGoogleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);

            // The UI update and onPlusClientRevokeAccess run only when this result arrives. When
            // the client is not connected, revokeAccess does nothing at all, including no UI
            // update.
            Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient)
                    .setResultCallback(new ResultCallback<com.google.android.gms.common.api.Status>() {
                        @Override
                        public void onResult(com.google.android.gms.common.api.Status status) {
                            updateSignStatus(false);
                            onPlusClientRevokeAccess();
                        }
                    });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initiatePlusClientConnect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        initiatePlusClientDisconnect();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The connection to Google Play services was lost for some reason.

    }

    public boolean isPlusClientConnecting() {
        return mPlusClientIsConnecting;
    }

    /**
     * The connecting flag and the blocked UI always change together. They are cleared only in
     * onConnected, on a non-OK resolution result and on a connection failure without resolution.
     */
    private void setProgressBarVisible(boolean flag) {
        mPlusClientIsConnecting = flag;
        onPlusClientBlockingUI(flag);
    }

    /**
     * Starts the resolution of the saved ConnectionResult. If the resolution intent
     * cannot be sent, the ConnectionResult is cleared and a new connect is attempted.
     */
    private void startResolution() {
        try {
            // ConnectionResult will not be null because we called startResolution
            // after it was set. We need to set this to false. Therefore subsequent
            // calls to connect(...) will not immediately raise an intent to
            // resolve the situation.
            mAutoResolveOnFail = false;

            mConnectionResult.startResolutionForResult(this, OUR_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            // The intent was canceled before it was sent.  Return to the default
            // state and attempt to connect to get an updated ConnectionResult.
            Log.e(TAG, e.getMessage(), e);
            // Dropping the stale result makes the next signIn connect afresh rather than retry the
            // same resolution.
            mConnectionResult = null;
            initiatePlusClientConnect();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        if (requestCode == OUR_REQUEST_CODE && responseCode == RESULT_OK) {
            // If we have a successful result, we will want to be able to resolve
            // any further errors, so turn on resolution with our flag.
            mAutoResolveOnFail = true;

            // If we have a successful result, let's call connect() again. If there are any more
            // errors to resolve we'll get our onConnectionFailed, but if not, we'll get onConnected.
            initiatePlusClientConnect();
        } else if (requestCode == OUR_REQUEST_CODE && responseCode != RESULT_OK) {
            // If we've got an error we can't resolve, we're no
            // longer in the midst of signing in, so we can stop
            // the progress spinner.
            setProgressBarVisible(false);
        } else if (requestCode == USER_RECOVERABLE_AUTH_EXCEPTION_REQ_ID && responseCode == RESULT_OK) {
            // The token is stored before onPlusClientSignIn so the subclass can read oneTimeToken
            // inside that callback.
            final Bundle extra = intent.getExtras();
            oneTimeToken = extra.getString("authtoken");
            onPlusClientSignIn();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // We've resolved any connection errors.
        setProgressBarVisible(false);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Refer to the javadoc for onConnectionFailed() to understand
        // what js happening in this method.
        if (result.hasResolution()) {
            this.mConnectionResult = result;
            if (mAutoResolveOnFail) {
                // This is a local helper function that starts the resolution of the problem,
                // which may be showing the user an account chooser or similar.
                startResolution();
            }
        } else {
            setProgressBarVisible(false);
        }
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public boolean isClientConnected(){
        if (!getApiClient().isConnected()) {
            return false;
        }
        try {
            // A connected client is not enough. A current person with an id is required, and any
            // exception during the lookup counts as not signed in.
            return Plus.PeopleApi.getCurrentPerson(mGoogleApiClient).getId() != null;
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
            return false;
        }
    }

    /**
     * Downloads urls[0] and saves it as <mail>.jpg in the files directory. NavigationDrawerAdapter
     * reads that file for the header picture.
     */
    private class LoadProfileImage extends AsyncTask<String, Void, Bitmap> {

        private final String mMailAddress;

        public LoadProfileImage(String mailAddress) {
            mMailAddress = mailAddress;
        }

        protected Bitmap doInBackground(String... urls) {

            String urlDisplay = urls[0];
            Bitmap mIcon11 = null;
            InputStream in = null;
            try {
                in = new URL(urlDisplay).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
            // Null on any failure. saveProfilePicture then writes nothing.
            return mIcon11;
        }

        protected void onPostExecute(Bitmap bitmap) {
            saveProfilePicture(bitmap);
        }


        /**
         * Saves the profile picture as a JPEG named after the mail address in the app's files directory.
         *
         * @param utmImage the downloaded picture, may be null
         */
        private void saveProfilePicture(Bitmap utmImage) {
            if (utmImage != null) {

                try {

                    // The path must match the one NavigationDrawerAdapter builds,
                    // getFilesDir()/<mail>.jpg, or the header keeps its default icon.
                    File mFile= new File(mContext.getFilesDir(),mMailAddress+".jpg");
                    final String saveFileName = mFile.getAbsolutePath();
                    FileOutputStream outStream = new FileOutputStream(saveFileName);
                    // JPEG quality 80 on the 0–100 scale.
                    utmImage.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
                    outStream.flush();
                    outStream.close();

                    Log.d(TAG, saveFileName + " !" + utmImage.getHeight() + "," + utmImage.getWidth());

                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

}
