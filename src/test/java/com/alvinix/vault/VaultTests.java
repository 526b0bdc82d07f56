package com.alvinix.vault;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.andrognito.patternlockview.PatternLockView;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.keystore.KeystoreUtil;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.host.FakeAndroidKeyStore;

/** What the vault tests share: fresh preferences and texts, waiting for background work, drawing a pattern. */
final class VaultTests {
    private VaultTests() {
    }

    /** PreferenceUtil and FileProvider keep the first context's paths they saw; each test has a new application. */
    static JSONObject reset() throws Exception {
        Field instance = PreferenceUtil.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
        return PreferenceUtil.applyRemoteConfig();
    }

    /** The signed-in user's vault folder, set up before the vault screen starts. */
    static File baseFolder() {
        File base = new File(context().getFilesDir(), "vault/1");
        base.mkdirs();
        prefs().edit().putString("loginned_email", "owner@example.com").apply();
        context().getSharedPreferences("UserFolders", Context.MODE_PRIVATE).edit().putString("owner@example.com", base.getPath()).apply();
        return base;
    }

    /** Starts the vault locked by the pattern 1235 and draws it. */
    static VaultEmptyScreenActivity openVault() {
        FakeAndroidKeyStore.install();
        prefs().edit().putBoolean("vault_status", true).putInt("vault_lock_type", 2)
                .putString("vaultPasswordPattern", KeystoreUtil.encrypt(context(), "1235")).apply();
        VaultEmptyScreenActivity activity = Robolectric.buildActivity(VaultEmptyScreenActivity.class).setup().get();
        idle();
        draw(activity.findViewById(R.id.pattern_lock_view), "1235");
        return activity;
    }

    /** The names the vault list shows, in order. */
    static List<String> shown(VaultEmptyScreenActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_a_block_manager);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.folderName)).getText().toString());
        }
        return names;
    }

    /** The row showing the name. */
    static View row(VaultEmptyScreenActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.rv_a_block_manager);
        int i = shown(activity).indexOf(name);
        return list.getChildAt(i);
    }

    /** Picks an item of the row menu that is showing. */
    static void pickMenuItem(int itemId) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no such menu item");
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper past the next frames (bindings rebind on a frame). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds (background threads post back to it). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Draws the pattern by touch; dots are numbered 1-9 row by row. */
    static void draw(PatternLockView view, String dots) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            int dot = dots.charAt(i) - '1';
            float x = view.getWidth() * (dot % 3 + 0.5f) / 3, y = view.getHeight() * (dot / 3 + 0.5f) / 3;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == dots.length() - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle();
    }
}
