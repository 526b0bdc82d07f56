/*
 * Wraps an error reply. @XmlObject binds an ErrorData object to the nested Data element, and a
 * Fingerprint string sits beside it. The class has the same shape as the license response classes
 * and differs only in the type of Data.
 */
package com.alvinix.cisme.antivirus.model;

import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlClass;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlField;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlObject;

@XmlClass
public class ErrorResponse {

    @XmlObject("Data")
    public ErrorData Data;

    @XmlField
    public String Fingerprint;

    public ErrorData getData() {
        return Data;
    }

    public void setData(ErrorData data) {
        Data = data;
    }

    public String getFingerprint() {
        return Fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        Fingerprint = fingerprint;
    }

    /**
     * Delegates to ErrorData.toString for the nested part, so the whole error prints on one line.
     */
    @Override
    public String toString() {
        return "ErrorResponse{" +
                "Data=" + Data +
                ", Fingerprint='" + Fingerprint + '\'' +
                '}';
    }
}
