/*
 * Lets the user pick a folder in the vault and copy or move shared content into it. The static
 * showDialog builds a ShareModel from a share type ("single", "multiple" or "move") and a URI,
 * path or URI list, and it stores the URI, name, type and list in static fields. An instance built
 * later with that model reads those statics when OK is pressed, so showDialog has to run first.
 * The instance's RecyclerView lists the files of a VaultManagerViewModel, folder taps navigate
 * through clickEvent, and OK copies or moves into viewModel.currentPath. Many failure paths blank
 * the "share_uri" and "share_type" preferences through clearSharedValues.
 */
package com.alvinix.vault.dialog;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.vault.R;
import com.alvinix.vault.adapter.ShareAdapter;
import com.alvinix.vault.databinding.DialogShareToVaultBinding;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.manager.FileModel;
import com.alvinix.vault.manager.VaultManagerViewModel;
import com.alvinix.vault.manager.VaultVMFactory;
import com.alvinix.vault.model.RemoteModel;
import com.alvinix.vault.model.ShareModel;
import com.caldador.utils.PreferenceUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.List;

/**
 * Serves as the ShareAdapter's click listener, so row taps arrive in clickEvent.
 */
public class AddToVaultDialog implements ClickListener<FileModel> {

    private final AppCompatActivity context;
    private final AlertDialog alertDialog;
    private final DialogShareToVaultBinding binding;
    private final RecyclerView recyclerView;
    private final TextView ok, cancel;
    private final FloatingActionButton fabBack;
    private ShareAdapter shareAdapter;
    /**
     * These statics carry state from showDialog to the instance's OK handler, and they outlive any
     * one dialog.
     */
    private static Uri singleUri;
    private static String fileName = "", ShareType = "";
    private static List<String> uriArrayList;
    private File sourceFile, destinationFile;
    /**
     * Copy helpers set this flag on error, and only moveFile resets it. It decides whether the
     * source is deleted after a move.
     */
    private boolean copyFailed;

    private VaultManagerViewModel viewModel;
    /**
     * Parsed from the remote-config JSON. Both the constructor and showDialog overwrite it.
     */
    private static RemoteModel remoteModel;

