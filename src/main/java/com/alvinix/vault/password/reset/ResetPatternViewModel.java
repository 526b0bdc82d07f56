/*
 * Runs the reset request and publishes its outcome as a Boolean LiveData that the activity
 * observes; only one request is kept alive at a time.
 */
package com.alvinix.vault.password.reset;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ResetPatternViewModel extends ViewModel {
    private final ResetPatternRepository repository;
    private final CompositeDisposable compositeDisposable;
    private final MutableLiveData<Boolean> liveData;

    public ResetPatternViewModel() {
        repository = new ResetPatternRepository();
        compositeDisposable = new CompositeDisposable();
        liveData = new MutableLiveData<>();
    }

    public void requestForgotPassword(Context context, ResetPatternModel model) {
        // Disposes any earlier request, so a slow old reply cannot overwrite the newer result.
        compositeDisposable.clear();
        // The blocking callable runs on the computation scheduler, and results come back on the
        // main thread, which LiveData.setValue requires.
        Disposable disposable = repository.forgotPasswordRequest(context, model)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(response -> liveData.setValue(response.has("result") && response.get("result").isJsonPrimitive() && response.get("result").getAsBoolean()), throwable -> liveData.setValue(false));
        compositeDisposable.add(disposable);
    }

    public MutableLiveData<Boolean> getLiveData() {
        return liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
