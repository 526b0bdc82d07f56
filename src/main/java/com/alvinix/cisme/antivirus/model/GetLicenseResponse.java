/*
 * Models the reply to a license request. @XmlObject turns the nested Data element into a
 * GetLicenseResponseData, and Fingerprint sits beside it as a plain string. Both fields are public
 * and also have accessors.
 */
package com.alvinix.cisme.antivirus.model;

import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlClass;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlField;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlObject;

@XmlClass
public class GetLicenseResponse {

    @XmlObject("Data")
    public GetLicenseResponseData Data;

    @XmlField
    public String Fingerprint;

    public GetLicenseResponseData getData() {
        return Data;
    }

    public void setData(GetLicenseResponseData data) {
        Data = data;
    }

    public String getFingerprint() {
        return Fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        Fingerprint = fingerprint;
    }

    /**
     * Builds its text from GetLicenseResponseData.toString, which prints Message without quotes.
     */
    @Override
    public String toString() {
        return "GetLicenseResponse{" +
                "Data=" + Data +
                ", Fingerprint='" + Fingerprint + '\'' +
                '}';
    }
}
