/*
 * Shows one data-bound alert dialog that either creates a folder or renames a file or folder,
 * chosen by the isTitle flag of a shared static DialogModel. A static setUIInfo method fills that
 * model from the remote config JSON kept in preferences and returns it, and the caller passes it
 * to the constructor, which binds the layout to it and to this class as the click listener. Button
 * presses arrive in clickEvent as "ok" or "cancel", and the rename and cancel paths need
 * setFileModel called first. The dialog registers itself with the owner's lifecycle and dismisses
 * and unregisters itself on pause.
 */
package com.alvinix.vault.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import com.alvinix.vault.databinding.DialogCreateFolderBinding;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.manager.FileModel;
import com.alvinix.vault.manager.VaultManagerViewModel;
import com.alvinix.vault.model.DialogModel;
import com.alvinix.vault.model.RemoteModel;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;

public class CreateFolderDialog implements ClickListener, LifecycleObserver {
    private final Context context;
    private final AlertDialog alertDialog;
    /**
     * Static, so it holds whichever model the latest setUIInfo call built; clickEvent reads this
     * field, not the constructor argument.
     */
    private static DialogModel model;
    private final LifecycleOwner owner;
    /**
     * Static, so it is shared by all instances; the rename and cancel paths read it.
     */
    private static FileModel fileModel;
    /**
     * The observable that renameCallback is attached to, kept so the callback can be detached
     * later; null when none is attached.
     */
    private Observable renameSource;
    private Observable.OnPropertyChangedCallback renameCallback;

    public CreateFolderDialog(Context context, DialogModel model, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final DialogCreateFolderBinding dialogCreateFolder = DialogCreateFolderBinding.inflate(LayoutInflater.from(context));
        dialogCreateFolder.setListener(this);
        dialogCreateFolder.setModel(model);
        builder.setView(dialogCreateFolder.getRoot());
        // Registers for ON_PAUSE so onPause can dismiss the dialog.
        this.owner.getLifecycle().addObserver(this);
        alertDialog = builder.create();
    }

