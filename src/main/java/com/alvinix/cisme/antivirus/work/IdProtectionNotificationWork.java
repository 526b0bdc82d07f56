/*
 * Runs as a background job that may raise two kinds of notice, both gated by the offer-wall day
 * count from PreferenceUtil. doWork first loads the subscription start and finish strings from the
 * remote config into fields, then reads the day count. A count of exactly 1 pushes the expiry
 * notice with those strings. Any positive count also runs a breach lookup and notifies about
 * results whose code the repository does not already hold. For example, 1 gives both steps, 3
 * gives only the lookup, and 0 or less returns success at once.
 */
package com.alvinix.cisme.antivirus.work;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.alvinix.cisme.antivirus.util.NotificationUtil;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.idprotection.breach.BreachInformation;
import com.alvinix.idprotection.breach.BreachRepository;
import com.caldador.utils.PreferenceUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class IdProtectionNotificationWork extends Worker {
    /**
     * Filled by applyRemoteConfiguration from the "sub_st" key. If parsing fails, the field keeps
     * whatever value it already had.
     */
    private String subscriptionStart;
    private String subscriptionFinish;

    public IdProtectionNotificationWork(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        applyRemoteConfiguration();
        // Read after applyRemoteConfiguration so that the expiry notice below gets the freshly
        // loaded dates.
        int offerWallDays = PreferenceUtil.getOfferWallDays(getApplicationContext());
        if (offerWallDays == 1) {
            NotificationUtil.pushLastDateExpiryNotification(getApplicationContext(), subscriptionStart, subscriptionFinish);
        }
        if (offerWallDays > 0) {
            final BreachRepository breachRepository = new BreachRepository(getApplicationContext());
            // The lookup completes asynchronously. doWork waits for it and asks for a retry when it
            // fails.
            final CountDownLatch done = new CountDownLatch(1);
            final AtomicBoolean failed = new AtomicBoolean(false);
            // observeOn sends the callbacks to the computation scheduler, which is why the calling
            // thread can block on the latch below.
            breachRepository.breachAllInfo("email").observeOn(Schedulers.computation()).subscribe(new SingleObserver<List<BreachInformation>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(List<BreachInformation> breachInformations) {
                    // Codes in this set are skipped. For example, with ids {5} and results coded 5
                    // and 7, only the entry coded 7 is notified.
                    Set<Integer> breachIds = breachRepository.getBreachIds();
                    if (breachInformations.size() > 0) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < breachInformations.size(); i++) {
                            BreachInformation breachInformation = breachInformations.get(i);
                            if (!breachIds.contains(breachInformation.resultCode)) {
                                // Each kept entry is shown as its parameter, " in ", then its
                                // source.
                                list.add(breachInformation.parameter + " in " + breachInformation.source);
                            }
                        }
                        if (list.size() > 0) {
                            String[] strings = new String[list.size()];
                            strings = list.toArray(strings);
                            com.alvinix.idprotection.utils.notification.NotificationUtil.showNotification(IdProtectionNotificationWork.this.getApplicationContext(), strings);
                        }
                    }
                    // The latch is released on both the empty and the non-empty path, so doWork
                    // never stays waiting after a success.
                    done.countDown();
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    failed.set(true);
                    done.countDown();
                }
            });
            try {
                done.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared, then asks
                // WorkManager to run the job again.
                Thread.currentThread().interrupt();
                return Result.retry();
            }
            if (failed.get()) {
                return Result.retry();
            }
        }
        return Result.success();
    }

    private void applyRemoteConfiguration() {
        // Both keys must be present; a missing key throws and leaves both fields unchanged or only
        // the first one set.
        JSONObject acr = Util.applyRemoteConfig();
        try {
            subscriptionStart = acr.getString("sub_st");
            subscriptionFinish = acr.getString("sub_fini");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void broadcastNewNotification() {
        Intent intent = new Intent("NEWNOTIFICATION_TRUE");
        // setPackage restricts delivery to receivers inside that package.
        intent.setPackage("com.alvinix.cisme.antivirus");
        intent.putExtra("notification_status", "true");
        getApplicationContext().sendBroadcast(intent);
    }
}
