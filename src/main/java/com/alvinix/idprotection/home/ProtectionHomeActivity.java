/*
 * Shows the identity-protection home screen: a list of protection categories, an add button, and a
 * breach counter that flips through breach entries every few seconds. The view model supplies list
 * data, email, card and breach counts as LiveData, and each change updates the "1"/"0" status
 * strings and recomputes add visibility through the inherited LimitUtil. An RxJava interval drives
 * a pair of scale animators that swap the counter's value mid-flip. On back or up, the screen
 * returns result code 1212 carrying the email and card status flags.
 */
package com.alvinix.idprotection.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.AppsFlyerLib;
import com.alvinix.idprotection.R;
import com.alvinix.idprotection.breach.BreachActivity;
import com.alvinix.idprotection.databinding.ProtectionHomeActivityBinding;
import com.alvinix.idprotection.info.InfoActivity;
import com.alvinix.idprotection.manage.ManageCredentialsActivity;
import com.alvinix.idprotection.share.ShareBottomSheet;
import com.caldador.utils.BottomNavigationUtil;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.DividerItemDecorator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("deprecation")
public class ProtectionHomeActivity extends ProtectionActivity implements HomeListener {
    /**
     * Index of the breach entry currently shown; it wraps modulo breachItemCount on each tick.
     */
    private int animCount = 0;
    /**
     * Size of the latest breach list; zero or less makes each tick do nothing.
     */
    private int breachItemCount;
    private HomeAdapter homeAdapter;
    private HomeProtectionViewModel homeViewModel;
    private ProtectionHomeActivityBinding binding;
    private Observable<Long> longObservable;
    private Disposable disposable;
    private ObjectAnimator scaleUp,
            scaleDown;
    /**
     * "1" when at least one email is stored, otherwise "0". It is returned to the caller as
     * EmailStatus.
     */
    String Status = "0";
    String StatusCC = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init and setUpViewModel, because the share sheet and the add flow read type.
        type = "email";
        binding = ProtectionHomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticEvents.sendSuccess(this, "Open_IDProtectionMainScr", "MainPageScr");

        // init must run first: the observers registered in setUpViewModel write into homeAdapter
        // and binding, which init prepares.
        init();
        setUpViewModel();

