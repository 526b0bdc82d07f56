/*
 * Shows a data-bound yes/no dialog that deletes one file or a whole directory tree. The static
 * setUIInfo fills a shared model from the remote config JSON kept in preferences; the caller
 * passes it to the constructor and sets the target with setFileModel before the user answers. A
 * "yes" deletes the target if it still exists, relists the view model's current path and logs
 * success, while "no" logs a cancel, and both close the dialog. The dialog also dismisses itself
 * and stops observing the owner's lifecycle on pause.
 */
package com.alvinix.vault.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProviders;

import com.alvinix.vault.R;
import com.alvinix.vault.databinding.DialogDeleteConfirmationBinding;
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

public class DeleteConfirmationDialog implements ClickListener, LifecycleObserver {
    private final Context context;
    private FileModel fileModel;
    /**
     * Static, so it holds the model from the latest setUIInfo call.
     */
    private static DialogModel model;
    private final AlertDialog alertDialog;
    private final LifecycleOwner owner;

    public DeleteConfirmationDialog(Context context, DialogModel model, LifecycleOwner owner) {
        this.context = context;
        this.owner = owner;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final DialogDeleteConfirmationBinding dialogDeleteConfirmationBinding = DialogDeleteConfirmationBinding.inflate(LayoutInflater.from(context));
        dialogDeleteConfirmationBinding.setListener(this);
        dialogDeleteConfirmationBinding.setModel(model);
        builder.setView(dialogDeleteConfirmationBinding.getRoot());
        // Registers for ON_PAUSE so onPause can dismiss the dialog.
        this.owner.getLifecycle().addObserver(this);
        alertDialog = builder.create();
    }

    public static DialogModel setUIInfo() {
        RemoteModel remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
        }.getType());
        model = new DialogModel();
        model.icon = R.drawable.action_offerwall;
        model.title = remoteModel.attention;
        model.noBtnText = remoteModel.no;
        model.yesBtnText = remoteModel.yes;
        model.desc = remoteModel.delete_d_desc;
        return model;
    }

    public void show() {
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public void hide() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void setFileModel(FileModel fileModel) {
        this.fileModel = fileModel;
    }

    @Override
    public void clickEvent(Object message, String method) {
        switch (method) {
            case "yes":

                // Needs setFileModel to have been called first.
                final File file = new File(fileModel.path);
                // If the target is already gone, nothing is deleted, relisted or logged and the
                // dialog just closes.
                if (file.exists()) {
                    deleteRecursive(file);
                    final VaultManagerViewModel viewModel = ViewModelProviders.of((FragmentActivity) context).get(VaultManagerViewModel.class);
                    viewModel.listFiles(viewModel.currentPath);
                    AnalyticEvents.sendSuccess(context, "Delete_FolderFile", "VaultDeleteFolderPopUp");
                }
                hide();
                break;

            case "no":
                AnalyticEvents.sendCancel(context, "Delete_FolderFile", "VaultDeleteFolderPopUp");
                hide();
                break;
        }
    }

    /**
     * Depth-first: children are deleted before their directory, since File.delete removes a
     * directory only when it is empty; for a/b/c.txt the order is c.txt, b, a.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Unregisters, so later pauses of the owner no longer reach this instance.
        owner.getLifecycle().removeObserver(this);
    }


}
