/*
 * Maps an XML element named Data that carries a single Valid flag, using the serializer
 * annotations. Valid is public, so it can be read directly or through isValid.
 */
package com.alvinix.cisme.antivirus.model;

import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlClass;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlField;

@XmlClass("Data")
public class CheckLicenceKeyResponseData {
    @XmlField
    public boolean Valid;

    public boolean isValid() {
        return Valid;
    }

    public void setValid(boolean valid) {
        Valid = valid;
    }

    @Override
    public String toString() {
        return "Data{" +
                "Valid=" + Valid +
                '}';
    }
}
