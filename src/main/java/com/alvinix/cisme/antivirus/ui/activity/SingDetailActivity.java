/*
 * Hosts the sign-in, sign-up and change-password fragments in frame_layout, behind a two-button
 * radio switch. onCreate chooses the starting fragment from the intent: the SIGNIN action gives
 * sign-in, and otherwise the "changepassword" extra chooses between change-password, sign-up and
 * sign-in, with an empty or absent extra giving sign-up. The chosen mode stays in
 * changepasswordFragment, and the back arrow and back press read it to return either to
 * AccountSettingsActivity or to NavigationDrawerActivity. A SIGNIN intent sent to a running
 * instance switches to sign-in through onNewIntent.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.ui.fragment.ForgotPasswordFragment;
import com.alvinix.cisme.antivirus.ui.fragment.SignInFragment;
import com.alvinix.cisme.antivirus.ui.fragment.SignUpFragment;
import com.alvinix.cisme.antivirus.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class SingDetailActivity extends AppCompatActivity {
    private static final String TAG = "SingDetailActivity";
    /**
     * These are static, so they are shared by every instance and are written by the static
     * applyRemoteConfiguration; they stay null if their keys are missing.
     */
    private static String signin, signup;
    public RelativeLayout home_tool_bar_layout, sign_in_toolbar, center_toolbar;
    public ImageView center_back_arrow;
    public TextView toolbarTitle;
    /**
     * A static field, reachable without an instance; onDestroy clears it only while it still
     * refers to this instance's view.
     */
    public static RadioGroup radioGroupSignSelection;
    private RadioButton signIn, signUp;
    private AntivirusPreferenceManager antivirusPreferenceManager;
    private ImageView backArrow;
    private Toolbar toolbar;
    /**
     * Start mode taken from the intent: "changepassword", "signup", "signin" or the empty default.
     */
    private String changepasswordFragment = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTheme(R.style.signtheme);
        setContentView(R.layout.sign_activity);
        antivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(this);
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        Bundle bundle = getIntent().getExtras();
        try {
            // The action is checked first, so the SIGNIN action wins even when extras are present.
            if (getIntent().getAction()!=null && getIntent().getAction().equals("com.alvinix.cisme.antivirus.SIGNIN")){
                changepasswordFragment = "signin";
            } else {
                if (bundle != null) {
                    // A missing extra becomes "", so the later equalsIgnoreCase calls never
                    // receive null.
                    if (bundle.getString("changepassword") == null)
                        changepasswordFragment = "";
                    else changepasswordFragment = bundle.getString("changepassword");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Set up the toolbars
        home_tool_bar_layout = findViewById(R.id.home_tool_bar_layout);
        sign_in_toolbar = findViewById(R.id.sign_in_toolbar);
        center_toolbar = findViewById(R.id.center_toolbar);
        toolbar = findViewById(R.id.base_toolbar);
        // Of the three toolbar layouts, only sign_in_toolbar is shown on this screen.
        home_tool_bar_layout.setVisibility(View.GONE);
        sign_in_toolbar.setVisibility(View.VISIBLE);
        center_toolbar.setVisibility(View.GONE);
        center_back_arrow = findViewById(R.id.center_back_arrow);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        backArrow = findViewById(R.id.back_arrow);
        radioGroupSignSelection = findViewById(R.id.signin_signup_switch);
        signIn = findViewById(R.id.sign_in);
        signUp = findViewById(R.id.sign_up);
        signIn.setText(signin);
        signUp.setText(signup);
        signIn.setBackgroundResource(R.drawable.radio_button_left);
        signUp.setBackgroundResource(R.drawable.radio_button_left);
        // click back arrow button: go back to the screen this one was opened from
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In change-password mode the back arrow returns to account settings; otherwise it
                // opens NavigationDrawerActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes the
                // activities above an existing instance in the task.
                if (changepasswordFragment.equalsIgnoreCase("changepassword")) {
                    startActivity(new Intent(SingDetailActivity.this, AccountSettingsActivity.class));
                    finish();
                } else {

                    Intent intent = new Intent(SingDetailActivity.this, NavigationDrawerActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

            }
        });
        radioGroupSignSelection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's text turns white and the other button's text takes
                // log_tool_br, matching the fragment that is shown.
                int selectedId = group.getCheckedRadioButtonId();
                switch (selectedId) {
                    case R.id.sign_in:
                        Util.replaceFragment(new SignInFragment(), SingDetailActivity.this);
                        signIn.setTextColor(
                                ContextCompat.getColor(SingDetailActivity.this, R.color.white));
                        signUp.setTextColor(
                                ContextCompat.getColor(SingDetailActivity.this, R.color.log_tool_br));
                        break;
                    case R.id.sign_up:
                        Util.replaceFragment(new SignUpFragment(), SingDetailActivity.this);
                        signIn.setTextColor(
                                ContextCompat.getColor(SingDetailActivity.this, R.color.log_tool_br));
                        signUp.setTextColor(
                                ContextCompat.getColor(SingDetailActivity.this, R.color.white));
                        break;
                    default:
                        break;


                }

            }
        });
        // This is the only path that adds its transaction to the back stack; the argument tells
        // ForgotPasswordFragment it was opened for a password change.
        if (changepasswordFragment.equalsIgnoreCase("changepassword")) {

            Fragment forpass = new ForgotPasswordFragment();
            Bundle args = new Bundle();
            args.putString("changepassword", "changepassword");
            forpass.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft2 = fragmentManager.beginTransaction();
            ft2.replace(R.id.frame_layout, forpass).addToBackStack(null);
            ft2.commit();

        } else if (changepasswordFragment.equalsIgnoreCase("")) {
            // The empty mode and "signup" both open sign-up. Because the listener is already
            // registered, setChecked(true) on a button that was not checked also fires
            // onCheckedChanged, which shows a fresh SignUpFragment and sets the colours.
            Util.replaceFragment(new SignUpFragment(), this);
           signUp.setChecked(true);

        } else if (changepasswordFragment.equalsIgnoreCase("signup")) {
            Util.replaceFragment(new SignUpFragment(), this);
            signUp.setChecked(true);
        } else if (changepasswordFragment.equalsIgnoreCase("signin")){
            // The colours are set directly here as well as the check state, so the sign-in look is
            // applied even if onCheckedChanged does not fire.
            Util.replaceFragment(new SignInFragment(), this);
            signIn.setTextColor(
                    ContextCompat.getColor(SingDetailActivity.this, R.color.white));
            signUp.setTextColor(
                    ContextCompat.getColor(SingDetailActivity.this, R.color.log_tool_br));
            signIn.setChecked(true);
        }
    }

    /**
     * A missing key throws JSONException and leaves the later static field unset.
     */
    private static void applyRemoteConfiguration() {
        JSONObject remoteString = Util.applyRemoteConfig();
        try {
            signin = remoteString.getString("signin");
            signup = remoteString.getString("signup");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the SIGNIN action is handled; changepasswordFragment is not updated, so back
        // navigation still follows the mode of the first launch.
        if (intent.getAction() !=null && intent.getAction().equals("com.alvinix.cisme.antivirus.SIGNIN")){
            Util.replaceFragment(new SignInFragment(), SingDetailActivity.this);
            signIn.setTextColor(
                    ContextCompat.getColor(SingDetailActivity.this, R.color.white));
            signUp.setTextColor(
                    ContextCompat.getColor(SingDetailActivity.this, R.color.log_tool_br));
            signIn.setChecked(true);
        } 
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to whichever fragment now occupies frame_layout, so a fragment
        // that started an activity receives its result.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The reference comparison clears the shared static only if it still holds this instance's
        // view, so a newer instance's group is left in place.
        if (radioGroupSignSelection == findViewById(R.id.signin_signup_switch)) {
            radioGroupSignSelection = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then a destination activity is always started. In
        // change-password mode, account settings receives the extra "deviceCount" with the value
        // "1".
        super.onBackPressed();
        if (changepasswordFragment.equalsIgnoreCase("changepassword")) {
            Bundle b = new Bundle();
            b.putString("deviceCount", String.valueOf(1));
            Intent intent = new Intent(SingDetailActivity.this, AccountSettingsActivity.class);
            intent.putExtras(b);
            startActivity(intent);
            finish();
            center_toolbar.setVisibility(View.GONE);


        } else {

            Intent intent = new Intent(SingDetailActivity.this, NavigationDrawerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }

    }

}
