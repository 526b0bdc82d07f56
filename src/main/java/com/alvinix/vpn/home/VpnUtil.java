/*
 * Wraps the shared AtomManager for connecting, disconnecting and status checks, and relays SDK
 * state events to a VpnListener. An instance registers itself as a VPN state listener only when it
 * is given a listener, and destroy removes it again. The constructor and both connect paths load
 * the user name and the keystore-decrypted password from default SharedPreferences into the
 * manager. The static helpers work without an instance: getStatus returns an empty string before
 * the manager exists, and disconnect initializes the manager first if needed. Dial errors redial
 * the last country and protocol, and static counters limit repeats of the same error code.
 */
package com.alvinix.vpn.home;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.lorrovia.core.exceptions.AtomException;
import com.lorrovia.core.exceptions.AtomValidationException;
import com.lorrovia.core.models.AtomConfiguration;
import com.lorrovia.core.models.Country;
import com.lorrovia.core.models.Protocol;
import com.lorrovia.sdk.android.AtomManager;
import com.lorrovia.sdk.android.ConnectionDetails;
import com.lorrovia.sdk.android.VPNCredentials;
import com.lorrovia.sdk.android.VPNProperties;
import com.lorrovia.sdk.android.VPNStateListener;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.ProcessListener;
import com.caldador.utils.keystore.KeystoreUtil;

import org.strongswan.android.logic.VpnStateService;

public class VpnUtil implements VPNStateListener
{
    /**
     * Must be an Activity whenever dial errors can arrive, since onDialError casts it in order to
     * post onto the UI thread.
     */
    private final Context activity;
    private final VpnListener vpnListener;
    /**
     * Shared across instances: the last dial error code, and count holds how many times in a row
     * that code has been seen.
     */
    private static int errorCode = 0;
    private static int count = 0;
    private final Handler handler;

    public VpnUtil(Context activity, VpnListener listener)
    {
        this.activity = activity;
        this.vpnListener = listener;
        // Bound to the creating thread's Looper; connect posts its delayed dial through it.
        handler = new Handler();
        if (vpnListener != null)
            AtomManager.addVPNStateListener(this);
        // Credentials are pushed only if the manager is ready; connect sets them again before
        // every dial.
        if (AtomApplicationController.getInstance().getAtomManager() != null)
        {
            String userName = PreferenceManager.getDefaultSharedPreferences(activity).getString("vpnUserName", "");
            String password = KeystoreUtil.decrypt(activity, PreferenceManager.getDefaultSharedPreferences(activity).getString("vpnPassword", ""));
            VPNCredentials vpnCredentials = new VPNCredentials(userName, password);
            AtomApplicationController.getInstance().getAtomManager().setVPNCredentials(vpnCredentials);
        }
    }

    public static String getStatus(Context context)
    {

        if (AtomApplicationController.getInstance().getAtomManager() != null)
        {
            // Returns the SDK's status string; callers compare it with CONNECTED, ignoring case.
            return AtomApplicationController.getInstance().getAtomManager().getCurrentVpnStatus(context);
        }
        return "";
    }

    public static void disconnect(Context context)
    {
        if (AtomApplicationController.getInstance() == null || AtomApplicationController.getInstance().getAtomManager() == null)
        {
            // When the manager is not ready, initialization runs first and the disconnect happens
            // in its completion callback; a failed initialization does nothing.
            AtomApplicationController.onCreate((Application) context.getApplicationContext(), new ProcessListener()
            {
                @Override
                public void onComplete()
                {
                    // Only a Connected status is disconnected; any other status is cancelled
                    // instead.
                    if (VpnUtil.getStatus(context.getApplicationContext()).equalsIgnoreCase("Connected"))
                        AtomApplicationController.getInstance().getAtomManager().disconnect(context.getApplicationContext());
                    else
                        AtomApplicationController.getInstance().getAtomManager().cancel(context.getApplicationContext());
                }

                @Override
                public void onFailure()
                {

                }
            });
        }
        else
        {
            if (getStatus(context).equalsIgnoreCase("Connected"))
                AtomApplicationController.getInstance().getAtomManager().disconnect(context);
            else
                AtomApplicationController.getInstance().getAtomManager().cancel(context);
        }
    }

    public static void setStatus(VpnStateService.State state)
    {
        Log.e("setStatus", "called");
    }

    /**
     * Last dialed country and protocol, shared by all instances so that onDialError can redial
     * them.
     */
    private static Country country;

    private static Protocol protocol;

