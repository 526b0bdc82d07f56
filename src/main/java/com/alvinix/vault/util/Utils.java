/*
 * Shows and hides one blocking progress dialog held in a static field, with its message taken from
 * the remote config.
 */
package com.alvinix.vault.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.alvinix.vault.model.RemoteModel;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Utils {

    private static ProgressDialog mProgressDialog;


    public static void showProgressDialog(Context context){
        RemoteModel remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<RemoteModel>(){}.getType());
        // Each call replaces the stored reference, so dismissProgressDialog only closes the most
        // recent dialog.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(remoteModel.pleaseWait);
        mProgressDialog.setIndeterminate(false);
        // Not cancelable, so it stays until dismissProgressDialog is called.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public static void dismissProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.hide();
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            // Failures while closing are printed, not thrown to the caller.
            e.printStackTrace();
        }
    }
}
