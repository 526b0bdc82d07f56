/*
 * Lists one vault directory and publishes its entries with folders ahead of files, each group
 * sorted by name and optionally filtered by searchKey. listFiles reads the disk, gives each entry
 * an icon, stores folders and files apart and calls refreshList, which sorts and filters them and
 * posts a fresh combined list. The stored lists are unfiltered, so after changing searchKey or
 * ascending a call to refreshList redraws without touching the disk. downFolder moves up through
 * listFiles, which keeps navigation at or below baseFolder.
 */
package com.alvinix.vault.manager;

import android.content.Context;
import android.webkit.MimeTypeMap;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvinix.vault.R;
import com.alvinix.vault.filepicker.controller.adapter.FileListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class VaultManagerViewModel extends ViewModel {
    /**
     * Each refreshList call replaces the value with a new list rather than changing the old one.
     */
    public MutableLiveData<ArrayList<FileModel>> fileModelList = new MutableLiveData<>();
    public ObservableBoolean ascending = new ObservableBoolean(true);
    public ObservableBoolean isGrid = new ObservableBoolean(true);
    public String searchKey = "";
    public ObservableBoolean showBottomNavigation = new ObservableBoolean(true);
    public ObservableBoolean blankView = new ObservableBoolean(true);
    public ObservableField<String> sharePopupField = new ObservableField<>("");
    public ObservableField<String> fileDownloadField = new ObservableField<>("");
    public ObservableField<String> currentFolderName = new ObservableField<>("");
    /**
     * baseFolder is fixed at construction; currentPath is the directory last passed through
     * listFiles.
     */
    public String baseFolder, currentPath;
    /**
     * Unfiltered entries from the latest listing; refreshList sorts these in place and filters
     * into a separate list.
     */
    private ArrayList<FileModel> originalFolderValue = new ArrayList<>();
    private ArrayList<FileModel> originalFileValue = new ArrayList<>();

    /**
     * The repository creates the base folder on disk if needed, so the first listing starts at an
     * existing directory.
     */
    public VaultManagerViewModel(Context context) {
        VaultRepository repository = new VaultRepository(context);
        baseFolder = repository.getBaseFolder();
        currentPath = baseFolder;
    }

    public void listFiles(String path) {
        currentPath = path;
        // never navigate above the vault's base folder
        if (currentPath.length() < baseFolder.length()) {
            currentPath = baseFolder;
        }
        if (currentPath.equals(baseFolder)) {
            currentFolderName.set("");
        } else {
            currentFolderName.set(new File(currentPath).getName());
        }
        ArrayList<FileModel> originalFolders = new ArrayList<>();
        ArrayList<FileModel> originalFiles = new ArrayList<>();
        // If listing throws, including when listFiles returns null for a path that is not a
        // readable directory, the error is printed and whatever entries were gathered are still
        // published.
        try {
            for (File file : new File(currentPath).listFiles()) {
                FileModel fileModel = new FileModel();
                fileModel.folderType = file.isDirectory();
                fileModel.path = file.getAbsolutePath();
                fileModel.name.set(file.getName());
                if (fileModel.folderType) {
                    fileModel.icon = R.drawable.folder;
                    originalFolders.add(fileModel);
                } else {
                    // The video check comes first, so video files never reach the extension table.
                    if (FileListAdapter.isVideoFile(fileModel.path)) {
                        fileModel.icon = R.drawable.video_file;
                    } else {
                        switch (FileListAdapter.getExtension(fileModel.path)) {
                            case "doc":
                                fileModel.icon = R.drawable.doc_file;
                                break;
                            case "pdf":
                                fileModel.icon = R.drawable.pdf;
                                break;
                            case "png":
                                fileModel.icon = R.drawable.png_file;
                                break;
                            case "zip":
                                fileModel.icon = R.drawable.zip_file;
                                break;
                            case "txt":
                                fileModel.icon = R.drawable.txt_file;
                                break;
                            case "jpg":
                                fileModel.icon = R.drawable.jpg_file;
                                break;
                            case "mp3":
                                fileModel.icon = R.drawable.mp3_file;
                                break;
                            case "csv":
                                fileModel.icon = R.drawable.csv_file;
                                break;
                            case "html":
                                fileModel.icon = R.drawable.html_file;
                                break;
                            case "ppt":
                                fileModel.icon = R.drawable.ppt_file;
                                break;
                            case "xls":
                                fileModel.icon = R.drawable.xls;
                                break;
                            case "docx":
                                fileModel.icon = R.drawable.doc_file;
                                break;
                            case "xlsx":
                                fileModel.icon = R.drawable.xls;
                                break;
                            // Any extension not listed above gets the generic file icon.
                            default:
                                fileModel.icon = R.drawable.parent_file;
                        }
                    }
                    // type holds the extension from MimeTypeMap, not a MIME type; folders leave it
                    // null.
                    fileModel.type = MimeTypeMap.getFileExtensionFromUrl(fileModel.path);
                    originalFiles.add(fileModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both lists are replaced together, so refreshList never mixes entries from two
        // directories.
        originalFileValue = originalFiles;
        originalFolderValue = originalFolders;
        refreshList();
    }

    private void sort(ArrayList<FileModel> list) {
        // Compares trimmed names ignoring case, so " b" sorts beside "B"; ascending is read at
        // each sort, so flipping it takes effect on the next refreshList. A null name compares
        // equal to anything.
        Collections.sort(list, (fileModel, t1) -> {
            String folder = fileModel.name.get();
            String selectedF = t1.name.get();
            if (folder == null || selectedF == null) {
                return 0;
            }
            return ascending.get() ? folder.trim().compareToIgnoreCase(selectedF.trim())
                    : selectedF.trim().compareToIgnoreCase(folder.trim());
        });
    }

    public void refreshList() {
        // Folders are always added before files, so the two groups never interleave in either sort
        // order.
        ArrayList<FileModel> list = new ArrayList<>();
        sort(originalFolderValue);
        sort(originalFileValue);
        // Filtering starts only once the trimmed key is longer than two characters. Names and the
        // trimmed key are lowercased and matched by substring.
        if (!searchKey.isEmpty() && searchKey.trim().length() > 2) {
            for (FileModel data : originalFolderValue) {
                String folderName = data.name.get();
                if (folderName == null) {
                    continue;
                }
                if (folderName.toLowerCase().contains(searchKey.trim().toLowerCase())) {
                    list.add(data);
                }
            }
            for (FileModel data : originalFileValue) {
                String folderName = data.name.get();
                if (folderName == null) {
                    continue;
                }
                if (folderName.toLowerCase().contains(searchKey.trim().toLowerCase())) {
                    list.add(data);
                }
            }
        } else {
            list.addAll(originalFolderValue);
            list.addAll(originalFileValue);
        }
        // LiveData.setValue must run on the main thread, so listFiles and refreshList have to be
        // called from it.
        fileModelList.setValue(list);
    }

    /**
     * Lists the parent of currentPath; at the base folder that parent is shorter and gets clamped
     * back, so the base folder is listed again.
     */
    public void downFolder() {
        if (currentPath != null && !currentPath.isEmpty()) {
            File file = new File(currentPath);
            listFiles(file.getParent());
        }
    }
}
