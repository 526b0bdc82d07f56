/*
 * Shows the launchable apps with a lock switch each and keeps every switch in step with the stored
 * lock table through LockViewModel. onCreate first checks for a saved pattern and otherwise hands
 * off to pattern creation and closes; after that it builds the toolbar, the bottom navigation and
 * the list, and the list is redrawn each time the view model's LiveData emits. Row taps and switch
 * changes both end in onStatusChanged, which writes the new state through the view model and, when
 * locking, opens the settings screen for the first missing permission. The search field feeds
 * lowercased text to the view model.
 */
package com.alvinix.applock.lockmanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.applock.R;
import com.alvinix.applock.databinding.LockAppItemBinding;
import com.alvinix.applock.databinding.LockManagerActivityBinding;
import com.alvinix.applock.db.lockedapps.LockedApp;
import com.alvinix.applock.password.create.CreatePasswordActivity;
import com.alvinix.applock.settings.SettingsActivity;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomNavigationUtil;
import com.caldador.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app lock's main screen: the launchable apps, each with a switch that locks or unlocks it,
 * a search in the toolbar and the way to the settings. Without a pattern it first sends the user
 * to create one.
 */
public class LockManagerActivity extends AppCompatActivity implements LockAppListener {

    private LockViewModel viewModel;
    private final List<LockedApp> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty stored pattern means none has been set, so the return skips everything
        // below: viewModel and the list stay unbuilt and the screen closes right after starting
        // pattern creation.
        String pattern = PreferenceManager.getDefaultSharedPreferences(this).getString("passwordPattern", "");
        if (pattern == null || pattern.isEmpty()) {
            startActivity(new Intent(this, CreatePasswordActivity.class));
            AnalyticEvents.sendSuccess(this, "Open_AppLockDefinePasscodeScr", "MainPageScr");
            finish();
            return;
        }
        // The FromCreate extra only picks the source name sent with the analytics event; without
        // it the main page is reported.
        AnalyticEvents.sendSuccess(this, "Open_AppLockMainScr",
                getIntent().getBooleanExtra("FromCreate", false) ? "AppLockValidatePasscodeScr" : "MainPageScr");

        viewModel = new ViewModelProvider(this).get(LockViewModel.class);
        LockManagerActivityBinding binding = LockManagerActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.include3.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        }
        binding.setTitle(viewModel.remoteModel.title);
        new BottomNavigationUtil().handleBottomNavigation(this, binding.bottomNavigationView);

        binding.rvALockManager.setLayoutManager(new LinearLayoutManager(this));
        LockAdapter adapter = new LockAdapter();
        binding.rvALockManager.setAdapter(adapter);
        // The adapter reads this activity's own apps list, so each emission replaces its contents
        // in place and redraws all rows; the progress bar is hidden on the first emission and
        // stays hidden.
        viewModel.getLiveData().observe(this, list -> {
            apps.clear();
            apps.addAll(list);
            adapter.notifyDataSetChanged();
            binding.pbALockManager.setVisibility(View.GONE);
        });
        viewModel.setRepository(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Search text is lowercased before it reaches the view model; false on submit leaves the
        // submit to the default handling, while true on change marks each edit as handled.
        SearchView searchView = new SearchView(this);
        searchView.setQueryHint(viewModel.remoteModel.search);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                viewModel.queryChange(newText.toLowerCase());
                return true;
            }
        });
        // The search item collapses to its toolbar icon when closed and is shown only if there is
        // room.
        menu.add(Menu.NONE, R.id.mi_search, Menu.NONE, viewModel.remoteModel.search)
                .setActionView(searchView)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        menu.add(Menu.NONE, R.id.mi_settings, Menu.NONE, viewModel.remoteModel.settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home arrow enabled in onCreate just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.mi_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A row tap flips the app's switch, which then reports the change.
     */
    @Override
    public void onItemClick(LockedApp app) {
        // The order matters: onStatusChanged ignores a value equal to the current state, so it
        // must run while status still holds the old value, and flipping first would make it return
        // without storing anything. For a locked app it is called with false, and then status
        // becomes false.
        onStatusChanged(app, !app.status.get());
        app.status.set(!app.status.get());
    }

    /**
     * The switch reports both user changes and rebinds; only a state the model does not hold yet
     * is stored. The lock needs usage access to see the app in front and the overlay permission
     * to cover it, so locking asks for what is missing.
     */
    @Override
    public void onStatusChanged(LockedApp app, boolean status) {
        if (app == null || app.status.get() == status) {
            return;
        }
        // Apps locked from this screen are always stored with the vault flag false.
        viewModel.updateStatus(app, status, false);
        AnalyticEvents.sendAppName(this, status ? "Lock_App" : "Unlock_App", "AppLockMainScr", app.packageName);
        if (status) {
            // At most one settings screen opens per lock: usage access is asked first, and the
            // overlay permission only once usage access is granted and on API 23 or later, where
            // canDrawOverlays exists.
            if (!Utils.isAppUsageAccessGranted(this)) {
                startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            }
            // The service is refreshed after every lock whether or not a permission was missing;
            // unlocking does not refresh it.
            Utils.refreshRealTimeService(this);
        }
    }

    private class LockAdapter extends RecyclerView.Adapter<LockAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LockAppItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Each bind sets the row's app, the remote texts and this activity as listener;
            // executePendingBindings applies them at once, so a recycled row does not show the
            // previous app's state.
            holder.binding.setModel(apps.get(position));
            holder.binding.setLocked(viewModel.remoteModel.locked);
            holder.binding.setUnlocked(viewModel.remoteModel.unlocked);
            holder.binding.setListener(LockManagerActivity.this);
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final LockAppItemBinding binding;

            Holder(LockAppItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
