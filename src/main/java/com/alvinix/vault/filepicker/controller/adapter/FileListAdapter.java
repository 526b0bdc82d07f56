/*
 * Adapts the file picker's ListItem list to rows and decides from DialogProperties which rows get
 * a usable check box. Checking a box writes the marked flag straight into the shared ListItem. In
 * single mode it clears other marks first, then calls NotifyItemChecked so the host can react. The
 * static extension helpers classify paths by their suffix.
 */
package com.alvinix.vault.filepicker.controller.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvinix.vault.R;
import com.alvinix.vault.filepicker.controller.NotifyItemChecked;
import com.alvinix.vault.filepicker.model.DialogProperties;
import com.alvinix.vault.filepicker.model.ListItem;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Rows of the file picker: an icon, the name and a check box for the entries that may be chosen.
 */
public class FileListAdapter extends BaseAdapter {
    /**
     * Lower-case suffixes without the dot, matched against the result of getExtension.
     */
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "3gp", "avi", "flv", "m4v", "mkv", "mov", "mp4", "mpeg", "mpg", "ts", "webm", "wmv"));

    private final List<ListItem> items;
    private final DialogProperties properties;
    private final NotifyItemChecked notifyItemChecked;

    public FileListAdapter(List<ListItem> items, DialogProperties properties, NotifyItemChecked notifyItemChecked) {
        this.items = items;
        this.properties = properties;
        this.notifyItemChecked = notifyItemChecked;
    }

    /**
     * The lower-case text after the last dot of the file name, or "" when it has none.
     */
    public static String getExtension(String path) {
        // Only the last path segment is examined, so a dot in a parent folder does not count:
        // "/a.b/clip" gives "", "Movie.MP4" gives "mp4", "x.tar.gz" gives "gz", and "name." gives
        // "".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isVideoFile(String path) {
        return VIDEO_EXTENSIONS.contains(getExtension(path));
    }

    public boolean isSelectable(ListItem item) {
        // The parent-folder row is never selectable, whatever the selection type.
        if ("..".equals(item.getName())) {
            return false;
        }
        switch (properties.selection_type) {
            case DialogProperties.DIR_SELECT:
                return item.isDirectory();
            case DialogProperties.FILE_AND_DIR_SELECT:
                return true;
            // FILE_SELECT and any unknown value both land here and allow files only.
            default:
                return !item.isDirectory();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.file_picker_item, parent, false);
        ListItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.file_picker_icon)).setImageResource(item.isDirectory() ? R.drawable.folder : R.drawable.parent_file);
        ((TextView) view.findViewById(R.id.file_picker_name)).setText(item.getName());
        CheckBox checkBox = view.findViewById(R.id.file_picker_check);
        // Detached before setChecked because a recycled row still carries the previous item's
        // listener, which would otherwise mark that item when the new state is applied.
        checkBox.setOnCheckedChangeListener(null);
        // INVISIBLE rather than GONE keeps the row layout the same for selectable and
        // non-selectable entries.
        checkBox.setVisibility(isSelectable(item) ? View.VISIBLE : View.INVISIBLE);
        checkBox.setChecked(item.isMarked());
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            // In SINGLE_MODE a new check first unmarks all items, so at most one stays marked;
            // unchecking never touches other items.
            if (checked && properties.selection_mode == DialogProperties.SINGLE_MODE) {
                for (ListItem other : items) {
                    other.setMarked(false);
                }
            }
            item.setMarked(checked);
            // Called after both checking and unchecking.
            notifyItemChecked.notifyCheckBoxIsClicked();
        });
        return view;
    }
}
