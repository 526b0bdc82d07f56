/*
 * Hosts an FCM message dialog over a transparent layout: the message arrives as the serializable
 * fcmMessage extra and is handed to FcmMessageDialogFragment.
 */
package com.alvinix.cisme.antivirus.fcm.handler;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.fcm.handler.model.AbstractFcmMessage;

public class FcmMessageDialogActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transparent_black);
        AbstractFcmMessage abstractFcmMessage = (AbstractFcmMessage) getIntent().getSerializableExtra("fcmMessage");
        // Shows the dialog only on first creation; after recreation the fragment manager restores
        // the dialog itself, so showing it again would stack a second copy.
        if (savedInstanceState == null) {
            showMessageDialog(abstractFcmMessage);
        }
    }

    private void showMessageDialog(AbstractFcmMessage abstractFcmMessage) {
        FragmentManager fm = getSupportFragmentManager();
        FcmMessageDialogFragment dialog = FcmMessageDialogFragment.newInstance(abstractFcmMessage);
        dialog.show(fm, "fragment_edit_name");
    }
}
