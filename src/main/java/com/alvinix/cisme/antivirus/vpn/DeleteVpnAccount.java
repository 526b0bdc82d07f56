package com.alvinix.cisme.antivirus.vpn;

import android.app.Activity;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.retrofit.support.RetrofitApiCall;
import com.caldador.utils.PreferenceUtil;

/**
 * Deletes the VPN account kept for this device once the subscription no longer includes the VPN,
 * and forgets its stored credentials when the backend confirms (response code 1).
 */
public class DeleteVpnAccount implements Uilistener {

    private final Activity mActivity;
    private final AntivirusPreferenceManager mPreferenceManager;

    public DeleteVpnAccount(Activity activity) {
        mActivity = activity;
        mPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(activity);
    }

    public void delete() {
        String vpnUsername = mPreferenceManager.getVpnUsername();
        if (vpnUsername == null || vpnUsername.isEmpty() || PreferenceUtil.isOfferWallAvailableExceptPro(mActivity)) {
            return;
        }
        RetrofitApiCall.deleteVpn(mPreferenceManager.getVpnAccessToken().trim(), vpnUsername, mActivity, this);
    }

    @Override
    public void onSuccess(Object response) {
        if (response instanceof Integer && (Integer) response == 1) {
            mPreferenceManager.setVpnUserName("");
            mPreferenceManager.setVpnPassword("");
        }
    }

    @Override
    public void onFailure(Object response) {
    }
}
