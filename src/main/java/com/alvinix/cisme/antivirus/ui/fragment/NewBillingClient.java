/*
 * Runs the premium upgrade screen and turns a purchase, a discount code or a license key into a
 * subscription record on the backend. At creation the screen reads remote-config JSON into a
 * PremiumModel for all its texts and connects to Play Billing. It then queries four subscription
 * SKUs and shows the price of the plan picked by the monthly, yearly or weekly buttons, and the
 * unlock card launches the billing flow for that SKU. Each path ends in addSubscriptionApi:
 * billing purchases go through onPurchasesUpdated, discount codes through two Retrofit calls, and
 * license keys through two Volley XML requests. addSubscriptionApi keeps its arguments in fields
 * and posts them via RetrofitApiCall, and onSuccess either finishes, or refreshes the login tokens
 * and replays the saved request.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.appsflyer.AppsFlyerLib;
import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.CheckLicenseKeyData;
import com.alvinix.cisme.antivirus.model.CheckLicenseKeyModel;
import com.alvinix.cisme.antivirus.model.CheckLicenseKeyResponse;
import com.alvinix.cisme.antivirus.model.ErrorResponse;
import com.alvinix.cisme.antivirus.model.GetLicenseData;
import com.alvinix.cisme.antivirus.model.GetLicenseModel;
import com.alvinix.cisme.antivirus.model.GetLicenseResponse;
import com.alvinix.cisme.antivirus.model.PremiumModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.LoginValidationModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.SubscriptionAddResponseModel;
import com.alvinix.cisme.antivirus.retrofit.pojo.SubscriptionsModel;
import com.alvinix.cisme.antivirus.retrofit.service.ApiService;
import com.alvinix.cisme.antivirus.retrofit.service.Uilistener;
import com.alvinix.cisme.antivirus.retrofit.support.RetrofitApiCall;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.ui.activity.SingDetailActivity;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;
import com.alvinix.cisme.antivirus.util.ApiClass;
import com.alvinix.cisme.antivirus.util.CreateFingerprint;
import com.alvinix.cisme.antivirus.util.CustomBodyStringRequest;
import com.alvinix.cisme.antivirus.util.DateUtil;
import com.alvinix.cisme.antivirus.util.InAppDatabase;
import com.alvinix.cisme.antivirus.util.PurchasePojo;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.dialog.feature.PremiumFeatureDialog;
import com.caldador.dialog.userconfirm.UserConfirmDialog;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tiagobagni.simplexmlserializerlib.xml.XmlDeserializationException;
import com.tiagobagni.simplexmlserializerlib.xml.XmlDeserializer;
import com.tiagobagni.simplexmlserializerlib.xml.XmlSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that is also the listener for three sources: Uilistener receives RetrofitApiCall
 * results in onSuccess and onFailure, OnClickListener handles the feature labels, and
 * PurchasesUpdatedListener receives Play Billing purchase results.
 */
public class NewBillingClient extends BaseFragment implements Uilistener, View.OnClickListener, PurchasesUpdatedListener {

    /**
     * Parsed from the remote-config JSON in onCreateView, and the source of almost every visible
     * string, toast and analytics revenue value on this screen.
     */
    private PremiumModel remoteModel;

    private BillingClient billingClient;
    /**
     * Null until the first successful SKU query in queryPurchase, and replaced by every later
     * successful query; subscribe searches it by SKU id.
     */
    private List<SkuDetails> skuArrayList;
    private TextView textPrice;
    private Context mContext;
    private AntivirusPreferenceManager antivirusPreferenceManager;

    public static final String MyPREFERENCES = "PaymentINfo";

    public static final String MyPREFERENCESDiscount = "PaymentINfo_discount";
    /**
     * mApiString decides which branch onSuccess takes and is switched to "validate" during a token
     * refresh, while apiType keeps the original request type ("subscriptionadd", "affiliateadd" or
     * "licensekeyadd") so the request can be replayed and the success popup chosen.
     */
    private String mApiString = "", mStoreType = "", apiType = "";
    private SubscriptionsModel subscriptionsModel;
    /**
     * Together with the token, product and order fields below, these hold the arguments of the
     * last addSubscriptionApi call so validateResponse can resend the same request after
     * refreshing tokens.
     */
    private String mStartDate = "", mEndDate = "";
    private String mPurchaseToken = "";
    private String mProductId = "";
    private String mOrderId = "";

    private EditText etAffCode;
    private String price = "";
    private String priceString = "";

    private String userMail = "";
    private String affiliateId = "";
    private String licenseKey = "";
    SharedPreferences sharedpreferences;
    /**
     * Becomes true once a request is replayed after token validation, so the replay does not
     * insert a second database row; it is never reset to false within this fragment.
     */
    private boolean firstTime = false;
    /**
     * Selects the yearly SKU over the monthly one when queryPurchase picks the price to display.
     */
    private boolean isYear = false;

    private InAppDatabase db;

    LayoutInflater inflater;
    /**
     * Saved copy of the payment type last passed to addSubscriptionApi; every caller in this class
     * passes 2.
     */
    private int mPaymentType;
    /**
     * End date computed by the license-key and affiliate handlers from purchaseDate plus a number
     * of days; it stays null if date parsing fails.
     */
    private String endDate = null;
    /**
     * Start date for the license-key and affiliate grants, set just before either handler runs.
     */
    private String purchaseDate;

    RequestQueue queue;

    /**
     * Campaign switch read in applyRemoteConfig; when true the screen offers and sells the
     * "com.cms.one_month2" and "com.cms.one_year2" SKUs, otherwise the plain monthly and yearly
     * SKUs.
     */
    private boolean status = false;
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;
    /**
     * Number of days a fully discounted affiliate code grants, copied from the campaign_period
     * field of the validation response.
     */
    private int affiliate_period;

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Gson with a TypeToken turns the remote-config JSON string into a PremiumModel; nothing
        // else in the file checks the result before use.
        Gson gson = new Gson();

        Type type = new TypeToken<PremiumModel>() {
        }.getType();

        remoteModel = gson.fromJson(PreferenceUtil.getRemoteConfig(), type);

        View view = inflater.inflate(R.layout.new_premium_feature, container, false);
        this.inflater = inflater;
        // Runs before the first SKU query so that status is already set when queryPurchase chooses
        // which SKU family to show.
        applyRemoteConfig();
        mContext = view.getContext();
        antivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(mContext);//This is used to know the current status of antivirus


        // Registers this fragment as the purchase listener, so every billing flow result arrives
        // in onPurchasesUpdated; enablePendingPurchases is required by this Billing Library API
        // before build.
        billingClient = BillingClient.newBuilder(requireContext()).enablePendingPurchases().setListener(this).build();
        // Shared callback for both acknowledgement paths (getCacheInfo and acknowledgePurchase);
        // it only logs the debug message of the result.
        acknowledgePurchaseResponseListener = billingResult -> Log.e("*** Robin Acknowledge", billingResult.getDebugMessage());


