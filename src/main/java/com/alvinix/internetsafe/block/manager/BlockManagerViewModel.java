/*
 * Owns the URL DAO for the block-manager screens, exposing the URL list and deleting entries off
 * the main thread.
 */
package com.alvinix.internetsafe.block.manager;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alvinix.internetsafe.block.URLDao;
import com.alvinix.internetsafe.block.URLModel;
import com.alvinix.internetsafe.utils.Util;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BlockManagerViewModel extends ViewModel {

    private URLDao urlDao;

    public void setUrlDao(Context context) {
        // The DAO is set only once per view model, and later calls keep the first one; the
        // application context is passed so the DAO is not tied to one screen.
        if (this.urlDao == null) {
            this.urlDao = Util.getAppDatabase(context.getApplicationContext()).urlDao();
        }
    }

    LiveData<List<URLModel>> getUrlList() {
        return urlDao.getURLs();
    }

    void removeURL(URLModel tag) {
        Completable.create(emitter -> {
                    urlDao.delete(tag);
                }
        )
                .subscribeOn(Schedulers.computation())
                .subscribe();
    }
}
