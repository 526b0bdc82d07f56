/*
 * Models a license key check reply. @XmlObject binds a nested Data element to
 * CheckLicenceKeyResponseData, and a Fingerprint string sits beside it. Both fields are public and
 * also have accessors.
 */
package com.alvinix.cisme.antivirus.model;

import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlClass;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlField;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlObject;

@XmlClass
public class CheckLicenseKeyResponse {

    @XmlObject("Data")
    public CheckLicenceKeyResponseData Data;

    /**
     * No explicit tag name is given, so the annotation's default applies.
     */
    @XmlField
    public String Fingerprint;

    public CheckLicenceKeyResponseData getData() {
        return Data;
    }

    public void setData(CheckLicenceKeyResponseData data) {
        Data = data;
    }

    public String getFingerprint() {
        return Fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        Fingerprint = fingerprint;
    }

    /**
     * Uses the nested object's own toString, so a null Data prints as Data=null.
     */
    @Override
    public String toString() {
        return "CheckLicenseKeyResponse{" +
                "Data=" + Data +
                ", Fingerprint='" + Fingerprint + '\'' +
                '}';
    }
}
