/*
 * Shows a pattern-lock screen as a fragment over the vault and unlocks it when the drawn pattern
 * matches the stored one. In onComplete each drawn pattern is turned into a digit string and
 * compared with the decrypted value stored under "vaultPasswordPattern". On a match the fragment
 * removes itself and updates fields on the activity-scoped VaultManagerViewModel. A
 * forgot-password link sends a request through ResetPatternViewModel, and the observer registered
 * in sendEmail then either opens the code verification dialog or shows a network error. All
 * visible labels come from the remote config JSON parsed into remoteModel.
 */
package com.alvinix.vault.password.check;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.alvinix.vault.R;
import com.alvinix.vault.fragment.ResetPatternCodeVerificationFragment;
import com.alvinix.vault.manager.VaultManagerViewModel;
import com.alvinix.vault.model.RemoteModel;
import com.alvinix.vault.password.reset.ResetPatternModel;
import com.alvinix.vault.password.reset.ResetPatternViewModel;
import com.alvinix.vault.util.CircleView;
import com.alvinix.vault.util.Utils;
import com.alvinix.vault.util.VaultPreferenceClass;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.keystore.KeystoreUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * fragment used to unlock the vault with the pattern
 */
public class CheckPatternActivity extends Fragment implements PatternLockViewListener, View.OnClickListener {
    /**
     * Held so the listener callbacks can switch between the correct and wrong display modes and
     * clear the pattern.
     */
    private PatternLockView lockView;
    private ConstraintLayout main;
    private String guestEmail;
    private String loggedEmail;
    private RemoteModel remoteModel;
    private ResetPatternViewModel viewModel;
    /**
     * Request object shared by onClick, which fills in its email, and the result observer, which
     * saves its code.
     */
    ResetPatternModel model = new ResetPatternModel();
    VaultPreferenceClass preferenceClass;
    Utils utils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_pattern_activity, container, false);
        // On API 23 and above the status bar gets dark icons and the accent color; onDestroyView
        // later resets the color to colorPrimary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        guestEmail = sp.getString("guest_email", "");
        loggedEmail = sp.getString("loginned_email", "");
        Gson json = new Gson();
        // remoteModel must parse to a non-null object here, since its texts are read right below
        // and again inside the callbacks.
        String value = PreferenceUtil.getRemoteConfig();
        Type type = new TypeToken<RemoteModel>() {
        }.getType();
        remoteModel = json.fromJson(value, type);
        TextView tvCreatePassword = view.findViewById(R.id.btn_a_create_password);
        tvCreatePassword.setText(Html.fromHtml("<u>" + remoteModel.forgotPasswordText + "</u>"));
        tvCreatePassword.setOnClickListener(this);
        // Registers the result observer before any click can send a request; LiveData only
        // delivers once the fragment is started, and by then preferenceClass below is assigned.
        sendEmail();
        preferenceClass = new VaultPreferenceClass(getContext());
        utils = new Utils();
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        TextView tvTitle = view.findViewById(R.id.toolbar_title);
        tvTitle.setText(remoteModel.enterPasscode);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar ac = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (null != ac) {
            ac.setDisplayHomeAsUpEnabled(true);
            ac.setTitle("");
            ac.setHomeAsUpIndicator(R.drawable.back_arrow_white);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        CircleView circleView = view.findViewById(R.id.circleView);
        circleView.setEnableColorFilter(false);
        circleView.setCenterIcon(R.drawable.ic_pattern_loc_transparent_new);
        main = view.findViewById(R.id.main);
        // consumes clicks so they don't reach the views underneath
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        lockView = view.findViewById(R.id.pattern_lock_view);
        // Routes onStarted, onComplete and the other pattern callbacks to this fragment.
        lockView.addPatternLockListener(this);
        lockView.setWrongStateColor(getResources().getColor(R.color.colorRed));
        return view;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, home included, closes the whole host activity rather than only this
        // fragment.
        getActivity().finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStarted() {
        // Clears the red wrong state left by a failed attempt as soon as a new pattern is begun.
        lockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> progressPattern) {

    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        try {
            StringBuilder pin = new StringBuilder();
            for (PatternLockView.Dot dot : pattern) {
                // Each dot becomes column + 1 + 3 * row, so rows and columns 0 to 2 give digits 1
                // to 9 read row by row; dots (0,0), (1,0), (2,0), (2,1) give "1478", the same
                // encoding CreatePatternActivity stores.
                pin.append((dot.getColumn() + 1) + (3 * dot.getRow()));
            }
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String datavalue = preferences.getString("vaultPasswordPattern", "");
            // The stored value is what CreatePatternActivity wrote with KeystoreUtil.encrypt. Any
            // exception here is logged, and the pattern is shown in the wrong state.
            String result = KeystoreUtil.decrypt(getActivity(), datavalue);
            // The digit string contains no letters, so ignoring case does not change the result of
            // the match.
            if (result.equalsIgnoreCase(pin.toString())) {
                lockView.clearPattern();
                AnalyticEvents.sendSuccess(getContext(), "Open_VaultMainScr", "VaultEnterPasscodeScr");
                // Removing the fragment uncovers the vault screen, and the activity-scoped view
                // model below is how the host learns that the unlock happened.
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                VaultManagerViewModel model = ViewModelProviders.of(getActivity()).get(VaultManagerViewModel.class);
                model.showBottomNavigation.set(true);
                model.blankView.set(false);
                model.sharePopupField.set("show_popup");
            } else {
                AnalyticEvents.sendCancel(getContext(), "Open_VaultMainScr", "VaultEnterPasscodeScr");
                // A mismatch keeps the fragment open and only turns the pattern red; the next
                // onStarted clears that state.
                lockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            lockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
        }
    }


    @Override
    public void onCleared() {

    }

    private void sendEmail() {
        // Scoped to this fragment, so the observer and onClick share one ResetPatternViewModel
        // instance.
        viewModel = ViewModelProviders.of(this).get(ResetPatternViewModel.class);
        viewModel.getLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Closes the dialog that onClick opened, on both success and failure.
                Utils.dismissProgressDialog();
                if (aBoolean) {
                    AnalyticEvents.sendSuccess(getContext(), "Open_VaultSecurityCodeHalfScr", "VaultEnterPasscodeScr");
                    Toast.makeText(getContext(), remoteModel.secureCodeStatus, Toast.LENGTH_SHORT).show();
                    ResetPatternCodeVerificationFragment fragment = new ResetPatternCodeVerificationFragment();
                    // Saves whatever code the shared request model holds before the verification
                    // dialog is shown.
                    preferenceClass.setCode(model.code);
                    fragment.show(getFragmentManager(), "ResetPattern");
                } else {
                    AnalyticEvents.sendFailiure(getContext(), "Open_VaultSecurityCodeHalfScr", "VaultEnterPasscodeScr", "network_error");
                    Toast.makeText(getContext(), remoteModel.networkError, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_a_create_password:
                // The email is read fresh from preferences at click time, not taken from
                // loggedEmail captured in onCreateView.
                model.email = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("loginned_email", "");
                viewModel.requestForgotPassword(getContext(), model);
                // The progress dialog stays up until the observer receives a result.
                Utils.showProgressDialog(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the accent status bar color that onCreateView set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getActivity().getResources().getColor(R.color.colorPrimary));
        }
    }
}
