/*
 * Shows a dialog-styled prompt to turn GPS on, with a fixed title and body and button labels taken
 * from the remote-config JSON, bound through data binding with this activity as listener. "yes"
 * opens the system location settings and "no" closes the prompt. As with the network dialog, back
 * presses and outside touches are ignored, and pausing finishes it.
 */
package cms.com.wifisecurity.dialog;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import cms.com.wifisecurity.databinding.LocationChangeDialogBinding;
import cms.com.wifisecurity.model.PopupModel;
import cms.com.wifisecurity.model.WifiRemoteModelNew;
import cms.com.wifisecurity.utils.ClickListener;

import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class LocationChangeDialogActivity extends AppCompatActivity implements ClickListener<PopupModel> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LocationChangeDialogBinding binder = LocationChangeDialogBinding.inflate(getLayoutInflater());
        binder.setListener(this);
        // Gson yields null for a missing config string, and the yes/no reads below need a parsed
        // object.
        WifiRemoteModelNew wifiRemoteModelNew = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<WifiRemoteModelNew>() {
        }.getType());
        PopupModel model = new PopupModel();

        model.title = "Comodo Wifi Security";
        model.line1 = "GPS need to be enable for Wifi Security";
        model.yes=wifiRemoteModelNew.yes;
        model.no=wifiRemoteModelNew.no;
        binder.setModel(model);
        setContentView(binder.getRoot());
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setFinishOnTouchOutside(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Opening location settings pauses this activity, so this finish is what closes the prompt
        // after "yes".
        finish();
    }

    @Override
    public void onBackPressed() {
        // Not calling super makes the back key do nothing.
        return;
    }

    @Override
    public void clickEvent(PopupModel t, String type) {

        switch (type) {
            case "yes":
                // No finish here; leaving for the settings screen triggers onPause, which
                // finishes.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                break;
            case "no":
                finish();
                break;
        }
    }


}
