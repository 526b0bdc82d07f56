/*
 * Owns the home screen data. It builds the two HomeModel rows from remote-config JSON held in
 * preferences, caches counts in default SharedPreferences, and fetches fresh email, card and
 * breach counts from the server using the stored access token. On return code 0 a reply's handler
 * saves the result and publishes it through LiveData. On 200 or 207 it asks for token renewal, and
 * validateResponse then stores the new tokens and reissues the same fetch. processListener, if
 * set, hears onComplete after a successful reply and onFailure when a request fails.
 */
package com.alvinix.idprotection.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.add.Credential;
import com.alvinix.idprotection.add.CredentialDao;
import com.alvinix.idprotection.retrofit.apiservice.Listener;
import com.alvinix.idprotection.retrofit.apiservice.RetrofitServiceManager;
import com.alvinix.idprotection.retrofit.pojo.CredentialsList;
import com.alvinix.idprotection.retrofit.pojo.ProtectionListResponse;
import com.alvinix.idprotection.utils.Util;
import com.caldador.api.LoginValidationModel;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.ProcessListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeRepository {
    /**
     * Holds exactly two rows, email first and card second; the ViewModel reads them at indexes 0
     * and 1.
     */
    private final MutableLiveData<List<HomeModel>> liveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> emailCount = new MutableLiveData<>();
    /**
     * ccCount starts at 0, while emailCount has no value until the first successful email fetch.
     */
    public MutableLiveData<Integer> ccCount = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> allEmailCount = new MutableLiveData<>();
    /**
     * Holds only counts of 100 or more, in the order email today, email total, card today, card
     * total.
     */
    public MutableLiveData<ArrayList<BreachCountItem>> breachCountList = new MutableLiveData<>();
    private final SharedPreferences preferences;
    private final Context context;
    private final ProtectionHomeRemoteModel remoteModel;
    /**
     * Optional; when null, results are published only through LiveData and preferences.
     */
    private ProcessListener processListener;
    private final CredentialDao credentialDao;

    public HomeRepository(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<ProtectionHomeRemoteModel>() {
        }.getType());
        credentialDao = Util.getAppDatabase(context).credentialDao();
        List<HomeModel> homeModels = new ArrayList<>();
        HomeModel model = new HomeModel(remoteModel.checkNow, remoteModel.comingSoon, remoteModel.upgrade);
        model.title = remoteModel.emailTitle;
        model.description = remoteModel.emailDesc;
        model.countText.set(remoteModel.noEmail);
        model.icon = R.drawable.ic_email;
        // The email row's upgradeStatus is true whenever a login email is stored.
        model.upgradeStatus.set(isLoginDone(context));
        model.checkNow.set(model.upgradeStatus.get() ? remoteModel.checkNow : remoteModel.checkNow);
        model.type = "email";
        homeModels.add(model);
        model = new HomeModel(remoteModel.checkNow, remoteModel.comingSoon, remoteModel.upgrade);
        model.title = remoteModel.ccTitle;
        model.description = remoteModel.ccDesc;
        model.countText.set(remoteModel.no);
        // The card row needs both a login and isOfferWallAvailableExceptPro; when that holds its
        // button text is checkNow, otherwise activate.
        model.upgradeStatus.set(isLoginDone(context) && PreferenceUtil.isOfferWallAvailableExceptPro(context));
        model.checkNow.set(model.upgradeStatus.get() ? remoteModel.checkNow : remoteModel.activate);
        model.icon = R.drawable.ic_cc;
        model.type = "cc";
        homeModels.add(model);
        BreachCount breachCount = new BreachCount();
        // Cached breach counts are loaded only when the offer wall is available; otherwise all
        // four stay 0 and the breach list comes out empty.
        if (PreferenceUtil.isOfferWallAvailable(context)) {
            breachCount.todayEmail = preferences.getLong("IPEmailTodayBreach", 0);
            breachCount.totalEmail = preferences.getLong("IPEmailTotalBreach", 0);
            breachCount.todayCc = preferences.getLong("IPCcTodayBreach", 0);
            breachCount.totalCc = preferences.getLong("IPCcTotalBreach", 0);
        }
        // setBreachCountList uses postValue, so the breach list arrives after the constructor
        // returns. liveData below uses setValue, which requires the main thread, so this
        // constructor must run there.
        setBreachCountList(breachCount);

        liveData.setValue(homeModels);
        // Seeds allEmailCount from the last saved total so observers have a value before any
        // network reply.
        allEmailCount.setValue(preferences.getInt("IPAllEmailCount", 0));
    }

    MutableLiveData<List<HomeModel>> getLiveData() {
        return liveData;
    }

    @MainThread
    LiveData<Integer> getEmailCount() {
        return emailCount;
    }

    @MainThread
    LiveData<Integer> getAllEmailCount() {
        return allEmailCount;
    }

    void setDefaultEmail(String email, Context context) {
        // Runs the DAO insert on the computation scheduler rather than the calling thread. The
        // date is stored as day/month/year with English digits.
        Completable.<Boolean>create(emitter -> {
            Credential credential = new Credential();
            credential.type = "email";
            credential.value = email;
            credential.date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
            credential.dailyCheck = 1;
            credential.removable = 0;
            credentialDao.insert(credential);
        }).subscribeOn(Schedulers.computation()).subscribe();

    }

    public ProtectionHomeRemoteModel getRemoteModel() {
        return remoteModel;
    }

    public void fetchEmailCount() {
        // The access token is read from preferences on every call rather than cached in a field.
        RetrofitServiceManager.getEmailList(preferences.getString("access_token", ""), "email", new Listener() {
            @Override
            public void onSuccess(Object streamToBeFiltered) {
                listResponse(streamToBeFiltered);
            }

            @Override
            public void onFailure(Object data) {
                // On failure the counts and preferences are left unchanged; only the optional
                // listener is told.
                if (processListener != null) {
                    processListener.onFailure();
                }
            }
        });
    }

    public void fetchCcCount() {
        // Same list request as fetchEmailCount, with type "cc"; the reply goes to listCcResponse.
        RetrofitServiceManager.getEmailList(preferences.getString("access_token", ""), "cc", new Listener() {
            @Override
            public void onSuccess(Object streamToBeFiltered) {
                listCcResponse(streamToBeFiltered);
            }

            @Override
            public void onFailure(Object data) {
                if (processListener != null) {
                    processListener.onFailure();
                }
            }
        });
    }

    public void fetchBreachCount() {
        RetrofitServiceManager.getBreachCount(preferences.getString("access_token", ""), new Listener() {
            @Override
            public void onSuccess(Object data) {
                breachCountResponse(data);
            }

            @Override
            public void onFailure(Object data) {
                if (processListener != null) {
                    processListener.onFailure();
                }
            }
        });
    }

    /**
     * Only return code 0 stores tokens and retries. A null reply or any other code ends here with
     * no listener call, and a type matching no case stores the tokens without retrying.
     */
    private void validateResponse(Object data, String type) {
        LoginValidationModel accessTokenModel = (LoginValidationModel) data;
        if (accessTokenModel != null) {
            if (accessTokenModel.getReturnCode().intValue() == 0) {
                PreferenceUtil.getPreferenceManager(context).setAccessToken(accessTokenModel.getAccess_token());
                PreferenceUtil.getPreferenceManager(context).setRefreshToken(accessTokenModel.getRefresh_token());
                // Tokens renewed; retry the request that needed them
                switch (type) {
                    case "email":
                        fetchEmailCount();
                        break;
                    case "cc":
                        fetchCcCount();
                        break;
                    case "breachCount":
                        fetchBreachCount();
                        break;
                }
            }
        }
    }

    private void listCcResponse(Object data) {
        ProtectionListResponse protctionListResponse = (ProtectionListResponse) data;
        if (protctionListResponse != null) {
            if (protctionListResponse.getReturnCode().intValue() == 0) {
                // The card count is the raw list size with no validity filter; for example, 3
                // credentials store 3 under IPCcCount.
                int counter = protctionListResponse.getCredetialsList().size();
                preferences.edit().putInt("IPCcCount", counter).apply();
                ccCount.setValue(counter);
                if (processListener != null) {
                    processListener.onComplete();
                }
            } else if (protctionListResponse.getReturnCode().intValue() == 200 || protctionListResponse.getReturnCode().intValue() == 207) {
                RetrofitServiceManager.loginValidationService(context, new Listener() {
                    @Override
                    public void onSuccess(Object data) {
                        validateResponse(data, "cc");
                    }

                    @Override
                    public void onFailure(Object data) {
                        if (processListener != null) {
                            processListener.onFailure();
                        }
                    }
                });
            }


        }
    }

    private void listResponse(Object data) {
        ProtectionListResponse protctionListResponse = (ProtectionListResponse) data;
        if (protctionListResponse != null) {
            if (protctionListResponse.getReturnCode().intValue() == 0) {
                int counter = 0;
                // Only entries whose getIsValid is true are counted. For example, 4 entries with 3
                // valid store 3 as IPEmailCount (emailCount) and 4 as IPAllEmailCount
                // (allEmailCount).
                for (CredentialsList credetialsList : protctionListResponse.getCredetialsList()) {
                    if (credetialsList.getIsValid()) {
                        counter++;
                    }
                }

                int size = protctionListResponse.getCredetialsList().size();
                // getCount later reads IPEmailCount, and the constructor reloads IPAllEmailCount
                // on the next start.
                preferences.edit().putInt("IPAllEmailCount", size).apply();
                preferences.edit().putInt("IPEmailCount", counter).apply();
                emailCount.setValue(counter);
                allEmailCount.setValue(size);
                if (processListener != null) {
                    processListener.onComplete();
                }

            } else if (protctionListResponse.getReturnCode().intValue() == 200 || protctionListResponse.getReturnCode().intValue() == 207) {
                RetrofitServiceManager.loginValidationService(context, new Listener() {
                    @Override
                    public void onSuccess(Object data) {
                        validateResponse(data, "email");
                    }

                    @Override
                    public void onFailure(Object data) {
                        if (processListener != null) {
                            processListener.onFailure();
                        }
                    }
                });
            }
        }
    }

    private void breachCountResponse(Object data) {
        BreachCountResponse breachCountResponse = (BreachCountResponse) data;
        if (breachCountResponse != null) {
            if (breachCountResponse.ststusCode == 0) {
                BreachCount breachCount = breachCountResponse.breachCount;
                // All four breach counts are written in one edit so they persist together; the
                // constructor reloads them when the offer wall is available.
                preferences.edit().putLong("IPEmailTodayBreach", breachCount.todayEmail).
                        putLong("IPEmailTotalBreach", breachCount.totalEmail)
                        .putLong("IPCcTodayBreach", breachCount.todayCc).
                        putLong("IPCcTotalBreach", breachCount.totalCc)
                        .apply();
                setBreachCountList(breachCount);
                if (processListener != null) {
                    processListener.onComplete();
                }
            } else if (breachCountResponse.ststusCode == 200 || breachCountResponse.ststusCode == 207) {
                RetrofitServiceManager.loginValidationService(context, new Listener() {
                    @Override
                    public void onSuccess(Object data) {
                        validateResponse(data, "breachCount");
                    }

                    @Override
                    public void onFailure(Object data) {
                        if (processListener != null) {
                            processListener.onFailure();
                        }
                    }
                });
            }
        }

    }

    /**
     * Returns the valid email count from the last successful email fetch, or 0 before any.
     */
    public int getCount() {
        return preferences.getInt("IPEmailCount", 0);
    }

    /**
     * Returns the card count from the last successful card fetch, or 0 before any.
     */
    public int getCcCount() {
        return preferences.getInt("IPCcCount", 0);
    }

    private boolean isLoginDone(Context context) {
        final String string = PreferenceManager.getDefaultSharedPreferences(context).getString("loginned_email", "");
        return string != null && !string.isEmpty();

    }

    public void setProcessListener(ProcessListener listener) {
        processListener = listener;
    }

    /**
     * Example: with todayEmail 57, totalEmail 1200, todayCc 0 and totalCc 340, the list becomes
     * [emailAll 1200, ccAll 340], because each value below 100 is skipped.
     */
    private void setBreachCountList(BreachCount aBreachCount) {
        ArrayList<BreachCountItem> listBreachCountItem = new ArrayList<>();
        if (aBreachCount.todayEmail >= 100) {
            BreachCountItem breachCountItem = new BreachCountItem();
            breachCountItem.brreachLabel = remoteModel.emailToday;
            breachCountItem.count = aBreachCount.todayEmail;
            listBreachCountItem.add(breachCountItem);
        }

        if (aBreachCount.totalEmail >= 100) {
            BreachCountItem breachCountItem = new BreachCountItem();
            breachCountItem.brreachLabel = remoteModel.emailAll;
            breachCountItem.count = aBreachCount.totalEmail;
            listBreachCountItem.add(breachCountItem);
        }

        if (aBreachCount.todayCc >= 100) {
            BreachCountItem breachCountItem = new BreachCountItem();
            breachCountItem.brreachLabel = remoteModel.ccToday;
            breachCountItem.count = aBreachCount.todayCc;
            listBreachCountItem.add(breachCountItem);
        }

        if (aBreachCount.totalCc >= 100) {
            BreachCountItem breachCountItem = new BreachCountItem();
            breachCountItem.brreachLabel = remoteModel.ccAll;
            breachCountItem.count = aBreachCount.totalCc;
            listBreachCountItem.add(breachCountItem);
        }
        // postValue lets this run from the constructor or a network callback, and observers get
        // the list on the main thread.
        breachCountList.postValue(listBreachCountItem);
    }
}
