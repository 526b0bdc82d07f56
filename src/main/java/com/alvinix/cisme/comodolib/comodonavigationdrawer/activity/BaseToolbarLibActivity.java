/*
 * An abstract AppCompatActivity base that handles the toolbar, the title and fragment navigation.
 * Clicks reach the subclass through onToolbarItemClicked, except those from the switch_toolbar
 * view. updateToolbarToolsOnResume runs on every resume. replaceFragment keys each back-stack
 * entry by the fragment's class name, so showing a class already on the stack returns to that
 * entry instead of adding a new one.
 */
package com.alvinix.cisme.comodolib.comodonavigationdrawer.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alvinix.cisme.comodolib.R;

public abstract class BaseToolbarLibActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Title of the ActionBar
     */
    protected CharSequence mTitle;

    public BaseToolbarLibActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Calls AppCompatActivity's handler directly, so a subclass override of
                // onBackPressed does not run for the home button.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is stored even when there is no action bar to show it.
        mTitle = title;
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(mTitle);
    }

    @Override
    public void setTitle(int titleId) {
        final String title = getString(titleId);
        setTitle(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout root gets no parent layout params; the root must
        // be a ViewGroup or the cast throws.
        ViewGroup mainView = (ViewGroup) LayoutInflater.from(this).inflate(layoutResID, null);
        super.setContentView(mainView);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }


    @Override
    public void onClick(View view) {
        // Clicks on the toolbar switch are dropped here; only check changes on a button wired to
        // onCheckedChangeListener reach onToolbarItemClicked.
        if (view.getId() == R.id.switch_toolbar) {
            return;
        }
        onToolbarItemClicked(view);

    }

    public abstract void onToolbarItemClicked(View view);

    protected void setSwitchVisibility(boolean value) {

    }

    /**
     * Colours the action bar, when there is one, and the status bar with the given colour
     * resources.
     */
    public void setToolbarBgcolors(int colorResId, int darkColorResId) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, colorResId)));
        // The status bar colour can only be set from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, darkColorResId));
    }

    public abstract void updateToolbarToolsOnResume();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the superclass resume, so subclasses refresh their toolbar state each time
        // the activity comes back.
        updateToolbarToolsOnResume();
    }

    public void replaceFragment(Fragment fragment, int titleId) {
        String backStateName = fragment.getClass().getName();
        // With flags 0, every entry above the named one is popped, leaving it on top. For example,
        // with stack A, B, C, calling this with a new B pops C and shows the existing B, and the
        // passed instance is discarded.
        boolean fragmentPopped = getSupportFragmentManager().popBackStackImmediate(backStateName, 0);

        if (!fragmentPopped) {
            //fragment not in back stack, create it.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The new fragment's back-stack entry is named with its class name, so a later call
            // with the same class can find it.
            ft.replace(R.id.content_frame, fragment)
                    .addToBackStack(backStateName)
                    .commit();
        }
        // The title is set on both branches, including when an existing entry was restored.
        setTitle(getString(titleId));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Applies only on API 16 with brand or manufacturer LGE. There the menu key-down is
            // consumed so that onKeyUp can open the options menu itself.
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.JELLY_BEAN) {
                if ("LGE".equalsIgnoreCase(android.os.Build.BRAND)
                        || "LGE".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.JELLY_BEAN) {
                if ("LGE".equalsIgnoreCase(android.os.Build.BRAND)
                        || "LGE".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                    openOptionsMenu();
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Does the same back-stack handling as the titled overload but leaves the title as it is.
     */
    public void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        boolean fragmentPopped = getSupportFragmentManager().popBackStackImmediate(backStateName, 0);

        if (!fragmentPopped) {
            //fragment not in back stack, create it.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, fragment)
                    .addToBackStack(backStateName)
                    .commit();
        }
    }

    /**
     * Forwards every check change to onToolbarItemClicked, passing the button as the view.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            onToolbarItemClicked(compoundButton);
        }
    };

}
