/*
 * Bottom sheet that asks for a folder name and creates that folder inside the current directory of
 * the activity-scoped VaultManagerViewModel. Its texts come from the remote-config JSON through
 * the static setUIInfoForCreateFolder, which also stores the DialogModel that clickEvent and
 * onDestroyView later read. Pressing ok trims the entered name and calls mkdir. It closes the
 * sheet on success or raises the model's isAnimation flag when the name is taken, then always
 * relists the current path. Cancel only logs and closes.
 */
package com.alvinix.vault.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alvinix.vault.R;
import com.alvinix.vault.databinding.DialogCreateFolderFragmentBinding;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.manager.FileModel;
import com.alvinix.vault.manager.VaultManagerViewModel;
import com.alvinix.vault.model.DialogModel;
import com.alvinix.vault.model.RemoteModel;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomSheetDialogFull;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;

public class CreateNewFolderFragment extends BottomSheetDialogFull implements ClickListener {
    private DialogCreateFolderFragmentBinding binding;
    /**
     * Static, so it outlives each fragment and is shared by all instances; every call to
     * setUIInfoForCreateFolder replaces it.
     */
    private static DialogModel model;
    private static FileModel fileModel;
    private Context context;
    /**
     * Kept so the listener added on one OK press can be removed on the next press and in
     * onDestroyView.
     */
    private Observable.OnPropertyChangedCallback folderNameCallback;

    public CreateNewFolderFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, com.alvinix.vault.R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DialogCreateFolderFragmentBinding.inflate(inflater);
        binding.setModel(setUIInfoForCreateFolder());
        binding.setListener(this);
        context = getContext();
        return binding.getRoot();
    }

    /**
     * Parses the remote-config JSON into a RemoteModel with Gson and copies its folder texts into
     * a fresh DialogModel. Setting isTitle to true is what lets the ok branch of clickEvent run.
     */
    public static DialogModel setUIInfoForCreateFolder() {
        Gson gson = new Gson();
        RemoteModel remoteModel = gson.fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
        }.getType());
        model = new DialogModel();
        model.title = remoteModel.folder_title;
        model.okBtnText = remoteModel.ok;
        model.cancelBtnText = remoteModel.cancel;
        model.editTextTitle = remoteModel.editFolderName;
        model.isTitle = true;
        return model;
    }

    @Override
    public void clickEvent(Object sender, String id) {
        try {
            switch (id) {
                case "ok":
                    // Cleared first so the indicator shows only when this press finds the name
                    // taken.
                    model.isAnimation.set(false);
                    if (model.editTextValue.get() != null) {
                        if (model.isTitle) {
                            String input = model.editTextValue.get().trim();
                            // context is the host activity from getContext, so the view model is
                            // shared with the activity and its currentPath is the directory being
                            // listed; a failed cast is caught below.
                            VaultManagerViewModel viewModel = ViewModelProviders.of(((FragmentActivity) context)).get(VaultManagerViewModel.class);
                            // A blank name trims to an empty string, and a File with an empty
                            // child names currentPath itself rather than a new child.
                            File createNewFolder = new File(viewModel.currentPath, input);
                            // Each OK press replaces the previous callback. While this name exists,
                            // editing the text hides the indicator again.
                            if (folderNameCallback != null) {
                                model.editTextValue.removeOnPropertyChangedCallback(folderNameCallback);
                            }
                            folderNameCallback = new Observable.OnPropertyChangedCallback() {
                                @Override
                                public void onPropertyChanged(Observable observable, int i) {
                                    if (createNewFolder.exists()) {
                                        model.isAnimation.set(false);
                                    }
                                }
                            };
                            model.editTextValue.addOnPropertyChangedCallback(folderNameCallback);
                            // mkdir creates only the last path element. The dialog closes only
                            // when mkdir returned true.
                            if (!createNewFolder.exists()) {
                                if (createNewFolder.mkdir()) {
                                    AnalyticEvents.sendSuccess(context,"Create_Folder","VaultCreateFolderHalfScr");
                                    dismiss();
                                }

                            } else {
                                AnalyticEvents.sendFailiure(context,"Create_Folder","VaultCreateFolderHalfScr","Folder_already_exist");
                                model.isAnimation.set(true);
                            }
                            // Runs after both outcomes, so the list refreshes even when nothing
                            // was created.
                            viewModel.listFiles(viewModel.currentPath);
                        }

                    }
                    break;

                case "cancel":
                    AnalyticEvents.sendCancel(context,"Create_Folder","VaultCreateFolderHalfScr");
                    dismiss();
            }
        } catch (Exception e) {
            // Any failure here, including a failed cast, is only printed and leaves the sheet
            // open.
            e.printStackTrace();
        }

    }


    /**
     * Returns the lower-cased text after the last dot of the final path element, e.g. "photo.JPG"
     * gives "jpg". With no dot, lastIndexOf gives -1, which never exceeds the separator maximum of
     * at least -1, so the result is "".
     */
    public String getExtension(String uri) {
        if (uri == null || uri.length() == 0) {
            return "";
        }

        // Paths ending in a separator or a dot have no extension
        char last = uri.charAt(uri.length() - 1);
        if (last == '/' || last == '\\' || last == '.') {
            return "";
        }

        // e.g. "a.b/c" has dot 1 and last slash 3, so 1 <= 3 and "" is returned.
        int dot = uri.lastIndexOf('.');
        // A dot inside a directory name is not an extension
        if (dot <= Math.max(uri.lastIndexOf('/'), uri.lastIndexOf('\\'))) {
            return "";
        }
        return uri.substring(dot + 1).toLowerCase();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Keeps the sheet from staying open across a pause of the host.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // The callback captures a File and is registered on the static model, which outlives this
        // view, so it is removed here. The null checks cover a view torn down before any OK press.
        if (model != null && folderNameCallback != null) {
            model.editTextValue.removeOnPropertyChangedCallback(folderNameCallback);
        }
        folderNameCallback = null;
        super.onDestroyView();
    }
}
