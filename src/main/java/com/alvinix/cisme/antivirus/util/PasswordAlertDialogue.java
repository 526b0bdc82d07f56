/*
 * Builds the app's status pop-ups for sign-in, registration, password reset, email verification,
 * subscription results and safe-browsing warnings. All but the safe-browse one use the
 * custom_dialog layout. Most show methods first call applyRemoteConfiguration to load display
 * strings into static fields, then bind the layout's views, then let setRemoteConfig write the
 * forgot-password and OK labels. A numeric result code or a status string picks the image, whether
 * the forgot-password link shows, and what OK does, often finishing the calling activity and
 * opening another. The dialog, its views and the preference manager sit in static fields shared by
 * every method, so each call replaces what the previous one left.
 */
package com.alvinix.cisme.antivirus.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.activity.AccountPremiumActivity;
import com.alvinix.cisme.antivirus.ui.activity.SingDetailActivity;
import com.alvinix.cisme.antivirus.ui.activity.Userprofile;
import com.alvinix.cisme.antivirus.ui.fragment.ForgotPasswordFragment;
import com.alvinix.cisme.antivirus.ui.fragment.SignInFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordAlertDialogue {
    /**
     * Display strings filled by applyRemoteConfiguration from JSON keys of the same name, except
     * login_suc, which comes from suc_log; they stay null until a load succeeds and keep their old
     * values when a later load stops partway.
     */
    private static String general_error_msg ;
    private static String verify ;
    private static String success ;
    private static String sindev ;
    private static String login_suc_fb ;
    private static String login_suc_g;
    private static String login_suc ;
    private static String forgot_pwd;
    private static String ok ;
    private static String wc_i ;
    private static String wc_t ;
    private static String sc_ac ;
    /**
     * Matched with contains against the detail text, so a success detail only has to include this
     * sentence to send the user to SingDetailActivity.
     */
    private static final String validateEmailString = "Successfully created your account, please check your email address to activate your account.";
    /**
     * Shared by all show methods and read by the click listeners at click time, so a listener
     * always acts on the most recently built dialog.
     */
    private static Dialog dialog;
    /**
     * Bound by the show methods before setRemoteConfig relabels it; showAlertForVerifyEmail and
     * showAlertForSafeBrowse never bind it.
     */
    public static TextView okText;
    /**
     * Every custom_dialog method rebinds this link; setRemoteConfig and showAlertForRegistration's
     * OK handler change it after binding.
     */
    public static TextView loginStatusForgotPassword;
    /**
     * Fetched from the context on each call that needs the subscription or login type; the OK
     * handlers read it only when clicked.
     */
    public static AntivirusPreferenceManager mAtivirusPreferenceManager;

    /**
     * Shows a sign-in result. Code 1 shows the wrong_credential image, with the forgot-password
     * link only when the status contains wc_t. Codes 0 and 217 show the success image. Code 201
     * shows the failure image with the link, and codes 216 and 218 show it without. Any other code
     * keeps the layout's default image and link visibility. A null resultCode throws inside the
     * try and is only logged.
     */
    public static void showAlertWrongPassword(Context context, Integer resultCode, String resultStatus, String resultDetailDesc) {
        try {
            // Must run before setRemoteConfig and the wc_t test, which read the fields it loads.
            applyRemoteConfiguration();
            mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
            dialog = new Dialog(context, R.style.Theme_AppCompat_Light);
            // Android requires window features to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            ImageView imgStatus = dialog.findViewById(R.id.login_status_image);
            TextView txtStatus = dialog.findViewById(R.id.login_status_text);
            TextView txtDetailDesc = dialog.findViewById(R.id.login_status_descrip);
            loginStatusForgotPassword = dialog.findViewById(R.id.login_status_forgot_password);
            RelativeLayout okLayout = dialog.findViewById(R.id.ok_button);
            okText = dialog.findViewById(R.id.ok);
            txtStatus.setText(resultStatus);
            txtDetailDesc.setText(resultDetailDesc);
            // Runs after both views are bound; before that the static fields may still point at an
            // earlier dialog's views.
            setRemoteConfig();

            if (resultCode.equals(1)) {
                loginStatusForgotPassword.setVisibility(View.VISIBLE);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.wrong_credential));
                // wc_t must already be loaded; if it is still null, contains throws, the outer
                // catch only logs it, and no dialog is shown.
                if (resultStatus.contains(wc_t)) {
                    loginStatusForgotPassword.setVisibility(View.VISIBLE);
                } else {
                    loginStatusForgotPassword.setVisibility(View.GONE);
                }
            } else if (resultCode.equals(0) || resultCode.equals(217)) {
                loginStatusForgotPassword.setVisibility(View.GONE);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.sucess_login));
            } else if (resultCode.equals(201)) {
                loginStatusForgotPassword.setVisibility(View.VISIBLE);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.wrong_credential));
            } else if (resultCode.equals(216) || resultCode.equals(218)) {
                loginStatusForgotPassword.setVisibility(View.GONE);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.wrong_credential));
            }

            // Only code 0 navigates; every other code just dismisses, including 217, which shows
            // the success image.
            okLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (resultCode.equals(1)) {
                        dialog.dismiss();
                    } else if (resultCode.equals(0)) {
                        dialog.dismiss();
                        // A detail containing validateEmailString goes to SingDetailActivity
                        // whatever the subscription type. Otherwise, subscription types 4 or 5
                        // open Userprofile, 6, 7 or 10 open AccountPremiumActivity, and any other
                        // value opens SingDetailActivity. Context must be an AppCompatActivity,
                        // because each path casts it to finish the screen, and this runs at click
                        // time outside the method's try.
                        if (resultDetailDesc.contains(validateEmailString)) {
                            context.startActivity(new Intent(context, SingDetailActivity.class));
                            ((AppCompatActivity) context).finish();
                        } else {
                            if (mAtivirusPreferenceManager.getSubscriptionType() == 4 || mAtivirusPreferenceManager.getSubscriptionType() == 5) {
                                context.startActivity(new Intent(context, Userprofile.class));
                                ((AppCompatActivity) context).finish();
                            } else if (mAtivirusPreferenceManager.getSubscriptionType() == 7 || mAtivirusPreferenceManager.getSubscriptionType() == 6 || mAtivirusPreferenceManager.getSubscriptionType() == 10) {
                                context.startActivity(new Intent(context, AccountPremiumActivity.class));
                                ((AppCompatActivity) context).finish();
                            } else {
                                context.startActivity(new Intent(context, SingDetailActivity.class));
                                ((AppCompatActivity) context).finish();
                            }
                        }
                    } else if (resultCode.equals(201)) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });

            loginStatusForgotPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Util.replaceFragment(new ForgotPasswordFragment(), context);
                }
            });

            // Back press and outside touches cannot close it, so only OK or the forgot-password
            // link do.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a password-reset result without calling applyRemoteConfiguration, so setRemoteConfig
     * writes whatever labels an earlier call loaded. Code 0 shows success, and its OK opens
     * SingDetailActivity and finishes the caller; codes 1 and 201 show the failure image with the
     * link. No try wraps this method, so an exception from a null view or resultCode reaches the
     * caller.
     */
    public static void showAlertForResetPassword(Context context, Integer resultCode, String resultStatus, String resultDetailDesc) {
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
        dialog = new Dialog(context, R.style.Theme_AppCompat_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        ImageView imgStatus = dialog.findViewById(R.id.login_status_image);
        TextView txtStatus = dialog.findViewById(R.id.login_status_text);
        TextView txtDetailDesc = dialog.findViewById(R.id.login_status_descrip);
        loginStatusForgotPassword = dialog.findViewById(R.id.login_status_forgot_password);
        TextView forgotPassword = loginStatusForgotPassword;
        RelativeLayout okLayout = dialog.findViewById(R.id.ok_button);
        okText = dialog.findViewById(R.id.ok);
        txtStatus.setText(resultStatus);
        txtDetailDesc.setText(resultDetailDesc);
        setRemoteConfig();
        if (resultCode.equals(1)) {
            forgotPassword.setVisibility(View.VISIBLE);
            imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.wrong_credential));
        } else if (resultCode.equals(0)) {
            forgotPassword.setVisibility(View.GONE);
            imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.sucess_login));
        } else if (resultCode.equals(201)) {
            forgotPassword.setVisibility(View.VISIBLE);
            imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.wrong_credential));
        }
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resultCode.equals(1)) {
                    dialog.dismiss();
                } else if (resultCode.equals(0)) {
                    dialog.dismiss();
                    context.startActivity(new Intent(context, SingDetailActivity.class));
                    ((AppCompatActivity) context).finish();
                } else if (resultCode.equals(201)) {
                    dialog.dismiss();
                }
            }
        });
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ForgotPassword", "ForgotPassword");
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows a fixed success message built from the success and verify strings. okText is not bound
     * and setRemoteConfig is not called, so the OK label stays as the layout defines it; OK only
     * dismisses.
     */
    public static void showAlertForVerifyEmail(Context context) {

        applyRemoteConfiguration();
        dialog = new Dialog(context, R.style.Theme_AppCompat_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        ImageView imgStatus = dialog.findViewById(R.id.login_status_image);
        TextView txtStatus = dialog.findViewById(R.id.login_status_text);
        TextView txtDetailDesc = dialog.findViewById(R.id.login_status_descrip);
        loginStatusForgotPassword = dialog.findViewById(R.id.login_status_forgot_password);
        RelativeLayout okLayout = dialog.findViewById(R.id.ok_button);

        txtStatus.setText(success);
        txtDetailDesc.setText(verify);
        loginStatusForgotPassword.setVisibility(View.GONE);
        imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.sucess_login));

        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows a result keyed by a status string rather than a code. The strings 7 and 10, or 4, 5
     * and 6, give the success image and a message chosen by login type. A status containing Device
     * shows sindev with no image or title, and anything else shows general_error_msg. The OK
     * handler then routes by the same string.
     */
    public static void showAlertCommon(Context context,  String resultStatus) {

        try {
            applyRemoteConfiguration();
            mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
            dialog = new Dialog(context, R.style.Theme_AppCompat_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            ImageView imgStatus = dialog.findViewById(R.id.login_status_image);
            TextView txtStatus = dialog.findViewById(R.id.login_status_text);
            TextView txtDetailDesc = dialog.findViewById(R.id.login_status_descrip);
            loginStatusForgotPassword = dialog.findViewById(R.id.login_status_forgot_password);
            RelativeLayout okLayout = dialog.findViewById(R.id.ok_button);
            okText = dialog.findViewById(R.id.ok);
            setRemoteConfig();

            // The status must be exactly the digits: 07 or a trailing space fails these tests and
            // falls through to the later branches.
            if (resultStatus.equalsIgnoreCase(String.valueOf(7)) || resultStatus.equalsIgnoreCase(String.valueOf(10))) {
                imgStatus.setVisibility(View.VISIBLE);
                txtStatus.setVisibility(View.VISIBLE);
                txtStatus.setText(success);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.sucess_login));
                // Login type 2 picks login_suc_fb, 3 picks login_suc_g and any other value
                // login_suc; the next branch repeats the same choice.
                if(mAtivirusPreferenceManager.getLoginType() == 2){
                    txtDetailDesc.setText(login_suc_fb);
                }else if(mAtivirusPreferenceManager.getLoginType() == 3){
                    txtDetailDesc.setText(login_suc_g);
                }else {
                    txtDetailDesc.setText(login_suc);
                }
                dialog.setCancelable(false);
            } else if (resultStatus.equalsIgnoreCase(String.valueOf(4)) || resultStatus.equalsIgnoreCase(String.valueOf(6))
                    || resultStatus.equalsIgnoreCase(String.valueOf(5))) {
                imgStatus.setVisibility(View.VISIBLE);
                txtStatus.setVisibility(View.VISIBLE);
                txtStatus.setText(success);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.sucess_login));
                if(mAtivirusPreferenceManager.getLoginType() == 2){
                    txtDetailDesc.setText(login_suc_fb);
                }else if(mAtivirusPreferenceManager.getLoginType() == 3){
                    txtDetailDesc.setText(login_suc_g);
                }else {
                    txtDetailDesc.setText(login_suc);
                }
                dialog.setCancelable(false);
            } else if (resultStatus.contains("Device")) {
                imgStatus.setVisibility(View.GONE);
                txtStatus.setVisibility(View.GONE);
                txtDetailDesc.setText(sindev);
                dialog.setCancelable(true);
            } else {
                txtDetailDesc.setText(general_error_msg);
            }
            // Hidden for every status, and this method attaches no listener to the link.
            loginStatusForgotPassword.setVisibility(View.GONE);

            okLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Routing groups the codes differently from the display: 6 opens
                    // AccountPremiumActivity along with 7 and 10, and only 4 and 5 open
                    // Userprofile. The progress dialog is shown before the activity switch.
                    if (resultStatus.equalsIgnoreCase(String.valueOf(7)) || resultStatus.equalsIgnoreCase(String.valueOf(6)) || resultStatus.equalsIgnoreCase(String.valueOf(10))) {
                        Util.showProgressDialog(context);
                        Intent intent = new Intent(context, AccountPremiumActivity.class);
                        context.startActivity(intent);
                        ((AppCompatActivity) context).finish();
                    }
                else if (resultStatus.equalsIgnoreCase(String.valueOf(4)) || resultStatus.equalsIgnoreCase(String.valueOf(5))) {
                        Util.showProgressDialog(context);
                        context.startActivity(new Intent(context, Userprofile.class));
                        ((AppCompatActivity) context).finish();
                    } else if (!resultStatus.equalsIgnoreCase(general_error_msg) && resultStatus.split("Device").length > 1) {
                        // Status has the form "<action> Device<hardwareId>"
                        String[] string = resultStatus.split("Device");
                        // For example, Sign_In Device42 splits into Sign_In with its trailing
                        // space and 42, so deleteHardwareId gets 42. The prefix must match
                        // exactly, space included, and a second Device would cut the id short.
                        String checkValues = string[0];
                        // Kept in the static field, so the last parsed id outlives the click.
                        hardwareId = string[1];
                        if (checkValues.equals("Sign_In ")) {
                            new SignInFragment().deleteHardwareId(hardwareId, context);
                        } else  if (checkValues.equals("Sign_up ")) {
                            Log.d("Robin","Sign Up " );
                        }
                    }
                }
            });
            // show has its own catch, so a failure there is logged without reaching the outer
            // handler.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Id parsed from the most recent Device status in showAlertCommon; empty until one is parsed.
     */
    private static String hardwareId = "";

    /**
     * Shows the caller's title and detail with the wrong_credential image and the link hidden; OK
     * only dismisses.
     */
    public static void showAlertExistMailId(Context context, String header, String resultStatus, String resultDetailDesc) {

        try {
            applyRemoteConfiguration();
            mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
            dialog = new Dialog(context, R.style.Theme_AppCompat_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            ImageView imgStatus = dialog.findViewById(R.id.login_status_image);
            TextView txtStatus = dialog.findViewById(R.id.login_status_text);
            TextView txtDetailDesc = dialog.findViewById(R.id.login_status_descrip);
            loginStatusForgotPassword = dialog.findViewById(R.id.login_status_forgot_password);
            RelativeLayout okLayout = dialog.findViewById(R.id.ok_button);
            okText = dialog.findViewById(R.id.ok);
            txtStatus.setText(resultStatus);
            txtDetailDesc.setText(resultDetailDesc);
            loginStatusForgotPassword.setVisibility(View.GONE);
            setRemoteConfig();

            imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.wrong_credential));


            okLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a registration result. The display follows the sign-in variant, except that code 1
     * hides the link for two specific detail texts and 218 has no display branch. On OK, code 0
     * routes by sc_ac or subscription type, codes 201 and 217 finish the caller and open
     * SingDetailActivity, and codes 1, 216 and 218 just dismiss.
     */
    public static void showAlertForRegistration(Context context, Integer resultCode, String resultStatus, String resultDetailDesc) {
        try {
            applyRemoteConfiguration();
            mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(context);
            dialog = new Dialog(context, R.style.Theme_AppCompat_Light);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            ImageView imgStatus = dialog.findViewById(R.id.login_status_image);
            TextView txtStatus = dialog.findViewById(R.id.login_status_text);
            TextView txtDetailDesc = dialog.findViewById(R.id.login_status_descrip);
            loginStatusForgotPassword = dialog.findViewById(R.id.login_status_forgot_password);
            RelativeLayout okLayout = dialog.findViewById(R.id.ok_button);
            okText = dialog.findViewById(R.id.ok);
            txtStatus.setText(resultStatus);
            txtDetailDesc.setText(resultDetailDesc);
            setRemoteConfig();

            if (resultCode.equals(1)) {
                loginStatusForgotPassword.setVisibility(View.VISIBLE);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.wrong_credential));

                // For example, the detail Please enter your password correctly, matched ignoring
                // case, or any detail containing User not found for email hides the link made
                // visible just above.
                if (resultDetailDesc.equalsIgnoreCase("Please enter your password correctly")
                        || resultDetailDesc.contains("User not found for email")) {
                    loginStatusForgotPassword.setVisibility(View.GONE);
                }
            } else if (resultCode.equals(0)) {
                loginStatusForgotPassword.setVisibility(View.GONE);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.sucess_login));
            } else if (resultCode.equals(201)) {
                loginStatusForgotPassword.setVisibility(View.VISIBLE);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.wrong_credential));
            } else if (resultCode.equals(216)) {
                loginStatusForgotPassword.setVisibility(View.GONE);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.wrong_credential));
            } else if (resultCode.equals(217)) {
                loginStatusForgotPassword.setVisibility(View.GONE);
                imgStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.sucess_login));
            }

            okLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Wrapped so that a failed cast of context or a null field is logged instead
                    // of thrown from the click.
                    try {
                        if (resultCode.equals(1)) {
                            dialog.dismiss();
                        } else if (resultCode.equals(0)) {
                            dialog.dismiss();
                            // A detail containing sc_ac opens SingDetailActivity with the extra
                            // changepassword set to signin; a null sc_ac makes contains throw, and
                            // the catch below only logs it.
                            if (resultDetailDesc.contains(sc_ac)) {
                                dialog.dismiss();
                                ((AppCompatActivity) context).finish();
                                Intent intent = new Intent(context, SingDetailActivity.class);
                                intent.putExtra("changepassword", "signin");
                                ((AppCompatActivity) context).startActivity(intent);
                            } else {
                                // Same subscription routing as the sign-in dialog: 4 or 5 to
                                // Userprofile, 6, 7 or 10 to AccountPremiumActivity, anything else
                                // to SingDetailActivity.
                                if (mAtivirusPreferenceManager.getSubscriptionType() == 4 || mAtivirusPreferenceManager.getSubscriptionType() == 5) {
                                    context.startActivity(new Intent(context, Userprofile.class));
                                    ((AppCompatActivity) context).finish();
                                } else if (mAtivirusPreferenceManager.getSubscriptionType() == 7 || mAtivirusPreferenceManager.getSubscriptionType() == 6 || mAtivirusPreferenceManager.getSubscriptionType() == 10) {
                                    context.startActivity(new Intent(context, AccountPremiumActivity.class));
                                    ((AppCompatActivity) context).finish();
                                } else {
                                    ((AppCompatActivity) context).finish();
                                    context.startActivity(new Intent(context, SingDetailActivity.class));
                                }
                            }
                        } else if (resultCode.equals(201)) {

                            if (resultDetailDesc.equalsIgnoreCase("Internal Server error. Please try after some time")) {
                                loginStatusForgotPassword.setVisibility(View.GONE);
                            } else {
                                loginStatusForgotPassword.setVisibility(View.VISIBLE);
                            }
                            dialog.dismiss();
                            ((AppCompatActivity) context).finish();
                            context.startActivity(new Intent(context, SingDetailActivity.class));

                        } else if (resultCode.equals(217)) {
                            dialog.dismiss();
                            ((AppCompatActivity) context).finish();
                            context.startActivity(new Intent(context, SingDetailActivity.class));
                        } else if (resultCode.equals(216) || resultCode.equals(218)) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            loginStatusForgotPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Util.replaceFragment(new ForgotPasswordFragment(), context);
                }
            });

            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the malicious_detail_notification layout with nothing wired here; being cancelable,
     * back press closes it.
     */
    public static void showAlertForSafeBrowse(Context context) {
        dialog = new Dialog(context, R.style.Theme_AppCompat_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.malicious_detail_notification);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Refreshes the display strings from the object Util.applyRemoteConfig returns. getString
     * throws JSONException on the first missing key, so fields before it take new values and the
     * rest keep old ones. A null object throws before any assignment. Both cases are only logged.
     */
    private static void applyRemoteConfiguration() {
        Util.initializeFirebaseRemoteConfig();
        JSONObject jsonObject = Util.applyRemoteConfig();
        try {
            success = jsonObject.getString("success");
            general_error_msg = jsonObject.getString("general_error_msg");
            verify = jsonObject.getString("verify");
            sindev = jsonObject.getString("sindev");
            login_suc_fb = jsonObject.getString("login_suc_fb");
            login_suc_g = jsonObject.getString("login_suc_g");
            login_suc = jsonObject.getString("suc_log");
            forgot_pwd = jsonObject.getString("forgot_pwd");
            ok = jsonObject.getString("ok");
            wc_i = jsonObject.getString("wc_i");
            wc_t = jsonObject.getString("wc_t");
            sc_ac = jsonObject.getString("sc_ac");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both view fields must already be bound to the current dialog; otherwise this relabels an
     * older dialog's views or throws on null.
     */
    private static void setRemoteConfig() {
        loginStatusForgotPassword.setText(forgot_pwd);
        okText.setText(ok);

    }
}
