/*
 * Runs the vault's file browser screen, showing the view model's file list as a grid or a list,
 * with search, sort, folder navigation and opening files in outside viewers. Each onResume runs a
 * lock gate driven by shared preferences: a pattern check, a fingerprint prompt, the one-more-step
 * sheet, an attention popup, or a return to the home screen. The fileDownload flag lets a return
 * from settings or from a file viewer skip that gate once. The flag is raised through
 * viewModel.fileDownloadField and cleared in onStop. Shared URIs kept in preferences are read when
 * sharePopupField becomes "show_popup" and are handed to AddToVaultDialog.
 */
package com.alvinix.vault.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.alvinix.vault.R;
import com.alvinix.vault.adapter.FileAdapter;
import com.alvinix.vault.databinding.VaultEmptyScreenActivityBinding;
import com.alvinix.vault.dialog.AddToVaultDialog;
import com.alvinix.vault.dialog.AttentionPopup;
import com.alvinix.vault.fragment.AddToVaultFragment;
import com.alvinix.vault.fragment.OneMoreStepFragment;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.manager.FileModel;
import com.alvinix.vault.manager.VaultManagerViewModel;
import com.alvinix.vault.manager.VaultVMFactory;
import com.alvinix.vault.model.RemoteModel;
import com.alvinix.vault.password.check.CheckPatternActivity;
import com.alvinix.vault.settings.SettingsActivity;
import com.alvinix.vault.util.BiometricPromt;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomNavigationUtil;
import com.caldador.utils.PreferenceUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VaultEmptyScreenActivity extends AppCompatActivity implements View.OnClickListener, ClickListener<FileModel> {

    private static final String TAG = "VaultEmptyScreenActivit";
    private VaultEmptyScreenActivityBinding binding;
    private VaultManagerViewModel viewModel;
    private DividerItemDecoration itemDecoration;
    private FileAdapter fileAdapter;
    private BiometricPromt biometricPromt;
    private BottomSheetDialogFragment oneMoreStepFragment;
    private String uri = "";
    private List<String> uriList = null;
    /**
     * Raised through fileDownloadField's callback. While true, onResume skips the whole lock gate.
     * onStop clears it unless a viewer was just launched.
     */
    private boolean fileDownload = false;
    /**
     * Set only after startActivity succeeds in clickEvent. onStop always resets it, so it protects
     * fileDownload for a single stop.
     */
    private boolean viewerLaunched = false;
    private AddToVaultFragment addToVaultFragment;
    private RecyclerView recyclerView;
    private RemoteModel remoteModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remote config JSON supplies the screen's texts: the search hint below and the title,
        // empty-state and add-to-vault labels in initViews.
        remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>() {
        }.getType());

        // The view model is scoped to this activity, so isGrid, ascending, currentPath and the
        // list keep their values across configuration changes.
        viewModel = ViewModelProviders.of(this, new VaultVMFactory(this)).get(VaultManagerViewModel.class);
        binding = VaultEmptyScreenActivityBinding.inflate(getLayoutInflater());

        binding.search.setHint(remoteModel.search);
        addToVaultFragment = new AddToVaultFragment();

        // On API 21 and below the back FAB gets its tint and icon set by hand. The empty state
        // array matches every state, so the single color applies in all states.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            final int[] colors = new int[]{
                    0xFF575FCF
            };
            int colorsStates[][] = new int[][]{new int[]{}};

            ColorStateList colorSL = new ColorStateList(colorsStates, colors);
            binding.fabABack.setSupportBackgroundTintList(colorSL);
            binding.fabABack.setImageResource(R.drawable.ic_icons_white);
        }

        // Must run before initViews, because initViews looks views up with findViewById. initViews
        // must in turn run before setRecyclerView and initViewModel, which use the recyclerView
        // and fileAdapter fields it assigns.
        setContentView(binding.getRoot());
        initViews();
        setRecyclerView();
        initViewModel();
        biometricPromt = new BiometricPromt(this);
        oneMoreStepFragment = OneMoreStepFragment.getInstance();
        firstTimeEnableEvent(this);
    }

    /**
     * Opens the add-to-vault dialog in "move" mode for one path. It passes the uriList from the
     * last multiple share, which is null until one has been parsed.
     */
    public void moveFile(String path) {
        new AddToVaultDialog(this, AddToVaultDialog.showDialog("move", path, uriList, getApplicationContext())).show();
    }

    private void initViews() {

        ImageView backArrow = findViewById(R.id.back_arrow);
        ImageView settings = findViewById(R.id.settings);
        FloatingActionButton fabABackManager = findViewById(R.id.fab_a_block_manager);
        TextView addToVault = findViewById(R.id.addToVault);
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        recyclerView = findViewById(R.id.rv_a_block_manager);
        ImageView list = findViewById(R.id.list);
        EditText searchView = findViewById(R.id.search);

        toolbarTitle.setText(remoteModel.vault);
        binding.setEmpty(remoteModel.nothingToShow);
        binding.setAddtoVault(remoteModel.add_to_v_t);


        backArrow.setOnClickListener(this);
        settings.setOnClickListener(this);
        fabABackManager.setOnClickListener(this);
        list.setOnClickListener(this);
        addToVault.setOnClickListener(this);
        findViewById(R.id.sort).setOnClickListener(this);
        findViewById(R.id.fab_a_back).setOnClickListener(this);

        binding.setSearching(false);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed first, so a key of spaces counts as empty. For example, " a " becomes
                // "a", of length 1, and is not searched.
                viewModel.searchKey = s.toString().trim();
                // Keys shorter than 2 characters end searching and restore the full list.
                if (viewModel.searchKey.length() >= 2) {
                    binding.setSearching(true);
                    viewModel.refreshList();
                } else {
                    binding.setSearching(false);
                    viewModel.refreshList();
                }
            }
        });


        // The adapter starts in the layout mode currently held by viewModel.isGrid. The list
        // toggle in onClick later updates it through updateGridType.
        fileAdapter = new FileAdapter(this, viewModel.isGrid.get(), this, this);
        recyclerView.setAdapter(fileAdapter);
        // A single decoration instance is created here so setRecyclerView can add and remove the
        // same object when the layout switches.
        itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        new BottomNavigationUtil().handleBottomNavigation(this, (BottomNavigationView) findViewById(R.id.bottomNavigationView));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the keyboard hidden and the window panning rather than resizing while the activity
        // is paused or comes back.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus moves from the search field to the main layout so the keyboard does not reopen on
        // return.
        binding.search.clearFocus();
        binding.clMain.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        String accessToken = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("access_token", "");
        String email = PreferenceManager.getDefaultSharedPreferences(this).getString("loginned_email", "");
        // The whole gate is skipped while fileDownload is true, i.e. after settings returned or a
        // file viewer was launched.
        if (!fileDownload)
            if (PreferenceUtil.isVaultEnable(this)) {
                // When the vault is enabled, a stored pattern takes priority. Without one, lock
                // type 1 with usable fingerprints shows the prompt. Otherwise the user either goes
                // home or sees the one-more-step sheet.
                viewModel.blankView.set(true);
                String password = PreferenceManager.getDefaultSharedPreferences(this).getString("vaultPasswordPattern", "");
                if (!password.equals("")) {

                    viewModel.showBottomNavigation.set(false);
                    // The pattern check is placed as a fragment over cl_main, with the bottom
                    // navigation hidden while it shows.
                    CheckPatternActivity vaultFragment = new CheckPatternActivity();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.cl_main, vaultFragment);
                    ft.commit();
                    checkBottomSheet();
                } else {
                    if (1 == PreferenceUtil.getVaultLockType(this) && isFingerPrintAvailable()) {
                        biometricPromt.showFingerPrintLock(this);
                        checkBottomSheet();
                    } else {
                        // These three conditions recur below: a non-empty access token, an
                        // available offer wall, and no logged-in email.
                        if (!accessToken.isEmpty() && PreferenceUtil.isOfferWallAvailable(this) && email.isEmpty()) {
                            backToHome();
                        } else {
                            oneMoreStepFragment.show(getSupportFragmentManager(), "OneMoreStep");
                        }
                    }
                }
            } else {
                // Vault not enabled: if those same three conditions hold, only the fingerprint
                // prompt may appear; with lock type 0 nothing is shown.
                if (!accessToken.isEmpty() && PreferenceUtil.isOfferWallAvailable(this) && email.isEmpty()) {
                    if (1 == PreferenceUtil.getVaultLockType(this) && isFingerPrintAvailable()) {
                        biometricPromt.showFingerPrintLock(this);
                        checkBottomSheet();
                    }
                } else {
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String shareType = sharedPref.getString("share_type", "");
                    // With no pending share, any stored pattern is wiped and setup restarts
                    // through the one-more-step sheet. A pending share of either type shows the
                    // attention popup instead.
                    if (shareType == null || shareType.equals(""))
                    {viewModel.blankView.set(true);
                        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("vaultPasswordPattern", "").apply();
                        oneMoreStepFragment.show(getSupportFragmentManager(), "OneMoreStep");}
                    else{
                        new AttentionPopup(this, viewModel).show();
                    }


                }


            }
    }

    /**
     * Dismisses the add-to-vault sheet only when it is showing, so a lock screen is not covered by
     * it. Calling it when the sheet is hidden does nothing.
     */
    private void checkBottomSheet() {
        if (addToVaultFragment != null) {
            if (addToVaultFragment.isVisible()) {
                addToVaultFragment.dismiss();
            }
        }
    }


    @Override
    protected void onStop() {
        // This clears a flag raised before the stop, unless a file viewer was just launched.
        // onActivityResult runs after onStart and before onResume, so the flag it raises still
        // skips the lock check in the next onResume.
        if (fileDownload && !viewerLaunched) {
            fileDownload = false;


        }
        // Cleared after the check above, so a launched viewer shields fileDownload for one stop
        // only.
        viewerLaunched = false;
        super.onStop();
    }

    /**
     * Returns true only on API 23 or higher, with fingerprint hardware present and at least one
     * fingerprint enrolled. Any exception, including one from a null service, yields false.
     */
    private boolean isFingerPrintAvailable() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();

            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_arrow) {
            backToHome();
        } else if (v.getId() == R.id.settings) {
            AnalyticEvents.sendSuccess(this, "Open_VaultSettingsScr", "VaultMainScr");
            // Request code 123 is matched in onActivityResult to skip the lock when settings
            // returns.
            startActivityForResult(new Intent(this, SettingsActivity.class), 123);
        } else if (v.getId() == R.id.fab_a_block_manager || v.getId() == R.id.addToVault) {
            AnalyticEvents.sendSuccess(this, "Open_AddToVaultHalfScr", "VaultMainScr");
            addToVaultFragment.show(getSupportFragmentManager(), "AddSafeURL");
        } else if (v.getId() == R.id.list) {

            // The analytics label names the mode being switched to: grid becomes "table" and list
            // becomes "collection". Only then is isGrid flipped and the layout reapplied.
            if (viewModel.isGrid.get()) {
                AnalyticEvents.sendSuccesChangeView(this,"Change_View","VaultMainScr","table");
            }else{
                AnalyticEvents.sendSuccesChangeView(this,"Change_View","VaultMainScr","collection");
            }
            viewModel.isGrid.set(!viewModel.isGrid.get());
            fileAdapter.updateGridType(viewModel.isGrid.get());
            setRecyclerView();
        } else if (v.getId() == R.id.sort) {
            // Toggles the sort direction, then reloads the list so the new order shows.
            viewModel.ascending.set(!viewModel.ascending.get());
            viewModel.refreshList();
        } else if (v.getId() == R.id.fab_a_back) {
            viewModel.downFolder();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, goes to the home screen through backToHome.
        backToHome();
    }

    private void backToHome() {
        try {
            // The home activity is loaded by class name at runtime. If the class is absent, the
            // stack trace is printed and this activity still finishes.
            finish();
            startActivity(new Intent(this, Class.forName("com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity")));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void setRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Grid mode uses 3 columns without dividers. List mode uses one column with a vertical
        // divider. Calls come from onCreate and from alternating toggles, so the shared decoration
        // is added on each switch to list and removed on each switch to grid.
        if (viewModel.isGrid.get()) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.removeItemDecoration(itemDecoration);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(itemDecoration);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            // Setting this field fires the callback from initViewModel, which raises fileDownload.
            // onActivityResult runs before onResume, so the next gate check is skipped.
            viewModel.fileDownloadField.set("file_download");

        } else {
            // Any other result is forwarded to a fragment tagged "vault", if one is attached.
            Fragment frg = getSupportFragmentManager().findFragmentByTag("vault");
            if (frg != null) {
                frg.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void initViewModel() {
        viewModel.fileModelList.observe(this, fileModels -> {
            // The empty state shows for a null or empty list. The back control shows whenever the
            // current path differs from the base folder.
            binding.setVisibleStatus(fileModels == null || fileModels.size() <= 0);
            fileAdapter.setFileList(fileModels);
            binding.setVisibleBack(!viewModel.currentPath.equals(viewModel.baseFolder));
        });
        // Initial load of the folder the view model is currently on. Results arrive through the
        // observer above.
        viewModel.listFiles(viewModel.currentPath);
        binding.setModel(viewModel);

        viewModel.fileDownloadField.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (viewModel.fileDownloadField.get().equals("file_download")) {
                    // set("") fires this callback again synchronously, and that nested call takes
                    // the else branch and sets fileDownload to false. Assigning true after the set
                    // is what leaves the flag raised.
                    viewModel.fileDownloadField.set("");
                    fileDownload = true;
                } else {
                    fileDownload = false;
                }
            }
        });
        viewModel.sharePopupField.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.sharePopupField.get().equals("show_popup")) {
                    // Reset first so the popup is not shown twice. The nested callback this
                    // triggers sees "" and does nothing.
                    viewModel.sharePopupField.set("");
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    String shareType = sharedPref.getString("share_type", "");
                    if (shareType != null && !shareType.equals("")) {
                        if (shareType.equals("single")) {
                            // A single share keeps a plain URI string. A multiple share keeps a
                            // JSON array: for example, ["a","b"] parses to a list of two strings.
                            // A parse failure leaves uriList as it was.
                            uri = sharedPref.getString("share_uri", "");
                        } else if (shareType.equals("multiple")) {
                            try {
                                Gson gson = new Gson();
                                String json = sharedPref.getString("share_uri", "");
                                Type type = new TypeToken<List<String>>() {
                                }.getType();
                                uriList = gson.fromJson(json, type);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // uri and uriList keep values from earlier shares, so the dialog gets
                        // whichever were set last. runOnUiThread runs the code at once on the main
                        // thread and posts it from any other thread.
                        runOnUiThread(() -> new AddToVaultDialog(VaultEmptyScreenActivity.this, AddToVaultDialog.showDialog(shareType, uri, uriList, getApplicationContext())).show());
                    }
                }
            }
        });
        viewModel.currentFolderName.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The folder name is wrapped in <u> tags and parsed as HTML so it displays
                // underlined.
                binding.tvFolderName.setText(HtmlCompat.fromHtml("<u>" + viewModel.currentFolderName.get() + "</u>", HtmlCompat.FROM_HTML_MODE_COMPACT));
            }
        });
    }

    @Override
    public void clickEvent(FileModel item, String action) {
        // Folders are opened in place by reloading the list for their path. Files go to an outside
        // viewer.
        if (item.folderType) {
            AnalyticEvents.sendSuccess(this, "Open_Folder", "VaultMainScr");
            viewModel.listFiles(item.path);
        } else {
            File file = new File(item.path);
            AnalyticEvents.sendSuccesFileType(this,"Preview_File","VaultMainScr",item.type);
            try {
                // The flag is raised before launching, so the lock is skipped on return. If no
                // viewer exists, viewerLaunched stays false and the next onStop clears the flag.
                viewModel.fileDownloadField.set("file_download");
                // The authority is the package name plus ".provider". The read grant lets the
                // viewer open the content URI.
                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                viewerLaunched = true;
            } catch (ActivityNotFoundException e) {
                AnalyticEvents.sendCancel(this,"Preview_File","VaultMainScr");
                Toast.makeText(this, "No handler for this type of file.", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Sends the vault-activated event to AppsFlyer and Firebase Analytics only while the
     * FIRST_TIME_VAULT preference is unset. Any exception is printed and ignored.
     */
    public void firstTimeEnableEvent(Context context) {
        try {
            System.out.println("%%%%%%%%%%%%%firstTimeEnableEvent gets called");
            SharedPreferences preferences =
                    PreferenceManager.getDefaultSharedPreferences(context);
            if (!preferences.getBoolean("FIRST_TIME_VAULT", false)) {
                System.out.println("%%%%%%%%%%%%%firstTimeEnableEvent gets called inside if");
                // The flag is stored before the events are sent, so a failure while sending does
                // not cause a repeat on the next launch.
                preferences.edit().putBoolean("FIRST_TIME_VAULT", true).apply();
                Map<String, Object> eventValue = new HashMap<String, Object>();
                eventValue.put("af_content", "af_vault_activated");
                eventValue.put("af_class", "VaultEmptyScreenActivity");
                AppsFlyerLib.getInstance().trackEvent(context, "af_vault_activated", eventValue);
                if (context != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("af_content", "af_vault_activated");
                    bundle.putString("af_class", VaultEmptyScreenActivity.class.getName());
                    FirebaseAnalytics.getInstance(context).logEvent("af_vault_activated", bundle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
