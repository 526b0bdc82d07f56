package com.alvinix.cisme.comodolib.comodonavigationdrawer.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.comodolib.R;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.adapter.NavigationDrawerAdapterNew;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.model.NavigationDrawerItem;

import java.util.ArrayList;

/**
 * Base for activities with a start-side navigation drawer over fragment content. Subclasses supply
 * the items and handle drawer, item and switch events.
 */
public abstract class BaseNavigationDrawerLibActivity extends PlusBaseActivity implements NavigationDrawerAdapterNew.OnItemClickListener, FragmentManager.OnBackStackChangedListener, NestedScrollView.OnScrollChangeListener {

    /**
     * TAG for this class
     */
    private static final String TAG = BaseNavigationDrawerLibActivity.class.getSimpleName();

    /**
     * RecyclerView holding the Navigation Drawer Items
     */
    protected RecyclerView mDrawerList;
    /**
     * Drawer Layout instance for adding DrawerLayout
     */
    protected DrawerLayout mDrawerLayout;

    /**
     * ArrayList to store the Navigation Drawer Items data
     */
    protected ArrayList<NavigationDrawerItem> navigationDrawerItems;

    /**
     * NavigationDrawerAdapter instance for adding it to the Navigation Drawer
     */
    public static NavigationDrawerAdapterNew mAdapter;

    /**
     * Adapter built by this instance in onCreate
     */
    private NavigationDrawerAdapterNew mOwnAdapter;

    /**
     * ActionBarDrawerToggle instance for the drawer layout to be in top bar
     */
    protected ActionBarDrawerToggle mDrawerToggle;

    /**
     * FragmentManager instance for Fragment load
     */
    private FragmentManager mFm;

    /**
     * String for the BackSateName
     */
    protected String firstBackStateName;

    private Toolbar toolbar;


    /**
     * The list exists before onCreate, so initNavigationDrawerItems can fill it before the adapter
     * wraps it.
     */
    public BaseNavigationDrawerLibActivity() {
        navigationDrawerItems = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_navigation_drawer);
        mContext = this;
        // Called before the adapter is built, so the items are present when it is created.
        initNavigationDrawerItems();
        mFm = getSupportFragmentManager();
        mFm.addOnBackStackChangedListener(this);
        content = findViewById(R.id.content);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        /* improve performance if RecyclerView is not changing size */
        mDrawerList.setHasFixedSize(true);

        /* set layout manager on Recycler View */
        RecyclerView.LayoutManager layoutManager = new
                LinearLayoutManager(this);
        mDrawerList.setLayoutManager(layoutManager);

        // Setting the Adapter with the recyclerView
        mOwnAdapter = new NavigationDrawerAdapterNew(navigationDrawerItems, this);
        mAdapter = mOwnAdapter;
        offsetView = findViewById(R.id.v_offset);
        toolbar = findViewById(R.id.base_toolbar);


        // The content is not dimmed. It slides along with the drawer in onDrawerSlide instead.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);

        (mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.yes,
                R.string.no
        ) {
            // Called when a drawer has settled in a completely closed state.
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
                onNavigationDrawerClosed(view);
            }

