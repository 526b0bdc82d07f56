/*
 * Shows either a no-network dialog or a one-button confirmation and reports the positive action
 * through ConfirmListener. The NetworkModel constructor binds the network layout and registers as
 * an observer of the owner's lifecycle, so the dialog hides when the owner pauses. The
 * UserConfirmModel constructor binds a second layout without registering. Static factories build
 * either model from drawable resources and the remote-config JSON stored in preferences. Hiding,
 * confirming or pausing removes the observer, so each dialog reacts to at most one pause.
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
import com.caldador.databinding.DialogConfirm3Binding;
import com.caldador.databinding.DialogConfirm4Binding;
import com.caldador.utils.NetworkListener;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class NetworkConfirmDialog implements NetworkListener, LifecycleObserver {

    /**
     * Created last in each constructor; every show, hide and callback acts on this one instance.
     */
    private final AlertDialog alertDialog;
    private final LifecycleOwner owner;
    private ConfirmListener confirmListener;

    public NetworkConfirmDialog(Context context, NetworkModel networkModel, LifecycleOwner owner){
        this.owner = owner;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        DialogConfirm3Binding dialogRenewBinding= DialogConfirm3Binding.inflate(LayoutInflater.from (context));
        dialogRenewBinding.setListener (this);
        dialogRenewBinding.setModel(networkModel);
        builder.setView (dialogRenewBinding.getRoot ());
        owner.getLifecycle().addObserver(this);
        alertDialog = builder.create ();
    }

    /**
     * Background-action prompt built from the caller's description plus the remote actionRequired
     * title and ok label; a null stored config makes Gson return null, and the field reads then
     * throw.
     */
    public static UserConfirmModel showBackground(String desc){

        UserConfirmRemoteModel userConfirmRemoteModel = new Gson ().fromJson (PreferenceUtil.getRemoteConfig(), new TypeToken<UserConfirmRemoteModel>() {}.getType ());

        UserConfirmModel userConfirmModel=new UserConfirmModel ();
        userConfirmModel.icon=R.drawable.action_background;
        userConfirmModel.title=userConfirmRemoteModel.actionRequired;
        userConfirmModel.desc=desc;
        userConfirmModel.okBtnText=userConfirmRemoteModel.ok;

        return userConfirmModel;

    }

    /**
     * This constructor adds no observer; it keeps the owner only so hide and onSuccess can call
     * removeObserver, which has no effect for an observer never added.
     */
    public NetworkConfirmDialog(Context context, UserConfirmModel userConfirmModel, LifecycleOwner owner){
        this.owner = owner;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        DialogConfirm4Binding dialogRenewBinding= DialogConfirm4Binding.inflate(LayoutInflater.from (context));
        dialogRenewBinding.setListener (this);
        dialogRenewBinding.setModel(userConfirmModel);
        builder.setView (dialogRenewBinding.getRoot ());
        alertDialog = builder.create ();
    }

    /**
     * Model for the no-internet layout: exclamation icon and network-problem image from resources,
     * with title and retry label from the remote config.
     */
    public static NetworkModel getNetwork(){

        UserConfirmRemoteModel userConfirmRemoteModel = new Gson ().fromJson (PreferenceUtil.getRemoteConfig(), new TypeToken<UserConfirmRemoteModel>() {}.getType ());

        NetworkModel networkModel=new NetworkModel ();
        networkModel.icon=R.drawable.action_exclamatory;
        networkModel.title=userConfirmRemoteModel.nointernet;
        networkModel.networkIcon=R.drawable.network_problem;
        networkModel.tryAgainText=userConfirmRemoteModel.tryAgain;
        return networkModel;
    }

    /**
     * Same shape as getNoIpHistory except the description is the remote ipMask text; both use the
     * attention title and ok label and set no cancel text.
     */
    public static UserConfirmModel getPasswordMaskedInfo(){

        UserConfirmRemoteModel userConfirmRemoteModel = new Gson ().fromJson (PreferenceUtil.getRemoteConfig(), new TypeToken<UserConfirmRemoteModel>() {}.getType ());

        UserConfirmModel userConfirmModel=new UserConfirmModel ();
        userConfirmModel.icon=R.drawable.action_exclamatory;
        userConfirmModel.title=userConfirmRemoteModel.attentionRequired;
        userConfirmModel.desc=userConfirmRemoteModel.ipMask;
        userConfirmModel.okBtnText=userConfirmRemoteModel.ok;

        return userConfirmModel;
    }

    public static UserConfirmModel getNoIpHistory(){

        UserConfirmRemoteModel userConfirmRemoteModel = new Gson ().fromJson (PreferenceUtil.getRemoteConfig(), new TypeToken<UserConfirmRemoteModel>() {}.getType ());

        UserConfirmModel userConfirmModel=new UserConfirmModel ();
        userConfirmModel.icon=R.drawable.action_exclamatory;
        userConfirmModel.title=userConfirmRemoteModel.attentionRequired;
        userConfirmModel.desc=userConfirmRemoteModel.noHistory;
        userConfirmModel.okBtnText=userConfirmRemoteModel.ok;

        return userConfirmModel;
    }

    /**
     * Chainable; with no listener the positive action only closes the dialog and drops the
     * observer.
     */
    public NetworkConfirmDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public void show(){
        if (!alertDialog.isShowing ()){
            alertDialog.show ();
        }
    }

    /**
     * Uses hide() rather than dismiss(), and removes the observer whether or not the dialog was
     * visible.
     */
    public void hide(){
        if (alertDialog.isShowing ()){
            alertDialog.hide ();
        }
        owner.getLifecycle().removeObserver(this);
    }

    /**
     * Reached through the binding's listener; closes the dialog before notifying, so clickOk runs
     * with it closed, then stops observing the owner.
     */
    @Override
    public void onSuccess() {
        if (alertDialog.isShowing ()){
            alertDialog.dismiss ();
        }
        if(confirmListener != null){
            confirmListener.clickOk ();
        }
        owner.getLifecycle().removeObserver(this);
    }

    /**
     * Runs on the owner's ON_PAUSE; it hides rather than dismisses and stops observing, so later
     * pauses no longer reach this dialog.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (alertDialog != null && alertDialog.isShowing ()){
            alertDialog.hide ();
        }
        owner.getLifecycle().removeObserver(this);
    }
}
