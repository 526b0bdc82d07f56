/*
 * Holds the state of a breach screen for either emails ("email") or cards ("cc"). That state is a
 * BreachHomeModel of display fields filled from remote-config text, plus LiveData of the rows to
 * list. init must run before setType("cc"), setBreachAllRepository, fetchInfo and
 * updateBreachList, since they use the repository it creates; refresh just returns until then. A
 * typical sequence is setType to choose texts and icons, setBreachAllRepository to fetch rows,
 * then fetchInfo to split them into new rows and history. updateBreachList stores seen result
 * codes so that later fetches put them in history.
 */
package com.alvinix.idprotection.breach;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.home.LimitUtil;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BreachViewModel extends ViewModel {

    public BreachRemoteModel remoteModel;
    String type;
    String shareEmail;
    BreachHomeModel breachHomeModel;
    boolean hasHistory = false;

    ArrayList<BreachInformation> historyList;
    MutableLiveData<List<BreachInformation>> breachInfo;
    private BreachRepository breachRepository;
    private LimitUtil limitUtil;
    /**
     * When true, the screen shows another address's breaches: setBreachAllRepository queries with
     * shareEmail, and setType uses the fsSafe status. It must be set before setType for the status
     * text to match.
     */
    boolean shareBreach = false;

    public BreachViewModel() {
        breachInfo = new MutableLiveData<>();
        breachHomeModel = new BreachHomeModel();
        historyList = new ArrayList<>();

        // Remote config is parsed once, here, and this instance keeps using that copy for its
        // whole life.
        remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<BreachRemoteModel>() {
        }.getType());

        breachHomeModel.safeStatus.set(remoteModel.safeStatus);
        breachHomeModel.history = remoteModel.history;

    }

    void setType(String type) {
        this.type = type;
        if (shareBreach) {
            breachHomeModel.safeStatus.set(remoteModel.fsSafe);
        } else {
            breachHomeModel.safeStatus.set(remoteModel.safeStatus);
        }

        switch (type) {
            case "email":
                breachHomeModel.icon.set(R.drawable.ic_safe_mail);
                breachHomeModel.desc.set(remoteModel.safeDesc);
                breachHomeModel.countText = remoteModel.emailLeak;

                breachHomeModel.breach = remoteModel.emailBreach;
                breachHomeModel.check = remoteModel.ebCheck;
                breachHomeModel.title = remoteModel.emailBreach;
                breachHomeModel.status = remoteModel.emailComp;
                breachHomeModel.visibleHistory = true;
                break;
            case "cc":
                breachHomeModel.countText = remoteModel.ccLeak;
                breachHomeModel.breach = remoteModel.ccBreach;
                breachHomeModel.check = remoteModel.ccCheck;
                breachHomeModel.title = remoteModel.ccBreach;
                breachHomeModel.status = remoteModel.ccComp;
                breachHomeModel.visibleHistory = false;

                // With at least one stored card the safe icon and text are shown. With a count of
                // 0 the screen switches to its no-cards state: the status becomes noCards,
                // loading, warning and the no-data view are hidden, and only the no-data text
                // shows.
                if (breachRepository.getCcCount() > 0) {

                    breachHomeModel.icon.set(R.drawable.ic_safe_cc);
                    breachHomeModel.desc.set(remoteModel.ccNoBreach);
                } else {
                    breachHomeModel.icon.set(R.drawable.ntng_to_show_cc);
                    breachHomeModel.safeStatus.set(remoteModel.noCards);
                    breachHomeModel.visibleNoData.set(false);
                    breachHomeModel.visibleNoDataText.set(true);
                    breachHomeModel.visibleWarning.set(false);
                    breachHomeModel.visibleLoading.set(false);
                }
                break;
        }


    }

    public void refresh() {
        // Runs before the repository check, so the history toggle updates even before init. After
        // that point a type must be set, and limitUtil must be set for "email" or "cc".
        breachHomeModel.showHistory.set(historyList.size() > 0);
        if (breachRepository == null) return;
        if (type.equals("email")) {
            breachHomeModel.visibleAdd.set(limitUtil.canEnableEmailAdd());
        } else if (type.equals("cc")) {
            breachHomeModel.visibleAdd.set(limitUtil.canEnableCcAdd());

        }
    }

    public void init(Context context) {
        if (breachRepository == null) {
            breachRepository = new BreachRepository(context.getApplicationContext());
        }
    }

    /**
     * Picks the shared-address query or the user's own query. The work runs on the repository's io
     * scheduler and results arrive on the main thread.
     */
    Single<List<BreachInformation>> setBreachAllRepository(Context context) {
        if (shareBreach) {
            return breachRepository.breachForShare(type, shareEmail).observeOn(AndroidSchedulers.mainThread());
        } else {
            return breachRepository.breachAllInfo(type).observeOn(AndroidSchedulers.mainThread());

        }
    }

    /**
     * historyList is cleared first, so it holds only this fetch's seen rows. For example, with
     * stored ids {12} and email rows with codes 12 and 40, only the row with code 40 is posted.
     * Card rows are posted without any split, and an empty list or any other type posts an empty
     * list.
     */
    void fetchInfo(List<BreachInformation> list) {
        Set<Integer> urlIds = breachRepository.getBreachIds();
        historyList.clear();
        List<BreachInformation> newList = new ArrayList<>();
        if (list.size() > 0) {
            switch (type) {
                case "email":
                    // already seen breaches go to the history list
                    for (BreachInformation breachModel : list) {

                        if (urlIds.contains(breachModel.resultCode)) {
                            historyList.add(breachModel);
                        } else {
                            newList.add(breachModel);
                        }
                    }
                    breachInfo.postValue(newList);
                    break;
                case "cc":
                    breachInfo.postValue(list);
                    break;
                default:
                    breachInfo.postValue(newList);
                    break;
            }
        } else {
            breachInfo.postValue(newList);
        }

    }

    /**
     * Merges the given ids into the stored ones and sends them joined by commas: {40} plus stored
     * {12} sends "12,40" or "40,12", depending on the set's order. addAll changes the caller's set
     * in place.
     */
    void updateBreachList(Set<Integer> urlId) {

        Set<Integer> finalUrlIds = urlId;
        finalUrlIds.addAll(breachRepository.getBreachIds());

        StringBuilder parameters = new StringBuilder();

        for (int url_id : finalUrlIds) {
            parameters.append(url_id).append(",");
        }

        // An empty merged set sends nothing. Otherwise the trailing comma is cut, so "12,40,"
        // becomes "12,40".
        if (parameters.length() > 0) {
            parameters = new StringBuilder(parameters.substring(0, parameters.length() - 1));
            breachRepository.updateBreachRequest(parameters.toString());
        }
    }

    public void setLimitUtil(LimitUtil limitUtil) {
        this.limitUtil = limitUtil;
    }

    int getCcCount() {
        return breachRepository.getCcCount();
    }

}
