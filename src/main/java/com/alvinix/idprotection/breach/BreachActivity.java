package com.alvinix.idprotection.breach;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.databinding.BreachActivityBinding;
import com.alvinix.idprotection.home.ProtectionActivity;
import com.alvinix.idprotection.utils.ExceptionDetail;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomNavigationUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The breach check of one kind ("type" extra: "email" or "cc"): the new breaches of the monitored
 * credentials, the e-mail breaches already seen under "history". With the "shareEmail" extra it
 * checks that one address instead (a friend's) and offers to share the result.
 */
public class BreachActivity extends ProtectionActivity {
    private BreachActivityBinding binding;
    private BreachViewModel viewModel;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private List<BreachInformation> breaches;
    private boolean showingHistory = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BreachActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "email";
        }
        viewModel = ViewModelProviders.of(this).get(BreachViewModel.class);
        viewModel.shareEmail = getIntent().getStringExtra("shareEmail");
        viewModel.shareBreach = viewModel.shareEmail != null;
        viewModel.breachHomeModel.shareBreach = viewModel.shareBreach;
        viewModel.init(this);
        viewModel.setLimitUtil(limitUtil);
        viewModel.setType(type);
        binding.setModel(viewModel.breachHomeModel);

        setSupportActionBar(binding.tbABeach);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.backarrow);
        }
        binding.toolbarOption.setText(viewModel.breachHomeModel.history);
        binding.toolbarOption.setOnClickListener(view -> showHistory(!showingHistory));
        binding.fabAProtectionAdd.setOnClickListener(view -> {
            if (viewModel.breachHomeModel.visibleAdd.get())
                clickAdd(viewModel.remoteModel.idProtection);
        });
        binding.imgABreachShare.setOnClickListener(view -> shareResult());
        binding.rvABreach.setLayoutManager(new LinearLayoutManager(this));
        new BottomNavigationUtil().handleBottomNavigation(this, binding.bottomNavigationView);

        viewModel.breachInfo.observe(this, this::showBreaches);
        viewModel.refresh();
        // With no card stored, setType already shows the empty-card state and there is nothing to check.
        if (!type.equals("cc") || viewModel.getCcCount() > 0) {
            check();
        }
    }

    private void check() {
        BreachHomeModel model = viewModel.breachHomeModel;
        model.networkError.set(false);
        model.visibleNoData.set(false);
        model.visibleNoDataText.set(false);
        model.visibleWarning.set(false);
        model.statusText.set(model.check);
        model.breachText.set("");
        model.visibleLoading.set(true);
        viewModel.setBreachAllRepository(this).subscribe(new SingleObserver<List<BreachInformation>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<BreachInformation> list) {
                viewModel.fetchInfo(list);
            }

            @Override
            public void onError(Throwable e) {
                model.visibleLoading.set(false);
                model.visibleNoData.set(true);
                model.visibleNoDataText.set(true);
                if (e instanceof ExceptionDetail) {
                    // The server's rate limits of the friend check: a minute, an hour, a day.
                    switch (((ExceptionDetail) e).getCode()) {
                        case "219":
                            model.safeStatus.set(viewModel.remoteModel.fsMin);
                            break;
                        case "220":
                            model.safeStatus.set(viewModel.remoteModel.fsHour);
                            break;
                        default:
                            model.safeStatus.set(viewModel.remoteModel.fsDay);
                            break;
                    }
                    model.desc.set(e.getMessage());
                } else {
                    model.networkError.set(true);
                    model.icon.set(R.drawable.network_problem);
                    model.safeStatus.set(viewModel.remoteModel.networkProblem);
                    model.desc.set(viewModel.remoteModel.tryAgainMsg);
                }
            }
        });
    }

    private void showBreaches(List<BreachInformation> list) {
        breaches = list;
        BreachHomeModel model = viewModel.breachHomeModel;
        model.visibleLoading.set(false);
        model.hasHistory = viewModel.historyList.size() > 0;
        viewModel.refresh();
        if (list.isEmpty()) {
            model.visibleWarning.set(false);
            model.visibleNoData.set(true);
            model.visibleNoDataText.set(true);
            binding.rvABreach.setAdapter(null);
        } else {
            model.visibleNoData.set(false);
            model.visibleNoDataText.set(false);
            model.visibleWarning.set(true);
            model.breachText.set(list.size() + " " + model.countText);
            model.statusText.set(model.status);
            AnalyticEvents.sendNoOfLeaks(this, type.equals("cc") ? "CreditCard_Leaks" : "Email_Leaks",
                    type.equals("cc") ? "CreditCardBreachScr" : "IDPEmailBreachesScr", list.size());
        }
        showHistory(false);
        if (type.equals("email") && !viewModel.shareBreach && !list.isEmpty()) {
            // What was shown once counts as seen: the next check lists it under history.
            Set<Integer> ids = new HashSet<>();
            for (BreachInformation information : list)
                ids.add(information.resultCode);
            viewModel.updateBreachList(ids);
        }
    }

    private void showHistory(boolean history) {
        showingHistory = history && viewModel.historyList.size() > 0;
        viewModel.breachHomeModel.showHistory.set(showingHistory);
        List<BreachInformation> items = showingHistory ? viewModel.historyList : breaches;
        if (items == null || items.isEmpty()) {
            binding.rvABreach.setAdapter(null);
        } else if (type.equals("cc")) {
            binding.rvABreach.setAdapter(new BreachListCcAdapter(items, viewModel.remoteModel, this));
        } else {
            binding.rvABreach.setAdapter(new BreachListAdapter(items, viewModel.remoteModel, this, showingHistory));
        }
    }

    private void shareResult() {
        boolean leaked = breaches != null && !breaches.isEmpty();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, (leaked ? viewModel.remoteModel.leakShareText : viewModel.remoteModel.noLeakShareText)
                + "\n" + viewModel.remoteModel.appUrls);
        startActivity(Intent.createChooser(intent, viewModel.remoteModel.idProtection));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCredentialAdded() {
        viewModel.setType(type);
        viewModel.refresh();
        check();
    }

    @Override
    public void onDismissAdd() {
        viewModel.refresh();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
