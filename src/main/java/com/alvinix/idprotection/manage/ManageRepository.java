/*
 * Data access for the manage screen. It reads the stored credentials of a type from the app
 * database off the main thread, and it updates or inserts one credential's daily-check flag. The
 * remote text model is parsed once in the constructor and handed out through getRemoteModel.
 */
package com.alvinix.idprotection.manage;

import android.content.Context;

import com.alvinix.idprotection.add.Credential;
import com.alvinix.idprotection.add.CredentialDao;
import com.alvinix.idprotection.breach.BreachDao;
import com.alvinix.idprotection.retrofit.pojo.CredetialsListBean;
import com.alvinix.idprotection.utils.Util;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ManageRepository {
    private final CredentialDao credentialDao;
    private final BreachDao breachDao;
    private final ManageRemoteModel remoteModel;

    ManageRepository(Context context) {
        Gson gson = new Gson();
        String val = PreferenceUtil.getRemoteConfig();
        // If the stored config string is null, Gson returns null and getRemoteModel hands out
        // null.
        remoteModel = gson.fromJson(val, new TypeToken<ManageRemoteModel>() {
        }.getType());
        credentialDao = Util.getAppDatabase(context).credentialDao();
        breachDao = Util.getAppDatabase(context).breachDao();
    }

    Single<List<Credential>> getCredentials(String type) {
        // Nothing runs until a caller subscribes. The query then runs on the computation scheduler
        // and the result is delivered on the main thread.
        return Single.fromCallable(() -> credentialDao.getCredentials(type))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public ManageRemoteModel getRemoteModel() {
        return remoteModel;
    }

    void updateCredential(final CredetialsListBean bean, final String type) {
        Completable.fromAction(() -> {
            // Spaces are stripped before matching, so a bean value "a b c" matches a stored "abc",
            // and a new row stores "abc".
            String value = bean.mCredential.replace(" ", "");
            for (Credential credential : credentialDao.getCredentials(type)) {
                if (credential.value.equals(value)) {
                    credential.dailyCheck = bean.dailyCheck;
                    credentialDao.updateCredential(credential);
                    // Only the first stored credential with an equal value is updated; the return
                    // skips the insert below.
                    return;
                }
            }
            Credential credential = new Credential();
            credential.type = type;
            credential.value = value;
            credential.dailyCheck = bean.dailyCheck;
            // A new row is dated today using the dd/MM/yyyy pattern with an English locale.
            credential.date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
            credentialDao.insert(credential);
        }).subscribeOn(Schedulers.computation()).subscribe();
    }

    void deleteCredential(final CredetialsListBean bean) {
    }
}
