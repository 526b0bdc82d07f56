/*
 * Holds three values, a license key, a web API login and a machine code, under an XML element
 * named Data. Each @XmlField names its XML tag explicitly, so renaming a Java field does not
 * change the tag it maps to. There are no checks; any value not set stays null.
 */
package com.alvinix.cisme.antivirus.model;

import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlClass;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlField;

@XmlClass("Data")
public class CheckLicenseKeyData {
    @XmlField("LicenseKey")
    private String licenseKey;


    @XmlField("WebApiLogin")
    private String webApiLogin;

    @XmlField("MachineCode")
    private String machineCode;

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public String getWebApiLogin() {
        return webApiLogin;
    }

    public void setWebApiLogin(String webApiLogin) {
        this.webApiLogin = webApiLogin;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }
}
