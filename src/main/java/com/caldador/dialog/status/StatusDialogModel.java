/*
 * Icon resource, status heading, description and button label for the status dialog.
 */
package com.caldador.dialog.status;

public class StatusDialogModel {

    public int icon;
    public String status;
    public String desc;
    public String btnText;
}
