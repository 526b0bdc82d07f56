/*
 * Starts VaultMainActivity under Robolectric and checks that its content view holds exactly one
 * child, a plain FrameLayout, showing the layout inflates from the app resources.
 */
package com.alvinix.vault;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VaultMainActivityTest {

    @Test
    public void inflatesItsLayoutFromTheAppResources() {
        VaultMainActivity activity = Robolectric.buildActivity(VaultMainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // The class is compared exactly, so a FrameLayout subclass would fail.
        assertEquals(FrameLayout.class, content.getChildAt(0).getClass());
    }
}
