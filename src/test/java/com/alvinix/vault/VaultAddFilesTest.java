/*
 * Exercises three ways into the vault: a file picked from external storage in the app's file
 * picker dialog, a single content URI shared by another app and staged in preferences, and a file
 * chosen in Drive after a sign-in result. Each test starts from VaultTests.reset and the vault
 * base folder and opens the vault activity. It then drives dialogs and activity results by hand,
 * idling the looper between steps. Each added file lands in the base folder under its source name
 * and must also appear in the shown list.
 */
package com.alvinix.vault;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.alvinix.vault.filepicker.model.ListItem;
import com.alvinix.vault.filepicker.view.FilePickerDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.OpenFileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/** Files come in from device storage through the picker, from Drive and from other apps' shares. */
@RunWith(RobolectricTestRunner.class)
public class VaultAddFilesTest {
    /**
     * The vault root for the current test, set anew in setUp.
     */
    private File base;

    @Before
    public void setUp() throws Exception {
        VaultTests.reset();
        base = VaultTests.baseFolder();
    }

    /**
     * Finds a row by its ListItem name and clicks it, which in the picker opens that folder. The
     * test fails if the name isn't listed.
     */
    private static void tap(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ListItem) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("not listed: " + name);
    }

    /**
     * Instead of clicking the row, builds the row view via getView and clicks its check box, which
     * marks the entry for selection. The test fails if the name isn't listed.
     */
    private static void check(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ListItem) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.file_picker_check).performClick();
                return;
            }
        }
        throw new AssertionError("not listed: " + name);
    }

    @Test
    public void pickedFilesAreCopiedIntoTheVault() throws Exception {
        // The source sits in external storage under Pictures. It is checked again at the end to
        // show the add copies the file and doesn't move it.
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        Files.write(new File(pictures, "photo.jpg").toPath(), "jpeg".getBytes());
        VaultEmptyScreenActivity activity = VaultTests.openVault();

        // The add button shows a sheet fragment tagged "AddSafeURL", whose gallery entry opens a
        // FilePickerDialog.
        activity.findViewById(R.id.addToVault).performClick();
        VaultTests.idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddSafeURL")).getDialog()
                .findViewById(R.id.gallery).performClick();
        VaultTests.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof FilePickerDialog);
        ListView list = picker.findViewById(R.id.file_picker_list);
        tap(list, "Pictures");
        check(list, "photo.jpg");
        // Select confirms the checked entries. The copy and list refresh finish later, so
        // idleUntil waits for both.
        picker.findViewById(R.id.file_picker_select).performClick();

        File copy = new File(base, "photo.jpg");
        VaultTests.idleUntil(() -> copy.isFile() && VaultTests.shown(activity).contains("photo.jpg"));
        assertArrayEquals("jpeg".getBytes(), Files.readAllBytes(copy.toPath()));
        assertTrue(new File(pictures, "photo.jpg").exists());
    }

    @Test
    public void contentSharedIntoTheAppIsAddedAfterUnlock() throws Exception {
        File shared = new File(VaultTests.context().getCacheDir(), "error/shared.txt");
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), "from another app".getBytes());
        // Stages a share of type "single" whose URI points at the app's own provider path
        // error/shared.txt, which the test reads back as the cache file written above.
        VaultTests.prefs().edit().putString("share_type", "single")
                .putString("share_uri", "content://com.alvinix.cisme.antivirus.provider/error/shared.txt").apply();
        VaultEmptyScreenActivity activity = VaultTests.openVault();

        // With a pending share, opening the vault shows an add-to-vault dialog straight away, and
        // okBtn imports the file.
        Dialog addToVault = ShadowDialog.getLatestDialog();
        addToVault.findViewById(R.id.okBtn).performClick();
        VaultTests.idle();
        assertArrayEquals("from another app".getBytes(), Files.readAllBytes(new File(base, "shared.txt").toPath()));
        // After the import, share_type is set to an empty string rather than removed, so the
        // getString default is not returned.
        assertEquals("", VaultTests.prefs().getString("share_type", null));
        assertTrue(VaultTests.shown(activity).contains("shared.txt"));
    }

    @Test
    public void aFileChosenInDriveIsAddedAfterSignIn() throws Exception {
        File document = new File(VaultTests.context().getCacheDir(), "error/report");
        document.getParentFile().mkdirs();
        Files.write(document.toPath(), "drive file".getBytes());
        // Play services reads the manifest's meta-data once per process (play-services-basement
        // 17.5.0: common.internal.zzt); a read by another test's background work may have kept none.
        Field read = Class.forName("com.google.android.gms.common.internal.zzt").getDeclaredField("zzb");
        read.setAccessible(true);
        // The field is static, so null is passed as the target.
        read.set(null, false);
        VaultEmptyScreenActivity activity = VaultTests.openVault();

        activity.findViewById(R.id.addToVault).performClick();
        VaultTests.idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddSafeURL")).getDialog()
                .findViewById(R.id.drive).performClick();
        VaultTests.idle();
        // The drive entry first starts a sign-in activity for result. Returning RESULT_OK with a
        // default account and success status lets the flow go on to start the Drive file picker.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.createDefault())
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        VaultTests.idle();

        Intent pickerIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The Drive picker activity is built from the captured intent and in turn asks for
        // ACTION_OPEN_DOCUMENT. Its answer carries the provider URI of the cached report, and the
        // picker's own result code and intent are then handed back to the vault activity.
        OpenFileActivity picker = Robolectric.buildActivity(OpenFileActivity.class, pickerIntent).setup().get();
        Intent openDocument = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, openDocument.getAction());
        shadowOf(picker).receiveResult(openDocument, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.alvinix.cisme.antivirus.provider/error/report")));
        shadowOf(activity).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The chosen file has no extension and keeps the name "report" in the vault.
        File copy = new File(base, "report");
        VaultTests.idleUntil(() -> copy.isFile() && VaultTests.shown(activity).contains("report"));
        assertArrayEquals("drive file".getBytes(), Files.readAllBytes(copy.toPath()));
    }
}