    /**
     * Builds the create-mode model; isTitle true sends an ok press down the folder-creation path
     * in clickEvent.
     */
    public static DialogModel setUIInfoForCreateFolder() {
        RemoteModel remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
        }.getType());
        model = new DialogModel();
        model.title = remoteModel.folder_title;
        model.okBtnText = remoteModel.ok;
        model.cancelBtnText = remoteModel.cancel;
        model.editTextTitle = remoteModel.editFolderName;
        model.isTitle = true;
        return model;
    }

    /**
     * Builds the rename-mode model with an empty title and isTitle false, a prompt chosen by
     * whether the item is a folder, and the current name prefilled in the edit text.
     */
    public static DialogModel setUIInfoForRenameFolder(FileModel fileModel) {
        RemoteModel remoteModel = new Gson()
                .fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
                }.getType());
        model = new DialogModel();
        model.title = "";
        model.okBtnText = remoteModel.ok;
        model.cancelBtnText = remoteModel.cancel;
        model.isTitle = false;
        if (fileModel.folderType) {
            model.editTextTitle = remoteModel.renameFolderName;
        } else {
            model.editTextTitle = remoteModel.renameFileName;
        }
        model.editTextValue.set(fileModel.name.get());
        return model;
    }

    public void show() {
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public void hide() {
        // Detaches the rename watcher before dismissing so it stops reacting to text changes.
        removeRenameCallback();
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Can be called repeatedly; with nothing attached it only resets both fields to null.
     */
    private void removeRenameCallback() {
        if (renameSource != null && renameCallback != null) {
            renameSource.removeOnPropertyChangedCallback(renameCallback);
        }
        renameSource = null;
        renameCallback = null;
    }

    public void setFileModel(FileModel fileModel) {
        CreateFolderDialog.fileModel = fileModel;
    }

    @Override
    public void clickEvent(Object message, String method) {
        try {
            switch (method) {
                case "ok":
                    // Cleared on each ok press and set back to true only when the target name is
                    // already taken.
                    model.isAnimation.set(false);
                    if (model.editTextValue.get() != null && model.isTitle) {
                        // Surrounding spaces are trimmed, so " docs " creates "docs" in the view
                        // model's current path.
                        final String newFileName = model.editTextValue.get().trim();
                        final VaultManagerViewModel viewModel = ViewModelProviders.of((FragmentActivity) context).get(VaultManagerViewModel.class);
                        final File newFile = new File(viewModel.currentPath, newFileName);
                        // Only a free name creates the directory and closes the dialog; a taken
                        // name keeps the dialog open with the flag raised.
                        if (!newFile.exists()) {
                            newFile.mkdir();
                            hide();
                        } else {
                            model.isAnimation.set(true);
                        }
                        // The listing is refreshed in both cases.
                        viewModel.listFiles(viewModel.currentPath);
                        break;
                    } else if ((model.editTextValue.get() != null) && (!model.isTitle)) {
                        String name = model.editTextValue.get().trim();
                        // Cuts the path from its last slash to the end, giving the parent
                        // directory: "/a/b/pic.jpg" becomes "/a/b".
                        String path = new StringBuilder(fileModel.path).replace(fileModel.path.lastIndexOf("/"), fileModel.path.length(), "").toString();
                        String ext = getExtension(fileModel.name.get());
                        // The old extension is kept unless the new name already contains it
                        // anywhere. The check ignores case. For example, old "pic.JPG" gives
                        // "jpg", and new name "trip" becomes "trip.jpg".
                        if (ext.length() > 0 && (!name.toLowerCase().contains(ext))) {
                            name = new StringBuilder(name).append("." + ext).toString();
                        }
                        File from = new File(fileModel.path);
                        // Joins parent and new name, so the example above with new name "trip"
                        // becomes "/a/b/trip.jpg".
                        path = new StringBuilder(path).append("/").append(name).toString();
                        final File newFolder = new File(path);
                        // Detaches any watcher left from an earlier ok press so at most one is
                        // attached.
                        removeRenameCallback();
                        // While the dialog stays open, any edit to the name clears the flag once
                        // the target path exists.
                        renameCallback = new Observable.OnPropertyChangedCallback() {
                            @Override
                            public void onPropertyChanged(Observable sender, int propertyId) {
                                if (newFolder.exists()) {
                                    model.isAnimation.set(false);
                                }
                            }
                        };
                        renameSource = model.editTextValue;
                        model.editTextValue.addOnPropertyChangedCallback(renameCallback);
                        if (!newFolder.exists()) {
                            // If the rename fails, the dialog stays open and nothing is logged.
                            boolean success = from.renameTo(newFolder);
                            if (success) {
                                // Updates the shown item in place with the new name and path.
                                fileModel.name.set(name);
                                fileModel.path = path;
                                if (fileModel.folderType) {
                                    AnalyticEvents.sendSuccess(context, "Edit_FolderFile", "VaultEditFolderPopUp");
                                } else {
                                    AnalyticEvents.sendSuccess(context, "Edit_FolderFile", "VaultEditFilePopUp");
                                }
                                hide();
                            }
                        } else {
                            // The target exists, so a failure is logged by item type and the flag
                            // is raised, leaving the dialog open.
                            if (fileModel.folderType) {
                                AnalyticEvents.sendFailiure(context, "Edit_FolderFile", "VaultEditFolderPopUp", "Folder_already_exist");
                            } else {
                                AnalyticEvents.sendFailiure(context, "Edit_FolderFile", "VaultEditFilePopUp", "File_already_exist");
                            }
                            model.isAnimation.set(true);
                        }
                    }
                    break;
                case "cancel":
                    if (fileModel.folderType) {
                        AnalyticEvents.sendCancel(context, "Edit_FolderFile", "VaultEditFolderPopUp");
                    } else {
                        AnalyticEvents.sendCancel(context, "Edit_FolderFile", "VaultEditFilePopUp");
                    }
                    hide();
                    break;
            }
        } catch (Exception e) {
            // Any exception in the handler, such as a context that is not a FragmentActivity, is
            // printed and dropped.
            e.printStackTrace();
        }

    }

    /**
     * Returns the lowercased text after the last dot of the final path segment, or an empty
     * string.
     */
    public String getExtension(String uri) {
        if (uri == null || uri.length() == 0) {
            return "";
        }

        // A name ending in a separator or a dot has no extension.
        char last = uri.charAt(uri.length() - 1);
        if (last == '/' || last == '\\' || last == '.') {
            return "";
        }

        int dot = uri.lastIndexOf('.');
        // A dot at or before the last separator belongs to a directory name, and with no dot -1
        // never exceeds the separator index: for "a.b/c" the dot at 1 is before the slash at 3, so
        // no extension, while "pic.JPG" gives "jpg".
        if (dot <= Math.max(uri.lastIndexOf('/'), uri.lastIndexOf('\\'))) {
            return "";
        }
        return uri.substring(dot + 1).toLowerCase();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        removeRenameCallback();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Unregisters, so later pauses of the owner no longer dismiss this dialog.
        owner.getLifecycle().removeObserver(this);
    }

}
