/*
 * Activity base that applies the current theme before the toolbar parent's onCreate runs. It hides
 * the parent's switch after content is set through either the int or the View overload of
 * setContentView. It also offers a helper that resets stored profile values.
 */
package com.alvinix.cisme.antivirus.uilib.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.util.ThemeUtil;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.activity.BaseToolbarLibActivity;

public abstract class BaseFragmentActivity extends BaseToolbarLibActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that views created during creation pick
        // up its attributes.
        setTheme(ThemeUtil.getCurrentThemeResId());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with a null parent, so layout params declared on its root are not
        // resolved against a container.
        ViewGroup mContentView =
                (ViewGroup) LayoutInflater.from(this).inflate(layoutResID, null);
        super.setContentView(mContentView);
        setSwitchVisibility(false);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setSwitchVisibility(false);
    }

    /**
     * Stores an empty profile image URL and saves userMail as the first name, going through the
     * preference manager for the given context.
     */
    public void clearSharedValues(Context context,String userMail) {
        AntivirusPreferenceManager.getPreferenceManager(context).setProfileImageUrl("");
        AntivirusPreferenceManager.getPreferenceManager(context).setFirstName(userMail);
    }
}
