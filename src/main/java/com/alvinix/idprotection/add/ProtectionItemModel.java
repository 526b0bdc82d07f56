/*
 * Data for one spinner row; recycled rows in the add sheet reuse only its title.
 */
package com.alvinix.idprotection.add;

public class ProtectionItemModel {
   public String title;
   String type;
   public String label;
   public int icon;
}
