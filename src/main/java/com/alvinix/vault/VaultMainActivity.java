/*
 * Activity whose only setup is inflating vault_main_activity as its content view after the
 * superclass onCreate runs.
 */
package com.alvinix.vault;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class VaultMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vault_main_activity);
    }
}
