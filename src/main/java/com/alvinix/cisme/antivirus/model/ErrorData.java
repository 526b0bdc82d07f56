/*
 * Carries the details of an error reply as an XML element named Data: five strings for a check
 * code, code, code id, message and description. Each is a public field with a bare @XmlField, plus
 * a getter and setter. No field is parsed or checked, so a code stays as text, and any field that
 * is never set stays null.
 */
package com.alvinix.cisme.antivirus.model;

import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlClass;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlField;

@XmlClass("Data")
public class ErrorData {
    @XmlField
    public String Checkcode;

    @XmlField
    public String Code;

    @XmlField
    public String CodeId;

    @XmlField
    public String Message;

    @XmlField
    public String Description;

    public String getCheckcode() {
        return Checkcode;
    }

    public void setCheckcode(String checkcode) {
        Checkcode = checkcode;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCodeId() {
        return CodeId;
    }

    public void setCodeId(String codeId) {
        CodeId = codeId;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Wraps each value in single quotes, so a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ErrorData{" +
                "Checkcode='" + Checkcode + '\'' +
                ", Code='" + Code + '\'' +
                ", CodeId='" + CodeId + '\'' +
                ", Message='" + Message + '\'' +
                ", Description='" + Description + '\'' +
                '}';
    }
}