    /**
     * Dials two seconds after the call, through the handler and with smart dialing; onDialError
     * also uses it for retries. The manager is not null-checked, so it must be set by the time the
     * delay ends.
     */
    public void connect(Country country, Protocol protocol)
    {
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    VpnUtil.country = country;
                    VpnUtil.protocol = protocol;
                    String userName = PreferenceManager.getDefaultSharedPreferences(activity).getString("vpnUserName", "");
                    String password = KeystoreUtil.decrypt(activity, PreferenceManager.getDefaultSharedPreferences(activity).getString("vpnPassword", ""));
                    VPNCredentials vpnCredentials = new VPNCredentials(userName, password);
                    AtomApplicationController.getInstance().getAtomManager().setVPNCredentials(vpnCredentials);
                    VPNProperties.Builder builder = new VPNProperties.Builder(country, protocol).withSmartDialing();
                    AtomApplicationController.getInstance().getAtomManager().connect(activity, builder.build());
                }
                catch (AtomValidationException e)
                {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    /**
     * Dials immediately and without smart dialing, but records country and protocol in the same
     * way, so a later dial error retries them through connect.
     */
    public static void connectVpn(Context activity, Country country, Protocol protocol)
    {
        try
        {
            VpnUtil.country = country;
            VpnUtil.protocol = protocol;
            String userName = PreferenceManager.getDefaultSharedPreferences(activity).getString("vpnUserName", "");
            String password = KeystoreUtil.decrypt(activity, PreferenceManager.getDefaultSharedPreferences(activity).getString("vpnPassword", ""));
            VPNCredentials vpnCredentials = new VPNCredentials(userName, password);
            AtomApplicationController.getInstance().getAtomManager().setVPNCredentials(vpnCredentials);
            VPNProperties.Builder builder = new VPNProperties.Builder(country, protocol);
            AtomApplicationController.getInstance().getAtomManager().connect(activity, builder.build());
        }
        catch (AtomValidationException e)
        {
            e.printStackTrace();
        }
    }

    public void refreshListener()
    {
        if (vpnListener != null)
            AtomManager.addVPNStateListener(this);
    }

    public String getStatus()
    {

        if (AtomApplicationController.getInstance().getAtomManager() != null)
        {
            return AtomApplicationController.getInstance().getAtomManager().getCurrentVpnStatus(activity);
        }
        return "";
    }

    public void cancel()
    {
        AtomApplicationController.getInstance().getAtomManager().cancel(activity);
    }

    @Override
    public void onConnected()
    {
        // The status texts sent here are the opposite action: Disconnect after connecting, and
        // Connect after disconnecting.
        updateStatus("Disconnect");
    }

    @Override
    public void onConnected(ConnectionDetails connectionDetails)
    {

    }

    @Override
    public void onConnecting()
    {
    }

    @Override
    public void onConnecting(VPNProperties vpnProperties, AtomConfiguration atomConfiguration)
    {

    }

    @Override
    public void onUnableToAccessInternet(AtomException atomException, ConnectionDetails connectionDetails)
    {
    }


    @Override
    public void onRedialing(AtomException atomException, ConnectionDetails connectionDetails)
    {
        Log.d("onRedialing", atomException.getMessage());
    }

    @Override
    public void onDialError(AtomException atomException, ConnectionDetails connectionDetails)
    {
        ((Activity) activity).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Example with code 1000 failing four times in a row: the first three runs set
                // count to 1, 2 and 3 and redial each time. The fourth run finds count at 3,
                // resets both fields and does not redial, so the next failure starts a new run.
                if (atomException.getCode() == errorCode && count >= 3)
                {
                    errorCode = 0;
                    count = 0;
                    return;
                }
                else if (atomException.getCode() != errorCode)
                {
                    // A different code restarts the run count.
                    count = 0;
                }
                errorCode = atomException.getCode();
                count++;
                Log.d("onDialError", atomException.getMessage());

                // Codes 5039 and 5055 are never redialed, and 5055 also shows a network-error
                // toast.
                if (atomException.getCode() == 5039 || atomException.getCode() == 5055)
                {
                    if (atomException.getCode() == 5055)
                    {
                        Toast.makeText(activity, PreferenceUtil.getNetworkErrorText() + " " + PreferenceUtil.getTryAgainText(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                connect(country, protocol);
            }
        });
    }

    @Override
    public void onStateChange(String state)
    {

        Log.d("state", state);
        // Raw SDK state strings go to the listener unchanged.
        updateStatus(state);
    }

    @Override
    public void onDisconnected(boolean cancelled)
    {
        if (cancelled)
            Log.d("onCancelled", "Cancelled");
        else
            Log.d("onDisconnected", "Disconnected");
        updateStatus("Connect");
    }

    @Override
    public void onDisconnected(ConnectionDetails connectionDetails)
    {

    }

    @Override
    public void onPacketsTransmitted(String in, String out, String inSpeed, String outSpeed)
    {

    }

    private void updateStatus(String status)
    {
        Log.e("VPN Alex", status);
        if (vpnListener != null)
            vpnListener.onStatusChanged(status);
    }


    public void destroy()
    {
        try
        {
            // Mirrors the constructor: only an instance that has a listener was registered, so
            // only such an instance is removed.
            if (vpnListener != null)
                AtomManager.removeVPNStateListener(this);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
