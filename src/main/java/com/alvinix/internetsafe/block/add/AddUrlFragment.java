/*
 * Bottom sheet that lets the user enter a URL and stores it as blocked. Its labels come from the
 * remote-config JSON parsed into AddUrlModel, which is also bound to the layout, and the save
 * button reads that model's value back in onClick. A valid entry closes the sheet. Then, on a
 * computation thread, the scheme is stripped, the URL is inserted into two tables, an analytics
 * event is sent and the optional onSavePressed listener is told.
 */
package com.alvinix.internetsafe.block.add;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alvinix.internetsafe.block.URLDao;
import com.alvinix.internetsafe.block.URLModel;
import com.alvinix.internetsafe.block.UserURLModel;
import com.alvinix.internetsafe.databinding.DialogAddUrlBinding;
import com.alvinix.internetsafe.utils.Util;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class AddUrlFragment extends BottomSheetDialogFragment implements View.OnClickListener {

   /**
    * Callback for the hosting screen; onDataReceived gets the text as typed, scheme included, and
    * is called from the background thread rather than the main thread.
    */
   public interface onSavePressed {
       void onDataReceived(String url);
    }

    onSavePressed onSavePressed;

    public onSavePressed getOnSavePressed() {
        return onSavePressed;
    }

    public void setOnSavePressed(onSavePressed onS) {
         this.onSavePressed = onS;
    }

    /**
     * Created in onCreateView, so onClick relies on the view having been built first.
     */
    private AddUrlModel addUrlModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        DialogAddUrlBinding binding = DialogAddUrlBinding.inflate(inflater);
        // Every open re-parses the stored remote config; keys missing from it leave the matching
        // fields null.
        addUrlModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<AddUrlModel>() {
        }.getType());
        binding.setModel(addUrlModel);
        // Button Listener
        binding.button2.setOnClickListener(this);

        return binding.getRoot();
    }  @Override
    public void onClick(View view) {
        // A null value, or one that Patterns.WEB_URL rejects, stops here with a toast and a
        // failure event, and nothing is written.
        if (addUrlModel.value == null || !isValid(addUrlModel.value)) {
            AnalyticEvents.sendFailiure(getContext(), "Add_Url", "AddUrlHalfScr", "invalid_url");
            Toast.makeText(getContext(), "Enter a valid url", Toast.LENGTH_SHORT).show();
            return;
        }
            dismiss();
            // Database work runs on Schedulers.computation(). Any exception inside is caught and
            // only reported as a failure event, so the listener is not called in that case.
            Completable.create(emitter -> {
                        try {
                            URLDao urlDao = Util.getAppDatabase(getContext()).urlDao();
                            // strip the scheme and any left-to-right mark
                            String url = addUrlModel.value.replace("https://", "").replace("http://", "").replace("\u200e", "");
                            URLModel model = new URLModel();
                            model.url = url;
                            model.baseUrl = url.split("/")[0];
                            model.blockStatus = 1;
                            urlDao.insert(model);
                            // The same url, baseUrl and status are written again as a user-added
                            // record, through a separate DAO.
                            UserURLModel userURLModel = new UserURLModel();
                            userURLModel.url = url;
                            userURLModel.baseUrl = url.split("/")[0];
                            userURLModel.blockStatus = 1;
                            Util.getAppDatabase(getContext()).getUserUrlDao().insert(userURLModel);
                            AnalyticEvents.sendSafeUrl(getContext(), "Add_Url", "AddUrlHalfScr", model.url);
                            if (onSavePressed != null) {
                                onSavePressed.onDataReceived(addUrlModel.value);
                            }
                        } catch (Exception e) {
                            AnalyticEvents.sendFailiure(getContext(), "Add_Url", "AddUrlHalfScr", e.getMessage());
                        }
                    }
            )
                    .subscribeOn(Schedulers.computation())
                    .subscribe();
    }

    /**
     * Any exception from the matcher is treated as an invalid URL.
     */
    private boolean isValid(String url) {
        try {
            if (Patterns.WEB_URL.matcher(url).matches()) return true;
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
