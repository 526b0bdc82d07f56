/*
 * Supplies the app-lock list screen with locked-app records filtered by a search string.
 * setRepository builds the repository once, seeds this package and the system settings package as
 * locked, then loads the records on an IO thread into tempData. Each load and each queryChange
 * call runs the name filter again on a computation thread and posts the result to liveData. Only
 * the latest search subscription is kept alive, and onCleared disposes both the load subscription
 * and the search subscriptions.
 */
package com.alvinix.applock.lockmanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvinix.applock.db.lockedapps.LockedApp;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LockViewModel extends ViewModel {

    /**
     * Holds only search subscriptions; queryChange clears it before each new filter so a slower
     * earlier search cannot post after a newer one.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private LockRepository lockRepository;
    private Disposable disposable;
    /**
     * Last full list from the repository; every search filters this copy, so typing does not
     * reload from the repository.
     */
    private List<LockedApp> tempData = new ArrayList<>();
    private final MutableLiveData<List<LockedApp>> liveData = new MutableLiveData<>();
    /**
     * Current search text, kept so that a fresh load is filtered the same way as the list on
     * screen; the empty default matches every app.
     */
    private String query = "";
    public LockRemoteModel remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<LockRemoteModel>(){}.getType());

    /**
     * Live data to observe list of apps
     *
     * @return Live data
     */
    MutableLiveData<List<LockedApp>> getLiveData() {
        return liveData;
    }



    /**
     * The null check makes seeding run once per ViewModel, while the load below runs on each call,
     * so calling again refreshes the list.
     */
    void setRepository(Context context) {
        if (lockRepository == null) {
            lockRepository = new LockRepository(context.getApplicationContext());
            addOwnApp(context);
            addSettingsPackageName(context);
        }

        lockRepository.getLockedAppSingle().observeOn(Schedulers.computation()).subscribeOn(Schedulers.io()).subscribe(getAppList());
    }

    private SingleObserver<List<LockedApp>> getAppList() {
        return new SingleObserver<List<LockedApp>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(List<LockedApp> lockedApps) {
                tempData = lockedApps;
                queryChange(query);
            }

            @Override
            public void onError(Throwable e) {
            }
        };
    }

    void updateStatus(LockedApp bean, boolean status, boolean vaultStatus) {
        lockRepository.updateStatus(bean, status, vaultStatus);
    }

    /**
     * Records this package as locked (status true) and not in the vault, under the application
     * info's name.
     */
    private void addOwnApp(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        LockedApp lockedApp = new LockedApp();
        lockedApp.packageName = context.getPackageName();
        lockedApp.appName = applicationInfo.name;
        updateStatus(lockedApp, true, false);
    }

    /**
     * Resolves which activity handles the system settings intent and records its package as locked
     * and not vaulted, named by that activity's class name.
     */
    private void addSettingsPackageName(Context context) {
        final Intent intent = new Intent(Settings.ACTION_SETTINGS);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        LockedApp lockedApp = new LockedApp();
        lockedApp.packageName = activityInfo.packageName;
        lockedApp.appName = activityInfo.name;
        updateStatus(lockedApp, true, false);
    }

    void queryChange(final String query) {
        this.query = query;
         compositeDisposable.clear();
        Single.create((SingleOnSubscribe<List<LockedApp>>) emitter -> {
            List<LockedApp> tempList = new ArrayList<>();
            for (LockedApp app : tempData) {
                // Names are lowercased but the query is used as given, so "Chrome" matches "chr"
                // but not "Chr"; a null name becomes empty and matches only an empty query.
                if ((app.appName == null ? "" : app.appName).toLowerCase().contains(query)) {
                    tempList.add(app);
                }
            }
            emitter.onSuccess(tempList);
        }).subscribeOn(Schedulers.computation()).subscribe(getSearchAppList());
    }

    private SingleObserver<List<LockedApp>> getSearchAppList() {
        return new SingleObserver<List<LockedApp>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSuccess(List<LockedApp> lockedApps) {
                // postValue is used because this runs on a computation thread, not the main
                // thread.
                liveData.postValue(lockedApps);
            }

            @Override
            public void onError(Throwable e) {
            }
        };
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (disposable != null) {
            disposable.dispose();
        }
        compositeDisposable.dispose();
    }
}
