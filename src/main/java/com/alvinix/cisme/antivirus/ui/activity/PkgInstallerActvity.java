/*
 * Hands an incoming Android package-archive intent to PkgInstallerIntentService and closes;
 * intents of any other type, or with no type, leave this activity open with no content set.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.cisme.antivirus.service.PkgInstallerIntentService;

public class PkgInstallerActvity extends AppCompatActivity {
    private static final String TAG = "PkgInstalledWithCMS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getType();
        if (type != null) {
            if(type.equalsIgnoreCase("application/vnd.android.package-archive")){
                // The copy keeps the original data URI, type and extras; only the target component
                // changes.
                Intent intent = new Intent(getIntent());
                intent.setComponent(new ComponentName(this, PkgInstallerIntentService.class));
                startService(intent);
                finish();
            }
        }
    }
}
