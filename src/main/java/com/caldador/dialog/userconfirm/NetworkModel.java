/*
 * Icons, title and retry label for the no-network confirm layout.
 */
package com.caldador.dialog.userconfirm;

public class NetworkModel {
    public int icon;
    public String title;
    public int networkIcon;
    public String tryAgainText;
}
