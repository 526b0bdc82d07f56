/*
 * Plain holder for three UI strings: add label, detail text, input hint.
 */
package com.alvinix.idprotection.add;

public class AddUIModel {
    public String add;
    public String fillDetail;
    public String  hint;
}
