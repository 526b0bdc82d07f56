/*
 * Bean describing one Wi-Fi network by name, MAC address, type, signal power and a status flag. It
 * is Serializable, so an instance can be stored as an Intent extra or in a Bundle.
 */
package cms.com.wifisecurity.model;

import java.io.Serializable;

public class WifiModelClass implements Serializable {

    private String mWifiName;
    private String mMacAddress;
    private String mWifiType;
    /**
     * Kept as text; nothing here parses or checks it as a number.
     */
    private String mSignalPower;
    /**
     * False until setWifiStatus is called.
     */
    private boolean mWifiStatus;

    public String getWifiName() {
        return mWifiName;
    }

    public void setWifiName(String wifiName) {
        this.mWifiName = wifiName;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public void setMacAddress(String macAddress) {
        this.mMacAddress = macAddress;
    }

    public String getWifiType() {
        return mWifiType;
    }

    public void setWifiType(String wifiType) {
        this.mWifiType = wifiType;
    }

    public String getSignalPower() {
        return mSignalPower;
    }

    public void setSignalPower(String signalPower) {
        this.mSignalPower = signalPower;
    }

    public boolean isWifiStatus() {
        return mWifiStatus;
    }

    public void setWifiStatus(boolean wifiStatus) {
        this.mWifiStatus = wifiStatus;
    }

}
