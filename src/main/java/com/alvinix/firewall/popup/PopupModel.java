/*
 * Holds the text, icons and package name bound into the firewall popup layout. sessionStatus
 * starts true.
 */
package com.alvinix.firewall.popup;

import android.graphics.drawable.Drawable;

public class PopupModel {

    public String title;
    public String name;
    public String status;
    public String line1;
    public String line2;
    public String line3;
    public String sessionText;
    public String ok;
    public String cancel;
    public String packageName;
    public Drawable appIcon;
    public int networkIcon;
    public boolean sessionStatus = true;
}
