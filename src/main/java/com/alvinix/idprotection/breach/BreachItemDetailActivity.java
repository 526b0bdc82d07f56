/*
 * Full-screen view of one breach record, opened from the list adapter or the item fragment. It
 * reads a BreachInformation, a BreachRemoteModel and an optional passwords list from the intent
 * extras and fills the layout and list for email or card records. Then it sets the toolbar, the
 * bottom navigation and finally the content view. The layout's click goes to clickEvent, which
 * opens a dialog about masked passwords and logs an analytics event.
 */
package com.alvinix.idprotection.breach;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.databinding.BreachItemDetailActivityBinding;
import com.caldador.utils.BottomNavigationUtil;
import com.caldador.dialog.userconfirm.NetworkConfirmDialog;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.ClickViewListener;

import java.util.ArrayList;

public class BreachItemDetailActivity extends AppCompatActivity implements ClickViewListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first but only set as the content view at the end, after every
        // value and adapter has been attached.
        BreachItemDetailActivityBinding binding = BreachItemDetailActivityBinding.inflate(getLayoutInflater());
        binding.setListener(this);
        RecyclerView rvPasswords = binding.recyclerView;
        rvPasswords.setLayoutManager(new LinearLayoutManager(this));

        // Stays empty unless a known type and the UI texts are present, so in that case the
        // toolbar shows a blank title.
        String title = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BreachInformation breachInformation = (BreachInformation) bundle.getSerializable("BreachDetails");
            BreachRemoteModel uiDetails = (BreachRemoteModel) bundle.getSerializable("BreachUIDetails");
            if (breachInformation != null) {
                binding.setModel(breachInformation);
                // Only "email" and "cc" fill the list; for any other type the list has no adapter
                // and the title stays empty.
                switch (breachInformation.type) {
                    case "email": {
                        // Passwords come from their own extra, not from the record, so the caller
                        // decides what is shown: the list adapter sends a single password, the
                        // fragment sends the whole list.
                        ArrayList<String> passwords = bundle.getStringArrayList("passwords");
                        if (passwords != null) {
                            rvPasswords.setAdapter(new BreachPasswordAdapter(passwords));
                        }
                        if (uiDetails != null) {
                            title = uiDetails.emailBreach;
                            binding.setRemoteModel(uiDetails);
                            // Html.fromHtml parses the joined text, so the checked value is shown
                            // in bold between the two description parts, and any tags in the
                            // remote texts are rendered too.
                            binding.tvbritemdesc.setText(Html.fromHtml(uiDetails.breachFoundMoreDesc1 + " <b>" + breachInformation.parameter + "</b> " + uiDetails.breachFoundMoreDesc2));
                        }
                    }
                    break;
                    case "cc": {
                        if (breachInformation.cardItems != null) {
                            // Card records show every card item, with no cap, unlike the
                            // fragment's preview.
                            rvPasswords.setAdapter(new BreachCcAdapter(breachInformation.cardItems));
                        }
                        if (uiDetails != null) {
                            title = uiDetails.ccBreach;
                            binding.setRemoteModel(uiDetails);
                            // The card description is set as plain text, without HTML parsing.
                            binding.tvbritemdesc.setText(uiDetails.breachCcB6);
                        }

                    }
                    break;
                }
            }
        }
        setSupportActionBar(binding.include2.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //Back Arrow
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The ActionBar title is cleared and the text goes to the included toolbar layout
            // through its binding, so only that title is visible.
            actionBar.setTitle("");
            binding.include2.setTitle(title);
            actionBar.setHomeAsUpIndicator(R.drawable.backarrow);
        }
        new BottomNavigationUtil().handleBottomNavigation(this, binding.bottomNavigationView);
        setContentView(binding.getRoot());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, closes this screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void clickEvent() {
        // This activity is passed to the dialog as its listener.
        new NetworkConfirmDialog(BreachItemDetailActivity.this, NetworkConfirmDialog.getPasswordMaskedInfo(), this).show();
        AnalyticEvents.sendSuccess(BreachItemDetailActivity.this,"Open_PasswordPopup","EmailDetailsScr");

    }
}
