/*
 * Two-button confirmation dialog driven by a UserConfirmModel; static factories fill the model
 * from a drawable, the remote-config JSON in preferences and sometimes caller text. The layout
 * reports through ProcessListener: onComplete dismisses and calls the confirm listener, while
 * onFailure dismisses and calls the cancel listener. From construction the dialog observes its
 * LifecycleOwner and dismisses itself on ON_PAUSE. Every exit path removes the observer, so pauses
 * after the first exit no longer reach it.
 */
package com.caldador.dialog.userconfirm;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.caldador.R;
import com.caldador.databinding.DialogConfirm2Binding;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.ProcessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class UserConfirmDialog implements ProcessListener, LifecycleObserver {

    private final AlertDialog alertDialog;
    private final LifecycleOwner owner;
    /**
     * Both callbacks share ConfirmListener, so the cancel path also reports through clickOk; only
     * the field that is called tells the two outcomes apart.
     */
    private ConfirmListener confirmListener;
    private ConfirmListener cancelListener;

    /**
     * Registers with the owner's lifecycle at once, so a pause between construction and show still
     * reaches onPause and unregisters the dialog.
     */
    public UserConfirmDialog(Context context, UserConfirmModel userConfirmModel, LifecycleOwner owner) {
        this.owner = owner;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        DialogConfirm2Binding dialogRenewBinding = DialogConfirm2Binding.inflate(LayoutInflater.from(context));
        dialogRenewBinding.setListener(this);
        dialogRenewBinding.setModel(userConfirmModel);
        builder.setView(dialogRenewBinding.getRoot());
        owner.getLifecycle().addObserver(this);
        alertDialog = builder.create();
    }

    /**
     * Each factory parses the full stored config anew; a null stored config makes Gson return
     * null, and the first field read throws NullPointerException.
     */
    public static UserConfirmModel getLoginModel() {

        UserConfirmRemoteModel userConfirmRemoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<UserConfirmRemoteModel>() {
        }.getType());

        UserConfirmModel userConfirmModel = new UserConfirmModel();
        userConfirmModel.icon = R.drawable.ic_account_thin;
        userConfirmModel.title = userConfirmRemoteModel.loginRequired;
        userConfirmModel.desc = userConfirmRemoteModel.loginDesc;
        userConfirmModel.okBtnText = userConfirmRemoteModel.ok;
        userConfirmModel.cancelBtnText = userConfirmRemoteModel.perhaps;

        return userConfirmModel;
    }

    /**
     * The plan name is joined to the description with one space, so planName "Gold" and
     * premiumDesc "plan active" give "Gold plan active"; a null planName gives "null plan active".
     */
    public static UserConfirmModel getPremiumModel(String planName) {

        UserConfirmRemoteModel userConfirmRemoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<UserConfirmRemoteModel>() {
        }.getType());

        UserConfirmModel userConfirmModel = new UserConfirmModel();
        userConfirmModel.icon = R.drawable.ic_premium_shield;
        userConfirmModel.title = userConfirmRemoteModel.premium;
        userConfirmModel.desc = planName + " " + userConfirmRemoteModel.premiumDesc;
        userConfirmModel.okBtnText = userConfirmRemoteModel.ok;
        userConfirmModel.cancelBtnText = userConfirmRemoteModel.perhaps;
        return userConfirmModel;
    }

    /**
     * This factory and the next two share the actionRequired title and the ok and cancel labels,
     * and differ only in icon and description source.
     */
    public static UserConfirmModel checkOfferwall() {

        UserConfirmRemoteModel userConfirmRemoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<UserConfirmRemoteModel>() {
        }.getType());

        UserConfirmModel userConfirmModel = new UserConfirmModel();
        userConfirmModel.icon = R.drawable.action_offerwall;
        userConfirmModel.title = userConfirmRemoteModel.actionRequired;
        userConfirmModel.desc = userConfirmRemoteModel.vpnDisable;
        userConfirmModel.okBtnText = userConfirmRemoteModel.ok;
        userConfirmModel.cancelBtnText = userConfirmRemoteModel.cancel;

        return userConfirmModel;
    }

    /**
     * Same icon and buttons as checkOfferwall, but the description comes from the caller.
     */
    public static UserConfirmModel mergeAccount(String desc) {

        UserConfirmRemoteModel userConfirmRemoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<UserConfirmRemoteModel>() {
        }.getType());

        UserConfirmModel userConfirmModel = new UserConfirmModel();
        userConfirmModel.icon = R.drawable.action_offerwall;
        userConfirmModel.title = userConfirmRemoteModel.actionRequired;
        userConfirmModel.desc = desc;
        userConfirmModel.okBtnText = userConfirmRemoteModel.ok;
        userConfirmModel.cancelBtnText = userConfirmRemoteModel.cancel;

        return userConfirmModel;
    }

    public static UserConfirmModel getVpnDisconnectModel() {

        UserConfirmRemoteModel userConfirmRemoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<UserConfirmRemoteModel>() {
        }.getType());

        UserConfirmModel userConfirmModel = new UserConfirmModel();
        userConfirmModel.icon = R.drawable.ic_firewall;
        userConfirmModel.title = userConfirmRemoteModel.actionRequired;
        userConfirmModel.desc = userConfirmRemoteModel.singleVPN;
        userConfirmModel.okBtnText = userConfirmRemoteModel.ok;
        userConfirmModel.cancelBtnText = userConfirmRemoteModel.cancel;

        return userConfirmModel;
    }

    public void show() {
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Hides without dismissing and stops observing even when the dialog was not visible; after
     * this, owner pauses no longer close it.
     */
    public void hide() {
        if (alertDialog.isShowing()) {
            alertDialog.hide();
        }
        owner.getLifecycle().removeObserver(this);
    }

    public UserConfirmDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public UserConfirmDialog setCancelListener(ConfirmListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Order is dismiss, notify, then unregister, so the confirm listener runs with the dialog
     * already closed.
     */
    @Override
    public void onComplete() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (confirmListener != null) {
            confirmListener.clickOk();
        }
        owner.getLifecycle().removeObserver(this);
    }

    /**
     * Mirrors onComplete but notifies cancelListener through its clickOk method.
     */
    @Override
    public void onFailure() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (cancelListener != null) {
            cancelListener.clickOk();
        }
        owner.getLifecycle().removeObserver(this);
    }

    /**
     * Unlike NetworkConfirmDialog, a pause here fully dismisses the dialog instead of hiding it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        owner.getLifecycle().removeObserver(this);
    }
}