            // Called when a drawer has settled in a completely open state.
            public void onDrawerOpened(View drawerView) {

                invalidateOptionsMenu();
                onNavigationDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Pushes the content by the drawer's visible width. For example, a 300 px drawer
                // at offset 0.5 moves the content 150 px.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                content.setTranslationX(moveFactor);

                // Keeps the drawer drawn above the translated content. The layout and invalidate
                // calls redraw with the new child order.
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
                mDrawerLayout.invalidate();
            }
        }).setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the drawer indicator is off, the toolbar's navigation icon acts as back.
                onBackPressed();
            }
        });
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();

    }

    private RelativeLayout content;

    /**
     * Sets device admin switch button on navi bar.
     *
     * @param value - switch state
     */
    public void setDeviceAdminSwitchValue(boolean value) {
        // The adapter is created in onCreate, so this must not be called before then.
        mOwnAdapter.setDeviceAdminSwitchButtonValue(value);
    }

    private View offsetView;

    /**
     * The offset view is gone when hideOffset is true, visible when false.
     */
    protected void setUpToolbarOffset(boolean hideOffset) {
        if (hideOffset) {
            offsetView.setVisibility(View.GONE);
        } else {
            offsetView.setVisibility(View.VISIBLE);
        }
    }

    protected void setUpToolbarVisibility(boolean visible) {
        if (visible) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }


    /**
     * Abstract method for defining behavior in the activity which extends BaseNavigationDrawerLibActivity
     *
     * @param view     - view
     */
    protected abstract void onNavigationDrawerClosed(View
                                                             view);

    /**
     * Abstract method for defining behavior in the activity which extends BaseNavigationDrawerLibActivity
     *
     * @param view - view
     */
    protected abstract void onNavigationDrawerOpened(View

                                                             view);


    /**
     * Abstract method for defining behavior in the activity which extends BaseNavigationDrawerLibActivity
     */
    public abstract void initNavigationDrawerItems();

    public abstract void onNaviItemSelected(View view, int position);

    public abstract void onSwitchItemSelected(View view, int position, boolean isChecked);

    @Override
    public void onBackStackChanged() {
        // Shows the drawer icon only with exactly one back stack entry. With zero or more entries
        // the icon is off and the navigation icon goes back.
        mDrawerToggle.setDrawerIndicatorEnabled(mFm.getBackStackEntryCount() == 1);
        mFm.getBackStackEntryCount();
        mDrawerToggle.syncState();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // mAdapter is static and shared by all instances. Each resume points it at the adapter
        // this instance built and attaches that adapter.
        mAdapter = mOwnAdapter;
        mDrawerList.setAdapter(mAdapter);
        Log.e(TAG, "onResume");
    }

    @Override
    protected void onDestroy() {
        if (mAdapter == mOwnAdapter) {
            mAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view, int position) {
        onNaviItemSelected(view, position);

    }

    /**
     * Normally used function to close the drawer, when its open
     */
    @Override
    public void onBackPressed() {
        try {
            // An open drawer is closed first. Back navigation happens only when the drawer is
            // shut.
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawers();
            } else {
                // With more than one entry, pops down to firstBackStateName and keeps that entry
                // (flags 0). If the name is null, only the top entry is popped. With one entry or
                // none, the activity finishes.
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStackImmediate(firstBackStateName, 0);
                } else
                    finish();
            }
        } catch (Exception e) {
            // Any failure while closing or popping is logged, and the back press is then ignored.
            Log.e(TAG, e.getMessage(), e);
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after state restore, so the indicator matches the restored drawer state.
        mDrawerToggle.syncState();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Helper method to set drawer title
     *
     * @param title
     */
    protected void setDrawerTitle(String title) {

    }

    /**
     * Helper method to disable Navigation drawer for the activity extends BaseNavigationDrawerActivity
     */
    protected void disableNavigationDrawer() {
        try {
            // Locks the drawer first so it cannot be swiped open, then hides the indicator.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            mDrawerToggle.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
            mDrawerToggle.setDrawerIndicatorEnabled(false);
            mDrawerToggle.syncState();
        } catch (Exception e) {
            Log.e(TAG, "disableNavigationDrawer " + e.getMessage(), e);
        }
    }

    /**
     * Helper method to enable Navigation drawer for the activity extends BaseNavigationDrawerActivity
     */
    protected void enableNavigationDrawer() {
        try {
            // Unlocks swiping and restores the drawer icon.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerToggle.onDrawerStateChanged(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerToggle.setDrawerIndicatorEnabled(true);
            mDrawerToggle.syncState();
        } catch (Exception e) {
            Log.e(TAG, "enableNavigationDrawer " + e.getMessage(), e);
        }

    }

    /**
     * Helper method to set the drawer title
     *
     * @param title
     */
    protected void setDrawerTitle(int title) {
        setDrawerTitle(getString(title));
    }

    @Override
    public void onSwitchClick(View view, int position, boolean isChecked) {

        onSwitchItemSelected(view, position, isChecked);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rebuilds the items and refreshes the shared adapter after every permission result,
        // whatever the request code.
        initNavigationDrawerItems();
        mOwnAdapter.notifyDataSetChanged();

    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        setScrollVisible(scrollY);
    }

    public void setScrollVisible(int scrollY) {
        // Threshold is 48 pixels of scroll. At 49 or more the toolbar is hidden; at 48 or less it
        // is shown.
        if (scrollY > (48)) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }
}
