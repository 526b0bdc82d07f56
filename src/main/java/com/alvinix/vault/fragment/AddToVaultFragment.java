/*
 * A bottom sheet that adds content to the vault folder held in currentPath from three sources: a
 * new folder, files picked on the device, or a Google Drive file. Device picks go to
 * CopyMultipleFileTask, which copies them on a background thread and refreshes the host's file
 * list. The Drive path is a chain of callbacks: signIn, then onActivityResult with
 * REQUEST_CODE_SIGN_IN, then initializeDriveClient and onDriveClientReady, which opens the Drive
 * picker; the picker result completes mOpenItemTaskSource, whose listener calls retrieveMetadata
 * and then retrieveContents. currentPath, metaDataFileName and the remote-config strings are
 * shared across these steps, and viewModel is assigned only when the host activity is a
 * VaultEmptyScreenActivity.
 */
package com.alvinix.vault.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alvinix.vault.R;
import com.alvinix.vault.activity.VaultEmptyScreenActivity;
import com.alvinix.vault.databinding.DialogAddToVaultBinding;
import com.alvinix.vault.filepicker.controller.DialogSelectionListener;
import com.alvinix.vault.filepicker.model.DialogProperties;
import com.alvinix.vault.filepicker.model.ListItem;
import com.alvinix.vault.filepicker.view.FilePickerDialog;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.manager.VaultManagerViewModel;
import com.alvinix.vault.manager.VaultVMFactory;
import com.alvinix.vault.model.AddToVaultModel;
import com.alvinix.vault.model.RemoteModel;
import com.alvinix.vault.util.ShareUtil;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomSheetDialogFull;
import com.caldador.utils.PreferenceUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.OpenFileActivityOptions;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AddToVaultFragment extends BottomSheetDialogFull implements ClickListener {

    /**
     * Request code for the Drive file picker, kept distinct from REQUEST_CODE_SIGN_IN (0) so that
     * onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_CODE_OPEN_ITEM = 1;

    private static final String TAG = "AddToVaultFragment";
    /**
     * Folder that receives every copy and every Drive download. It is taken from the view model in
     * onCreateView and stays "" when the host is not a VaultEmptyScreenActivity.
     */
    private String currentPath = "";
    private File storageDir;

    private VaultManagerViewModel viewModel;

    private FilePickerDialog gallaryfilePickerDialog;
    /**
     * Record of the files chosen in the last device pick. The selection listener clears it and the
     * background task fills it, one entry per picked path.
     */
    private ArrayList<ListItem> listItem;

    /**
     * Handles high-level drive functions like sync
     */
    private DriveClient mDriveClient;

    /**
     * Handle access to Drive resources/files.
     */
    private DriveResourceClient mDriveResourceClient;

    /**
     * Task completion source for the Open File Picker Intent task
     */
    private TaskCompletionSource<DriveId> mOpenItemTaskSource;

    /**
     * Request code for Sign in
     */
    private static final int REQUEST_CODE_SIGN_IN = 0;

    /**
     * Represents the currently signed in user for google client
     */
    private GoogleSignInAccount signInAccount;

    /**
     * Set of required scopes for Google sign-in
     */
    private Set<Scope> requiredScopes;

    /**
     * Used to open the Google defined drive file picker
     */
    private OpenFileActivityOptions openOptions;

    private AddToVaultModel addToVaultModel;
    private JSONObject firebaseJsonObject;
    /**
     * Remote-config texts read by getFireBaseString and used as alert titles, messages and
     * buttons, and as the progress text (pw).
     */
    private String v_s_f, v_f_n_s, v_u_d_f, v_e_r_f, attention, pw, ok;
    /**
     * Name under which a Drive file is saved. retrieveMetadata sets it, and checkMimeType may
     * extend it, before retrieveContents reads it.
     */
    private String metaDataFileName;
    private String type;

    /**
     * Uses only the last path segment and returns the text after its last dot, or "" when there is
     * none. For example, "a/b.tar.gz" gives "gz", "notes" gives "", and "file." gives "".
     */
    public static String getFileExtension(String fileName) {
        String name = new File(fileName).getName();
        int dotPosition = name.lastIndexOf('.');
        String extension = dotPosition == -1
                ? ""
                : name.substring(dotPosition + 1);
        return extension;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the bottom sheet theme before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initialize() and the remote-config reads run before any click can arrive, so openOptions
        // and the alert texts are ready when the Drive or gallery flows start.
        DialogAddToVaultBinding binding = DialogAddToVaultBinding.inflate(inflater);
        binding.setModel(getUIInfo());
        binding.setListener(this);
        initialize();
        firebaseJsonObject = PreferenceUtil.applyRemoteConfig();
        getFireBaseString();
        listItem = new ArrayList<>();
        signInAccount = GoogleSignIn.getLastSignedInAccount(getActivity());
        DialogProperties properties = new DialogProperties();
        gallaryfilePickerDialog = new FilePickerDialog(getActivity(), properties);
        // The properties object is changed after the dialog has been constructed with it and is
        // then passed in again through setProperties.
        properties.selection_mode = 1;
        properties.selection_type = 2;
        properties.error_dir = new File("/mnt");
        gallaryfilePickerDialog.setProperties(properties);

        if (getActivity() != null && getActivity() instanceof VaultEmptyScreenActivity) {
            // The view model is scoped to the host activity, so this sheet and the activity share
            // the same instance and the same currentPath.
            viewModel = ViewModelProviders.of(getActivity(), new VaultVMFactory(getActivity())).get(VaultManagerViewModel.class);
            currentPath = viewModel.currentPath;
        }
        // A new selection clears the previous record and starts a copy task only when at least one
        // path was chosen. The host is cast to AppCompatActivity for the task's progress dialog.
        gallaryfilePickerDialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                Log.e(TAG, "onSelectedFilePaths: ");
                listItem.clear();
                if (files.length != 0) {
                    new CopyMultipleFileTask((AppCompatActivity) getActivity()).execute(files);
                }

            }
        });
        return binding.getRoot();
    }

    /**
     * Reads the keys in order. A missing key throws JSONException, which ends the reading, so that
     * field and every field after it stay null.
     */
    private void getFireBaseString() {
        try {
            v_s_f = firebaseJsonObject.getString("v_s_f");
            v_f_n_s = firebaseJsonObject.getString("v_f_n_s");
            v_u_d_f = firebaseJsonObject.getString("v_u_d_f");
            v_e_r_f = firebaseJsonObject.getString("v_e_r_f");
            attention = firebaseJsonObject.getString("attention");
            pw = firebaseJsonObject.getString("pw");
            ok = firebaseJsonObject.getString("ok");


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the stored remote-config JSON into a RemoteModel with Gson and copies its labels into
     * the model bound to the layout. The description text and the three icons are fixed locally.
     */
    public AddToVaultModel getUIInfo() {
        RemoteModel model = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
        }.getType());
        addToVaultModel = new AddToVaultModel();
        addToVaultModel.title = model.add_to_v_t;
        addToVaultModel.desc = "Choose your file type and add into Vault";
        addToVaultModel.newFolderText = model.new_folder;
        addToVaultModel.galleryText = model.gallery;
        addToVaultModel.driveText = model.drive;
        addToVaultModel.newFolderIcon = R.drawable.new_folder_new;
        addToVaultModel.galleryIcon = R.drawable.gallery_new;
        addToVaultModel.driveIcon = R.drawable.drive_new;
        return addToVaultModel;
    }


    @Override
    public void clickEvent(Object object, String name) {
        try {
            switch (name) {
                case "newfolder":
                    CreateNewFolderFragment newFolderFragment = new CreateNewFolderFragment();
                    newFolderFragment.show(getFragmentManager(), "CreateFolder");
                    AnalyticEvents.sendSuccess(getContext(), "Open_VaultCreateFolderHalfScr", "AddToVaultHalfScr");
                    dismiss();
                    break;
                case "gallery":
                    gallaryfilePickerDialog.show();
                    viewModel.fileDownloadField.set("file_download");
                    break;
                case "drive":
                    signIn();
                    viewModel.fileDownloadField.set("file_download");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result returns before either branch runs, so a cancelled Drive picker
        // completes mOpenItemTaskSource with neither a result nor an exception.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SIGN_IN:
                if (resultCode == Activity.RESULT_OK) {
                    // The sign-in result is checked synchronously. On failure, the download field
                    // is reset and an alert with v_s_f is shown.
                    Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                    if (getAccountTask.isSuccessful()) {
                        initializeDriveClient(getAccountTask.getResult());
                    } else {
                        viewModel.fileDownloadField.set("");
                        new ShareUtil().showAlertForSafeBrowse(getActivity(), attention, v_s_f, ok);
                    }
                } else {
                    viewModel.fileDownloadField.set("");
                    new ShareUtil().showAlertForSafeBrowse(getActivity(), attention,v_s_f, ok);
                }
                break;
            case REQUEST_CODE_OPEN_ITEM:
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen file's DriveId comes back in the picker's result extra. Setting
                    // it on the task source triggers the success listener registered in
                    // onDriveClientReady.
                    DriveId driveId = data.getParcelableExtra(
                            OpenFileActivityOptions.EXTRA_RESPONSE_DRIVE_ID);

                    mOpenItemTaskSource.setResult(driveId);
                } else {
                    // Any non-OK, non-cancelled picker result fails the task, which makes the
                    // failure listener show the v_f_n_s alert.
                    mOpenItemTaskSource.setException(new RuntimeException("Unable to open file"));
                }
                break;
        }
    }

    /**
     * Initializes class variables
     */
    private void initialize() {
        /**
         * Initialize required scopes
         */
        requiredScopes = new HashSet<>(2);
        // Both Drive scopes are collected here. signIn requests the same two scopes directly on
        // its sign-in options.
        requiredScopes.add(Drive.SCOPE_FILE);
        requiredScopes.add(Drive.SCOPE_APPFOLDER);

        /**
         * Initialize options for the file picker UI
         */
        openOptions = new OpenFileActivityOptions.Builder()
                .setSelectionFilter(Filters.ownedByMe())
                .setActivityTitle("Select file")
                .build();
    }

    /**
     * On sign in success, creates Drive Client and Resource Client
     */
    private void initializeDriveClient(GoogleSignInAccount signInAccount) {
        // Both clients are built from the application context with the account that has just
        // signed in, and the picker is opened right after.
        mDriveClient = Drive.getDriveClient(getActivity().getApplicationContext(), signInAccount);
        mDriveResourceClient = Drive.getDriveResourceClient(getActivity().getApplicationContext(), signInAccount);
        onDriveClientReady();
    }


    /**
     * Requests the Drive file and app-folder scopes together with default sign-in. The result
     * returns to onActivityResult under REQUEST_CODE_SIGN_IN.
     */
    private void signIn() {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(Drive.SCOPE_FILE)
                .requestScopes(Drive.SCOPE_APPFOLDER)
                .build();
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(getActivity(), signInOptions);
        AnalyticEvents.sendSuccess(getContext(), "Open_AddToVaultWithDrivePopup", "AddToVaultHalfScr");
        startActivityForResult(googleSignInClient.getSignInIntent(), REQUEST_CODE_SIGN_IN);
    }


    private void onDriveClientReady() {
        // A fresh completion source is made for each picker launch, so every launch has its own
        // task and listeners.
        mOpenItemTaskSource = new TaskCompletionSource<>();
        mDriveClient.newOpenFileActivityIntentSender(openOptions)
                .continueWith(
                        new Continuation<IntentSender, Void>() {
                            @Override
                            public Void then(@NonNull Task<IntentSender> task) throws Exception {
                                Log.e(TAG, "then: " + task.getResult());
                                // Started through the fragment so that the picker result is
                                // delivered to this fragment's onActivityResult under
                                // REQUEST_CODE_OPEN_ITEM. If building the intent sender failed,
                                // getResult throws here and the exception stays in the
                                // continuation's task.
                                startIntentSenderForResult(
                                        task.getResult(), REQUEST_CODE_OPEN_ITEM, null, 0, 0, 0, null);
                                return null;
                            }
                        });

        // The listeners are registered with the activity, so they are tied to its lifecycle.
        mOpenItemTaskSource.getTask().addOnSuccessListener(getActivity(),
                new OnSuccessListener<DriveId>() {
                    @Override
                    public void onSuccess(DriveId driveId) {
                        try {
                            // The progress dialog is dismissed in the content continuation of
                            // retrieveContents, in the metadata failure listener or in the catch
                            // below. The contents are retrieved once the metadata has arrived.
                            ShareUtil.showProgressDialog(getActivity(), pw);
                            // Metadata is requested first because the saved file name depends on
                            // it, and retrieveMetadata starts the content download only after the
                            // name is known.
                            retrieveMetadata(driveId.asDriveFile());
                        } catch (Exception e) {
                            ShareUtil.dismissProgressDialog();
                            e.printStackTrace();
                        }

                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Runs when the picker returned an error result.
                        new ShareUtil().showAlertForSafeBrowse(getActivity(), attention, v_f_n_s, ok);
                    }
                });
    }

    /**
     * Opens the Drive file read-only and streams it into currentPath/metaDataFileName in 4096-byte
     * chunks. The opened contents are discarded on both the success and the failure return.
     */
    private void retrieveContents(DriveFile file) {
        Task<DriveContents> openFileTask =
                mDriveResourceClient.openFile(file, DriveFile.MODE_READ_ONLY);
        openFileTask
                .continueWithTask(new Continuation<DriveContents, Task<Void>>() {
                    @Override
                    public Task<Void> then(@NonNull Task<DriveContents> task) throws Exception {
                        DriveContents contents = task.getResult();
                        // The copy runs only on KitKat or later. On older versions the code goes
                        // straight to the success steps below without writing a file.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Read the contents of the DriveFile
                            InputStream input = contents.getInputStream();
                            FileOutputStream out = null;
                            File newFile = null;
                            boolean failed = false;
                            try {
                                newFile = new File(currentPath, metaDataFileName);
                                // Rejects names that resolve outside currentPath. For example,
                                // with currentPath "/v" and a title of "../etc/x", the canonical
                                // path "/etc/x" does not start with "/v/", so an IOException leads
                                // to the failure branch before any stream is opened.
                                if (!isInsideDirectory(new File(currentPath, "."), newFile)) {
                                    throw new IOException("Invalid file name: " + metaDataFileName);
                                }
                                Log.v(TAG, storageDir + "");
                                out = new FileOutputStream(newFile);
                                byte[] bytes = new byte[4096];
                                int i;
                                while ((i = input.read(bytes)) != -1) {
                                    out.write(bytes, 0, i);
                                }
                                out.flush();
                            } catch (FileNotFoundException e) {
                                failed = true;
                                e.printStackTrace();
                            } catch (IOException e) {
                                failed = true;
                                e.printStackTrace();
                            } finally {
                                if (out != null) {
                                    try {
                                        out.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    input.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                            // The partial file is deleted only when its output stream was opened,
                            // so a name rejected by the check above deletes nothing. The alert
                            // with v_u_d_f is shown after the progress dialog has been dismissed.
                            if (failed) {
                                if (out != null) {
                                    newFile.delete();
                                }
                                ShareUtil.dismissProgressDialog();
                                new ShareUtil().showAlertForSafeBrowse(getActivity(), attention, v_u_d_f, ok);
                                return mDriveResourceClient.discardContents(contents);
                            }

                        }
                        // On success the progress dialog is closed, the host's list is reloaded
                        // from the shared view model's currentPath, and the sheet is dismissed.
                        ShareUtil.dismissProgressDialog();

                        if (getActivity() != null && getActivity() instanceof VaultEmptyScreenActivity) {
                            VaultManagerViewModel viewModel = ViewModelProviders.of(getActivity()).get(VaultManagerViewModel.class);
                            viewModel.listFiles(viewModel.currentPath);
                        }
                        dismiss();
                        Task<Void> discardTask = mDriveResourceClient.discardContents(contents);
                        return discardTask;
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        new ShareUtil().showAlertForSafeBrowse(getActivity(), attention, v_u_d_f, ok);
                    }
                });
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * trailing separator stops a sibling with a shared prefix from matching: with base "/vault/",
     * the path "/vault2/a" is rejected while "/vault/a" is accepted.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Uses the Drive title as the file name. When the title has no extension, checkMimeType adds
     * one based on the MIME type. The download starts only from this success listener, and a
     * metadata failure closes the progress dialog and shows the v_e_r_f alert.
     */
    private void retrieveMetadata(DriveFile file) {
        mDriveResourceClient
                .getMetadata(file)
                .addOnSuccessListener(getActivity(),
                        metadata -> {
                            if (getFileExtension(metadata.getTitle()).equals("")) {
                                metaDataFileName = metadata.getTitle();
                                checkMimeType(metadata.getMimeType());
                            } else {
                                metaDataFileName = metadata.getTitle();

                            }
                            Log.e(TAG, "retrieveMetadata: " + getFileExtension(metadata.getTitle()));
                            retrieveContents(file);

                        })
                .addOnFailureListener(getActivity(), e -> {
                    ShareUtil.dismissProgressDialog();
                    new ShareUtil().showAlertForSafeBrowse(getActivity(), attention,v_e_r_f, ok);
                });
    }

    /**
     * Appends an extension for the MIME types listed here, for example "photo" with "image/jpeg"
     * becomes "photo.jpeg". For "psd", "xd" and any type not listed, the name is left as it is.
     */
    private void checkMimeType(String mimeType) {
        switch (mimeType) {
            case "image/png":
                metaDataFileName = metaDataFileName.concat(".png");
                break;
            case "image/gif":
                metaDataFileName = metaDataFileName.concat(".gif");
                break;
            case "image/jpeg":
                metaDataFileName = metaDataFileName.concat(".jpeg");
                break;
            case "text/plain":
                metaDataFileName = metaDataFileName.concat(".txt");
                break;
            case "text/html":
                metaDataFileName = metaDataFileName.concat(".html");
                break;
            case "text/csv":
                metaDataFileName = metaDataFileName.concat(".csv");
                break;
            case "audio/mpeg":
                metaDataFileName = metaDataFileName.concat(".mp3");
                break;
            case "application/vnd.oasis.opendocument.text":
                metaDataFileName = metaDataFileName.concat(".odt");
                break;
            case "application/pdf":
                metaDataFileName = metaDataFileName.concat(".pdf");
                break;
            case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                metaDataFileName = metaDataFileName.concat(".docx");
                break;
            case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                metaDataFileName = metaDataFileName.concat(".pptx");
                break;
            case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                metaDataFileName = metaDataFileName.concat(".xlsx");
                break;
            case "psd":
                break;
            case "xd":
                break;
            case "application/zip":
                metaDataFileName = metaDataFileName.concat(".zip");
                break;
            default:
                metaDataFileName = metaDataFileName.concat("");
                break;
        }
    }

    /**
     * Shows a toast message.
     */
    private void showMessage(String message) {
        // Shows the message as a long toast on the host activity.
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Copies src into dstDir under src's own name, recursing through directories. For example,
     * copying "/a/pics" that holds "x.jpg" into "/v" produces "/v/pics/x.jpg". Errors are printed
     * and not rethrown, so the caller does not learn about them, and dismiss() runs at the end of
     * every level of the recursion.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {

        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());
            if (src.isDirectory()) {
                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    // Each child is copied with the new directory as its parent, so the same
                    // relative layout is rebuilt under dst.
                    String src1 = (new File(src, files[i]).getPath());
                    String dst1 = dst.getPath();
                    copyFileOrDirectory(src1, dst1);
                }
            } else {
                copyFile(src, dst);
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates any missing parent folders and an empty destination, then copies all of the source's
     * bytes with a single channel transfer. Any existing content at the destination is
     * overwritten.
     */
    public void copyFile(File source, File destination) throws IOException {
        if (!destination.getParentFile().exists())
            destination.getParentFile().mkdirs();

        if (!destination.exists()) {
            destination.createNewFile();
        }
        FileChannel src = null;
        FileChannel dst = null;
        try {
            src = new FileInputStream(source).getChannel();
            dst = new FileOutputStream(destination).getChannel();
            // The transfer writes at position 0 and takes src.size() bytes from the source
            // channel.
            dst.transferFrom(src, 0, src.size());
        } finally {
            {
                // Both channels are closed even if the transfer throws. The source channel is
                // closed first.
                if (src != null) {
                    src.close();
                }
                if (dst != null) {
                    dst.close();
                }
            }
        }
    }


    /**
     * An inner class, so it reads and writes the fragment's listItem, currentPath and alert texts.
     * onPreExecute and onPostExecute run on the UI thread, while the copying runs in
     * doInBackground.
     */
    public class CopyMultipleFileTask extends AsyncTask<String[], Void, String[]> {
        private final AppCompatActivity activity;
        ProgressDialog dialog;
        private boolean copyFailed;

        public CopyMultipleFileTask(AppCompatActivity activity) {
            this.activity = activity;

        }

        @Override
        protected void onPreExecute() {
            // The progress dialog cannot be cancelled, so it stays on screen until onPostExecute
            // dismisses it.
            dialog = new ProgressDialog(activity);
            dialog.setMessage(pw);
            dialog.setIndeterminate(false);
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected String[] doInBackground(String[]... paths) {
            String[] fileUris = new String[10];
            // Only the first argument array is used. Each path is recorded in listItem whether or
            // not its copy succeeds.
            for (String path : paths[0]) {
                File fileCopy = new File(path);
                ListItem item = new ListItem();
                item.setName(fileCopy.getName());
                item.setPath(fileCopy.getAbsolutePath());
                listItem.add(item);
                File dstFile = new File(currentPath, fileCopy.getName());
                // Directories go through the recursive copy and plain files go through copyFile. A
                // path that is neither, such as one removed since it was picked, is skipped.
                if (fileCopy.isDirectory()) {
                    // copyFileOrDirectory appends the source name to the target directory itself
                    copyFileOrDirectory(fileCopy.getAbsolutePath(), currentPath);
                } else if (fileCopy.isFile()) {
                    try {
                        copyFile(fileCopy, dstFile);
                    } catch (IOException e) {
                        // Only a failed single-file copy sets this flag, because
                        // copyFileOrDirectory handles its own errors.
                        copyFailed = true;
                        e.printStackTrace();
                    }
                }
            }
            return fileUris;
        }

        @Override
        protected void onPostExecute(String[] result) {
            if (activity != null && activity instanceof VaultEmptyScreenActivity) {
                // Gets the activity's shared view model through the same factory and reloads the
                // current folder so that the new files appear.
                VaultManagerViewModel viewModel = ViewModelProviders.of(activity, new VaultVMFactory(activity)).get(VaultManagerViewModel.class);
                viewModel.listFiles(viewModel.currentPath);

            }
            dialog.dismiss();
            // The v_u_d_f alert is shown after the progress dialog closes, and the sheet is
            // dismissed either way.
            if (copyFailed) {
                new ShareUtil().showAlertForSafeBrowse(activity, attention, v_u_d_f, ok);
            }
            dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
