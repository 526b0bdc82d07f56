/*
 * Base for the protection screens. It builds a LimitUtil during creation, opens the add-item
 * bottom sheet for the current type, and routes the sheet's outcome to subclass hooks. The sheet
 * reports back through ProcessListener: onComplete reaches onCredentialAdded and onFailure reaches
 * onDismissAdd. Accepting the disable-feature dialog jumps to the premium section of the
 * navigation activity, and goToLogin opens its profile section.
 */
package com.alvinix.idprotection.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.idprotection.add.ProtectionBottomSheetFragment;
import com.alvinix.idprotection.breach.BreachActivity;
import com.alvinix.idprotection.manage.ManageCredentialsActivity;
import com.caldador.dialog.feature.DisableFeatureListener;
import com.caldador.dialog.feature.DisableFeatureModel;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.ProcessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class ProtectionActivity extends AppCompatActivity implements DisableFeatureListener, ProcessListener {
    private ProtectionBottomSheetFragment fragment;
    /**
     * Created in onCreate, so subclasses can use it only after calling super.onCreate.
     */
    protected LimitUtil limitUtil;
    /**
     * "cc" selects cards and any other value means email. It must be set before clickAdd, which
     * calls equals on it.
     */
    protected String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        limitUtil = new LimitUtil(this);
    }

    /**
     * Both branches open the same sheet. Only the analytics event name and source screen differ,
     * chosen by which subclass is running; any other subclass opens the sheet without sending an
     * event.
     */
    protected void clickAdd(String title) {

        if (type.equals("cc")) {
                showAddDialog();

            if (this instanceof BreachActivity) {
                AnalyticEvents.sendSuccess(this, "Open_CreditCardAddHalfScr", "CreditCardBreachScr");
            } else if (this instanceof ManageCredentialsActivity) {
                AnalyticEvents.sendSuccess(this, "Open_CreditCardAddHalfScr", "CreditCardListScr");
            }
        } else {
                showAddDialog();

            if (this instanceof BreachActivity) {
                AnalyticEvents.sendSuccess(this, "Open_EmailAddHalfScr", "IDPEmailBreachesScr");
            } else if (this instanceof ManageCredentialsActivity) {
                AnalyticEvents.sendSuccess(this, "Open_EmailAddHalfScr", "EmailAccountListScr");
            }
        }
    }

    private void showAddDialog() {
        // Skips building a second sheet while the previous one is still attached, so repeated taps
        // show only one.
        if (fragment == null || !fragment.isAdded()) {
            fragment = new ProtectionBottomSheetFragment();
            fragment.setProcessListener(this);
            Bundle bundle = new Bundle();
            // The sheet reads this argument to know whether it is adding a card or an email.
            bundle.putString("type", type);
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "AddItem");
        }
    }

    private boolean isLoginDone(Context context) {
        String loginned = PreferenceManager.getDefaultSharedPreferences(context).getString("loginned_email","");
        return loginned != null && !loginned.isEmpty();
    }

    @Override
    public void onAccept(DisableFeatureModel killAppModel) {
        try {
            @SuppressLint("PrivateApi")
            Class<?> act = Class.forName("com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity");
            Intent intent = new Intent(this, act);
            intent.putExtra("bottomNavigationKey", "premium");
            intent.putExtra("type", 2);
            // Clears any activities above an existing instance of the target, and finish() then
            // removes this screen as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public abstract void onCredentialAdded();

    public abstract void onDismissAdd();

    @Override
    public void onComplete() {
        onCredentialAdded();
    }

    @Override
    public void onFailure() {
        onDismissAdd();
    }


    protected void goToLogin() {
        try {
            @SuppressLint("PrivateApi")
            Class<?> act = Class.forName("com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity");
            Intent intent = new Intent(this, act);
            intent.putExtra("bottomNavigationKey", "profile");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void sendFirebaseEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", "IDProtectionMainScr");
        bundle.putString("response", "success");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("Open_IDPPremiumWarnPopup", bundle);
    }

    @Override
    public void onCancel(DisableFeatureModel killAppModel) {

    }


}
