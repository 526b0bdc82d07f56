/*
 * Shows the stored credentials of one kind, email or card, chosen by the "type" extra. onCreate
 * inflates the binding, then calls dataListener, then setUI, because dataListener writes titles
 * into the binding and obtains the view model that setUI hands to the adapter. The view model's
 * live data drive the screen. Each emitted list is filtered, given to the adapter and sets the
 * empty flag. Dialog data opens a confirmation dialog, and a premium event leaves for the premium
 * screen. Leaving sets a result code that depends on whether an item was deleted.
 */
package com.alvinix.idprotection.manage;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.databinding.ManageCredentialsActivityBinding;
import com.alvinix.idprotection.home.ProtectionActivity;
import com.alvinix.idprotection.retrofit.pojo.CredetialsListBean;
import com.caldador.utils.BottomNavigationUtil;
import com.caldador.dialog.feature.DisableFeatureDialog;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.ClickViewListener;
import com.caldador.utils.PreferenceUtil;

import java.util.Iterator;

public class ManageCredentialsActivity extends ProtectionActivity implements ClickViewListener {
    private ManageViewModel manageViewModel;
    private ManageCredentialsActivityBinding binding;
    private CredentialAdapter credentialAdapter;
    private ImageView manageCredentialImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ManageCredentialsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        dataListener();

        setToolbar();
        setUI();

        // The image starts with the email drawable. The list observer later sets the view model's
        // icon field according to the type.
        manageCredentialImg = findViewById(R.id.img_a_manage_credential_empty);
        Drawable d = getResources().getDrawable(R.drawable.ntng_to_show);
        manageCredentialImg.setImageDrawable(d);

