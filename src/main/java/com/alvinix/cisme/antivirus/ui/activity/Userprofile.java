/*
 * Shows the signed-in user's profile screen: name, email, a horizontal strip of feature tiles, a
 * round avatar and a blurred copy of that avatar as the page background. Labels come from a
 * remote-config JSON read once in onCreate, so applyRemoteConfiguration must run before init
 * builds the tile titles and before setRemoteConfigValues fills the text views. The avatar source
 * is a path or URL kept in AntivirusPreferenceManager. It is either a local cropped file, decoded
 * and blurred on the main thread, or a remote URL, downloaded and blurred by MyAsync. Picking a
 * new photo goes through the crop library, and the cropped file's path is saved back to
 * preferences. While the screen is resumed, a receiver swaps the notification tab icon.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.ProfileAdapter;
import com.alvinix.cisme.antivirus.model.ProfileBeanClass;
import com.alvinix.cisme.antivirus.util.CircleTransform;
import com.alvinix.cisme.antivirus.util.GlideCircleTransformation;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomNavigationUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity holds the view references, remote-config strings and avatar URL as fields. These
 * are shared by the lifecycle callbacks, the click handlers, the notification receiver and the
 * inner download task.
 */
public class Userprofile extends AppCompatActivity {

    private RelativeLayout mLayout;
    private TextView muserName, muserMail, subs_t, nsubs_i;
    private ImageView mImageEdit, mUserImage, backArrowttoHome, user_empty_image;
    /**
     * Parallel to images below: prepareData pairs title i with drawable i, so both arrays must
     * keep the same order and mTitle must not be longer than images.
     */
    private String[]            mTitle;
    private Context mContext;
    private String wip_i, permission_req, subs_tText, nsubs_iText;
    private String vpn_t, idp_t, sb_t, applock_t, fw, ws, vault;
    private TextView upgradeToPremium;
    private String premi;
    private String    crop_fail;
    private Uri mCropImageUri;
    private static final int[] images = {R.drawable.group_vpn_green, R.drawable.group_id_protection_green, R.drawable.group_safe_browsing_green, R.drawable.group_applock_green, R.drawable.group_firewall_green, R.drawable.group_wifi_security_green, R.drawable.group_vault_green};
    private BottomNavigationView bottomNavigationView;
    private AntivirusPreferenceManager antivirusPreferenceManager;
   /**
    * Remote avatar URL handed to MyAsync. setWholeLayout writes it just before starting the task,
    * and doInBackground reads it.
    */
   private String url = "";
    /**
     * Toast text for a picked file of 5 MB or more; it stays empty if remote config lacks
     * "img_size".
     */
    private String moreThanSize = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // The theme is applied before setContentView so the layout inflates with it.
       setTheme(R.style.settingtheme);
        setContentView(R.layout.user_profile);
        mContext = this;
        Util.initializeFirebaseRemoteConfig();
        // This must come before init, because init copies the tile title fields into mTitle. Run
        // later, every tile title would be null.
        applyRemoteConfiguration();
        bottomNavigationView = findViewById(R.id.navigation);
        // Marks the bottom-navigation item at index 2 as the current tab for this screen.
        bottomNavigationView.getMenu().getItem(2).setChecked(true);
         bottomNavigationView.setItemIconTintList(null);
        antivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(mContext);
        new BottomNavigationUtil().handleBottomNavigationFromProfile(this, bottomNavigationView,
               antivirusPreferenceManager.isNewNotificationReceived());
        // init looks up subs_t and nsubs_i, and upgradeToPremium is found just below. Both must
        // happen before setRemoteConfigValues writes text into those views.
        init();
        upgradeToPremium = findViewById(R.id.upgarde_to_premium);
        mUserImage       = findViewById(R.id.user_image);
        user_empty_image = findViewById(R.id.user_empty_image);
        mLayout          = findViewById(R.id.totalLayout);
        setRemoteConfigValues();
        String imageUrl;
        imageUrl = antivirusPreferenceManager.getProfileImageUrl();
        // Picks the avatar source from the stored string. A path containing "cropped" is treated
        // as a local file and decoded from disk. An empty string shows the placeholder view and no
        // blurred background. Anything else is treated as a remote URL and downloaded.
        if (imageUrl.contains("cropped")) {
            setImage(imageUrl,true);
        } else {
            if (imageUrl.equals("")) {
                user_empty_image.setVisibility(View.VISIBLE);
                mUserImage.setVisibility(View.GONE);
                emptyImage(imageUrl);
            } else {
                setImage(imageUrl,false);
            }
        }
        upgradeToPremium.setOnClickListener(view -> goToPremiumPage());
        updateUserproperties();
   }

    /**
     * Logs the purchase-screen event, then reopens NavigationDrawerActivity with extras asking for
     * its premium section, and closes this screen.
     */
    private void goToPremiumPage() {
        sendFirebaseEvent();
        Intent intent = new Intent(Userprofile.this, NavigationDrawerActivity.class);
        intent.putExtra("bottomNavigationKey", "premium");
        intent.putExtra("type", 0);
        // With CLEAR_TOP, an existing NavigationDrawerActivity in the task is brought forward and
        // the activities above it are removed, instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void init() {
        mTitle = new String[]{vpn_t, idp_t, sb_t, applock_t, fw, ws, vault};
        muserName       = findViewById(R.id.text_username);
        muserMail       = (TextView)findViewById(R.id.text_usermail);
        subs_t          = (TextView) findViewById(R.id.subs_t);
        nsubs_i         = (TextView)findViewById(R.id.nsubs_i);
        RecyclerView mRecyclerView = findViewById(R.id.user_recycler_view);
        CardView mCardView         = findViewById(R.id.cardView);
        mImageEdit                 = findViewById(R.id.imageView);
        backArrowttoHome           = findViewById(R.id.premium_back_arrow);
        backArrowttoHome.setOnClickListener(v-> backToHome());
        mImageEdit.setOnClickListener(v -> CropImage.startPickImageActivity(Userprofile.this));
        // Opening account settings logs an analytics event and finishes this screen, so back from
        // settings does not return here.
        mCardView.setOnClickListener(view -> {
            AnalyticEvents.sendSuccess(Userprofile.this, "Open_AccountSettingsScr", "ProfileScr");
            Bundle bundle = new Bundle();
            bundle.putString("deviceCount", String.valueOf(1));
            Intent intentUserSettings = new Intent(mContext, AccountSettingsActivity.class);
            intentUserSettings.putExtras(bundle);
            startActivity(intentUserSettings);
            finish();
        });
        muserName.setText(antivirusPreferenceManager.getFirstName()+" "+antivirusPreferenceManager.getLastname());
        muserMail.setText(antivirusPreferenceManager.getLoginnedEmail());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setPadding(10, 10, 0, 10);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Builds one tile per title. Each tile pairs an upper-cased remote-config label with the
        // green icon at the same index.
        ArrayList<ProfileBeanClass> createLists = prepareData();
        ProfileAdapter profileAdapter = new ProfileAdapter(mContext, createLists);
        mRecyclerView.setAdapter(profileAdapter);
    }

    private ArrayList<ProfileBeanClass> prepareData(){
        ArrayList<ProfileBeanClass> create = new ArrayList<>();
        for(int i = 0; i < mTitle.length; i++){
              create.add(new ProfileBeanClass(mTitle[i], images[i]));
        }
        return create;
    }

    @Override
    public void onBackPressed() {
        backToHome();
    }

    /**
     * Used by both the back arrow and the system back button. It returns to the home activity with
     * CLEAR_TOP and finishes this screen.
     */
    private void backToHome() {
       Intent intentHome   = new Intent(Userprofile.this, NavigationDrawerActivity.class);
        intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentHome);
        finish();
    }

    /**
     * isLocalCroppedFile is false for a remote URL; it picks how the blurred background is
     * produced.
     */
    private void setImage(String imageUrl,boolean isLocalCroppedFile) {
        // Swaps the placeholder view for the real avatar view before loading into it.
        user_empty_image.setVisibility(View.GONE);
        mUserImage.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mUserImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.image_border));
        }
        // URLs containing "facebook" load through Picasso, and everything else through Glide. Both
        // crop the image to a circle and fall back to the user drawable on error.
        // DiskCacheStrategy.NONE makes Glide read the source each time instead of a cached copy.
        if (imageUrl.contains("facebook")) {
            Picasso.with(mContext).load(imageUrl).placeholder(R.drawable.user).error(R.drawable.user).transform(new CircleTransform()).into(mUserImage);
        } else {
           Glide.with(this).asBitmap().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.user).error(R.drawable.user).transform(new GlideCircleTransformation(this)).into(mUserImage);
        }
        // The flag only decides how the background bitmap is obtained. A local file is decoded
        // synchronously, and a remote URL is fetched by MyAsync.
        if (!isLocalCroppedFile) {
            setWholeLayout(imageUrl);
        } else {
            setImageWithCropping(imageUrl);
        }
    }

    private void emptyImage(String imageUrl) {
        Glide.with(this).asBitmap().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.user).error(R.drawable.user).transform(new GlideCircleTransformation(this)).into(user_empty_image);
    }
    /**
     * ARGB_8888 gives 4 bytes per pixel, which matches the U8_4 element blur() builds its
     * allocations with. If the file cannot be decoded, decodeFile yields null, blur returns null
     * and the drawable has no bitmap.
     */
    private void setImageWithCropping(String imageUrl) {
        Bitmap       bitmap, blurBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Turns the text and icons white so they stay readable on the blurred photo.
        setColor();
        bitmap = BitmapFactory.decodeFile(imageUrl, options);
        blurBitmap = blur(bitmap);
        BitmapDrawable background = new BitmapDrawable(getResources(), blurBitmap);
        mLayout.setBackgroundDrawable(background);
    }

    /**
     * Stores the URL in the shared field that MyAsync reads, then starts the download.
     */
    private void setWholeLayout(String imageUrl) {
        setColor();
        this.url = imageUrl;
        // The task sets the blurred background when the download finishes. A failed download
        // yields null, and blur() passes that through.
        new MyAsync().execute();
    }


    private void setColor() {
        muserMail.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        muserName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mImageEdit.setColorFilter(Color.WHITE);
        backArrowttoHome.setColorFilter(Color.WHITE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the photo-picker result. Size 0 only logs. A size under 5 * 1024 * 1024 =
        // 5,242,880 bytes goes on to cropping: a 3 MB photo passes, while a 6 MB photo shows the
        // moreThanSize toast and stops.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            int size = Util.getDropboxIMGSize(imageUri, mContext);
            if (size == 0)//Nothing to show
            {
                Log.e("***** Morgan", "Nothing to Show");
            } else if (size < (5 * 1024 * 1024)) {//File is less than 5mb
                // When storage permission is still needed, the URI is kept in mCropImageUri so
                // onRequestPermissionsResult can start cropping once the permission is granted.
                if (CropImage.isReadExternalStoragePermissionsRequired(Userprofile.this, imageUri)) {
                    mCropImageUri = imageUri;
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    startCropImageActivity(imageUri);
                }
            } else {
                Toast.makeText(mContext, moreThanSize, Toast.LENGTH_SHORT).show();
            }
        }

         // This is a separate if, not an else. Any result with request code 203 is read as a crop
         // result.
         if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // The cropped file's path is shown at once and saved to preferences. onCreate
                // reads it back on the next launch to choose the avatar branch.
                setImage(result.getUri().getPath(),true);
                antivirusPreferenceManager.setProfileImageUrl(result.getUri().getPath());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, crop_fail + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The senders broadcast to this package with sendBroadcast, not LocalBroadcastManager.
        IntentFilter notificationFilter = new IntentFilter("NEWNOTIFICATION_TRUE");
        // From API 33 a context-registered receiver must declare whether it is exported.
        // NOT_EXPORTED keeps other apps from delivering this action to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(newNotificaitonIconBroadCast, notificationFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(newNotificaitonIconBroadCast, notificationFilter);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The requestCode is not checked. Cropping starts only when a URI is pending and the first
        // permission was granted. An empty result array or a denial shows the permission_req
        // toast.
        if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri);
        } else {
            Toast.makeText(this, permission_req, Toast.LENGTH_LONG).show();
        }
    }

    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(this);
    }

    /**
     * Returns a blurred copy and leaves the input bitmap alone. Null input gives null. Below API
     * 17 the script is skipped, so output.copyTo returns an unblurred copy. Every RenderScript
     * object is destroyed before returning.
     */
    public Bitmap blur(Bitmap bitmap) {
        if (null == bitmap) return null;
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);
        final RenderScript rs = RenderScript.create(this);
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createFromBitmap(rs, outBitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            script.setRadius(25f);
            script.setInput(input);
            script.forEach(output);
            script.destroy();
        }
        output.copyTo(outBitmap);
        input.destroy();
        output.destroy();
        rs.destroy();
        return outBitmap;
    }

    /**
     * Reads the labels one key at a time. getString throws on the first missing key, so that field
     * and every field after it keep their defaults: null for most, "" for moreThanSize. A null
     * config object ends in the second catch the same way.
     */
    private void applyRemoteConfiguration() {
        JSONObject obj = Util.applyRemoteConfig();
        try {
            crop_fail       = obj.getString("crop_fail");
            wip_i           = obj.getString("wip_i");
            permission_req  = obj.getString("permission_req");
            subs_tText      = obj.getString("subs_t");
            nsubs_iText     = obj.getString("nsubs_i");
            vpn_t           = obj.getString("vpn_t").toUpperCase();
            idp_t           = obj.getString("idp_t").toUpperCase();
            sb_t            = obj.getString("sb_t").toUpperCase();
            applock_t       = obj.getString("applock_t").toUpperCase();
            fw              = obj.getString("fw").toUpperCase();
            ws              = obj.getString("ws").toUpperCase();
            vault           = obj.getString("vault").toUpperCase();
            moreThanSize    = obj.getString("img_size");
            premi           = obj.getString("premi");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any key missing from remote config leaves its view with null text.
     */
    private void setRemoteConfigValues() {
        subs_t.setText(subs_tText);
        nsubs_i.setText(nsubs_iText);
        upgradeToPremium.setText(premi);
    }

    /**
     * Updates the stored flag and the icon of the bottom-navigation item at index 1. Only "false",
     * in any case, clears the new-notification state. "true" and any other value set it.
     */
    private BroadcastReceiver newNotificaitonIconBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            final String notificationStatus = bundle.getString("notification_status");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (notificationStatus.equalsIgnoreCase("true")) {
                        antivirusPreferenceManager.setNewNotificationReceived(true);
                        bottomNavigationView.getMenu().getItem(1).setIcon(R.drawable.bell_notification);
                    } else if (notificationStatus.equalsIgnoreCase("false")) {
                        antivirusPreferenceManager.setNewNotificationReceived(false);
                        bottomNavigationView.getMenu().getItem(1).setIcon(R.drawable.bottom_notification_select);
                    } else {
                        antivirusPreferenceManager.setNewNotificationReceived(true);
                        bottomNavigationView.getMenu().getItem(1).setIcon(R.drawable.bell_notification);
                    }
                }
            });
        }
    };

    @Override
    protected void onPause() {
        // Unregisters the receiver that onResume registered.
        unregisterReceiver(newNotificaitonIconBroadCast);
        super.onPause();
    }

    /**
     * Inner task that reads the url field and writes mLayout's background. A progress dialog is
     * shown before the download and dismissed when it finishes.
     */
    public class MyAsync extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params) {
            URL mUrl;
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            InputStream input = null;
            try {
                // A malformed URL throws MalformedURLException, an IOException, so it lands in the
                // catch below and the task returns null.
                mUrl = new URL(url);
                connection = (HttpURLConnection) mUrl.openConnection();
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes the stream and disconnects on both success and failure. A close error is
                // only printed.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return bitmap;
        }

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(mContext);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Util.dismissProgressDialog();
            // A null bitmap from a failed download passes through blur as null.
            BitmapDrawable background = new BitmapDrawable(getResources(), blur(bitmap));
            mLayout.setBackgroundDrawable(background);
            super.onPostExecute(bitmap);
        }
    }

    /**
     * Logs "Open_PurchaseScr" with the profile screen as its source just before the premium page
     * opens.
     */
    private void sendFirebaseEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("current_screen", "ProfileScr");
        bundle.putString("response", "success");
        FirebaseAnalytics.getInstance(Userprofile.this).logEvent("Open_PurchaseScr", bundle);
    }

    /**
     * The local variable shadows the field. A non-empty login email takes precedence over a guest
     * email, and when both are empty login_status is not set. Subscription types 4 or 5 report
     * "free", 7 "premium", and 10 "pro". Any other value leaves subscription_type unset.
     */
    private void updateUserproperties() {
        AntivirusPreferenceManager antivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(this);
        if (!antivirusPreferenceManager.getLoginnedEmail().equals("")) {
            FirebaseAnalytics.getInstance(this).setUserProperty("login_status", "registered");
        } else if (!antivirusPreferenceManager.getGuestEmail().equals("")) {
            FirebaseAnalytics.getInstance(this).setUserProperty("login_status", "guest");
        }

        if (antivirusPreferenceManager.getSubscriptionType() == 4 || antivirusPreferenceManager.getSubscriptionType() == 5) {
            FirebaseAnalytics.getInstance(this).setUserProperty("subscription_type", "free");
        } else if (antivirusPreferenceManager.getSubscriptionType() == 7) {
            FirebaseAnalytics.getInstance(this).setUserProperty("subscription_type", "premium");
        } else if (antivirusPreferenceManager.getSubscriptionType() == 10) {
            FirebaseAnalytics.getInstance(this).setUserProperty("subscription_type", "pro");
        }
    }

}
