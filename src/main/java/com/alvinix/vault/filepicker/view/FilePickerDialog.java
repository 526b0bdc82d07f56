/*
 * Shows a browsable list of one folder at a time, starting at external storage, and returns the
 * absolute paths of the checked entries. onStart picks the root and calls open. open rebuilds the
 * shared items list (an up row, then folders, then files) and refreshes the adapter. The adapter
 * marks items and calls back notifyCheckBoxIsClicked, which enables Select only while something is
 * marked. Select gathers the marked paths, dismisses the dialog and passes the paths to the
 * DialogSelectionListener.
 */
package com.alvinix.vault.filepicker.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alvinix.vault.R;
import com.alvinix.vault.filepicker.controller.DialogSelectionListener;
import com.alvinix.vault.filepicker.controller.NotifyItemChecked;
import com.alvinix.vault.filepicker.controller.adapter.FileListAdapter;
import com.alvinix.vault.filepicker.model.DialogProperties;
import com.alvinix.vault.filepicker.model.ListItem;
import com.alvinix.vault.model.RemoteModel;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists device storage, one folder at a time, and hands the checked paths to the listener. A tap
 * on a folder opens it; the first row of a sub-folder goes back up.
 */
public class FilePickerDialog extends Dialog implements NotifyItemChecked {
    /**
     * The same list object is given to the adapter, so open mutates it in place and then notifies
     * the adapter.
     */
    private final List<ListItem> items = new ArrayList<>();
    private DialogProperties properties;
    private DialogSelectionListener listener;
    private FileListAdapter adapter;
    private TextView pathView;
    private Button select;
    /**
     * open compares against this to leave out the up row at the top level.
     */
    private File root;

    public FilePickerDialog(Context context, DialogProperties properties) {
        super(context);
        this.properties = properties;
    }

    public void setProperties(DialogProperties properties) {
        this.properties = properties;
    }

    public void setDialogSelectionListener(DialogSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.file_picker_dialog);
        // Button texts come from the remote configuration JSON kept in preferences.
        RemoteModel remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), RemoteModel.class);
        pathView = findViewById(R.id.file_picker_path);
        select = findViewById(R.id.file_picker_select);
        Button cancel = findViewById(R.id.file_picker_cancel);
        select.setText(remoteModel.ok);
        cancel.setText(remoteModel.cancel);
        ListView listView = findViewById(R.id.file_picker_list);
        adapter = new FileListAdapter(items, properties, this);
        listView.setAdapter(adapter);
        // Any folder row, including "..", navigates; tapping a file does nothing, since choosing
        // happens through the check box.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ListItem item = items.get(position);
            if (item.isDirectory()) {
                open(new File(item.getPath()));
            }
        });
        // Only the currently listed folder is scanned, because open clears items and with them any
        // marks made in other folders.
        select.setOnClickListener(v -> {
            List<String> paths = new ArrayList<>();
            for (ListItem item : items) {
                if (item.isMarked()) {
                    paths.add(item.getPath());
                }
            }
            dismiss();
            if (listener != null) {
                listener.onSelectedFilePaths(paths.toArray(new String[0]));
            }
        });
        cancel.setOnClickListener(v -> cancel());
    }

    @Override
    protected void onStart() {
        super.onStart();
        root = Environment.getExternalStorageDirectory();
        // Falls back to properties.error_dir when storage is missing or unreadable.
        if (root == null || !root.canRead()) {
            root = properties.error_dir;
        }
        open(root);
    }

    private void open(File dir) {
        items.clear();
        // For example, with root "/r", opening "/r/DCIM" adds a ".." row whose path is "/r".
        if (!dir.equals(root) && dir.getParentFile() != null) {
            ListItem up = new ListItem();
            up.setName("..");
            up.setPath(dir.getParent());
            up.setDirectory(true);
            items.add(up);
        }
        // listFiles returns null for unreadable folders, which leaves only the up row, if any.
        File[] files = dir.listFiles();
        List<ListItem> dirs = new ArrayList<>();
        List<ListItem> plain = new ArrayList<>();
        if (files != null) {
            // Sorting once before splitting keeps each group alphabetical regardless of case:
            // folders docs and Music plus file a.txt list as docs, Music, a.txt.
            Arrays.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                ListItem item = new ListItem();
                item.setName(file.getName());
                item.setPath(file.getAbsolutePath());
                item.setDirectory(file.isDirectory());
                (file.isDirectory() ? dirs : plain).add(item);
            }
        }
        items.addAll(dirs);
        items.addAll(plain);
        pathView.setText(dir.getAbsolutePath());
        adapter.notifyDataSetChanged();
        // Fresh items are unmarked, so this disables Select after every folder change.
        notifyCheckBoxIsClicked();
    }

    @Override
    public void notifyCheckBoxIsClicked() {
        boolean any = false;
        for (ListItem item : items) {
            any |= item.isMarked();
        }
        select.setEnabled(any);
    }
}
