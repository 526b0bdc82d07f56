/*
 * Hosts BaseToolbarLibActivity in a minimal subclass and checks how replaceFragment handles a
 * fragment class that is already on the back stack. After First and then Second are shown,
 * replacing with a new First must pop back to the original First instance. That leaves one
 * back-stack entry and the title from the last call. The resume counter confirms that
 * updateToolbarToolsOnResume ran once during setup.
 */
package com.alvinix.cisme.comodolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alvinix.cisme.comodolib.comodonavigationdrawer.activity.BaseToolbarLibActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseToolbarLibActivityTest {

    public static class Host extends BaseToolbarLibActivity {
        /**
         * Counts calls to updateToolbarToolsOnResume; setup() resumes the activity once, so the
         * test expects 1.
         */
        int resumes;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.safeTheme);
            super.onCreate(savedInstanceState);
            // The layout is set after super.onCreate and provides the content_frame container the
            // fragments go into.
            setContentView(R.layout.layout_navigation_drawer);
        }

        @Override
        public void onToolbarItemClicked(View view) {
        }

        @Override
        public void updateToolbarToolsOnResume() {
            resumes++;
        }

        String title() {
            // Reads the base class's mTitle, which the test expects to follow the title of the
            // last replaceFragment call.
            return mTitle.toString();
        }
    }

    public static class First extends Fragment {
    }

    public static class Second extends Fragment {
    }

    @Test
    public void aFragmentClassAlreadyOnTheBackStackIsPoppedBackTo() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertEquals(1, host.resumes);

        First first = new First();
        host.replaceFragment(first, R.string.yes);
        // Pending transactions are run between calls so that each replace sees the back stack left
        // by the one before it.
        host.getSupportFragmentManager().executePendingTransactions();
        host.replaceFragment(new Second(), R.string.no);
        host.getSupportFragmentManager().executePendingTransactions();
        host.replaceFragment(new First(), R.string.firewall);

        // The new First is not added: the stack goes back to the point where the original First is
        // shown.
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
        assertSame(first, host.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        assertEquals(host.getString(R.string.firewall), host.title());
    }
}