        RadioGroup switchButton = (RadioGroup) view.findViewById(R.id.switchButton);
        RadioButton monthPack = (RadioButton) view.findViewById(R.id.month);
        RadioButton yearPack = (RadioButton) view.findViewById(R.id.year);
        RadioButton weekly = (RadioButton) view.findViewById(R.id.weekly);
        weekly.setText("Weekly");

        monthPack.setText(remoteModel.monthly);
        yearPack.setText(remoteModel.yearly);

        weekly.setBackgroundResource(R.drawable.radio_button_left_premium);
        monthPack.setBackgroundResource(R.drawable.radio_button_left_premium);
        yearPack.setBackgroundResource(R.drawable.radio_button_right_premium);

        // Every case clears the shown price, highlights the chosen button, sets isYear and starts
        // a fresh connection and SKU query. The weekly case sets isYear to true, like the yearly
        // case, so it displays the yearly SKU of the active family.
        switchButton.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.month:
                    // Clearing first means a failed or empty query leaves the field blank rather
                    // than showing the previous plan's price.
                    textPrice.setText("");
                    monthPack.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    yearPack.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_dark));
                    weekly.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_dark));
                    isYear = false;
                    queryUpdate();
                    break;
                case R.id.year:
                    textPrice.setText("");
                    weekly.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_dark));
                    monthPack.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_dark));
                    yearPack.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    isYear = true;
                    queryUpdate();
                    break;

                case R.id.weekly:
                    textPrice.setText("");
                    weekly.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    monthPack.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_dark));
                    yearPack.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_dark));
                    isYear = true;
                    queryUpdate();
                    break;

            }
        });

        // Assigned after the radio listener is registered; this works because the listener only
        // reads textPrice on a later click, after onCreateView has finished.
        textPrice = (TextView) view.findViewById(R.id.currentPrice);
        TextView premium = (TextView) view.findViewById(R.id.premium);
        TextView unlockPremium = (TextView) view.findViewById(R.id.unlock_text);
        TextView applock = (TextView) view.findViewById(R.id.applock);
        TextView firewall = (TextView) view.findViewById(R.id.firewall);
        TextView wifi_security = (TextView) view.findViewById(R.id.wifi_security);
        TextView id = (TextView) view.findViewById(R.id.id_protection_text);
        TextView vpn = (TextView) view.findViewById(R.id.vpn_text);
        TextView vault = (TextView) view.findViewById(R.id.vault_text);

        premium.setText(remoteModel.premium);
        unlockPremium.setText(remoteModel.unlockPremium);
        // Wrapping each title in u tags makes Html.fromHtml render it underlined, marking these
        // labels as tappable info links handled in onClick.
        applock.setText(Html.fromHtml("<u>" + remoteModel.applockTitle + "</u>"));
        firewall.setText(Html.fromHtml("<u>" + remoteModel.firewall + "</u>"));
        wifi_security.setText(Html.fromHtml("<u>" + remoteModel.wifiSecurityTitle + "</u>"));
        id.setText(Html.fromHtml("<u>" + remoteModel.idProtectionTitle + " (" + remoteModel.full + ") </u>"));
        vpn.setText(Html.fromHtml("<u>" + remoteModel.vpnTitle + "</u>"));
        vault.setText(Html.fromHtml("<u>" + remoteModel.vaultTitle + "</u>"));

        // Local purchase database; storedInDb writes a row per subscription request and onSuccess
        // deletes rows once the backend accepts or rejects one.
        db = InAppDatabase.getAppDatabase(getActivity());

        applock.setOnClickListener(this);
        firewall.setOnClickListener(this);
        wifi_security.setOnClickListener(this);
        id.setOnClickListener(this);
        vpn.setOnClickListener(this);
        vault.setOnClickListener(this);

        // startConnection is asynchronous, so the price shows up only once onBillingSetupFinished
        // and the SKU query callback have both run.
        queryUpdate();
        if (billingClient.isReady()) {
            queryUpdate();
        }


        TextView affCodeDiscount = (TextView) view.findViewById(R.id.text_discount_code);
        affCodeDiscount.setText(remoteModel.affButtonUseDiscount);

        TextView licenseKeyText = (TextView) view.findViewById(R.id.text_license_key);
        licenseKeyText.setText(remoteModel.keyButtonActivate);

        // Requires a logged-in email first, because the machine code sent to the license service
        // is built from userMail and the device ANDROID_ID.
        licenseKeyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userMail = AntivirusPreferenceManager.getPreferenceManager(mContext).getLoginnedEmail();
                if (userMail.equals("")) {
                    Toast.makeText(mContext, remoteModel.affAlertLogin, Toast.LENGTH_SHORT).show();
                } else {
                    createAlertDialogforDiscount("licenseKey");
                }

            }
        });

        // Same login gate as the license button; the email is sent as user_email in the affiliate
        // validation request.
        affCodeDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userMail = AntivirusPreferenceManager.getPreferenceManager(mContext).getLoginnedEmail();
                if (userMail.equals("")) {
                    Toast.makeText(mContext, remoteModel.affAlertLogin, Toast.LENGTH_SHORT).show();
                } else createAlertDialogforDiscount("discountCode");
            }
        });

        CardView unlock_premium = view.findViewById(R.id.unlock_premium);
        unlock_premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an access token the user is offered a login screen instead of a
                // purchase.
                if (antivirusPreferenceManager.getAccessToken().equals("")) {
                    new UserConfirmDialog(mContext, UserConfirmDialog.getLoginModel(), getActivity())
                            .setConfirmListener(() -> goToLogin())
                            .show();
                } else {

                    // price is non-empty only after a successful SKU query has delivered at least
                    // one SKU; it holds the last SKU's price from that loop and serves here only
                    // as a "prices are loaded" flag.
                    if (!price.equals("")) {

                        if (billingClient.isReady()) {

                            // priceString must match the active SKU family. Example: status true
                            // and the yearly button checked leave priceString "com.cms.one_year2",
                            // which is sold; a value from the other family matches no branch and
                            // the tap does nothing.
                            if (status) {
                                if (priceString.equals("com.cms.one_month2")) {
                                    subscribe("com.cms.one_month2");
                                } else if (priceString.equals("com.cms.one_year2")) {
                                    subscribe("com.cms.one_year2");
                                }
                            } else {
                                if (priceString.equals("com.cms.one_month")) {
                                    subscribe("com.cms.one_month");
                                } else if (priceString.equals("com.cms.one_year")) {
                                    subscribe("com.cms.one_year");
                                }
                            }
                        }
                    }
                }
            }

            // Finishing the host activity casts mContext to AppCompatActivity, which relies on the
            // inflated view's context being that activity.
            private void goToLogin() {
                AnalyticEvents.sendSuccess(getContext(), "Open_ProfileScr", "LoginWarnPopup");
                Intent intent = new Intent(mContext, SingDetailActivity.class);
                startActivity(intent);
                ((AppCompatActivity) (mContext)).finish();
            }
        });
        return view;
    }

    /**
     * One dialog serves both entry paths: clickType chooses the hint and header text and decides
     * whether submit validates an affiliate code or a license key.
     */
    private void createAlertDialogforDiscount(String clickType) {

        final android.app.AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Inflated with a null parent because the layout belongs to the dialog, not to the
        // fragment's view tree.
        View layout = inflater.inflate(R.layout.discount_code, null);
        builder.setView(layout);


        android.app.AlertDialog dialogBuilder = builder.create();
        dialogBuilder.show();

        etAffCode = (EditText) layout.findViewById(R.id.edt_comment);
        Button submit = (Button) layout.findViewById(R.id.buttonSubmit);
        Button cancel = (Button) layout.findViewById(R.id.buttonCancel);
        TextView textHeaderDiscountCode = (TextView) layout.findViewById(R.id.txtHeaderDiscountCode);

        // etAffCode is a field that each new dialog overwrites, so only the latest dialog's text
        // box is read.
        etAffCode.setText("");
        submit.setText(remoteModel.apply);
        cancel.setText(remoteModel.cancel);

        switch (clickType) {
            case "licenseKey": {
                etAffCode.setHint(remoteModel.keyHintEdittext);
                textHeaderDiscountCode.setText(remoteModel.keyHeaderLicenseKey);
                break;
            }
            case "discountCode": {
                etAffCode.setHint(remoteModel.affHintEdittext);
                textHeaderDiscountCode.setText(remoteModel.affHeaderDiscountCode);
                break;
            }
            default:
                break;
        }

        // An empty entry shows a toast and returns before dismiss, so the dialog stays open for
        // another try. A non-empty entry shows the progress dialog, which the network callbacks
        // later close.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (clickType) {
                    case "licenseKey": {
                        licenseKey = etAffCode.getText().toString().trim();

                        if (licenseKey.equals("")) {
                            Toast.makeText(getContext(), remoteModel.keyAlertEnterKey, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Util.showProgressDialog(getActivity());
                        getLicenseRequest(licenseKey);
                        break;
                    }
                    case "discountCode": {
                        affiliateId = etAffCode.getText().toString().trim();
                        if (affiliateId.equals("")) {
                            Toast.makeText(getContext(), remoteModel.affAlertEnterCode, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Util.showProgressDialog(getActivity());
                        sendCheckValidAffiliateAPICall(affiliateId);
                        break;
                    }
                }
                // Reached only after a request has started, or for an unknown clickType, which
                // simply closes the dialog.
                dialogBuilder.dismiss();

            }
        });
    }

    /**
     * Confirmation shown after an affiliate or license-key subscription; the affiliate variant
     * also shows mEndDate, which addSubscriptionApi stored from the computed end date.
     */
    private void successPopup() {

        final android.app.AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
        View layout1 = inflater.inflate(R.layout.popup_successdiscount, null);
        android.app.AlertDialog dialogBuilder1 = builder1.create();
        Button go = (Button) layout1.findViewById(R.id.buttonSu);
        TextView info = (TextView) layout1.findViewById(R.id.textSuccessInfo);
        TextView textHeader = (TextView) layout1.findViewById(R.id.textHeaderSuccessDiscount);
        TextView endTime = (TextView) layout1.findViewById(R.id.textSuccessEndTime);

        if (apiType.equals("affiliateadd")) {
            endTime.setVisibility(View.VISIBLE);
            endTime.setText(remoteModel.affEndDate + " : " + mEndDate);
            info.setText(remoteModel.affMessageSuccessDialog);
            textHeader.setText(remoteModel.success);
        } else if (apiType.equals("licensekeyadd")) {
            endTime.setVisibility(View.GONE);

            info.setText(remoteModel.keyMessageSuccessDialog);
            textHeader.setText(remoteModel.success);
        }

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder1.dismiss();
            }
        });
        // The layout is attached to the already created dialog rather than to the builder, because
        // the dialog instance was needed first for the button's dismiss handler.
        dialogBuilder1.setView(layout1);
        dialogBuilder1.show();

    }

    /**
     * Dialog with a single button that opens the sign-in activity, finishes the host activity and
     * closes itself.
     */
    private void loginPopup() {
        final android.app.AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
        View layout1 = inflater.inflate(R.layout.login_redirect, null);
        android.app.AlertDialog dialogBuilder1 = builder1.create();
        Button go = (Button) layout1.findViewById(R.id.buttonSu);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, SingDetailActivity.class);
                startActivity(intent);
                ((AppCompatActivity) (mContext)).finish();


                dialogBuilder1.dismiss();
            }
        });
        dialogBuilder1.setView(layout1);
        dialogBuilder1.show();
    }

    /**
     * Finds the SkuDetails with the given id in the last query result, launches the billing flow
     * for it and stores the launch response code, debug message and SKU JSON in the PaymentINfo
     * preferences. If no SKU matches, nothing is launched or stored.
     */
    private void subscribe(String sku) {
        sendFirebaseEvent("PurchaseScr", "Open_StorePaymentScr", "");
        for (int i = 0; i < skuArrayList.size(); i++
        ) {
            if (skuArrayList.get(i).getSku().equals(sku)) {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuArrayList.get(i)).build();
                // The returned result reports only whether the flow could be launched; the actual
                // purchase outcome arrives later in onPurchasesUpdated.
                BillingResult billingResult = billingClient.launchBillingFlow(getActivity(), billingFlowParams);
                sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedpreferences.edit();

                editor.putString("R-code", String.valueOf(billingResult.getResponseCode()));
                editor.putString("R-message", billingResult.getDebugMessage());
                Gson gson = new Gson();
                String json = gson.toJson(skuArrayList.get(i));
                editor.putString("P-Info", json);
                editor.apply();
                break;
            }

        }

    }

    /**
     * Simple dialog with an OK button that closes it; it uses the inflater passed in rather than
     * the stored one.
     */
    public void showSuccessCupon(LayoutInflater inflater) {
        final android.app.AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View layout = inflater.inflate(R.layout.popup_successdiscount, null);
        Button ok = (Button) layout.findViewById(R.id.ok);
        android.app.AlertDialog dialogBuilder = builder.create();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBuilder.dismiss();
            }
        });
        dialogBuilder.setView(layout);
        dialogBuilder.show();
    }

    /**
     * Synchronously reads the cached subscriptions and acknowledges only the first one in the list
     * if it is still unacknowledged; onResume calls it once the client is ready.
     */
    private void getCacheInfo() {

        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);

        if (!purchasesResult.getPurchasesList().isEmpty()) {
            if (!purchasesResult.getPurchasesList().get(0).isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchasesResult.getPurchasesList().get(0).getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    /**
     * Each call opens a new connection on the shared client and runs the SKU query only on an OK
     * setup result; a disconnect is ignored and nothing retries.
     */
    private void queryUpdate() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchase();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Asks for all four SKUs in one query, then scans the result. price is overwritten on every
     * iteration, while textPrice and priceString change only for the one SKU selected by status
     * and isYear. Example: status false and isYear true set the text to the "com.cms.one_year"
     * price plus "/" and remoteModel.year, and priceString to that id.
     */
    private void queryPurchase() {
        List<String> skuList = new ArrayList<>();

        skuList.add("com.cms.one_month2");
        skuList.add("com.cms.one_month");
        skuList.add("com.cms.one_year2");
        skuList.add("com.cms.one_year");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

        billingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // A null list returns early and leaves skuArrayList and the displayed
                        // price from any earlier query unchanged.
                        if (skuDetailsList == null) {
                            return;
                        }
                        skuArrayList = skuDetailsList;

                        for (SkuDetails skuDetails : skuDetailsList) {

                            String sku = skuDetails.getSku();
                            price = skuDetails.getPrice();

                            if (status) {
                                if (isYear) {
                                    if (sku.equals("com.cms.one_year2")) {
                                        textPrice.setText(price + "/" + remoteModel.year);
                                        priceString = "com.cms.one_year2";
                                    }
                                } else {
                                    if (sku.equals("com.cms.one_month2")) {
                                        textPrice.setText(price + "/" + remoteModel.month);
                                        priceString = "com.cms.one_month2";
                                    }
                                }
                            } else {
                                if (isYear) {
                                    if (sku.equals("com.cms.one_year")) {
                                        textPrice.setText(price + "/" + remoteModel.year);
                                        priceString = "com.cms.one_year";
                                    }
                                } else {
                                    if (sku.equals("com.cms.one_month")) {
                                        textPrice.setText(price + "/" + remoteModel.month);
                                        priceString = "com.cms.one_month";
                                    }
                                }
                            }
                        }

                    }

                }
        );
    }


    /**
     * Any exception, such as a missing "status" key or a null object, is caught and leaves status
     * at false, so the plain SKUs are used.
     */
    private void applyRemoteConfig() {
        JSONObject data = Util.applyRemoteConfigCampaign();
        try {
            status = data.getBoolean("status");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The toolbar views are static fields of NavigationDrawerActivity, so this screen depends on
     * being hosted there. Pending acknowledgement runs only if the billing connection is already
     * up.
     */
    @Override
    public void onResume() {
        super.onResume();
        NavigationDrawerActivity.center_toolbar.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.home_tool_bar_layout.setVisibility(View.GONE);
        NavigationDrawerActivity.sign_in_toolbar.setVisibility(View.GONE);
        NavigationDrawerActivity.toolbarTitle.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.toolbarTitle.setText(remoteModel.enhancedPlan);
        if (billingClient.isReady()) {
            getCacheInfo();
        }
    }


    @Override
    public void updateUIOnResume() {
    }

    /**
     * Converts a billing purchase into a subscription request: the start date is the purchase time
     * formatted as yyyy-MM-dd, and the end date adds numberOfMonths to it (1 for monthly SKUs, 12
     * for yearly). If parsing fails the end date stays null and is sent that way.
     */
    private void sendValueForAddSubscriptionApiValue(Purchase purchase, String sku, int numberOfMonths) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        long epoch = purchase.getPurchaseTime();
        String mStartDate = format.format(new Date(epoch));

        String mEndDate = null;
        try {
            mEndDate = Util.addMonths(mStartDate, numberOfMonths);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Billing purchases are sent with payment type 2, store "google" and API type
        // "subscriptionadd"; the subscription type code is the current preference value as a
        // string.
        addSubscriptionApi(getActivity(), 2, mStartDate, mEndDate,
                "" + AntivirusPreferenceManager.getPreferenceManager(getActivity()).getSubscriptionType(),
                purchase.getPurchaseToken(), sku, purchase.getOrderId(), "google", "subscriptionadd");

    }

    /**
     * Builds a PurchasePojo from the request fields and inserts it, keeping a local record of the
     * request that onSuccess removes on return code 0 or 232.
     */
    private void storedInDb(int mPaymentType, String mStartDate, String mEndDate,
                            String mSubScriptionTypeCode, String mPurchaseToken, String mProductId,
                            String mOrderId) {

        PurchasePojo purchasePojo = new PurchasePojo();
        purchasePojo.setOrderId(mOrderId);
        purchasePojo.setProductId(mProductId);
        purchasePojo.setPurchaseToken(mPurchaseToken);
        purchasePojo.setStartDate(mStartDate);
        purchasePojo.setEndDate(mEndDate);
        purchasePojo.setPaymentType(mPaymentType);
        purchasePojo.setSubscriptionType(mSubScriptionTypeCode);

        addPurchaseInfo(db, purchasePojo);

    }

    /**
     * insertAll runs on the calling thread; callers here reach it from addSubscriptionApi.
     */
    private static void addPurchaseInfo(InAppDatabase db, PurchasePojo purchasePojo) {
        db.inAppDao().insertAll(purchasePojo);
    }

    /**
     * Returns to the home screen by popping the back stack down to the entry tagged with
     * HomeFragment's class name. If no such entry exists, it replaces content_frame with a new
     * HomeFragment under that tag, so later calls can pop to it. Any exception, such as a detached
     * fragment, is printed and the navigation is skipped.
     */
    private void navigateToHome() {
        try {
            // This instance is used only to get the tag; a second new instance is the one actually
            // shown.
            Fragment fragment = new HomeFragment();
            String fragmentTag = fragment.getClass().getName();
            boolean isPopped = getActivity().getSupportFragmentManager().popBackStackImmediate(fragmentTag, 0);
            if (!isPopped) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.content_frame, new HomeFragment())
                        .addToBackStack(fragmentTag)
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Failure from RetrofitApiCall only closes the progress dialog; no message is shown and no
     * request is retried.
     */
    @Override
    public void onFailure(Object o) {
        Util.dismissProgressDialog();

    }

    /**
     * Sends an explicit broadcast to this app's package with notification_status "true"; it is
     * skipped when the fragment is no longer attached.
     */
    public void registerReceiver() {
        Intent broadcastIntent = new Intent("NEWNOTIFICATION_TRUE");
        broadcastIntent.setPackage("com.alvinix.cisme.antivirus");
        broadcastIntent.putExtra("notification_status", "true");
        if (getActivity() != null) {
            getActivity().sendBroadcast(broadcastIntent);
        }

    }

    /**
     * Each feature label logs an open event for its popup and shows a PremiumFeatureDialog with
     * that feature's title and description from the remote config.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.applock: {
                AnalyticEvents.sendSuccess(getContext(), "Open_AppLockInfoPopup", "PurchaseScr");
                new PremiumFeatureDialog(mContext, PremiumFeatureDialog.getCardValidationInfo(remoteModel.applockTitle, remoteModel.applockDesc)).show();
                break;
            }
            case R.id.firewall: {
                AnalyticEvents.sendSuccess(getContext(), "Open_FirewallInfoPopup", "PurchaseScr");
                new PremiumFeatureDialog(mContext, PremiumFeatureDialog.getCardValidationInfo(remoteModel.firewall, remoteModel.firewallDesc)).show();
                break;
            }
            case R.id.wifi_security: {
                AnalyticEvents.sendSuccess(mContext, "Open_WiFiSecInfoPopup", "PurchaseScr");
                new PremiumFeatureDialog(mContext, PremiumFeatureDialog.getCardValidationInfo(remoteModel.wifiSecurityTitle, remoteModel.wifiSecurityDesc)).show();
                break;
            }
            case R.id.id_protection_text: {
                AnalyticEvents.sendSuccess(getContext(), "Open_IDProtectionInfoPopup", "PurchaseScr");
                new PremiumFeatureDialog(mContext, PremiumFeatureDialog.getCardValidationInfo(remoteModel.idProtectionTitle, remoteModel.idProtectionDesc)).show();
                break;
            }
            case R.id.vpn_text: {
                AnalyticEvents.sendSuccess(getContext(), "Open_VPNInfoPopup", "PurchaseScr");
                new PremiumFeatureDialog(mContext, PremiumFeatureDialog.getCardValidationInfo(remoteModel.vpnTitle, remoteModel.vpnDesc)).show();
                break;
            }
            case R.id.vault_text: {
                AnalyticEvents.sendSuccess(mContext, "Open_VaultInfoPopup", "PurchaseScr");
                new PremiumFeatureDialog(mContext, PremiumFeatureDialog.getCardValidationInfo(remoteModel.vaultTitle, remoteModel.vaultDesc)).show();
                break;
            }
        }
    }

    /**
     * Only an OK result with a non-null list is processed; cancellations and errors are ignored.
     * Each purchase is acknowledged first and then turned into a backend subscription request.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
                handlePurchase(purchase);
            }
        }

    }

    /**
     * Acknowledges only purchases in the PURCHASED state that are not yet acknowledged; the result
     * is only logged by the shared listener.
     */
    private void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }


    /**
     * Sets the login_status user property from whichever email is stored (registered takes
     * priority over guest) and maps subscription types 4 and 5 to "free", 7 to "premium" and 10 to
     * "pro"; other types leave the property unchanged.
     */
    private void sendUserProperties() {
        if (!(antivirusPreferenceManager.getLoginnedEmail().equals(""))) {
            FirebaseAnalytics.getInstance(mContext).setUserProperty("login_status", "registered");
        } else if (!(antivirusPreferenceManager.getGuestEmail().equals(""))) {
            FirebaseAnalytics.getInstance(mContext).setUserProperty("login_status", "guest");
        }

        if (antivirusPreferenceManager.getSubscriptionType() == 4 || antivirusPreferenceManager.getSubscriptionType() == 5) {
            FirebaseAnalytics.getInstance(mContext).setUserProperty("subscription_type", "free");
        } else if (antivirusPreferenceManager.getSubscriptionType() == 7) {
            FirebaseAnalytics.getInstance(mContext).setUserProperty("subscription_type", "premium");
        } else if (antivirusPreferenceManager.getSubscriptionType() == 10) {
            FirebaseAnalytics.getInstance(mContext).setUserProperty("subscription_type", "pro");
        }
    }

    /**
     * response is always "success"; purchase_type is left out only for null, so an empty string is
     * still sent as an empty value.
     */
    private void sendFirebaseEvent(String screenName, String eventName, String purchaseType) {
        Bundle params = new Bundle();
        params.putString("current_screen", screenName);
        params.putString("response", "success");

        if (purchaseType != null) {
            params.putString("purchase_type", purchaseType);
        }

        FirebaseAnalytics.getInstance(mContext).logEvent(eventName, params);
    }

    /**
     * Validates an affiliate code for the logged-in email and stores the request and response JSON
     * in the discount preferences. A valid code with a response object reads discount and
     * campaign_period, and only the exact discount string "%100" continues to
     * sendRecordPurchaseAPICall. Other valid discounts only store the response, and a missing
     * field throws inside the try, which is printed after the progress dialog has already closed.
     */
    public void sendCheckValidAffiliateAPICall(String affiliateId) {

        final ApiService apiService = ApiClass.createDiscountService(ApiService.class);

        AntivirusPreferenceManager.getPreferenceManager(getContext()).getAccessToken();

        // Sets the shared preferences field to the discount file; sendRecordPurchaseAPICall writes
        // into this same field, so it must run after this method.
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCESDiscount, Context.MODE_PRIVATE);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_email", antivirusPreferenceManager.getLoginnedEmail().toString());
        jsonObject.addProperty("affiliate_id", affiliateId);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gsonRequest = new Gson();
        String jsonRequest = gsonRequest.toJson(jsonObject);
        editor.putString("Validate-request", jsonRequest);
        editor.apply();

        Log.e("Request: ", jsonObject.toString());
        Call<JsonObject> responseCall = apiService.checkValidAffiliateCode(jsonObject);
        responseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e("onRequestURL: ", call.request().url().toString());
                Log.e("onResponse: ", new Gson().toJson(response.body()));

                Util.dismissProgressDialog();

                try {
                    boolean is_valid = response.body().get("is_valid").getAsBoolean();

                    if (is_valid) {
                        if (response.body().get("response") != null) {
                            String discount = response.body().get("response").getAsJsonObject().get("discount").getAsString();
                            affiliate_period = response.body().get("response").getAsJsonObject().get("campaign_period").getAsInt();

                            // Set before recording the purchase so handlePurchaseWithAffiliate can
                            // use it as the subscription start date.
                            purchaseDate = DateUtil.getDateStringFormat();

                            if (discount.equals("%100")) {
                                sendRecordPurchaseAPICall(affiliateId);
                            }

                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            Gson gsonResponse = new Gson();
                            String jsonResponse = gsonResponse.toJson(response.body());
                            editor.putString("Validate-response", jsonResponse);
                            editor.apply();

                        } else {
                            Toast.makeText(mContext, remoteModel.affAlertInvalidCode, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, remoteModel.affAlertInvalidCode, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // A network failure is reported with the same invalid-code toast as a rejected code.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
                Util.dismissProgressDialog();
                Toast.makeText(mContext, remoteModel.affAlertInvalidCode, Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Records a zero-price affiliate purchase (order id "0", price "0", purchase_type "2") dated
     * today. A status_code of "201" stores the response and grants the subscription; "400" and any
     * other code show different failure toasts. The progress dialog is closed after any response.
     */
    public void sendRecordPurchaseAPICall(String affiliate_id) {
        final ApiService apiService = ApiClass.createDiscountService(ApiService.class);
        AntivirusPreferenceManager.getPreferenceManager(getContext()).getAccessToken();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("affiliate_id", affiliate_id);
        jsonObject.addProperty("us", antivirusPreferenceManager.getLoginnedEmail().toString());
        jsonObject.addProperty("purchase_order_id", "0");
        jsonObject.addProperty("price", "0");
        jsonObject.addProperty("purchase_type", "2");
        jsonObject.addProperty("record_date", DateUtil.getCurrentdate().toString());

        // Relies on sharedpreferences already pointing to the discount file, which
        // sendCheckValidAffiliateAPICall sets before calling this.
        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gsonRequest = new Gson();
        String jsonRequest = gsonRequest.toJson(jsonObject);
        editor.putString("Record-request", jsonRequest);
        editor.apply();


        Log.e("Request: ", jsonObject.toString());
        Call<JsonObject> responseCall = apiService.recordPurchase(jsonObject);
        responseCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e("onResponse: ", new Gson().toJson(response.body()));
                String status = response.body().get("status_code").getAsString();
                if (status.equals("201")) {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    Gson gsonResponse = new Gson();
                    String jsonResponse = gsonResponse.toJson(response.body());
                    editor.putString("Record-response", jsonResponse);
                    editor.apply();
                    handlePurchaseWithAffiliate(affiliate_id);
                } else if (status.equals("400")) {
                    Toast.makeText(mContext, remoteModel.affAlertRecordFailed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, remoteModel.affAlertFailed, Toast.LENGTH_SHORT).show();

                }
                Util.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
                Util.dismissProgressDialog();
            }
        });
    }


    /**
     * Single exit point for all three paths. It saves the arguments to fields for a possible
     * replay, writes the start and end dates to preferences, stores a database row on the first
     * attempt only, logs an analytics event for the API type, shows progress and posts the request
     * with this fragment as the listener. The mContext parameter shadows the field of the same
     * name.
     */
    private void addSubscriptionApi(Context mContext, int mPaymentType, String mStartDate,
                                    String mEndDate, String mSubscriptionTypeCode, String mPurchaseToken,
                                    String mProductId, String mOrderId, String mStoreType,
                                    String mApiString) {

        this.mPaymentType = mPaymentType;
        this.mStartDate = mStartDate;
        this.mEndDate = mEndDate;
        this.mPurchaseToken = mPurchaseToken;
        this.mProductId = mProductId;
        this.mOrderId = mOrderId;
        this.mApiString = mApiString;
        this.apiType = mApiString;
        this.mStoreType = mStoreType;
        antivirusPreferenceManager.setSubscriptionStart(mStartDate);
        antivirusPreferenceManager.setSubscriptionEnd(mEndDate);
        // Skipped on the replay from validateResponse so one purchase does not produce two local
        // rows.
        if (!firstTime)
            storedInDb(mPaymentType, mStartDate, mEndDate, mSubscriptionTypeCode, mPurchaseToken, mProductId, mOrderId);
        if (apiType.equals("subscriptionadd")) {
            sendUserProperties();
            sendFirebaseEvent("StorePaymentScr", "Make_Purchase", mProductId);
        } else if (apiType.equals("affiliateadd")) {
            sendUserProperties();
            sendFirebaseEvent("AffiliateDialogScr", "Apply_Affiliate", "");

        } else if (apiType.equals("licensekeyadd")) {
            sendUserProperties();
            sendFirebaseEvent("LicenseKeyScr", "Apply_LicenseKey", "");

        }
        // The progress dialog is shown through runOnUiThread so it works whichever thread calls
        // this method; it is skipped when the fragment is detached.
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> Util.showProgressDialog(mContext));
        RetrofitApiCall.subscriptionAdd(mContext,
                mPaymentType,
                mStartDate,
                mEndDate,
                mSubscriptionTypeCode, mPurchaseToken,
                mProductId, mOrderId,
                mStoreType, this
        );
    }

    /**
     * Dispatches on mApiString. For an add request, return code 0 clears local rows, sends the
     * broadcast and goes home; 200 or 207 refreshes tokens and replays; 232 resets the
     * subscription to type 5 with empty dates and clears rows; other codes do nothing more.
     * Affiliate and license-key requests then show the success popup for any response, whatever
     * its return code.
     */
    @Override
    public void onSuccess(Object o) {
        Util.dismissProgressDialog();

        if (mApiString.equals("validate")) {
            validateResponse(o);
        } else if ((mApiString.equals("subscriptionadd") || (mApiString.equals("affiliateadd")) || (mApiString.equals("licensekeyadd")))) {
            try {
                SubscriptionAddResponseModel addResponseModel = ((SubscriptionAddResponseModel) o);
                if (addResponseModel != null) {
                    if (addResponseModel.getReturnCode() == 0) {
                        // Deletes only when at least one row exists, so the first response after a
                        // fresh purchase clears the row storedInDb just wrote.
                        if (db.inAppDao().getNumberOfRows() > 0) {
                            db.inAppDao().delete();
                        }
                        registerReceiver();
                        navigateToHome();
                    } else if (addResponseModel.getReturnCode() == 200 || addResponseModel.getReturnCode() == 207) {
                        Util.showProgressDialog(mContext);
                        // Set before the validation call so that the next onSuccess is routed to
                        // validateResponse instead of the add-response branch.
                        mApiString = "validate";
                        RetrofitApiCall.loginValidationService(antivirusPreferenceManager.getAccessToken(),
                                antivirusPreferenceManager.getRefreshToken(), mContext, this);
                    } else if (addResponseModel.getReturnCode() == 232) {
                        antivirusPreferenceManager.setSubscriptionType(5);
                        antivirusPreferenceManager.setSubscriptionStart("");
                        antivirusPreferenceManager.setSubscriptionEnd("");
                        db.inAppDao().delete();
                        Toast.makeText(mContext, remoteModel.invalidPurchaseToken, Toast.LENGTH_SHORT).show();
                        navigateToHome();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if ((apiType.equals("affiliateadd")) || apiType.equals("licensekeyadd")) {
                successPopup();
            }
        }
    }

    /**
     * On return code 0 it stores the new access and refresh tokens, sets firstTime and resends the
     * saved subscription request using apiType, because mApiString now holds "validate". Any other
     * return code or a wrong result type leaves the request unsent and does not retry.
     */
    private void validateResponse(Object o) {
        try {
            LoginValidationModel loginValidationModel = ((LoginValidationModel) o);
            if (loginValidationModel != null) {
                if (loginValidationModel.getReturnCode() == 0) {
                    antivirusPreferenceManager.setAccessToken(loginValidationModel.getAccess_token());
                    antivirusPreferenceManager.setRefreshToken(loginValidationModel.getRefresh_token());
                    firstTime = true;
                    // The subscription type code is read again from preferences, so the replay
                    // sends the current value rather than the one first sent.
                    addSubscriptionApi(getActivity(), mPaymentType, mStartDate, mEndDate, "" + AntivirusPreferenceManager.getPreferenceManager(getActivity()).getSubscriptionType(), mPurchaseToken, mProductId, mOrderId, mStoreType, apiType);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the check-license XML body: it serializes the data, fingerprints the text left after
     * removing the first 21 characters, strips the Data tags, and puts both the data and the
     * fingerprint into a CheckLicenseKeyModel that is serialized again.
     */
    public String prepareCheckRequestBody(CheckLicenseKeyData data) {
        String dataStr = "";
        XmlSerializer serial = new XmlSerializer();
        try {
            dataStr = serial.serialize(data);
            // drop the leading XML declaration before fingerprinting
            String newDataStr = dataStr.substring(21);
            String fingerPrint = CreateFingerprint.createFingerPrint(newDataStr);

            // Example: "<Data><LicenseKey>k</LicenseKey></Data>" becomes
            // "<LicenseKey>k</LicenseKey>"; replaceAll takes a regex, but these tags contain no
            // special characters.
            String extractData = newDataStr.replaceAll("<Data>", "").replaceAll("</Data>", "");
            CheckLicenseKeyModel obj = new CheckLicenseKeyModel();
            obj.setData(extractData);
            obj.setFingerprint(fingerPrint);
            dataStr = serial.serialize(obj);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            dataStr = "";
        }
        // The outer serialization is cut by the same 21 characters, and all whitespace is removed
        // so the body is sent as one compact string.
        return dataStr.substring(21).replaceAll("\\s+", "");
    }

    /**
     * Same body construction as prepareCheckRequestBody, applied to GetLicenseData and wrapped in
     * a GetLicenseModel.
     */
    public String prepareGetRequestBody(GetLicenseData data) {
        String dataStr = "";
        XmlSerializer serial = new XmlSerializer();
        try {
            dataStr = serial.serialize(data);
            // drop the leading XML declaration before fingerprinting
            String newDataStr = dataStr.substring(21);
            String fingerPrint = CreateFingerprint.createFingerPrint(newDataStr);

            String extractData = newDataStr.replaceAll("<Data>", "").replaceAll("</Data>", "");
            GetLicenseModel obj = new GetLicenseModel();
            obj.setData(extractData);
            obj.setFingerprint(fingerPrint);
            dataStr = serial.serialize(obj);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            dataStr = "";
        }
        return dataStr.substring(21).replaceAll("\\s+", "");
    }


    /**
     * First license step. It builds a fresh Volley queue for each call, sends the key with a
     * machine code of userMail, a dash and the device ANDROID_ID, and classifies the XML reply by
     * substring. ErrorResponse shows an invalid-key toast; a GetLicenseResponse with Message
     * "Success" moves on to checkLicenseKeyRequest; any other message shows the invalid-code
     * toast. A reply matching neither tag only closes the progress dialog.
     */
    public void getLicenseRequest(String licenseKey) {
        queue = Volley.newRequestQueue(mContext);

        GetLicenseData newData = new GetLicenseData();
        newData.setWebApiLogin("SERVICE_LOGIN_PLACEHOLDER");
        newData.setLicenseKey(licenseKey);
        newData.setMachineCode(userMail + "-" + Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID));

        String requestBody = prepareGetRequestBody(newData);
        Log.d("CAM-request-getLicense", requestBody);
        CustomBodyStringRequest req = new CustomBodyStringRequest("https://accounts.vendor.example/signup_service/get_license", requestBody,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.contains("ErrorResponse")) {
                                XmlDeserializer deser = new XmlDeserializer(ErrorResponse.class);
                                ErrorResponse res = (ErrorResponse) deser.deserialize(response);
                                Log.d("CAM-response-getLicense", res.toString());
                                Toast.makeText(mContext, String.valueOf(remoteModel.keyAlertInvalidKey), Toast.LENGTH_SHORT).show();
                                Util.dismissProgressDialog();
                            } else if (response.contains("GetLicenseResponse")) {
                                XmlDeserializer deser = new XmlDeserializer(GetLicenseResponse.class);
                                GetLicenseResponse res = (GetLicenseResponse) deser.deserialize(response);
                                Log.d("CAM-response-getLicense", res.toString());
                                Log.d("CAM-response-full-getLicense", response);
                                if (res.Data.Message.equals("Success")) {
                                    Util.dismissProgressDialog();
                                    // The same key and machine-code inputs are reused for the
                                    // second step, which decides validity and expiry.
                                    checkLicenseKeyRequest(licenseKey);
                                } else {
                                    Util.dismissProgressDialog();
                                    Toast.makeText(mContext, remoteModel.affAlertInvalidCode, Toast.LENGTH_SHORT).show();

                                }
                            }
                        } catch (XmlDeserializationException e) {
                            e.printStackTrace();
                        }
                        // Runs after every branch and after a deserialization error, so the
                        // progress dialog never stays open.
                        Util.dismissProgressDialog();

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(mContext, remoteModel.affAlertFailed, Toast.LENGTH_SHORT).show();
                Util.dismissProgressDialog();

            }
        });
        queue.add(req);
    }

    /**
     * Second license step. A valid key sets purchaseDate to today and takes the DateTo text from
     * the reply; if days remain, the one-year grant is made, otherwise an expired-key toast is
     * shown. An invalid key shows the reached-key toast.
     */
    public void checkLicenseKeyRequest(String licenseKey) {


        queue = Volley.newRequestQueue(mContext);

        CheckLicenseKeyData newData = new CheckLicenseKeyData();
        newData.setWebApiLogin("SERVICE_LOGIN_PLACEHOLDER");
        newData.setLicenseKey(licenseKey);
        newData.setMachineCode(userMail + "-" + Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID));

        String requestBody = prepareCheckRequestBody(newData);
        Log.d("CAM-request-getLicense", requestBody);
        CustomBodyStringRequest req = new CustomBodyStringRequest("https://accounts.vendor.example/signup_service/check_license_key", requestBody,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            if (response.contains("ErrorResponse")) {
                                XmlDeserializer deser = new XmlDeserializer(ErrorResponse.class);
                                ErrorResponse res = (ErrorResponse) deser.deserialize(response);
                                Log.d("CAM-response-checkLicense", res.toString());
                                Toast.makeText(mContext, String.valueOf(remoteModel.keyAlertInvalidKey), Toast.LENGTH_SHORT).show();
                                Util.dismissProgressDialog();
                            } else if (response.contains("CheckLicenseKeyResponse")) {

                                XmlDeserializer deser = new XmlDeserializer(CheckLicenseKeyResponse.class);
                                CheckLicenseKeyResponse res = (CheckLicenseKeyResponse) deser.deserialize(response);
                                Log.d("CAM-response-checkLicense", res.toString());
                                Log.d("CAM-response-full-checkLicense", response);
                                if (res.Data.Valid) {
                                    purchaseDate = DateUtil.getDateStringFormat();

                                    // The +8 skips the eight characters of "<DateTo>". Example: in
                                    // "<DateTo>X</DateTo>" the substring runs from just after the
                                    // opening tag up to the last closing tag, giving "X".
                                    String sTo = response.substring(response.lastIndexOf("<DateTo>") + 8, response.lastIndexOf("</DateTo>"));
                                    // A date that cannot be parsed throws ParseException, which is
                                    // caught below and grants nothing.
                                    if (PreferenceUtil.calculateRemainingDays(purchaseDate, sTo) > 0) {
                                        handlePurchaseWithLicenseKey(licenseKey);
                                    } else {
                                        Toast.makeText(mContext, remoteModel.keyAlertExpiredKey, Toast.LENGTH_SHORT).show();

                                    }
                                    Util.dismissProgressDialog();

                                } else {
                                    Util.dismissProgressDialog();
                                    Toast.makeText(mContext, remoteModel.keyAlertReachedKey, Toast.LENGTH_SHORT).show();

                                }
                            }
                        } catch (XmlDeserializationException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Util.dismissProgressDialog();

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(mContext, remoteModel.affAlertFailed, Toast.LENGTH_SHORT).show();
                Util.dismissProgressDialog();

            }
        });
        queue.add(req);
    }

    /**
     * Checks the purchase's SKU list in a fixed order (one_month2, one_month, one_year2, one_year)
     * and handles only the first match. contains compares whole ids, so "com.cms.one_month" does
     * not match a list that holds only "com.cms.one_month2". Monthly SKUs add 1 month and yearly
     * SKUs add 12, with tracking revenue taken from the remote config.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase != null) {

            if (purchase.getSkus().contains("com.cms.one_month2")) {
                handleTrackPurchaseExtra("af_inapp_purchase_month_total", "af_inapp_purchase_month", "PremiumFeatureFragment", remoteModel.nd_campaign_monthly, "USD", "af_inapp_purchase", "_monthly_buy");

                sendValueForAddSubscriptionApiValue(purchase, "com.cms.one_month2", 1);
            } else if (purchase.getSkus().contains("com.cms.one_month")) {
                handleTrackPurchaseExtra("af_inapp_purchase_month_total", "af_inapp_purchase_month", "PremiumFeatureFragment", remoteModel.mnth_sub, "USD", "af_inapp_purchase", "af_inapp_monthly");
                sendValueForAddSubscriptionApiValue(purchase, "com.cms.one_month", 1);


            } else if (purchase.getSkus().contains("com.cms.one_year2")) {
                handleTrackPurchaseExtra("af_inapp_purchase_year_total", "af_inapp_purchase_year", "PremiumFeatureFragment", remoteModel.nd_campaign_yearly, "USD", "af_inapp_purchase", "_yearly_buy");

                sendValueForAddSubscriptionApiValue(purchase, "com.cms.one_year2", 12);

            } else if (purchase.getSkus().contains("com.cms.one_year")) {
                handleTrackPurchaseExtra("af_inapp_purchase_year_total", "af_inapp_purchase_year", "PremiumFeatureFragment", remoteModel.yr_sub, "USD", "af_inapp_purchase", "af_inapp_yearly");

                sendValueForAddSubscriptionApiValue(purchase, "com.cms.one_year", 12);
            }

        }
    }


    /**
     * Sends two AppsFlyer events and, when attached, two matching Firebase events that differ only
     * in the content value. The second event name is the stored campaign code plus specOffr; for
     * example code "X" with "_monthly_buy" becomes "X_monthly_buy". Any exception is swallowed so
     * tracking cannot stop the subscription call that follows in handlePurchase.
     */
    private void handleTrackPurchaseExtra(String cont, String conte, String AF_PREMIUM_SCR_NAME, String price, String curr, String inapp, String specOffr) {

        try {
            String camp_code = AntivirusPreferenceManager.getPreferenceManager(mContext).getCampaignCode();

            Map<String, Object> data1 = new HashMap<>();
            data1.put("af_content", cont);
            data1.put("af_class", AF_PREMIUM_SCR_NAME);
            data1.put("af_revenue", price);
            data1.put("af_currency", curr);
            AppsFlyerLib.getInstance().trackEvent(getActivity(), inapp, data1);

            Map<String, Object> data2 = new HashMap<>();
            data2.put("af_content", conte);
            data2.put("af_class", AF_PREMIUM_SCR_NAME);
            data2.put("af_revenue", price);
            data2.put("af_currency", curr);
            AppsFlyerLib.getInstance().trackEvent(getActivity(), camp_code + specOffr, data2);

            if (getContext() != null) {

                Bundle parm1 = new Bundle();
                parm1.putString("af_content", cont);
                parm1.putString("af_class", AF_PREMIUM_SCR_NAME);
                parm1.putString("af_revenue", price);
                parm1.putString("af_currency", curr);
                FirebaseAnalytics.getInstance(getContext()).logEvent(inapp, parm1);

                Bundle parm2 = new Bundle();
                parm2.putString("af_content", conte);
                parm2.putString("af_class", AF_PREMIUM_SCR_NAME);
                parm2.putString("af_revenue", price);
                parm2.putString("af_currency", curr);
                FirebaseAnalytics.getInstance(getContext()).logEvent(camp_code + specOffr, parm2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lighter tracking for the free grants: a single AppsFlyer event and a matching Firebase
     * event, with no revenue or currency.
     */
    private void handleTrackPurchase(String cont, String AF_PREMIUM_SCR_NAME, String inapp) {
        Map<String, Object> data = new HashMap<>();
        data.put("af_content", cont);
        data.put("af_class", AF_PREMIUM_SCR_NAME);
        AppsFlyerLib.getInstance().trackEvent(getActivity(), inapp, data);


        if (getContext() != null) {

            Bundle params = new Bundle();
            params.putString("af_content", cont);
            params.putString("af_class", AF_PREMIUM_SCR_NAME);
            FirebaseAnalytics.getInstance(getContext()).logEvent(inapp, params);

        }

    }


    /**
     * Grants a 365-day subscription from purchaseDate for a license key, passing the key as the
     * order id with an empty token and product id.
     */
    private void handlePurchaseWithLicenseKey(String mOrderId) {

        handleTrackPurchase("af_inapp_purchase_from_license_key", "PremiumFeatureFragment", "af_inapp_purchase_license_key");
        // Setting type 7 before reading it back means the subscription type code sent is "7".
        AntivirusPreferenceManager.getPreferenceManager(getActivity()).setSubscriptionType(7);
        int numberOfDays = 365;

        int mStoredSubscriptionType = AntivirusPreferenceManager.getPreferenceManager(getActivity()).getSubscriptionType();
        try {
            endDate = Util.addDays(purchaseDate, numberOfDays);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        addSubscriptionApi(getActivity(), 2, purchaseDate, endDate, "" + mStoredSubscriptionType, "", "", mOrderId, "google", "licensekeyadd");

    }

    /**
     * Grants an affiliate subscription lasting affiliate_period days from purchaseDate; for
     * example a campaign_period of 30 gives an end date 30 days after the start. The affiliate id
     * is sent as the order id, with an empty token and product id.
     */
    private void handlePurchaseWithAffiliate(String mOrderId) {

        handleTrackPurchase("af_inapp_purchase_from_affilate", "PremiumFeatureFragment", "af_inapp_purchase_affiliate");
        // As in the license-key grant, the type is set to 7 first so the value read back and sent
        // is "7".
        AntivirusPreferenceManager.getPreferenceManager(getActivity()).setSubscriptionType(7);

        int numberOfDays = affiliate_period;

        int mStoredSubscriptionType = AntivirusPreferenceManager.getPreferenceManager(getActivity()).getSubscriptionType();
        try {
            endDate = Util.addDays(purchaseDate, numberOfDays);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        addSubscriptionApi(getActivity(), 2, purchaseDate, endDate, "" + mStoredSubscriptionType, "", "", mOrderId, "google", "affiliateadd");
    }


}
