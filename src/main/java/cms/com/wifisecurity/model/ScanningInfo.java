/*
 * Mutable holder for one host found on a network: its address, MAC address string and the
 * network's SSID. Values are set through the constructor or the setters, with no validation, so
 * any of them may be null.
 */
package cms.com.wifisecurity.model;

public class ScanningInfo {

    private String host;
    private String strMacAddress;
    private String ssid;

    public ScanningInfo(String host, String strMacAddress, String ssid) {
        this.host = host;
        this.strMacAddress = strMacAddress;
        this.ssid = ssid;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }


    public String getStrMacAddress() {
        return strMacAddress;
    }


    public void setStrMacAddress(String strMacAddress) {
        this.strMacAddress = strMacAddress;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
