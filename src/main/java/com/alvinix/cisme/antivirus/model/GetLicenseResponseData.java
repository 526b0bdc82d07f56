/*
 * Maps an XML element named Data that holds one Message string.
 */
package com.alvinix.cisme.antivirus.model;

import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlClass;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlField;

@XmlClass("Data")
public class GetLicenseResponseData {
    @XmlField
    public String Message;

    public String isMessage() {
        return Message;
    }

    public void setMessage(String valid) {
        Message = valid;
    }

    /**
     * Prints Message unquoted, unlike ErrorData, so a null Message shows as Message=null.
     */
    @Override
    public String toString() {
        return "Data{" +
                "Message=" + Message +
                '}';
    }
}
