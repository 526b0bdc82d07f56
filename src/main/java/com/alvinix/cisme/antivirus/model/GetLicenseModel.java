package com.alvinix.cisme.antivirus.model;

import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlClass;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlField;

/**
 * Envelope of the licence server's GetLicense request: the request's Data elements and the
 * Fingerprint taken over them (CreateFingerprint).
 */
@XmlClass("GetLicenseRequest")
public class GetLicenseModel {
    @XmlField("Data")
    private String data;

    @XmlField("Fingerprint")
    private String fingerprint;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }
}
