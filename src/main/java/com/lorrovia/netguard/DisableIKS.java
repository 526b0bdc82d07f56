/*
 * Activity with no layout that, once created, asks IKSManager to disable IKS if it reports it
 * enabled, on API 22 and above only, and then finishes at once.
 */
package com.lorrovia.netguard;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DisableIKS extends AppCompatActivity {
    private static final String TAG = "IKS.DisableIKS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IKSManager iksManager = IKSManager.getInstance(this);
        if (iksManager.isIKSEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                iksManager.disableIks();
            }
        }
        finish();
    }
}
