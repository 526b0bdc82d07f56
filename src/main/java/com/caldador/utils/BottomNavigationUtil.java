/*
 * Sets up a BottomNavigationView so that each tap reopens a drawer activity with a
 * "bottomNavigationKey" extra naming the chosen tab, then finishes the calling activity. The
 * target class is loaded by name through reflection. The profile variant stays on the current
 * screen when the profile tab is tapped, and it swaps the notification icon depending on whether
 * there are new notifications.
 */
package com.caldador.utils;

import android.app.Activity;
import android.content.Intent;

import com.caldador.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationUtil {
  /**
   * Handle bottom navigation in the whole app

   */
  public void handleBottomNavigation(Activity activity, BottomNavigationView bottomNavigationView) {
    // A null tint list shows the menu icons in their own drawable colours instead of the view's
    // tint.
    bottomNavigationView.setItemIconTintList(null);
    bottomNavigationView.setOnNavigationItemSelectedListener(
      menuItem -> {
        int id = menuItem.getItemId();

        try {
          // If the class lookup fails, the catch below only prints the error, so the tap opens
          // nothing and the current activity stays open.
          Intent newIntent = new Intent(activity,Class.forName("com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity"));
          if(id == R.id.mi_id_home){
            newIntent.putExtra("bottomNavigationKey", "home");
          }else if (id == R.id.mi_id_notification){
            newIntent.putExtra("bottomNavigationKey", "notification");
          }else if (R.id.mi_id_profile == id){
            newIntent.putExtra("bottomNavigationKey", "profile");
          }
          // With CLEAR_TOP, an existing instance of the target in the task is brought forward and
          // the activities above it are closed.
          newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          activity.startActivity(newIntent);
          activity.finish();
        } catch (Exception e) {
          e.printStackTrace();
        }

        // Returning false tells the view not to mark the tapped item as selected.
        return false;
      }
    );
  }

  /**
   * Handle bottom navigation from profile section

   */
  public void handleBottomNavigationFromProfile(Activity activity, BottomNavigationView bottomNavigationView, boolean isNotificationNew) {
    bottomNavigationView.setOnNavigationItemSelectedListener(
      menuItem -> {
        int id = menuItem.getItemId();

        try {
          Intent newIntent = new Intent(activity,Class.forName("com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity"));
          if(id == R.id.mi_id_home){
            newIntent.putExtra("bottomNavigationKey", "home");
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(newIntent);
            activity.finish();
          }else if (id == R.id.mi_id_notification){
            newIntent.putExtra("bottomNavigationKey", "notification");
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(newIntent);
            activity.finish();
          }else if (R.id.mi_id_profile == id){
            // The listener returns false, so the profile item at index 2 is checked by hand to
            // keep it shown as selected.
            bottomNavigationView.getMenu().getItem(2).setChecked(true);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        return false;
      }
    );

    // Menu index 1 is treated as the notification item, and its icon is set once, when this method
    // runs.
    if (isNotificationNew){
      bottomNavigationView.getMenu().getItem(1).setIcon(R.drawable.bell_notification);
    }else{
      bottomNavigationView.getMenu().getItem(1).setIcon(R.drawable.not_uns);
    }
  }
}
