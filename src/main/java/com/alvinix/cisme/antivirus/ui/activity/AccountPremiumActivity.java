/*
 * Shows the signed-in user's profile: name, email, a round avatar with a blurred copy as the
 * header background, and the list of devices on the account fetched from the server. onCreate
 * loads remote-config strings and the bottom navigation, then either returns to
 * NavigationDrawerActivity when no access token is stored or calls initViews, which loads the
 * avatar, wires the clicks and requests the device list. Each server call goes through
 * RetrofitApiCall with this activity as the Uilistener, and mRequest records which call is in
 * flight so onSuccess can route the response. A return code of 207 or 200 triggers token
 * validation, and mRetryApi names the call to repeat once new tokens are saved. When the list is
 * empty, lacks this device, or this device is deleted, local sign-in state, databases, VPN and
 * firewall are reset and the user is sent home.
 */
package com.alvinix.cisme.antivirus.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.DeviceListAdapter;
import com.alvinix.cisme.antivirus.retrofit.pojo.Device;
import com.alvinix.cisme.antivirus.retrofit.pojo.DeviceDeleteModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.DeviceList;
import com.alvinix.cisme.antivirus.retrofit.pojo.LoginValidationModel;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.retrofit.support.RetrofitApiCall;
import com.alvinix.cisme.antivirus.uilib.activity.BaseFragmentActivity;
import com.alvinix.cisme.antivirus.util.CircleTransform;
import com.alvinix.cisme.antivirus.util.GlideCircleTransformation;
import com.alvinix.cisme.antivirus.util.PasswordAlertDialogue;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.firewall.service.FireWallService;
import com.alvinix.vpn.home.VpnUtil;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomNavigationUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPremiumActivity extends BaseFragmentActivity implements Uilistener {

    private TextView mUserName, mTextMail, allowed_devices;
    private ImageView mUserImage, mImageEdit, backArrowttoHome, user_empty_image;
    private Context mContext;
    private RelativeLayout mLayout;
    private AntivirusPreferenceManager antivirusPreferenceManager;
    private BottomNavigationView bottomNavigationView;
    /**
     * Holds the picked image while the storage permission request is pending, so
     * onRequestPermissionsResult can start cropping it afterwards.
     */
    private Uri mCropImageUri;
    private AntivirusPreferenceManager mAntivirusPreferenceManager;
    /**
     * Filled from remote config in applyRemoteConfiguration; a key that is missing stops the reads
     * there, and it and every later field stay null.
     */
    private String crop_fail, permission_req, delete_suc, general_error_msg, ad_t,signinorsignup;
    /**
     * mRequest tags the request in flight for onSuccess, mRetryApi names the call to repeat after
     * validation, mHardwareId is the device being deleted, and url is read by MyAsync on its
     * worker thread.
     */
    private String mRequest = "", mRetryApi = "", mHardwareId = "", moreThanSize = "",url="";
    /**
     * Set from the size of a non-empty device list and passed to AccountSettingsActivity as a
     * string; it stays 0 until such a list arrives.
     */
    private int deviceCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.settingtheme);
        setContentView(R.layout.user_profile_new);
        mAntivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(AccountPremiumActivity.this);
        allowed_devices = findViewById(R.id.allowed_devices);
        // Remote config must be applied before setRemoteConfigString, because that method reads
        // ad_t, which applyRemoteConfiguration fills.
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
        setRemoteConfigString();

        mContext = this;
        bottomNavigationView = findViewById(R.id.navigation);

        bottomNavigationView.setItemIconTintList(null);
        // Index 2 is checked so the profile tab shows as selected in the bottom navigation.
        bottomNavigationView.getMenu().getItem(2).setChecked(true);
        final BottomNavigationUtil bottomNavigationUtil = new BottomNavigationUtil();
        bottomNavigationUtil.handleBottomNavigationFromProfile(AccountPremiumActivity.this, bottomNavigationView, mAntivirusPreferenceManager.isNewNotificationReceived());

        antivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(mContext);
        mLayout = findViewById(R.id.totalLayout);

        // An empty access token means no one is signed in. The activity then goes home and
        // finishes, so initViews never runs and no device-list request is made.
        if (antivirusPreferenceManager.getAccessToken().equalsIgnoreCase("")) {
            Intent intent = new Intent(this, NavigationDrawerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            initViews();
        }
    }


    private void initViews() {
        mUserName = findViewById(R.id.text_username);
        mTextMail = findViewById(R.id.text_mail);
        CardView cardView = findViewById(R.id.cardView);
        mImageEdit = findViewById(R.id.imageView);
        backArrowttoHome = findViewById(R.id.premium_back_arrow);
        mUserImage = findViewById(R.id.user_image);
        user_empty_image = findViewById(R.id.user_empty_image);

        String userImage = antivirusPreferenceManager.getProfileImageUrl();
        // A stored path containing "cropped" is treated as a local file, so setImage decodes the
        // background from disk. An empty value shows the placeholder view. Anything else is
        // treated as a URL, and the background is downloaded.
        if (userImage.contains("cropped")) {
            setImage(userImage, true);
        } else {
            if (userImage.equals("")) {
                user_empty_image.setVisibility(View.VISIBLE);
                mUserImage.setVisibility(View.GONE);
                emptyImage(userImage);
            } else {
                setImage(userImage, false);
            }
        }
        mUserName.setText(antivirusPreferenceManager.getFirstName() + " " + antivirusPreferenceManager.getLastname());
        mTextMail.setText(antivirusPreferenceManager.getLoginnedEmail());

        backArrowttoHome.setOnClickListener(v -> {
            backToHome();
        });

        // The picker's result comes back to onActivityResult with PICK_IMAGE_CHOOSER_REQUEST_CODE.
        mImageEdit.setOnClickListener(v -> CropImage.startPickImageActivity(AccountPremiumActivity.this));

        // The current deviceCount is handed to the settings screen. This screen then finishes, so
        // going back from settings does not return to it.
        cardView.setOnClickListener(v -> {
            AnalyticEvents.sendSuccess(this,"Open_AccountSettingsScr", "ProfileScr");
            Bundle bundle = new Bundle();
            bundle.putString("deviceCount", String.valueOf(deviceCount));
            Intent intent = new Intent(mContext, AccountSettingsActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        });
        // Requested last, after every view lookup, because a successful response fills the
        // RecyclerView and checks this device's membership.
        getDeviceList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // First step of the avatar flow: picked image, then size check, then storage permission if
        // needed, then the crop screen, whose result is handled in the second block below.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            // 5242880 bytes is 5 × 1024 × 1024. For example, a 4,000,000-byte image goes on to
            // cropping, a 6,000,000-byte one shows the moreThanSize toast, and a size of 0 is only
            // logged.
            int size=Util.getDropboxIMGSize(imageUri,mContext);
            if(size==0){
                Log.e("***** Profile","Nothing to Show");
            }else if(size<5242880) {
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    // The URI is kept in a field because the permission callback receives no image
                    // data. Request code 0 is not checked in that callback.
                    mCropImageUri = imageUri;
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    startCropImageActivity(imageUri);
                }
            }else{
                Toast.makeText(mContext,moreThanSize,Toast.LENGTH_SHORT).show();
            }

        }
        // A successful crop is shown with imageCheck true, so the background is decoded from the
        // local path. The path is saved so initViews reloads it later, but only a path containing
        // "cropped" takes the local branch there.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                setImage(result.getUri().getPath(), true);
                antivirusPreferenceManager.setProfileImageUrl(result.getUri().getPath());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // crop_fail is concatenated directly with the error from the crop result.
                Toast.makeText(this, crop_fail + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is ignored. A denial, an empty result array or a missing pending URI
        // all end in the permission_req toast.
        if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri);
        } else {
            Toast.makeText(this, permission_req, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void startCropImageActivity(Uri imageUri) {
        // The crop screen returns to onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(this);
    }

    /**
     * Shows the round avatar and sets the header background. imageCheck true means userImage is a
     * local file path decoded directly; false means it is a URL that MyAsync downloads.
     */
    private void setImage(String userImage, boolean imageCheck) {
        user_empty_image.setVisibility(View.GONE);
        mUserImage.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mUserImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.image_border));
        }
        // URLs containing "facebook" are loaded with Picasso and CircleTransform. Everything else
        // goes through Glide with disk caching off, so each load reads the source again.
        if (userImage.contains("facebook")) {
            Picasso.with(mContext).load(userImage).placeholder(R.drawable.user).error(R.drawable.user).transform(new CircleTransform()).into(mUserImage);
        } else {
            Glide.with(AccountPremiumActivity.this)
                    .asBitmap()
                    .load(userImage)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .fitCenter()
                    .placeholder(R.drawable.user)
                    .error(R.drawable.user)
                    .transform(new GlideCircleTransformation(getApplicationContext()))
                    .into(mUserImage);
        }
        if (imageCheck)
            setImageWithCropping(userImage);
        else
            setWholeLayout(userImage);
    }

    /**
     * Fills the placeholder view rather than mUserImage. The user drawable is set as both
     * placeholder and error image, so a blank source still shows an icon.
     */
    private void emptyImage(String userImage) {
        Glide.with(AccountPremiumActivity.this)
                .asBitmap()
                .load(userImage)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .transform(new GlideCircleTransformation(AccountPremiumActivity.this))
                .into(user_empty_image);
    }

    /**
     * Decodes and blurs on the calling thread, which here is the main thread. If the file cannot
     * be decoded, decodeFile gives null and blur passes that null on.
     */
    private void setImageWithCropping(String userImage) {

        setColor();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 gives four 8-bit channels, which matches the U8_4 element the blur script is
        // created with.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(userImage, options);
        Bitmap b = blur(bitmap);
        BitmapDrawable ob = new BitmapDrawable(getResources(), b);
        mLayout.setBackgroundDrawable(ob);
    }

    /**
     * url is set before the task starts because MyAsync reads that field. The task sets the
     * blurred background when the download finishes. A failed download yields null, and blur
     * passes null through.
     */
    private void setWholeLayout(String userImage) {
        setColor();
        url=userImage;
        new MyAsync().execute();
    }

    /**
     * Turns the name, email and icons white so they contrast with the image background set right
     * after.
     */
    private void setColor() {
        mUserName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTextMail.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mImageEdit.setColorFilter(Color.WHITE);
        backArrowttoHome.setColorFilter(Color.WHITE);
    }

    @Override
    public void onSuccess(Object response) {
        Util.dismissProgressDialog();
        switch (mRequest) {
            case "validate":
                validateResponse(response);
                break;
            case "devicelist":
                listResponse(response);
                break;
            case "devicedelete":
                deleteResponse(response);
                break;
        }

    }

    @Override
    public void onFailure(Object response) {
        Util.dismissProgressDialog();
        PasswordAlertDialogue.showAlertCommon(mContext, general_error_msg);
    }

    /**
     * Only return code 0 saves the new tokens and replays the call named in mRetryApi. Any other
     * code does nothing more, since the dialog is already closed.
     */
    private void validateResponse(Object response) {
        LoginValidationModel mResponse = (LoginValidationModel) response;
        if (mResponse != null) {
            if (mResponse.getReturnCode() == 0) {
                antivirusPreferenceManager.setAccessToken(mResponse.getAccess_token());
                antivirusPreferenceManager.setRefreshToken(mResponse.getRefresh_token());

                if (mRetryApi.equals("List")) {
                    getDeviceList();
                } else if (mRetryApi.equals("Delete")) {
                    // Reuses mHardwareId, which the earlier removeFromList call saved for this
                    // retry.
                    removeFromList(mHardwareId);
                }
            }
        }
    }

    /**
     * mRequest is set to "validate" so the token response reaches validateResponse.
     */
    private void callValidateApi() {
        Util.showProgressDialog(AccountPremiumActivity.this);
        mRequest = "validate";
        RetrofitApiCall.loginValidationService(antivirusPreferenceManager.getAccessToken(), antivirusPreferenceManager.getRefreshToken(), mContext, this);
    }

    /**
     * On code 0, deleting this device's own ID signs out locally and goes home. Deleting any other
     * ID clears mHardwareId and reloads the list. Codes 207 and 200 start token validation and
     * then repeat the delete.
     */
    private void deleteResponse(Object response) {
        DeviceDeleteModel mResponse = (DeviceDeleteModel) response;
        if (mResponse != null) {
            if (mResponse.getmReturnCode() == 0) {
                Toast.makeText(mContext, delete_suc, Toast.LENGTH_SHORT).show();
                // Util.getDeviceID gives this device's ID, the same value listResponse compares
                // against each hardware ID.
                if (mHardwareId.equals(Util.getDeviceID(AccountPremiumActivity.this))) {
                    clearSharedValues(mContext,signinorsignup);
                    antivirusPreferenceManager.setAccessToken("");
                    antivirusPreferenceManager.setIPEmailCount(0);
                    antivirusPreferenceManager.setIPAllEmailCount(0);
                    antivirusPreferenceManager.setIPCcCount(-1);
                    antivirusPreferenceManager.setLoggedIn(false);
                    antivirusPreferenceManager.setLoginnedEmail("");
                    antivirusPreferenceManager.setSubscriptionStart("");
                    antivirusPreferenceManager.setSubscriptionEnd("");
                    antivirusPreferenceManager.setAppLockPassword("");
                    antivirusPreferenceManager.setBreachIds("");
                    Util.clearPatternInfo(this);
                    // The four table clears run on RxJava's computation scheduler, off the main
                    // thread. subscribe is given no callbacks, so the code does not wait for them
                    // or observe their errors before going home.
                    Completable.create(emitter -> {
                        //clearing the all breach data on logout
                        com.alvinix.idprotection.utils.Util.getAppDatabase(AccountPremiumActivity.this).breachDao().clear();
                        com.alvinix.idprotection.utils.Util.getAppDatabase(AccountPremiumActivity.this).credentialDao().clear();
                        //clear all applications from applock
                        com.alvinix.applock.utils.Util.getAppDatabase(AccountPremiumActivity.this).getLockedAppDAO().clear();
                        com.alvinix.firewall.utils.Utils.getDatabase(AccountPremiumActivity.this).getFireWallDao().clear();
                    }).subscribeOn(Schedulers.computation()).subscribe();

                    antivirusPreferenceManager.setVpnAutoDisable(false);
                    antivirusPreferenceManager.setKeyVpnCountry("");
                    antivirusPreferenceManager.setKeyVpnProtocol("");
                    antivirusPreferenceManager.setPushNotifyForFreeUser(true);
                    antivirusPreferenceManager.setPushNotifySentForFreeUser(false);

                    WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).setWifiStatusButton(false);
                    antivirusPreferenceManager.setGuestEmail("");
                    antivirusPreferenceManager.setGuestPassword("");
                    VpnUtil.disconnect(AccountPremiumActivity.this);
                    FireWallService.stopService(AccountPremiumActivity.this);
                    mHardwareId = "";
                    backToHome();
                } else {
                    mHardwareId = "";
                    getDeviceList();
                }
            } else if (mResponse.getmReturnCode() == 207 || mResponse.getmReturnCode() == 200) {
                mRetryApi = "Delete";
                callValidateApi();
            }
        }
    }

    /**
     * The devices are copied into a new ArrayList for the adapter. Code 0 with an empty list, or
     * with a list that lacks this device, signs out locally. Codes 207 and 200 revalidate the
     * token and then request the list again.
     */
    private void listResponse(Object response) {
        DeviceList mResponse = (DeviceList) response;
        if (mResponse != null) {
            if (mResponse.getReturnCode() == 0) {
                ArrayList<Device> deviceLists = new ArrayList<Device>(mResponse.getDevices());
                if (!deviceLists.isEmpty()) {
                    deviceCount = deviceLists.size();
                    boolean availability = false;
                    // Stops at the first match. For example, with two devices whose IDs both
                    // differ from Util.getDeviceID, availability stays false and the sign-out
                    // branch runs.
                    for (int i = 0; i < deviceLists.size(); i++) {
                        if (deviceLists.get(i).getHardwareId().equals(Util.getDeviceID(AccountPremiumActivity.this))) {
                            availability = true;
                            break;
                        }
                    }
                    if (!availability) {
                        clearSharedValues(mContext,signinorsignup);
                        antivirusPreferenceManager.setAccessToken("");
                        antivirusPreferenceManager.setIPEmailCount(0);
                        antivirusPreferenceManager.setIPAllEmailCount(0);
                        antivirusPreferenceManager.setIPCcCount(-1);
                        antivirusPreferenceManager.setLoggedIn(false);
                        antivirusPreferenceManager.setLoginnedEmail("");
                        antivirusPreferenceManager.setSubscriptionStart("");
                        antivirusPreferenceManager.setSubscriptionEnd("");
                        antivirusPreferenceManager.setAppLockPassword("");
                        antivirusPreferenceManager.setBreachIds("");
                        Util.clearPatternInfo(this);
                        Completable.create(emitter -> {
                            //clearing the all breach data on logout
                            com.alvinix.idprotection.utils.Util.getAppDatabase(AccountPremiumActivity.this).breachDao().clear();
                            com.alvinix.idprotection.utils.Util.getAppDatabase(AccountPremiumActivity.this).credentialDao().clear();
                            //clear all applications from applock
                            com.alvinix.applock.utils.Util.getAppDatabase(AccountPremiumActivity.this).getLockedAppDAO().clear();
                            com.alvinix.firewall.utils.Utils.getDatabase(AccountPremiumActivity.this).getFireWallDao().clear();
                        }).subscribeOn(Schedulers.computation()).subscribe();

                        antivirusPreferenceManager.setVpnAutoDisable(false);
                        antivirusPreferenceManager.setKeyVpnCountry("");
                        antivirusPreferenceManager.setKeyVpnProtocol("");

                        antivirusPreferenceManager.setPushNotifyForFreeUser(true);
                        antivirusPreferenceManager.setPushNotifySentForFreeUser(false);

                        WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).setWifiStatusButton(false);
                        // Cancels every WorkManager job tagged "WIFISCAN", along with turning the
                        // wifi status button off just above.
                        WorkManager.getInstance(AccountPremiumActivity.this).cancelAllWorkByTag("WIFISCAN");
                        antivirusPreferenceManager.setGuestEmail("");
                        antivirusPreferenceManager.setGuestPassword("");
                        VpnUtil.disconnect(AccountPremiumActivity.this);
                        FireWallService.stopService(AccountPremiumActivity.this);
                        backToHome();
                    } else {
                        // Only a list that contains this device is shown.
                        setViews(deviceLists);
                    }
                } else {
                    // An empty device list resets the same local state as the branch above before
                    // going home.
                    clearSharedValues(mContext,signinorsignup);
                    antivirusPreferenceManager.setAccessToken("");
                    antivirusPreferenceManager.setIPEmailCount(0);
                    antivirusPreferenceManager.setIPAllEmailCount(0);
                    antivirusPreferenceManager.setIPCcCount(-1);
                    antivirusPreferenceManager.setLoggedIn(false);
                    antivirusPreferenceManager.setLoginnedEmail("");
                    antivirusPreferenceManager.setSubscriptionStart("");
                    antivirusPreferenceManager.setSubscriptionEnd("");
                    antivirusPreferenceManager.setAppLockPassword("");
                    antivirusPreferenceManager.setBreachIds("");
                    Util.clearPatternInfo(this);
                    Completable.create(emitter -> {
                        //clearing the all breach data on logout
                        com.alvinix.idprotection.utils.Util.getAppDatabase(AccountPremiumActivity.this).breachDao().clear();
                        com.alvinix.idprotection.utils.Util.getAppDatabase(AccountPremiumActivity.this).credentialDao().clear();
                        //clear all applications from applock
                        com.alvinix.applock.utils.Util.getAppDatabase(AccountPremiumActivity.this).getLockedAppDAO().clear();
                        com.alvinix.firewall.utils.Utils.getDatabase(AccountPremiumActivity.this).getFireWallDao().clear();
                    }).subscribeOn(Schedulers.computation()).subscribe();

                    antivirusPreferenceManager.setVpnAutoDisable(false);
                    antivirusPreferenceManager.setKeyVpnCountry("");
                    antivirusPreferenceManager.setKeyVpnProtocol("");
                    antivirusPreferenceManager.setGuestEmail("");
                    antivirusPreferenceManager.setGuestPassword("");
                    VpnUtil.disconnect(AccountPremiumActivity.this);
                    FireWallService.stopService(AccountPremiumActivity.this);

                    antivirusPreferenceManager.setPushNotifyForFreeUser(true);
                    antivirusPreferenceManager.setPushNotifySentForFreeUser(false);

                    WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).setWifiStatusButton(false);
                    WorkManager.getInstance(AccountPremiumActivity.this).cancelAllWorkByTag("WIFISCAN");
                    backToHome();
                }
            } else if (mResponse.getReturnCode() == 207 || mResponse.getReturnCode() == 200) {
                // Marks the list request for replay once validateResponse has stored new tokens.
                mRetryApi = "List";
                callValidateApi();
            }
        }
    }

    /**
     * Builds the list each time a valid response arrives. Nested scrolling is disabled and a fixed
     * size is declared, so the list scrolls with the surrounding layout.
     */
    private void setViews(ArrayList<Device> deviceLists) {
        RecyclerView deviceListRecyclerView = findViewById(R.id.allowed_recycler_view);
        deviceListRecyclerView.setFocusable(false);
        deviceListRecyclerView.setHasFixedSize(true);
        deviceListRecyclerView.setNestedScrollingEnabled(false);
        deviceListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(AccountPremiumActivity.this, DividerItemDecoration.VERTICAL);
        deviceListRecyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter is given the activity context along with the copied device list.
        DeviceListAdapter mAdapter = new DeviceListAdapter(mContext, deviceLists);
        deviceListRecyclerView.setAdapter(mAdapter);

    }

    /**
     * mRequest is set before the call so the response is routed to listResponse.
     */
    private void getDeviceList() {
        Util.showProgressDialog(AccountPremiumActivity.this);
        mRequest = "devicelist";
        RetrofitApiCall.deviceList(antivirusPreferenceManager.getAccessToken(), mContext, this);
    }

    /**
     * Public so it can be called from outside this class. The hardware ID is saved so
     * deleteResponse can compare it with this device and so validateResponse can repeat the
     * delete.
     */
    public void removeFromList(String hardwareId) {
        Util.showProgressDialog(AccountPremiumActivity.this);
        mHardwareId = hardwareId;
        mRequest = "devicedelete";
        RetrofitApiCall.deviceDelete(antivirusPreferenceManager.getAccessToken(), hardwareId, this);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the home screen through backToHome, not the default back behaviour.
        backToHome();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings back an existing NavigationDrawerActivity in the task,
     * clearing the activities above it. finish removes this screen.
     */
    private void backToHome() {
        Intent intent = new Intent(this, NavigationDrawerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onToolbarItemClicked(View view) {
    }

    @Override
    public void updateToolbarToolsOnResume() {
    }



    /**
     * Returns a blurred copy and leaves the input untouched. Null in gives null out, which covers
     * failed decodes and failed downloads.
     */
    public Bitmap blur(Bitmap image) {
        if (null == image) return null;

        // The output starts as a copy of the input, so on versions below JELLY_BEAN_MR1, where no
        // filter runs, copyTo writes back an unblurred copy.
        Bitmap outputBitmap = Bitmap.createBitmap(image);
        final RenderScript renderScript = RenderScript.create(this);
        final Allocation tmpIn = Allocation.createFromBitmap(renderScript, image);
        final Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        //Intrinsic Gausian blur filter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            // 25f is the largest radius that ScriptIntrinsicBlur accepts, so this is the strongest
            // blur it can apply.
            theIntrinsic.setRadius(25f);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            theIntrinsic.destroy();
        }

        // The result is copied into the bitmap before the allocations and the RenderScript context
        // are destroyed. Those native resources are released on every call.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        renderScript.destroy();

        return outputBitmap;
    }

    /**
     * Keys are read in order, so one missing key throws, the rest are skipped, and those fields
     * stay null. Both catch blocks only log the error.
     */
    private void applyRemoteConfiguration() {
        JSONObject remoteConfig = Util.applyRemoteConfig();
        try {
            crop_fail = remoteConfig.getString("crop_fail");
            permission_req = remoteConfig.getString("permission_req");
            delete_suc = remoteConfig.getString("delete_suc");
            general_error_msg = remoteConfig.getString("general_error_msg");
            ad_t = remoteConfig.getString("ad_t");
            signinorsignup=remoteConfig.getString("signinorsignup");
            moreThanSize=remoteConfig.getString("img_size");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRemoteConfigString() {
        // ad_t comes from applyRemoteConfiguration, which must run first; if the key was missing,
        // the label gets null.
        allowed_devices.setText(ad_t);
    }

    /**
     * A non-static inner task that reads the outer url field and sets the outer mLayout
     * background. doInBackground runs on a worker thread and onPostExecute on the main thread.
     */
    public class MyAsync extends AsyncTask<Void, Void, Bitmap>{
        @Override
        protected Bitmap doInBackground(Void... voids) {
            HttpURLConnection conn = null;
            InputStream input = null;
            try {
                URL myFileUrl = new URL(url);
                conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                input = conn.getInputStream();
                // decodeStream returns null when the data is not a decodable image, so both this
                // and an IOException hand null to onPostExecute.
                return BitmapFactory.decodeStream(input);

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // The finally block closes the stream and disconnects on every path, including
                // after the early returns above.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // blur runs here on the main thread, and a null download result is passed through to
            // the drawable unchanged.
            mLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), blur(bitmap)));
        }
    }
}
