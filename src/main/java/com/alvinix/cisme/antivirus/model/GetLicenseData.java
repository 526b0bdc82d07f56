/*
 * Holds a license key, a web API login and a machine code under an XML element named Data, each
 * mapped to an explicitly named tag. Its fields and tag names match CheckLicenseKeyData exactly.
 * The two are still separate types, so one cannot be passed where the other is expected.
 */
package com.alvinix.cisme.antivirus.model;

import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlClass;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlField;

@XmlClass("Data")
public class GetLicenseData {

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

    public void setMachineCode(String machine_code) {
        this.machineCode = machine_code;
    }
}
