/*
 * Shows a dialog-styled screen warning about the Wi-Fi network just joined. It builds a PopupModel
 * from the remote-config JSON strings and the launching intent's extras, and binds it to a
 * data-binding layout that has this activity as its listener. A "yes" click stores that the user
 * accepted an open network and sets a result with the choice and network name. A "no" click
 * switches Wi-Fi off. Any click closes the screen, and so does pausing, while back presses and
 * outside touches are ignored.
 */
package cms.com.wifisecurity.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cms.com.wifisecurity.R;
import cms.com.wifisecurity.databinding.ChangeNetworkDialogBinding;
import cms.com.wifisecurity.model.PopupModel;
import cms.com.wifisecurity.model.WifiRemoteModelNew;
import cms.com.wifisecurity.utils.ClickListener;
import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class ChangeNetworkDialogActivity extends AppCompatActivity implements ClickListener<PopupModel> {


    /**
     * Extras of the launching intent, kept from onCreate so moveToDetailScreen can copy the
     * network name into the result; null when the intent carried no extras.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ChangeNetworkDialogBinding binder = ChangeNetworkDialogBinding.inflate(getLayoutInflater());
        binder.setListener(this);
        // The config is re-parsed on every launch; Gson returns null for a null or empty string,
        // so the field reads below depend on a stored config being present.
        WifiRemoteModelNew wifiRemoteModelNew = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<WifiRemoteModelNew>() {
        }.getType());
        PopupModel model = new PopupModel();
        bundle = getIntent().getExtras();
        model.wifiIcon = getResources().getDrawable(R.drawable.wifi_list_icon);
        model.title = "Comodo Mobile Security";
        // Defaults used when there are no extras: empty name, and no line texts or status icon
        // set.
        model.name = "";
        model.status=wifiRemoteModelNew.ws_not_secure;
        model.yes=wifiRemoteModelNew.sIwantContinu;
        model.no=wifiRemoteModelNew.iWillStaySafe;
        if (bundle != null) {
            // WifiManager reports SSIDs wrapped in double quotes, so all quotes are stripped for
            // display, e.g. "\"Cafe\"" becomes Cafe.
            model.name = bundle.getString("wifi_name").replaceAll("\"","");
            // WifiChangeReceiver sends exactly "(Open)"; any other security value falls through to
            // the not-safe alert texts, icon and colour.
            if (bundle.getString("security").equalsIgnoreCase("(Open)")) {
                model.networkStatusIcon = getResources().getDrawable(R.drawable.ic_open);
                model.line1TextColor = getResources().getColor(R.color.wifi_open);
                model.line1 = wifiRemoteModelNew.ws_open;
                model.line2 = wifiRemoteModelNew.ws_con_nw;
            } else {

                model.networkStatusIcon = getResources().getDrawable(R.drawable.ic_wfalert_ntsafe);
                model.line1TextColor = getResources().getColor(R.color.alert_wifi_txt);
                model.line1 = wifiRemoteModelNew.ws_nt_safe;
                model.line2 = wifiRemoteModelNew.ws_continue;
            }
        }
        binder.setModel(model);
        setContentView(binder.getRoot());
        // Portrait is forced only below API 26; on later versions no orientation is requested
        // here.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Touches outside the window do not close it, so the user has to pick one of the two
        // buttons.
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause means the dialog does not survive being covered or left; it is never
        // shown again on return.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Not calling super makes the back key do nothing.
        return;
    }

    @Override
    public void clickEvent(PopupModel t, String type) {

        try {
            switch (type) {
                case "yes":
                    // The flag is stored before the result is set, so the choice persists even
                    // when no caller receives the result.
                    WifiSecuirtyPreferenceClass.getPreferenceManager(getApplicationContext()).setOpenNetworkAction(true);
                    moveToDetailScreen("yes");
                    break;
                case "no":
                    WifiManager wifi = (WifiManager) getApplicationContext()
                            .getSystemService(Context.WIFI_SERVICE);
                    // Any exception from the switch is printed and swallowed, and finish still
                    // runs below.
                    wifi.setWifiEnabled(false);
                    break;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        finish();
    }

    /**
     * Only sets the result and leaves finishing to clickEvent. When WifiChangeReceiver starts this
     * screen with startActivity, no caller receives the result, so the stored preference flag is
     * what records the choice.
     */
    private void moveToDetailScreen(String isOpenNw) {
        Intent intent = new Intent();
        intent.putExtra("result", isOpenNw);
        // The name is passed as received, still in quotes, unlike the stripped text shown in the
        // dialog.
        intent.putExtra("wifiName", bundle != null ? bundle.getString("wifi_name") : null);
        setResult(RESULT_OK, intent);
    }

}
