/*
 * Shows a full-screen dialog warning about a web address passed in the "app_name" extra, and
 * finishes the activity once that dialog is dismissed. The button given the block label opens
 * about:blank, while the ignore button and Back open the passed address; both intents target the
 * com.android.chrome package. Leaving the screen also dismisses the dialog and finishes.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.uilib.activity.BaseActivity;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;
import com.alvinix.cisme.antivirus.util.AnalyticsTracker;

public class SecureBrowsingPopUpActivity extends BaseActivity{

    private Dialog dialog;
    private String blockedUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_transparent_black);
        AnalyticsTracker.track(this, "SecureBrowsingPopUp");
        Bundle bundle = getIntent().getExtras();
        // The address arrives under the "app_name" key; it is shown as the verdict text and later
        // parsed as the URI to open.
        blockedUrl = bundle.getString("app_name");

        dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.fragment_antivirus_scan_result_operation);

        TextViewCustom ignore = dialog.findViewById(R.id.TextViewCustomIgnore);
        // The view with the uninstall id acts as the block button here, and actionListener
        // switches on that id.
        TextViewCustom block = dialog.findViewById(R.id.TextViewCustomUninstall);

        block.setText(getString(R.string.block).toUpperCase());
        block.setTextColor(getResources().getColor(R.color.dangerous_primary));
        ignore.setText(R.string.ignore);
        ignore.setOnClickListener(actionListener);
        block.setOnClickListener(actionListener);

        LinearLayout titleContainer = dialog.findViewById(R.id.titleContainer);
        TextViewCustom title = dialog.findViewById(R.id.TextViewCustomTitle);
        ImageView dngrIcon = dialog.findViewById(R.id.ImageViewDangerIcon);
        TextViewCustom dangerKind = dialog.findViewById(R.id.TextViewCustomDangerType);
        ImageView appIcon = dialog.findViewById(R.id.ImageViewAppIcon);
        TextViewCustom appName = dialog.findViewById(R.id.TextViewCustomAppName);
        TextViewCustom behaviour = dialog.findViewById(R.id.TextViewCustomBehavior);
        TextViewCustom verdict = dialog.findViewById(R.id.TextViewCustomVerdict);

        behaviour.setText(getString(R.string.secure_browsing_info));
        appIcon.setImageResource(R.drawable.url_malware);
        title.setText(getString(R.string.secure_browsing_title));
        appName.setSingleLine(false);
        appName.setTextColor(getResources().getColor(R.color.black));
        appName.setText(getString(R.string.secure_browsing_popup_attention));

        verdict.setText(blockedUrl);
        dngrIcon.setImageResource(R.drawable.risk_small);
        dngrIcon.setBackgroundColor(getResources().getColor(R.color.dangerous_primary));
        titleContainer.setBackgroundColor(getResources().getColor(R.color.dangerous_primary));
        dangerKind.setText(R.string.risky_uppercase);

        // Every way the dialog closes ends the activity, so each button only needs to dismiss it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                finish();
            }
        });
        dialog.show();

    }

    private View.OnClickListener actionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.TextViewCustomUninstall:{

                    openBlankPage();
                    dialog.dismiss();

                }break;
                case R.id.TextViewCustomIgnore:{

                    blockWebsite();
                    dialog.dismiss();

                }break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onBackPressed() {

        // Back behaves like the ignore button: it opens the passed address, then the dismissal
        // finishes the activity.
        blockWebsite();
        dialog.dismiss();
    }

    @Override
    protected void onStop() {

        // Dismissing here keeps the dialog from outliving the activity once another screen, such
        // as the opened page, covers it.
        super.onStop();
        dialog.dismiss();
        finish();
    }

    private void openBlankPage(){

        // The explicit package makes startActivity throw if that package is missing or cannot
        // handle the intent; the exception is only logged.
        try{

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("about:blank"));
            intent.setPackage("com.android.chrome");
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome");
            startActivity(intent);

        }catch (Exception e){

            Log.e("SecureBrowsingPopUp", "blockWebsite: ",e );
        }

    }
    private void blockWebsite(){

        try{

            // Same intent as openBlankPage but with the passed address; a null or unusable value
            // fails in Uri.parse or startActivity and is only logged.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(blockedUrl));
            intent.setPackage("com.android.chrome");
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, "com.android.chrome");
            startActivity(intent);
        }catch (Exception e){

            Log.e("SecureBrowsingPopUp", "blockWebsite: ",e );
        }

    }
}
