/*
 * Runs file operations in the vault activity on a tree of Docs/old, a.txt and b.pdf. Folders are
 * created through the add sheet and a "CreateFolder" dialog, and renaming, moving, deleting and
 * sharing go through the menu that a long press opens. Each action is followed by VaultTests.idle,
 * so dialog transactions and the refreshed list settle before files on disk and the shown names
 * are checked.
 */
package com.alvinix.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.vault.activity.VaultEmptyScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** New folder; rename, move, delete and share from the row menu. */
@RunWith(RobolectricTestRunner.class)
public class VaultFileOpsTest {
    private File base;
    private VaultEmptyScreenActivity activity;

    @Before
    public void setUp() throws Exception {
        VaultTests.reset();
        base = VaultTests.baseFolder();
        // mkdirs creates both Docs and Docs/old, so Docs is a non-empty folder when the delete
        // test removes it.
        new File(base, "Docs/old").mkdirs();
        Files.write(new File(base, "a.txt").toPath(), "a".getBytes());
        Files.write(new File(base, "b.pdf").toPath(), "b".getBytes());
        activity = VaultTests.openVault();
    }

    private void longPress(String name) {
        VaultTests.row(activity, name).performLongClick();
        VaultTests.idle();
    }

    /**
     * Opens the add sheet, chooses New folder, types the name and presses button1. A refused name
     * leaves the CreateFolder dialog showing.
     */
    private void createFolder(String name) {
        activity.findViewById(R.id.addToVault).performClick();
        VaultTests.idle();
        Dialog sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddSafeURL")).getDialog();
        sheet.findViewById(R.id.newFolder).performClick();
        VaultTests.idle();
        Dialog create = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CreateFolder")).getDialog();
        ((EditText) create.findViewById(R.id.editText)).setText(name);
        create.findViewById(R.id.button1).performClick();
        VaultTests.idle();
    }

    @Test
    public void newFolderIsCreatedAndATakenNameIsRefused() {
        createFolder("Photos");
        assertTrue(new File(base, "Photos").isDirectory());
        // The new folder sorts with the folders ahead of the files: Docs, Photos, then a.txt and
        // b.pdf.
        assertEquals(Arrays.asList("Docs", "Photos", "a.txt", "b.pdf"), VaultTests.shown(activity));

        // "Docs" already exists, so the dialog stays open and the list still has 4 entries.
        createFolder("Docs");
        DialogFragment create = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CreateFolder");
        assertTrue(create.getDialog().isShowing());
        assertEquals(4, VaultTests.shown(activity).size());
    }

    @Test
    public void renameKeepsTheExtension() {
        longPress("a.txt");
        VaultTests.pickMenuItem(R.id.edit);
        Dialog rename = ShadowDialog.getLatestDialog();
        // The rename field is prefilled with the full name. Typing "notes" yields notes.txt
        // because the original extension is kept.
        assertEquals("a.txt", ((EditText) rename.findViewById(R.id.editText)).getText().toString());
        ((EditText) rename.findViewById(R.id.editText)).setText("notes");
        rename.findViewById(R.id.button1).performClick();
        VaultTests.idle();
        assertTrue(new File(base, "notes.txt").isFile());
        assertFalse(new File(base, "a.txt").exists());
        assertTrue(VaultTests.shown(activity).contains("notes.txt"));
    }

    @Test
    public void moveIntoAFolderThenDeleteTheFolder() {
        longPress("b.pdf");
        VaultTests.pickMenuItem(R.id.move);
        Dialog move = ShadowDialog.getLatestDialog();
        RecyclerView folders = move.findViewById(R.id.recycler_view);
        // Measuring and laying out the list gives it child views to click. The first folder
        // offered is the one b.pdf ends up in, Docs.
        folders.measure(0, 0);
        folders.layout(0, 0, 480, 800);
        folders.getChildAt(0).performClick();
        VaultTests.idle();
        // okBtn confirms the move into the selected folder.
        move.findViewById(R.id.okBtn).performClick();
        VaultTests.idle();
        assertTrue(new File(base, "Docs/b.pdf").isFile());
        assertFalse(new File(base, "b.pdf").exists());

        // Back is pressed before the long press on Docs, which must then be listed.
        activity.findViewById(R.id.fab_a_back).performClick();
        VaultTests.idle();
        longPress("Docs");
        VaultTests.pickMenuItem(R.id.delete);
        // Deletion happens only after button1 on the confirmation dialog. It removes Docs together
        // with its contents, the moved b.pdf and the old subfolder.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        VaultTests.idle();
        assertFalse(new File(base, "Docs").exists());
        assertEquals(Arrays.asList("a.txt"), VaultTests.shown(activity));
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() {
        // Share starts a chooser wrapping an ACTION_SEND whose stream is the provider URI, with a
        // MIME type of text/plain for a .txt file.
        longPress("a.txt");
        VaultTests.pickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("/vault/1/a.txt", stream.getPath());
        assertEquals("text/plain", send.getType());
    }
}
