/*
 * Checks browsing in the vault activity over a fixed tree: a Docs folder holding inner.txt, and
 * three files of mixed types. One test walks through sort order, grid and list layouts,
 * case-insensitive search and folder navigation with the back button. The other checks that
 * tapping a file starts a VIEW intent through the file provider with read permission.
 * VaultTests.shown reports the names currently listed.
 */
package com.alvinix.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.vault.activity.VaultEmptyScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Browse the vault's folders and files and open a file in a viewer. */
@RunWith(RobolectricTestRunner.class)
public class VaultBrowseTest {
    private VaultEmptyScreenActivity activity;

    @Before
    public void setUp() throws Exception {
        VaultTests.reset();
        File base = VaultTests.baseFolder();
        new File(base, "Docs").mkdir();
        Files.write(new File(base, "Docs/inner.txt").toPath(), "inner".getBytes());
        // Each file's content is its own name, which makes every file non-empty.
        for (String name : new String[]{"b.pdf", "a.txt", "clip.mp4"}) {
            Files.write(new File(base, name).toPath(), name.getBytes());
        }
        activity = VaultTests.openVault();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        VaultTests.idle();
    }

    @Test
    public void listsSortsSearchesAndWalksFolders() {
        // Default order puts folders first, then files by name ascending.
        assertEquals(Arrays.asList("Docs", "a.txt", "b.pdf", "clip.mp4"), VaultTests.shown(activity));
        ImageView videoIcon = VaultTests.row(activity, "clip.mp4").findViewById(R.id.folderIcon);
        // The row icon follows the file type, so the mp4 row shows the video_file drawable.
        assertEquals(R.drawable.video_file, shadowOf(videoIcon.getDrawable()).getCreatedFromResId());

        // Sort reverses the files to descending while Docs stays first.
        click(R.id.sort);
        assertEquals(Arrays.asList("Docs", "clip.mp4", "b.pdf", "a.txt"), VaultTests.shown(activity));

        RecyclerView list = activity.findViewById(R.id.rv_a_block_manager);
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // GridLayoutManager extends LinearLayoutManager, so after the list button switches layouts
        // the class name is compared exactly, which instanceof could not tell apart.
        click(R.id.list);
        assertEquals("androidx.recyclerview.widget.LinearLayoutManager", list.getLayoutManager().getClass().getName());
        assertEquals(4, VaultTests.shown(activity).size());
        // Rows in list mode carry a folderType view.
        assertTrue(VaultTests.row(activity, "b.pdf").findViewById(R.id.folderType) != null);

        ((EditText) activity.findViewById(R.id.search)).setText("cli");
        VaultTests.idle();
        assertEquals(Arrays.asList("clip.mp4"), VaultTests.shown(activity));
        ((EditText) activity.findViewById(R.id.search)).setText("Clip");
        VaultTests.idle();
        assertEquals(Arrays.asList("clip.mp4"), VaultTests.shown(activity));
        ((EditText) activity.findViewById(R.id.search)).setText("");
        activity.findViewById(R.id.sort).performClick();
        VaultTests.idle();

        // Opening a folder lists only its contents, shows its name in the header and makes the
        // back button visible.
        VaultTests.row(activity, "Docs").performClick();
        VaultTests.idle();
        assertEquals(Arrays.asList("inner.txt"), VaultTests.shown(activity));
        assertEquals("Docs", ((TextView) activity.findViewById(R.id.tv_folder_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_a_back).getVisibility());

        // The first back returns to the root with an empty header. A second back at the root
        // leaves the same listing.
        click(R.id.fab_a_back);
        assertEquals(4, VaultTests.shown(activity).size());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_folder_name)).getText().toString());
        click(R.id.fab_a_back);
        assertEquals(Arrays.asList("Docs", "a.txt", "b.pdf", "clip.mp4"), VaultTests.shown(activity));
    }

    @Test
    public void tappingAFileOpensItInAViewerThroughTheFileProvider() throws Exception {
        VaultTests.row(activity, "a.txt").performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.alvinix.cisme.antivirus.provider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The provider path is "/vault/1/" followed by the file's path under the vault root.
        assertEquals("/vault/1/a.txt", view.getData().getPath());
    }
}
