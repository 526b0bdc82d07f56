/*
 * Keeps a few wifi-related flags and strings in the app's default SharedPreferences under fixed
 * keys. The constructor makes one Editor, every setter uses it, and each write is committed
 * synchronously. Getters return false or an empty string when a key was never written.
 * getPreferenceManager creates a single instance on first use and returns it after that.
 */
package cms.com.wifisecurity.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class WifiSecuirtyPreferenceClass {

    /**
     * These strings are the stored keys; renaming one leaves values already saved under the old
     * key unreachable.
     */
    private static final String SCANNING_NETWORK = "scannning_network";
    private static final String CONNECTEDWIFI = "connected_wifi";
    private static final String OPEN_NETWORK_ACTION="open_network_action";
    private static final String AF_WIFISECURITY_ACTIVATED="af_wifisecurity_activated";
    private static final String WIFI_SAFE = "wifi_safe";
    private static final String WIFI_STATE="wifi_state";
    private static final String WIFICONNECTBUTTON="wifi_connect_button";

    private final Context mContext;
    private final SharedPreferences mSharedPreference;
    /**
     * One editor serves every setter, so each commit also writes any edits pending on it.
     */
    private final SharedPreferences.Editor mEditor;


    public WifiSecuirtyPreferenceClass(Context context) {
        this.mContext=context;
        mSharedPreference= PreferenceManager.getDefaultSharedPreferences(mContext);
        mEditor=mSharedPreference.edit();
    }

    private static WifiSecuirtyPreferenceClass mInstance;
    /**
     * Synchronizing on the class makes concurrent first calls build only one instance; the context
     * from the first call is kept and later ones are ignored.
     */
    public static WifiSecuirtyPreferenceClass getPreferenceManager(Context context) {
        synchronized (WifiSecuirtyPreferenceClass.class) {
            if (mInstance == null) {
                mInstance = new WifiSecuirtyPreferenceClass(context);
            }
            return mInstance;
        }
    }

    public boolean getWifiButtonStatus(){
        return this.mSharedPreference.getBoolean(WIFICONNECTBUTTON,false);
    }
    /**
     * The boxed Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public void setWifiStatusButton(Boolean status){
        // commit writes to storage before returning; its success result is ignored.
        mEditor.putBoolean(WIFICONNECTBUTTON,status).commit();
    }

    public boolean isScanning(){
        return this.mSharedPreference.getBoolean(SCANNING_NETWORK,false);
    }

    public void setWifiScanning(boolean state){
        mEditor.putBoolean(SCANNING_NETWORK,state).commit();
    }

    public String getWifiState() {
        return this.mSharedPreference.getString(WIFI_STATE,"");
    }
    public void setWifiState(String state) {
        mEditor.putString(WIFI_STATE,state).commit();
    }

    public String getConnectedNetwork(){
        return this.mSharedPreference.getString(CONNECTEDWIFI,"");
    }

    public void setConnectedNetwork(String ssid){
        mEditor.putString(CONNECTEDWIFI,ssid).commit();
    }


    public boolean isOpenNetworkAction(){
        return mSharedPreference.getBoolean(OPEN_NETWORK_ACTION,false);
    }
    public void setOpenNetworkAction(boolean value){
        mEditor.putBoolean(OPEN_NETWORK_ACTION,value).commit();
    }

    /**
     * Returns false until setFirstTimeWifiSecurityEnable writes a value.
     */
    public boolean isFirstTimeWifiSecurityEnable(){
        return mSharedPreference.getBoolean(AF_WIFISECURITY_ACTIVATED,false);
    }
    public void setFirstTimeWifiSecurityEnable(boolean value){
        mEditor.putBoolean(AF_WIFISECURITY_ACTIVATED,value).commit();
    }
}
