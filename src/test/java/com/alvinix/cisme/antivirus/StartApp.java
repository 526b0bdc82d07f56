/*
 * Walks the app's first run with Robolectric and real rendering: each activity is built from the
 * intent the one before it started, from the splash through the intro and licence to home. Home is
 * then given two seconds of device clock, its visible texts are printed in tree order by collect,
 * and its window is drawn into a PNG.
 */
package com.alvinix.cisme.antivirus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvinix.cisme.antivirus.ui.activity.LicenseActivity;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.host.FakeAndroidKeyStore;
import stubs.server.ServerRule;

/**
 * The README start command (not part of the test run): starts the app from its launcher with the
 * server stand-in, goes through the first-run intro and licence as a user would, and prints the
 * texts the home screen shows, in order, and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        // the device's key store, which the vault and app lock keep their patterns under
        FakeAndroidKeyStore.install();
        StartTest.device();
        Intent next = StartTest.startFromLauncher();
        // The splash picks the next screen itself, so its class is read from the intent; on a
        // fresh device StartTest shows it is the intro.
        Activity intro = Robolectric.buildActivity(classOf(next), next).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // The jump to the last page is made without animation; idling lets the pager settle before
        // the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pager.beginFakeDrag();
        // A negative drag pulls past the last page, which is what makes the intro start the
        // licence.
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        LicenseActivity licence = Robolectric.buildActivity(LicenseActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        licence.findViewById(R.id.btn_next).performClick();
        Activity home = Robolectric.buildActivity(NavigationDrawerActivity.class,
                shadowOf(licence).getNextStartedActivity()).setup().get();
        // Frames are paused by StartTest.device, so home's layout and posted work advance only as
        // this clock is moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = home.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("=== Home screen ===");
        for (String text : texts) {
            System.out.println(text);
        }
        // The bitmap takes the laid-out decor view's size, so it follows the w411dp-h891dp screen
        // set in Config.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== Screenshot: " + png.getAbsolutePath() + " ===");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // Class.forName throws ClassNotFoundException if the intent names a class that cannot be
        // loaded.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Visible, non-empty texts in drawing order. */
    static void collect(View view, List<String> texts) {
        // isShown also checks every ancestor, so a hidden group cuts off its whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return;
        }
        // Any TextView subclass, such as a Button, counts; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first, parent before children, children in index order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
