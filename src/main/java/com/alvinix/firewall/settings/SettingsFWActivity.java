package com.alvinix.firewall.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alvinix.firewall.databinding.SettingsFwActivityBinding;
import com.caldador.utils.BottomNavigationUtil;
import com.caldador.utils.settings.SettingModel;
import com.caldador.utils.settings.SettingsListener;

/**
 * Firewall settings: whether a popup is shown when a blocked app is opened.
 */
public class SettingsFWActivity extends AppCompatActivity implements SettingsListener {

    private SettingsFWViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingsFwActivityBinding binding = SettingsFwActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.include.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        new BottomNavigationUtil().handleBottomNavigation(this, binding.bottomNavigationView);

        viewModel = new ViewModelProvider(this).get(SettingsFWViewModel.class);
        viewModel.refresh(this);
        binding.setModel(viewModel);
        binding.setListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOptionClick(SettingModel model) {
        model.status.set(!model.status.get());
        onSwitchClick(model);
    }

    @Override
    public void onSwitchClick(SettingModel model) {
        if (model.id == 1) {
            viewModel.update(this, model.status.get());
        }
    }
}
