/*
 * Launch screen that turns real-time protection on, starts the protection services, keeps any push
 * message payload from the launch intent, shows the splash fragment and registers app content with
 * Firebase App Indexing. The services are started as foreground services through ContextCompat,
 * which uses startForegroundService on Android 8.0 and later and startService before that. The
 * indexing update runs asynchronously and its result is only logged.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.service.RealTimeProtectionService;
import com.alvinix.cisme.antivirus.service.SDCardControllerService;
import com.alvinix.cisme.antivirus.ui.fragment.SplashFragment;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;

import java.util.ArrayList;
import java.util.List;

/**
 * Entrance screen.
 * This screen contains a single fragment {@link SplashFragment}.
 */
public class EntranceActivity extends FragmentActivity {

    private AntivirusPreferenceManager mAntivirusPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_entrance_screen);

        mAntivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(getApplicationContext());
        // The activation state is written first, so the check below sees it.
        mAntivirusPreferenceManager.setRealTimeProtectionActivationState(true);
        Intent i = new Intent(this, RealTimeProtectionService.class);
        if (mAntivirusPreferenceManager.isRealTimeProtectionActive()) {
            ContextCompat.startForegroundService(this, i);
        }
        // The SD card service is started separately, only when its own preference is on.
        if (AntivirusPreferenceManager.getPreferenceManager(EntranceActivity.this).isRealTimeProtectionSDActive()) {
            Intent startIntent = new Intent(EntranceActivity.this, SDCardControllerService.class);
            ContextCompat.startForegroundService(this, startIntent);
        }
        /*Firebase cloud messaging flow*/
        if (!TextUtils.isEmpty(getIntent().getStringExtra("contentKey"))) {
            // When the launch intent carries a non-empty contentKey extra, the whole extras bundle
            // is kept as the last push message.
            AntivirusPreferenceManager.getPreferenceManager(this).setLastFcmMessage(getIntent().getExtras());
        }

        SplashFragment splashFragment = new SplashFragment();
        // Adding the fragment only on a fresh start stops a recreated activity from stacking a
        // second splash fragment on the one the fragment manager restores; commitAllowingStateLoss
        // lets the commit go through even if state was already saved.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.entranceContainer, splashFragment).commitAllowingStateLoss();

        createAppIndex();
    }

    private void createAppIndex() {
        // Seven entries are built, each with a name and a URL; three of them carry no description.
        List<Indexable> notes = new ArrayList<>();

        Indexable idProtectionNote =
                new Indexable.Builder()
                        .setName("ID Protection")
                        .setUrl("http://m.vendor.example/idprotection.html")
                        .setDescription("ID Protection is a notification mechanism that alerts you when your sensitive data is stolen by cyber criminals. Comodo's monitoring system runs 24/7 to instantly detect instances where your data is compromised")
                        .build();

        Indexable safeBrowsingNote =
                new Indexable.Builder()
                        .setName("Safe Browsing")
                        .setUrl("http://m.vendor.example/safebrowsing.html")
                        .setDescription("Safe Browsing protects you against malicious sites and phishing attacks. Turning it off puts browsing at risk.")
                        .build();

        Indexable antivirusNote =
                new Indexable.Builder()
                        .setName("Antivirus")
                        .setUrl("http://m.vendor.example/home/Antivirus")

                        .build();

        Indexable applockNote =
                new Indexable.Builder()
                        .setName("Applock")
                        .setUrl("http://m.vendor.example/applock.html")
                        .setDescription("Lock your apps with a passkey and block unauthorized access. Your app data is safe with us.")
                        .build();

        Indexable securityNote =
                new Indexable.Builder()
                        .setName("Security")
                        .setUrl("http://m.vendor.example/home/Security")

                        .build();

        Indexable vpnNote =
                new Indexable.Builder()
                        .setName("Vpn")
                        .setUrl("http://m.vendor.example/vpn.html")
                        .setDescription("VPN opens access to geo-restricted content.By turning it off you will no longer have access.")
                        .build();

        Indexable comodoNote =
                new Indexable.Builder()
                        .setName("Comodo")
                        .setUrl("http://m.vendor.example/home/Comodo")

                        .build();

        notes.add(idProtectionNote);
        notes.add(safeBrowsingNote);
        notes.add(antivirusNote);
        notes.add(applockNote);
        notes.add(securityNote);
        notes.add(vpnNote);
        notes.add(comodoNote);

        if (notes.size() > 0) {
            Indexable[] indexables = new Indexable[notes.size()];
            // The presized array is filled in list order and returned.
            indexables = notes.toArray(indexables);
            // All entries go in one update call, and both success and failure are only logged, so
            // indexing never holds up or changes startup.
            Task<Void> task = FirebaseAppIndex.getInstance().update(indexables);
            task.addOnSuccessListener(unused -> Log.d("AppIndexDebug", "App Indexing API: Successfully added note to index"));
            task.addOnFailureListener(e -> Log.e("AppIndexDebug", "App Indexing API: Failed to add note to index. " + e.getMessage()));
        }
    }
}