        // The observable itself is bound, so later set calls from the list observer reach the
        // layout.
        binding.setVisibleStatus(manageViewModel.visibleStatus);
    }

    @Override
    public void onCredentialAdded() {
        // Hands the activity to the view model again after an add, the same call dataListener
        // makes on start.
        manageViewModel.setManageRepository(this);
    }

    @Override
    public void onDismissAdd() {
        manageViewModel.refresh();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so that it is already in place when the activity
        // finishes: 1001 when itemDeleted is set, 1002 otherwise.
        setResult(manageViewModel.itemDeleted ? 1001 : 1002);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any toolbar item, including the home arrow, sets the same result as back and closes the
        // screen.
        setResult(manageViewModel.itemDeleted ? 1001 : 1002);
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void setToolbar() {
        setSupportActionBar(binding.tbManage.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The action bar title is blanked; the visible title comes from the binding title set
            // in dataListener.
            actionBar.setTitle("");
            actionBar.setHomeAsUpIndicator(R.drawable.backarrow);
        }
    }

    private void setUI() {
        // The adapter starts with a null list and gets its data from the list observer through
        // setData. The view model is the row listener, and the upgrade control shows only when no
        // offer wall is available.
        credentialAdapter = new CredentialAdapter(null, manageViewModel, !PreferenceUtil.isOfferWallAvailable(
                getApplicationContext()), manageViewModel.remoteModel);


        final RecyclerView recyclerView = findViewById(R.id.rv_a_manage_credentials);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(credentialAdapter);
        BottomNavigationUtil util = new BottomNavigationUtil();
        util.handleBottomNavigation(this, binding.bottomNavigationView);
        binding.setDailyCheck(manageViewModel.remoteModel.dailyCheck);
        binding.setAllowAdd(manageViewModel.allowAdd);
        // With this activity as the layout listener, its click reaches clickEvent.
        binding.setListener(this);
    }

    private void dataListener() {

        /**
         * Replace or Retrieve the ViewModel based on Key
         */
        manageViewModel = ViewModelProviders.of(this).get(ManageViewModel.class);
        // A missing extra falls back to email. A value other than email or cc sets no title or
        // empty text here and gets no empty text or icon in the observer.
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "email";
        }
        manageViewModel.type = type;
        manageViewModel.setManageRepository(this);
        switch (type) {
            case "email":
                binding.setTitle(manageViewModel.remoteModel.credentials);
                binding.setEmpty(manageViewModel.remoteModel.nothingToShow);
                break;
            case "cc":
                binding.setTitle(manageViewModel.remoteModel.yourCards);
                binding.setEmpty(manageViewModel.remoteModel.noCards);
                break;
        }

        /**
         * Observe there is any changes happen in List i.e add or remove
         */
        manageViewModel.credentialList.observe(this, credetials -> {

            // Entries whose trimmed credential ends with the fixed hosted domain are hidden. The
            // iterator's remove avoids ConcurrentModificationException, and it changes the emitted
            // list itself. A null credential is skipped and a null list is caught, so the list still gets set.
            try {
                for (Iterator<CredetialsListBean> it = credetials.iterator(); it.hasNext(); ) {
                    CredetialsListBean bean = it.next();
                    if (bean.mCredential != null && bean.mCredential.trim().endsWith("@hosted.vendor.example")) {
                        it.remove();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // setData runs even if the filtering threw. A null list sets visibleStatus to true,
            // the empty state. Example: a list holding only one entry at the hosted domain is left
            // with size 0 after filtering, so the empty state shows.
            credentialAdapter.setData(credetials);
            manageViewModel.visibleStatus.set(credetials == null || credetials.size() == 0);
            manageViewModel.refresh();

            // The empty text and icon are written on every emission. The emptyText callback below
            // copies the text into the binding, and ObservableField notifies only when the value
            // actually changes.
            switch (type) {
                case "email":
                    manageViewModel.emptyText.set(manageViewModel.remoteModel.nothingToShow);
                    manageViewModel.icon.set(R.drawable.ntng_to_show);
                    break;
                case "cc":

                    manageViewModel.emptyText.set(manageViewModel.remoteModel.noCards);
                    manageViewModel.icon.set(R.drawable.ntng_to_show_cc);
                    break;
            }
        });

        /**
         * Show dialog to ask confirmation before delete or update
         */
        manageViewModel.dialogData.observe(this, disableFeatureModel -> {
            if (disableFeatureModel != null) {
                new DisableFeatureDialog(this, disableFeatureModel).setListener(manageViewModel).show();
                // Resetting to null stops the observer reopening the dialog when the LiveData
                // redelivers its last value to a new observer, as after rotation. The null check
                // skips that reset emission.
                manageViewModel.dialogData.setValue(null);

                // Only "cc" logs the card event; every other type logs the email screen event.
                if (type.equals("cc")) {
                    AnalyticEvents.sendSuccess(this, "Open_DeleteCreditCardScr", "CreditCardListScr");
                } else {
                    AnalyticEvents.sendSuccess(this, "Open_DeleteEmailScr", "EmailAccountListScr");
                }
            }
        });

        /**
         * On click upgrade redirect to Premium
         */
        manageViewModel.movePremium.observe(this, movePremium -> {
            try {
                // The target activity is looked up by name at runtime. If the lookup throws, the
                // exception is printed and the screen stays open, since finish comes after
                // startActivity. CLEAR_TOP reuses an existing instance and clears the activities
                // above it.
                final Intent intent = new Intent(this, Class.forName("com.alvinix.cisme.antivirus.ui" +
                        ".activity.NavigationDrawerActivity"));
                intent.putExtra("bottomNavigationKey", "premium");
                intent.putExtra("type", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // This callback is how the per-type empty text set in the list observer reaches the
        // layout; refresh runs after each change.
        manageViewModel.emptyText.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.setEmpty(manageViewModel.emptyText.get());
                manageViewModel.refresh();
            }
        });
    }

    @Override
    public void clickEvent() {
        if (manageViewModel.allowAdd.get()) {
            clickAdd(manageViewModel.remoteModel.idProtection);
        } else {
            clickAdd(manageViewModel.remoteModel.idProtection);
        }
    }
}
