/*
 * Shows a bound dialog described by a PremiumFeatureModel and closes it when a success arrives
 * through NetworkListener. The static helper builds such a model from the caller's title and
 * description plus the ok label. It parses that label from the remote-config JSON stored in
 * preferences.
 */
package com.caldador.dialog.feature;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.caldador.databinding.DialogPremiumFeatureBinding;
import com.caldador.dialog.userconfirm.UserConfirmRemoteModel;
import com.caldador.utils.NetworkListener;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class PremiumFeatureDialog implements NetworkListener {

    private final AlertDialog alertDialog;

    public PremiumFeatureDialog(Context context, PremiumFeatureModel premiumFeatureModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        DialogPremiumFeatureBinding dialogResultBinding= DialogPremiumFeatureBinding.inflate(LayoutInflater.from (context));
        dialogResultBinding.setListener (this);
        dialogResultBinding.setModel(premiumFeatureModel);
        builder.setView (dialogResultBinding.getRoot ());
        alertDialog = builder.create ();

    }
    /**
     * Parses the whole stored config on every call but uses only its ok label; a null stored
     * config makes Gson return null, and the field read then throws NullPointerException.
     */
    public static PremiumFeatureModel getCardValidationInfo(String title,String desc){

        UserConfirmRemoteModel userConfirmRemoteModel = new Gson ().fromJson (PreferenceUtil.getRemoteConfig(), new TypeToken<UserConfirmRemoteModel>() {}.getType ());

        PremiumFeatureModel premiumFeatureModel=new PremiumFeatureModel ();
        premiumFeatureModel.title=title;
        premiumFeatureModel.desc=desc;
        premiumFeatureModel.ok=userConfirmRemoteModel.ok;
        return premiumFeatureModel;
    }

    public void show(){
        if (!alertDialog.isShowing ()){
            alertDialog.show ();
        }
    }

    /**
     * Dismisses only when the dialog is visible, so calling hide on a closed dialog does nothing.
     */
    public void hide(){
        if (alertDialog.isShowing ()){
            alertDialog.dismiss ();
        }
    }

    /**
     * Dismisses without the visibility check that hide uses; dismissing an already closed dialog
     * has no effect.
     */
    @Override
    public void onSuccess() {
        alertDialog.dismiss ();
    }
}
