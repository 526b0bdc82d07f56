/*
 * Holds the texts, drawables and colour that a popup layout binds to; the dialog activities fill
 * the public fields directly before handing the object to the binding.
 */
package cms.com.wifisecurity.model;

import android.graphics.drawable.Drawable;

public class PopupModel {
    public Drawable wifiIcon;
    public String title;
    public String packageName;
    public String line1;
    /**
     * A resolved colour int, not a resource id.
     */
    public int line1TextColor;
    public String line2;
    public Drawable networkStatusIcon;
    public String name;
    public String status;
    public String yes;
    public String no;
}
