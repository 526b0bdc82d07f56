package com.alvinix.cisme.antivirus.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.zzd;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test code only: the Play Store's billing service as the served Play Billing library (4.0.0)
 * binds to it, answering as for a paying user. It offers every subscription asked for at one
 * price, hands out a buy screen, and {@link #paid} gives the Play Store's answer for a paid
 * purchase; acknowledgements are kept. The app's own code has no such service: without it the
 * library finds no Play Store and nothing is bought.
 */
final class PaidPlayStore implements zzd {

    private static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    private static final String STORE = "com.android.vending";

    private final Binder binder = new Binder();
    private final String price;
    final List<String> acknowledged = new ArrayList<>();

    private PaidPlayStore(String price) {
        this.price = price;
        binder.attachInterface(this, "com.android.vending.billing.IInAppBillingService");
    }

    /** Puts the billing service on this device, as the Play Store would. */
    static PaidPlayStore install(String price) {
        PaidPlayStore store = new PaidPlayStore(price);
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = STORE;
        info.serviceInfo.name = STORE + ".billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(BIND).setPackage(STORE), info);
        ComponentName service = new ComponentName(STORE, info.serviceInfo.name);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(BIND).setPackage(STORE).setComponent(service), service, store.binder);
        return store;
    }

    /** What the Play Store's buy screen returns once the user has paid for the subscription. */
    Intent paid(String sku) throws JSONException {
        String purchase = new JSONObject().put("orderId", "GPA.3301-0001").put("packageName", RuntimeEnvironment.getApplication().getPackageName())
                .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("purchaseToken", "token-" + sku).put("acknowledged", false).toString();
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", "");
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    private static Bundle ok() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        return answer;
    }

    private Bundle details(String type, Bundle asked) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : asked.getStringArrayList("ITEM_ID_LIST")) {
            try {
                details.add(new JSONObject().put("productId", sku).put("type", type).put("price", price)
                        .put("price_amount_micros", 4990000).put("price_currency_code", "USD").put("title", sku)
                        .put("description", sku).put("subscriptionPeriod", sku.contains("year") ? "P1Y" : "P1M").toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        Bundle answer = ok();
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    private static Bundle buyScreen() {
        Bundle answer = ok();
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    private static Bundle noPurchases() {
        Bundle answer = ok();
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return answer;
    }

    // The service's calls, as the library names them.

    @Override public int zza(int api, String pkg, String token) { return 0; }                          // consume
    @Override public int zzb(int api, String pkg, String type) { return 0; }                           // billing supported
    @Override public int zzc(int api, String pkg, String type, Bundle extra) { return 0; }             // billing supported, extra params
    @Override public synchronized Bundle zzd(int api, String pkg, String token, Bundle extra) {        // acknowledge
        acknowledged.add(token);
        return ok();
    }
    @Override public Bundle zze(int api, String pkg, String token, Bundle extra) { return ok(); }      // consume, extra params
    @Override public Bundle zzf(int api, String pkg, String sku, String type, String payload) { return buyScreen(); }
    @Override public Bundle zzg(int api, String pkg, String sku, String type, String payload, Bundle extra) { return buyScreen(); }
    @Override public Bundle zzh(int api, String pkg, String type, String token, Bundle extra) { return noPurchases(); } // history
    @Override public Bundle zzi(int api, String pkg, String type, String token) { return noPurchases(); }
    @Override public Bundle zzj(int api, String pkg, String type, String token, Bundle extra) { return noPurchases(); }
    @Override public Bundle zzk(int api, String pkg, String type, Bundle skus) { return details(type, skus); }
    @Override public Bundle zzl(int api, String pkg, String type, Bundle skus, Bundle extra) { return details(type, skus); }
    @Override public Bundle zzm(int api, String pkg, String sku, String type, Bundle extra) { return ok(); } // price change
}