        // Needs homeViewModel, so it must follow setUpViewModel.
        binding.setTitle(homeViewModel.getRemoteModel().idProtection);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // App-indexing start and end run only when the screen was opened through a view intent,
        // and the two calls are paired with onStop.
        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW))
            FirebaseUserActions.getInstance().start(getViewAction());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the email count each time the screen returns, so changes made on other screens
        // show up.
        homeViewModel.fetchEmailCount(this);
        // Restarts the counter cycle that onPause stopped.
        startAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW))
            FirebaseUserActions.getInstance().end(getViewAction());
    }

    private Action getViewAction() {
        return Actions.newView("Id Protection", "http://m.app.example/idprotection.html");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try {
                // Same result as onBackPressed: card status is "1" only for a positive count, so
                // zero and negative counts both give "0".
                Status = homeViewModel.getCount() > 0 ? "1" : "0";
                StatusCC = homeViewModel.getHomeRepository().getCcCount() <= 0 ? "0" : "1";

                Intent returnIntent = new Intent();

                returnIntent.putExtra("EmailStatus", Status);
                returnIntent.putExtra("CCStatus", StatusCC);

                // Result code 1212 lets the caller tell this screen's result apart from its other
                // requests.
                setResult(1212, returnIntent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.tb_a_id_protection);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.back_arrow_white);
        }


        RecyclerView recyclerView = findViewById(R.id.rv_a_id_protection);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecorator(ProtectionHomeActivity.this, DividerItemDecoration.VERTICAL));
        // Starts with no data; the LiveData observer in setUpViewModel fills it.
        homeAdapter = new HomeAdapter(null, this);
        recyclerView.setAdapter(homeAdapter);

        // Runs on every creation, so the notification event is sent and the clicked flag is set
        // again each time the screen is built.
        updateIdProdNotifyClickForSharedPref();
        findViewById(R.id.img_a_home_info).setOnClickListener(view ->
        {
            startActivity(new Intent(ProtectionHomeActivity.this, InfoActivity.class));
            AnalyticEvents.sendSuccess(this, "Open_WhatIsIdProtectionScr", "IDProtectionMainScr");
        });

        findViewById(R.id.img_a_home_share).setOnClickListener(view ->
        {
            ShareBottomSheet fragment = new ShareBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "ShareBreachSheet");
            AnalyticEvents.sendSuccess(this, "Open_IDPChkFriendHalfScr", "IDProtectionMainScr");
        });

        new BottomNavigationUtil().handleBottomNavigation(this, findViewById(R.id.bottomNavigationView));

        //Breach ANIMATION
        scaleUp = ObjectAnimator.ofFloat(
                binding.grpBreachCount, "scaleY", 0, 1).setDuration(500);
        scaleDown = ObjectAnimator.ofFloat(
                binding.grpBreachCount, "scaleY", 1, 0).setDuration(500);

        // Ticks at 0, 5, 10 seconds and so on. Nothing runs until startAnimation subscribes.
        longObservable = Observable.interval(0, 5, TimeUnit.SECONDS);
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.grpBreachCount.setVisibility(View.INVISIBLE);
                homeViewModel.setBreachCount(animCount);
                scaleUp.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        scaleUp.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Makes the counter visible again before it grows, undoing the hide at the end of
                // scaleDown.
                binding.grpBreachCount.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    private void updateIdProdNotifyClickForSharedPref() {
        sendIdProductionNotificationEvent(this);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        sharedPref.edit().putBoolean("id_product_clicked", true).apply();
    }

    //ID protection notification event
    private void sendIdProductionNotificationEvent(Context context) {
        try {
            // AppsFlyer gets the Class object itself for af_class, while the Firebase bundle below
            // gets its name as a string.
            Map<String, Object> eventValue = new HashMap<String, Object>();
            String id_protection = "af_id_protection_notif";

            eventValue.put("af_content", id_protection);
            eventValue.put("af_class", ProtectionHomeActivity.class);

            AppsFlyerLib.getInstance().trackEvent(context, id_protection, eventValue);

            if (context != null) {
                Bundle mb = new Bundle();
                mb.putString("af_content", id_protection);
                mb.putString("af_class", ProtectionHomeActivity.class.getName());

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                mFirebaseAnalytics.logEvent(id_protection, mb);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpViewModel() {
        homeViewModel = ViewModelProviders.of(this).get(HomeProtectionViewModel.class);
        homeViewModel.getData(this).observe(this, protectionHomeModels -> homeAdapter.setData(protectionHomeModels));

        //email
        homeViewModel.getEmailCount().observe(this, integer -> {
            Status = integer != null && integer > 0 ? "1" : "0";
            if (integer != null)
                homeViewModel.updateEmailCount(integer);
        });
        // Called once directly so the add button has a state before any count arrives.
        setAddVisible();

        homeViewModel.getAllEmailCount().observe(this, integer -> {
            Status = integer != null && integer > 0 ? "1" : "0";
            if (integer != null)
                setAddVisible();
        });


        //CC
        homeViewModel.getHomeRepository().ccCount.observe(this, integer -> {
            StatusCC = integer != null && integer > 0 ? "1" : "0";
            if (integer != null) {
                homeViewModel.updateCcCount(integer);
                setAddVisible();
            }
        });

        //breach
        binding.setModel(homeViewModel.protctionHomeModel);
        homeViewModel.getHomeRepository().breachCountList.observe(this, strings -> {
            breachItemCount = strings.size();
            // A non-empty list shows the counter and starts cycling; an empty list stops the timer
            // and hides it.
            if (breachItemCount > 0) {
                homeViewModel.setBreachCount(animCount);
                homeViewModel.protctionHomeModel.visibleBreachCount.set(true);
                startAnimation();
            } else {
                stopAnimation();
                homeViewModel.protctionHomeModel.visibleBreachCount.set(false);
            }
        });
    }

    private void setAddVisible() {
        // Add stays enabled until both email and card caps are reached, or always before login.
        // See LimitUtil.canEnableAdd.
        binding.setVisibleAdd(limitUtil.canEnableAdd());
    }

    public void onClick(View view) {
        // Taps do nothing while add is disabled, even if the view still receives clicks.
        if (binding.getVisibleAdd())
            clickAdd(homeViewModel.getRemoteModel().idProtection);
    }

    @Override
    public void clickCheck(HomeModel model) {
        // The view model records the check event before the breach screen opens for the tapped
        // item's type.
        homeViewModel.setCheckEvent(this);
        Intent intent = new Intent(ProtectionHomeActivity.this, BreachActivity.class);
        intent.putExtra("type", model.type);
        startActivity(intent);
    }

    @Override
    public void clickManage(HomeModel model) {
        Intent intent = new Intent(ProtectionHomeActivity.this, ManageCredentialsActivity.class);
        intent.putExtra("type", model.type);
        startActivity(intent);
    }

    @Override
    public void onCredentialAdded() {
        // After a successful add, the data is reloaded and add visibility is recomputed, since the
        // new item may have reached a cap.
        homeViewModel.refresh();
        setAddVisible();
    }

    @Override
    public void onDismissAdd() {

    }

    @Override
    public void onBackPressed() {
        // Result values are read fresh from the view model instead of the Status fields kept by
        // the observers.
        Status = homeViewModel.getCount() > 0 ? "1" : "0";
        StatusCC = homeViewModel.getHomeRepository().getCcCount() <= 0 ? "0" : "1";

        Intent returnIntent = new Intent();
        returnIntent.putExtra("EmailStatus", Status);
        returnIntent.putExtra("CCStatus", StatusCC);

        setResult(1212, returnIntent);
        super.onBackPressed();
    }


    private void startAnimation() {
        // Disposing any earlier subscription first keeps a single timer, because onResume and the
        // breach observer can both call this.
        stopAnimation();
        // The 1 s delay shifts the ticks to 1, 6, 11 seconds and so on.
        longObservable.delay(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so stopAnimation can cancel this subscription later.
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // nothing to cycle through without breaches
                if (breachItemCount <= 0)
                    return;
                // With 3 breaches, animCount goes 0, 1, 2, then back to 0. Its value is shown when
                // scaleDown ends.
                animCount++;
                animCount %= breachItemCount;
                // Ending any running animators snaps them to their final state, so each tick
                // starts a fresh collapse.
                if (scaleDown.isRunning())
                    scaleDown.end();
                if (scaleUp.isRunning())
                    scaleUp.end();
                scaleDown.start();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void stopAnimation() {
        // Does nothing when there is no subscription or it is already disposed, so repeated calls
        // are harmless.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    private void sendFirebaseEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", "IDProtectionMainScr");
        bundle.putString("response", "success");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Open_IDPPremiumWarnPopup", bundle);
    }


}