    /**
     * Builds a non-cancelable dialog bound to the share model and the remote UI model.
     * setRecyclerView must run before initViewModel, because the list observer calls
     * shareAdapter.setFileList.
     */
    public AddToVaultDialog(AppCompatActivity context, ShareModel shareModel) {
        this.context = context;
        remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
        }.getType());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        binding = DialogShareToVaultBinding.inflate(LayoutInflater.from(context));
        binding.setModel(shareModel);
        binding.setUiModel(remoteModel);
        alertDialogBuilder.setView(binding.getRoot());
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        recyclerView = binding.recyclerView;
        ok = binding.okBtn;
        cancel = binding.cancelBtn;
        fabBack = binding.fabABack;
        setRecyclerView();
        initViewModel();
    }

    /**
     * Only builds and returns the model and fills the statics; it does not show anything. It
     * returns null if an exception escapes the inner try blocks. An unknown shareType yields a
     * blank model.
     */
    public static ShareModel showDialog(String shareType, String uriString, List<String> stringArrayList, Context context) {
        try {
            ShareModel shareModel = new ShareModel();
            ShareType = shareType;
            remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
            }.getType());
            switch (shareType) {
                case "single":
                    singleUri = Uri.parse(uriString);
                    if (singleUri != null) {
                        if (singleUri.toString().contains("com.")) {
                            fileName = getFileName(context, singleUri);
                        } else if (singleUri.toString().contains("file")) {
                            File file = new File(uriString);
                            fileName = file.getName();
                        } else {
                            Uri uri = Uri.parse(getRealPathFromURI(context, Uri.parse(uriString)));
                            fileName = uri.getLastPathSegment();
                        }

                        shareModel.fileName = fileName;
                        try {
                            // The extension comes from the resolver's MIME type through
                            // MimeTypeMap, e.g. "application/pdf" gives "pdf". An unknown or
                            // missing type gives null, which setExtension shows as " - ".
                            setExtension(getExtension(singleUri, context), shareModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // The label and type both come from the remote-config multipleFile text. The
                // actual URIs are kept in uriArrayList for copyMultipleFile.
                case "multiple":
                    uriArrayList = stringArrayList;
                    shareModel.fileName = remoteModel.multipleFile;
                    shareModel.fileType = remoteModel.multipleFile;
                    shareModel.fileIcon.set(R.drawable.multiple_files);
                    break;
                // Here uriString is treated as a plain filesystem path, and singleUri later serves
                // as that path in moveFile and clickEvent.
                case "move":
                    singleUri = Uri.parse(uriString);
                    File file = new File(uriString);
                    shareModel.fileName = file.getName();
                    String extension = null;
                    if (file.isDirectory()) {
                        extension = "folder";
                    } else if (file.getName().contains(".")) {
                        // The extension is taken from the whole string after its last dot, e.g.
                        // "/v/report.final.pdf" gives "pdf". A name without a dot leaves it null.
                        extension = uriString.substring(uriString.lastIndexOf(".") + 1);
                    }

                    try {
                        setExtension(extension, shareModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            return shareModel;
        } catch (Exception e) {
            // Any escaping failure resets the shared share preferences before null is returned.
            clearSharedValues(context);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the DATA column of the first row, or "" when anything throws. That covers a null
     * cursor, a missing column or an empty result. The finally block clears the shared preferences
     * whenever a cursor was obtained, even on success.
     */
    private static String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (cursor != null) {
                    clearSharedValues(context);
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    @SuppressLint("Range")
    private static String getFileName(Context context, Uri uri) {
        try (Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null)) {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.getColumnIndex(OpenableColumns.SIZE);
            returnCursor.moveToFirst();
            return toBaseName(returnCursor.getString(nameIndex));
        } catch (Exception e) {
            clearSharedValues(context);
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Keeps only the last path element, e.g. "a/b/photo.jpg" gives "photo.jpg". "." and ".."
     * become "", and null passes through unchanged.
     */
    private static String toBaseName(String name) {
        if (name == null) {
            return null;
        }
        String baseName = new File(name).getName();
        if (baseName.equals(".") || baseName.equals("..")) {
            return "";
        }
        return baseName;
    }

    /**
     * Returns null when there is no MIME type or it has no known extension, and "" when an
     * exception is thrown.
     */
    private static String getExtension(Uri uri, Context context) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            return mimeTypeMap.getExtensionFromMimeType(contentResolver.getType(uri));
        } catch (Exception e) {
            clearSharedValues(context);
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Blanks both share keys. apply() commits in memory at once and writes to disk asynchronously.
     */
    private static void clearSharedValues(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("share_uri", "");
        editor.putString("share_type", "");
        editor.apply();
    }

    /**
     * Matching is exact and case-sensitive, so "PDF" or "jpeg" falls to the default generic icon,
     * while "" and null both get that same icon.
     */
    private static void setExtension(String extension, ShareModel shareModel) {
        if (extension == null) {
            shareModel.fileType = " - ";
            shareModel.fileIcon.set(R.drawable.parent_file);
        } else {
            shareModel.fileType = extension;
            switch (extension) {
                case "folder":
                    shareModel.fileIcon.set(R.drawable.folder);
                    break;
                case "":
                    shareModel.fileIcon.set(R.drawable.parent_file);
                    break;
                case "csv":
                    shareModel.fileIcon.set(R.drawable.csv_file);
                    break;
                case "doc":
                case "docx":
                    shareModel.fileIcon.set(R.drawable.doc_file);
                    break;
                case "pdf":
                    shareModel.fileIcon.set(R.drawable.pdf);
                    break;
                case "ppt":
                case "pptx":
                    shareModel.fileIcon.set(R.drawable.ppt_file);
                    break;
                case "txt":
                    shareModel.fileIcon.set(R.drawable.txt_file);
                    break;
                case "xls":
                case "xlsx":
                    shareModel.fileIcon.set(R.drawable.xls);
                    break;
                case "zip":
                    shareModel.fileIcon.set(R.drawable.zip_file);
                    break;
                case "html":
                    shareModel.fileIcon.set(R.drawable.html_file);
                    break;
                case "jpg":
                    shareModel.fileIcon.set(R.drawable.jpg_file);
                    break;
                case "png":
                    shareModel.fileIcon.set(R.drawable.png_file);
                    break;
                case "mp3":
                    shareModel.fileIcon.set(R.drawable.mp3_file);
                    break;
                default:
                    shareModel.fileIcon.set(R.drawable.parent_file);
                    break;
            }
        }

    }

    /**
     * ViewModelProviders.of(activity) scopes the view model to the activity, so the instance is
     * shared with the activity's other users. Each non-null list update refreshes the adapter and
     * shows the back button only when currentPath differs from baseFolder. The base folder is
     * listed once at start.
     */
    private void initViewModel() {
        viewModel = ViewModelProviders.of(context, new VaultVMFactory(context)).get(VaultManagerViewModel.class);
        viewModel.fileModelList.observe(context, fileModels -> {
            if (fileModels != null) {
                shareAdapter.setFileList(fileModels);
                binding.setVisibleBack(!viewModel.currentPath.equals(viewModel.baseFolder));
            }
        });
        viewModel.listFiles(viewModel.baseFolder);
        binding.setVaultModel(viewModel);
        ok.setOnClickListener(view -> {
            // The preferences are cleared before the copy starts, whatever its outcome.
            AddToVaultDialog.clearSharedValues(context);
            switch (ShareType) {
                case "single":
                    sourceFile = new File(String.valueOf(singleUri), fileName);
                    destinationFile = new File(viewModel.currentPath, fileName);
                    try {
                        // The copy reads through the content resolver into currentPath/fileName,
                        // and exceptions here are only printed.
                        copyFileUri(singleUri, destinationFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "multiple":
                    copyMultipleFile(uriArrayList);
                    break;
                case "move":
                    moveFile(singleUri.toString(), viewModel.currentPath);
                    break;
            }
            // The dialog closes first, then the current folder is listed again so new entries
            // appear.
            hide();
            viewModel.listFiles(viewModel.currentPath);
        });
        cancel.setOnClickListener(view -> {
            hide();
            AddToVaultDialog.clearSharedValues(context);
        });
        // The back button only delegates to viewModel.downFolder.
        fabBack.setOnClickListener(view -> viewModel.downFolder());
    }

    /**
     * Copies inputPath into outputPath, then deletes the original if no error was recorded. It
     * returns at once when the target equals the source. For example, input "/v/a.txt" with output
     * "/v" gives "/v/a.txt", which equals the input, so nothing happens.
     */
    private void moveFile(String inputPath, String outputPath) {
        File file = new File(inputPath);
        String parent = file.toString().equals(outputPath) ?
                outputPath : outputPath + "/" + file.getName();
        if (inputPath.equals(parent)) {
            return;
        }
        // Reset so that a failure from an earlier call cannot block this deletion.
        copyFailed = false;
        if (new File(inputPath).isDirectory()) {
            // A directory is recreated under outputPath by copyFileOrDirectory, which sets
            // copyFailed on error.
            copyFileOrDirectory(file.getAbsolutePath(), outputPath);
        } else {
            FileInputStream in = null;
            OutputStream out = null;
            FileChannel inChannel = null, outChannel = null;
            try {
                File f = new File(outputPath + "/" + new File(inputPath).getName());
                f.createNewFile();
                in = new FileInputStream(inputPath);
                out = new FileOutputStream(f);
                inChannel = in.getChannel();
                outChannel = ((FileOutputStream) out).getChannel();
                // Transfers from offset 0 for the source's size, through the file channels.
                inChannel.transferTo(0, inChannel.size(), outChannel);
            } catch (Throwable e) {
                copyFailed = true;
                e.printStackTrace();
            } finally {
                // Every close is wrapped separately, so a null stream or a close error cannot skip
                // the later closes.
                try {
                    in.close();
                } catch (Throwable ignore) {
                }
                try {
                    out.close();
                } catch (Throwable ignore) {
                }
                try {
                    if (inChannel != null && inChannel.isOpen()) {
                        inChannel.close();
                    }
                } catch (Throwable ignore) {
                }
                try {
                    if (outChannel != null && outChannel.isOpen()) {
                        outChannel.close();
                    }
                } catch (Throwable ignore) {
                }
            }
        }

        // Remove the original after copying so the operation acts as a move
        File f = new File(inputPath);
        // Deletion happens only if the source still exists and no copy error was seen. The list is
        // then refreshed.
        if (f.exists() && !copyFailed) {
            deleteRecursive(f);
            viewModel.listFiles(viewModel.currentPath);
        }
    }

    /**
     * Children are deleted before their parent, because File.delete removes a directory only when
     * it is empty.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        fileOrDirectory.delete();
    }

    /**
     * The adapter gets this dialog as its listener, and the layout is a vertical list with
     * dividers.
     */
    private void setRecyclerView() {
        shareAdapter = new ShareAdapter(this);
        recyclerView.setAdapter(shareAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void clickEvent(FileModel fileModel, String intentType) {
        if (fileModel.folderType) {
            if (ShareType.equals("move")) {
                File file = new File(singleUri.toString());
                File file1 = new File(fileModel.path);
                String source = singleUri.toString() + "/" + file1.getName();
                String parent = file.toString().equals(fileModel.path)
                        ? fileModel.path : source.equals(fileModel.path) ? singleUri.toString() :
                        fileModel.path + "/" + file.getName();
                if (parent.equals(fileModel.path)) {
                    return;
                }
                viewModel.listFiles(fileModel.path);
            } else {
                viewModel.listFiles(fileModel.path);
            }
        }
    }

    /**
     * The isShowing checks make show and hide safe to call repeatedly.
     */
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

    /**
     * Creates missing parent folders and an empty target, then streams the content through the
     * resolver. This handles content URIs and the file URIs made by Uri.fromFile. Errors from
     * opening the input propagate to the caller.
     */
    private void copyFileUri(Uri uri, File destinationFile) throws IOException {
        if (!destinationFile.getParentFile().exists()) {
            destinationFile.getParentFile().mkdirs();
        }

        if (!destinationFile.exists()) {
            destinationFile.createNewFile();
        }

        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            copyInputStreamToFile(inputStream, destinationFile);
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns 0 or -1, e.g. 2500 bytes are written as 1024,
     * 1024 and 452. Errors are printed and swallowed; they only set copyFailed.
     */
    private void copyInputStreamToFile(InputStream inputStream, File destinationFile) {
        try (OutputStream out = new FileOutputStream(destinationFile)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            inputStream.close();

        } catch (Exception e) {
            copyFailed = true;
            clearSharedValues(context);
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds src under dstDir/srcName. For example, src "/v/a" holding "x.txt" with dstDir
     * "/v/b" gives "/v/b/a/x.txt". A non-empty folder recurses per child, and an empty one is
     * created through copyDirectory if missing.
     */
    private void copyFileOrDirectory(String srcDir, String dstDir) {
        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());
            if (src.isDirectory()) {
                String[] files = src.list();
                // src.list() can return null. The resulting exception is caught below and sets
                // copyFailed.
                if (files.length == 0) {
                    if (!dst.exists())
                        copyDirectory(src, dst);
                } else {
                    for (String file : files) {
                        String src1 = new File(src, file).getPath();
                        copyFileOrDirectory(src1, dst.getPath());
                    }
                }
            } else {
                // Files go through copyFileUri, which also creates the intermediate folders of
                // dst.
                copyFileUri(Uri.fromFile(src), dst);
            }
        } catch (Exception e) {
            copyFailed = true;
            clearSharedValues(context);
            e.printStackTrace();
        }

    }

    /**
     * Resolves each name as showDialog does, except that the "file" test uses startsWith. Entries
     * whose name is null are skipped. An IOException on one item only logs and moves on; any other
     * exception ends the loop.
     */
    private void copyMultipleFile(List<String> uriArrayList) {
        try {
            for (String uriString : uriArrayList) {
                sourceFile = new File(uriString);
                String name;
                if (uriString.contains("com.")) {
                    name = getFileName(context, Uri.parse(uriString));
                } else if (uriString.startsWith("file")) {
                    name = new File(uriString).getName();
                } else {
                    Uri uri = Uri.parse(getRealPathFromURI(context, Uri.parse(uriString)));
                    name = uri.getLastPathSegment();
                }
                if (name == null) {
                    continue;
                }
                destinationFile = new File(viewModel.currentPath, name);
                // The raw URI string is used as a filesystem path to detect directories.
                if (sourceFile.isDirectory()) {
                    copyFileOrDirectory(sourceFile.getAbsolutePath(), destinationFile.getAbsolutePath());
                } else {
                    try {
                        copyFileUri(Uri.parse(uriString), destinationFile);
                    } catch (IOException e) {
                        clearSharedValues(context);
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            clearSharedValues(context);
            e.printStackTrace();
        }
    }

    /**
     * Walks one level of source and recurses through copyDirectory for subfolders. A null or empty
     * listing copies nothing.
     */
    private static void copyDirectoryImpl(File source, File destination) throws IOException {
        File[] contents = source.listFiles();
        if (contents != null && contents.length > 0) {
            for (File f : contents) {
                if (f.isDirectory()) {
                    File newFile = new File(destination, f.getName());
                    System.out.println("CREATED DIR: " + newFile.getAbsolutePath());
                    newFile.mkdir();
                    copyDirectory(f, newFile);
                } else {
                    File newFile = new File(destination, f.getName());
                    copySingleFile(f, newFile);
                }
            }
        }
    }

    /**
     * Creates the destination before validating, so a missing destination never fails the check.
     * Both errors are IllegalArgumentException, not IOException.
     */
    public static void copyDirectory(File sourceDirectory, File destinationDirectory) throws IOException {
        if (!destinationDirectory.exists()) {
            destinationDirectory.mkdirs();
        }
        if (!sourceDirectory.exists()) {
            throw new IllegalArgumentException("sourceDir does not exist");
        }
        if ((sourceDirectory.isFile()) || (destinationDirectory.isFile())) {
            throw new IllegalArgumentException("Either sourceDir or destDir is not a directory");
        }
        copyDirectoryImpl(sourceDirectory, destinationDirectory);
    }

    /**
     * Creates destination if needed, then does a channel transfer. Both channels are closed in
     * finally even if the transfer throws.
     */
    private static void copySingleFile(File source, File destination) throws IOException {
        System.out.println("COPY FILE: " + source.getAbsolutePath() + " TO: " + destination.getAbsolutePath());
        if (!destination.exists()) {
            destination.createNewFile();
        }
        FileChannel sourceChannel = null;
        FileChannel destinationChannel = null;
        try {
            sourceChannel = new FileInputStream(source).getChannel();
            destinationChannel = new FileOutputStream(destination).getChannel();
            sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destinationChannel != null) {
                destinationChannel.close();
            }
        }
    }

}
