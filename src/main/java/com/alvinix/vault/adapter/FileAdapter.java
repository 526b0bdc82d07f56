/*
 * Shows the vault's files and folders in a RecyclerView, as grid cards or list rows, through data
 * binding. The constructor parses the remote-config JSON once, and every holder reads its menu
 * titles from that parsed object. Each holder passes itself to its binding as the long-press
 * handler. A long press opens a popup menu, and the chosen item starts sharing, opens the rename
 * or delete dialog, or asks the hosting activity to move the file. The list is set from outside
 * with setFileList, and the layout choice comes from isGrid.
 */
package com.alvinix.vault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.vault.R;
import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.alvinix.vault.databinding.FileGridViewItemBinding;
import com.alvinix.vault.databinding.FileListViewItemBinding;
import com.alvinix.vault.dialog.CreateFolderDialog;
import com.alvinix.vault.dialog.DeleteConfirmationDialog;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.manager.FileModel;
import com.alvinix.vault.model.RemoteModel;
import com.alvinix.vault.util.ShareUtil;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileHolder> {
    private final ClickListener<FileModel> clickListener;
    private final LifecycleOwner lifecycleOwner;
    private final RemoteModel remoteModel;
    private final Context context;
    private List<FileModel> fileList;
    private boolean isGrid;

    public FileAdapter(Context context, boolean isGrid, ClickListener<FileModel> clickListener, LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        this.context = context;
        this.isGrid = isGrid;
        this.clickListener = clickListener;

        // Parsed a single time and shared by all holders, so later changes to the stored config do
        // not reach an adapter that already exists.
        remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
        }.getType());
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        // The layout is fixed when the holder is created, so a holder keeps its grid or list form
        // for as long as it lives.
        if (isGrid) {
            binding = FileGridViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else {
            binding = FileListViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        }
        return new FileHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        // The cast follows the binding's real class rather than isGrid, so holders made before a
        // grid/list switch still bind correctly.
        if (holder.binding instanceof FileListViewItemBinding) {
            ((FileListViewItemBinding) holder.binding).setModel(fileList.get(position));
            ((FileListViewItemBinding) holder.binding).setListener(clickListener);
            ((FileListViewItemBinding) holder.binding).setLongClickListener(holder);
        } else {
            ((FileGridViewItemBinding) holder.binding).setModel(fileList.get(position));
            ((FileGridViewItemBinding) holder.binding).setListener(clickListener);
            ((FileGridViewItemBinding) holder.binding).setLongClickListener(holder);
        }
    }

    @Override
    public int getItemCount() {
        // Before the first setFileList call the list is null, and the adapter reports zero items
        // instead of failing.
        return fileList != null ? fileList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type at any moment. After the flag flips, new items ask for the
        // other type, so RecyclerView does not reuse holders built with the old layout.
        return isGrid ? 0 : 1;
    }

    public void setFileList(List<FileModel> fileList) {
        this.fileList = fileList;
        // Keeps the caller's list object, not a copy, and redraws every row.
        notifyDataSetChanged();
    }

    public void updateGridType(boolean isGrid) {
        // Only records the flag. Layouts change only for holders created after this call.
        this.isGrid = isGrid;
    }

    private void applyFireBaseValue() {
    }

    /**
     * Each holder acts as its own row's long-press listener and remembers the model that was last
     * pressed.
     */
    public class FileHolder extends RecyclerView.ViewHolder implements com.alvinix.vault.adapter.LongClickListener {
        public ViewDataBinding binding;
        private FileModel fileModel;

        public FileHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public boolean onLongClick(FileModel model) {
            fileModel = model;
            applyFireBaseValue();
            PopupMenu popupMenu = new PopupMenu(context, binding.getRoot());
            // Folders get a three-item menu with no share entry, and files get four items with
            // share first. The title indexes must match the item order in each menu resource.
            if (fileModel.folderType) {
                popupMenu.getMenuInflater().inflate(R.menu.context_menu_folder, popupMenu.getMenu());
                popupMenu.getMenu().getItem(0).setTitle(remoteModel.edit);
                popupMenu.getMenu().getItem(1).setTitle(remoteModel.move);
                popupMenu.getMenu().getItem(2).setTitle(remoteModel.delete);
            } else {
                popupMenu.getMenuInflater().inflate(R.menu.context_menu, popupMenu.getMenu());
                popupMenu.getMenu().getItem(0).setTitle(remoteModel.share_us);
                popupMenu.getMenu().getItem(1).setTitle(remoteModel.edit);
                popupMenu.getMenu().getItem(2).setTitle(remoteModel.move);
                popupMenu.getMenu().getItem(3).setTitle(remoteModel.delete);
            }


            // The helper shows the PopupMenu's own menu so icons can be forced visible. The click
            // listener set further down is attached to that same menu, so it still receives item
            // clicks.
            MenuPopupHelper menuHelper = new MenuPopupHelper(context, (MenuBuilder) popupMenu.getMenu(), binding.getRoot());
            menuHelper.setForceShowIcon(true);
            menuHelper.setGravity(7);
            menuHelper.show();

            popupMenu.setOnMenuItemClickListener(menuItem -> {

                if (menuItem.getItemId() == R.id.share) {
                    AnalyticEvents.sendSuccess(context, "Share_FolderFile", "VaultMainScr");
                    ShareUtil.shareApp(context, "SHARE WITH", model);
                } else if (menuItem.getItemId() == R.id.edit) {
                    AnalyticEvents.sendSuccess(context, "Open_VaultEditFolderPopup", "VaultMainScr");
                    CreateFolderDialog createFolderDialog = new CreateFolderDialog(context, CreateFolderDialog.setUIInfoForRenameFolder(model), lifecycleOwner);
                    createFolderDialog.setFileModel(model);
                    createFolderDialog.show();
                } else if (menuItem.getItemId() == R.id.delete) {
                    AnalyticEvents.sendSuccess(context, "Open_VaultDeleteFolderPopup", "VaultMainScr");
                    DeleteConfirmationDialog deleteConfirmationDialog = new DeleteConfirmationDialog(context, DeleteConfirmationDialog.setUIInfo(), lifecycleOwner);
                    deleteConfirmationDialog.setFileModel(model);
                    deleteConfirmationDialog.show();
                } else if (menuItem.getItemId() == R.id.move) {
                    // This works only when the adapter was created with a VaultEmptyScreenActivity
                    // as its context.
                    VaultEmptyScreenActivity vaultEmptyScreenActivity = (VaultEmptyScreenActivity) context;
                    vaultEmptyScreenActivity.moveFile(model.path);
                }

                return true;
            });
            return false;
        }
    }
}
