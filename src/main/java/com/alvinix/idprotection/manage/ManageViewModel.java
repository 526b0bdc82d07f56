/*
 * Backs a screen that lists a user's protected email addresses or card numbers, chosen by the type
 * field ("email" or "cc"), and lets the user delete entries or switch their daily check.
 * setManageRepository starts a list request, and its response comes back through the shared
 * Listener callbacks, which apiString routes to the right handler. Deletion uses its own listener
 * that feeds deleteResponse. Both paths rebuild listArrayList, store entry counts in default
 * shared preferences and publish the list through credentialList. A return code of 200 or 207
 * starts login validation, and retryApi records which request to repeat once new tokens are saved.
 */
package com.alvinix.idprotection.manage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.home.LimitUtil;
import com.alvinix.idprotection.retrofit.apiservice.Listener;
import com.alvinix.idprotection.retrofit.apiservice.RetrofitServiceManager;
import com.alvinix.idprotection.retrofit.pojo.CredentialsList;
import com.alvinix.idprotection.retrofit.pojo.CredetialsListBean;
import com.alvinix.idprotection.retrofit.pojo.DeleteJsonResponse;
import com.alvinix.idprotection.retrofit.pojo.ProtectionListResponse;
import com.caldador.api.LoginValidationModel;
import com.caldador.dialog.feature.DisableFeatureListener;
import com.caldador.dialog.feature.DisableFeatureModel;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the item listener for the list rows (CredentialListener), the handler for the delete
 * confirmation (DisableFeatureListener) and the callback for list and validation requests
 * (Listener).
 */
public class ManageViewModel extends AndroidViewModel implements CredentialListener, DisableFeatureListener,Listener{

    private ManageRepository manageRepository;
    public ManageRemoteModel remoteModel;
    private Context mContext;
    /**
     * A null value means the list is empty, since showEmpty publishes null rather than an empty
     * list.
     */
    MutableLiveData<List<CredetialsListBean>> credentialList = new MutableLiveData<>();
    private SharedPreferences preferences;
    /**
     * Must be assigned before setManageRepository or refresh is called: refresh calls type.equals,
     * and the list request sends it to the server.
     */
    String type;
    /**
     * Emits the delete confirmation model built by showDeleteDialog; onAccept and onCancel handle
     * the user's answer.
     */
    MutableLiveData<DisableFeatureModel> dialogData = new MutableLiveData<>();
    MutableLiveData<Boolean> movePremium = new MutableLiveData<>();
    /**
     * Accumulator filled by setListValues. It is replaced with a new list before each list load
     * and after each successful delete, so entries from an earlier load are never carried over.
     */
    private List<CredetialsListBean> listArrayList;
    /**
     * The icon, emptyText and visibleStatus fields drive the empty or error state; onError and
     * onFailure switch them to the network problem image and text.
     */
    public ObservableInt icon = new ObservableInt(R.drawable.ntng_to_show);
    public ObservableField<String> emptyText = new ObservableField<>();
    public ObservableBoolean visibleStatus = new ObservableBoolean(false);
    public ObservableBoolean allowAdd = new ObservableBoolean(false);

    private final LimitUtil limitUtil;

    public ManageViewModel(Application application) {
        super(application);
        limitUtil = new LimitUtil(application);
    }

    /**
     * The repository, preferences and remoteModel are created only on the first call, but every
     * call replaces mContext, clears the list, shows a progress dialog and requests the list
     * again. The stored access token defaults to an empty string when none is saved.
     */
    void setManageRepository(Context context) {

        mContext = context;
        if (this.manageRepository == null) {
            this.manageRepository = new ManageRepository(context);
            preferences= PreferenceManager.getDefaultSharedPreferences(context);
            this.remoteModel=this.manageRepository.getRemoteModel();
        }
        listArrayList = new ArrayList<>();
        // Set before the request so that onSuccess routes the reply to listResponse.
        this.apiString = "list";
        PreferenceUtil.showProgressDialog(mContext);
        RetrofitServiceManager.getEmailList(preferences.getString("access_token",""), type,this);

    }

    /**
     * Publishes a rebuilt list to credentialList. onError reads remoteModel, so it relies on
     * setManageRepository having run first.
     */
    private SingleObserver<List<CredetialsListBean>> getObserver() {
        return new SingleObserver<List<CredetialsListBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<CredetialsListBean> credetialsLists) {
                credentialList.setValue(credetialsLists);

            }

            @Override
            public void onError(Throwable e) {
                visibleStatus.set(true);
                icon.set(R.drawable.network_problem);
                emptyText.set(remoteModel.networkProblem);
            }
        };

    }

    /**
     * Types other than "email" and "cc" leave allowAdd at its current value.
     */
    void refresh() {
        if (type.equals("email")) {
            allowAdd.set(limitUtil.canEnableEmailAdd());
        } else if (type.equals("cc")) {
            allowAdd.set(limitUtil.canEnableCcAdd());
        }
    }

    @Override
    public void onDelete(CredetialsListBean tag) {
        showDeleteDialog(tag);
    }


    @Override
    public void onStatusChanged(boolean type, CredetialsListBean credetialsList) {
        if (type) {
            credetialsList.dailyCheck = 1;
        } else {
            credetialsList.dailyCheck = 0;
        }
        manageRepository.updateCredential(credetialsList, this.type);
    }

    @Override
    public void showEmpty() {
        credentialList.setValue(null);
    }

    @Override
    public void goToPremium() {
      // Toggles the value: null or false becomes true, and true becomes false. Each call therefore
      // posts a changed value that observers receive.
      movePremium.setValue(movePremium.getValue()== null || !movePremium.getValue());
    }

    /**
     * Stores the credential in tag so that onAccept can recover which entry to delete after the
     * user confirms.
     */
    private void showDeleteDialog(CredetialsListBean credential) {
        DisableFeatureModel disable = new DisableFeatureModel();
        disable.tag = credential;
        disable.title = remoteModel.idProtection;
        disable.desc = credential.mCredential;
        disable.question = remoteModel.removeCredentialDesc;
        disable.okButton = remoteModel.yes;
        disable.cancelButton = remoteModel.no;
        disable.leftIcon = R.drawable.ic_id_protection;
        dialogData.setValue(disable);
    }

    @Override
    public void onCancel(DisableFeatureModel disableFeatureModel) {
        if (type.equals("cc")) {
            AnalyticEvents.sendCancel(mContext, "Open_DeleteCreditCardScr", "CreditCardListScr");
        } else {
            AnalyticEvents.sendCancel(mContext, "Open_DeleteEmailScr", "EmailAccountListScr");
        }
    }

    @Override
    public void onAccept(DisableFeatureModel disableFeatureModel) {
        // tag holds the bean placed there by showDeleteDialog.
        CredetialsListBean listBean = ((CredetialsListBean) disableFeatureModel.tag);
        // Kept in a field so that validateResponse can repeat the same delete after new tokens
        // arrive.
        emailData = listBean.mCredential;
        deleteMail(emailData);
    }

    /**
     * apiString names the request whose reply onSuccess expects next. retryApi ("del" or "lis")
     * names the request to repeat after login validation succeeds.
     */
    private String apiString = "";
    private String retryApi = "";
    boolean itemDeleted = false;
    private String emailData;

    /**
     * A progress dialog is dismissed on every reply. An apiString value with no matching case is
     * ignored.
     */
    @Override
    public void onSuccess(Object object) {
        PreferenceUtil.dismissProgressDialog();
        switch (apiString) {
            case "list":
                listResponse(object);
                break;
            case "validate":
                validateResponse(object);
                break;
            case "delete":
                deleteResponse(object);
                break;
        }
    }

    @Override
    public void onFailure(Object object) {
        PreferenceUtil.dismissProgressDialog();
        visibleStatus.set(true);
        icon.set(R.drawable.network_problem);
        emptyText.set(remoteModel.networkProblem);
    }

    /**
     * Return code 0 means the delete succeeded. The response carries the remaining credentials, so
     * the list and the stored counts are rebuilt from it instead of removing one entry locally.
     */
    private void deleteResponse(Object object) {
        DeleteJsonResponse deleteJsonResponse = (DeleteJsonResponse) object;
        if (deleteJsonResponse != null) {
            if (deleteJsonResponse.getReturnCode().longValue() == 0L) {
                //Load this page after delete...so reset global values to avoid issues on load
                emailData = "";
                itemDeleted = true;
                listArrayList = new ArrayList<>();
                switch (type) {
                    case "email":
                        // For example, if three addresses come back (one valid, one invalid, and
                        // one valid in the excluded domain), IPAllEmailCount becomes 3 and
                        // IPEmailCount becomes 1.
                        int count = 0;
                        for (CredentialsList list : deleteJsonResponse.getCredentialsList()) {
                            if (list.getIsValid() && !list.getCredential().trim().endsWith("@cms.alvinix.com"))
                                count++;
                        }
                        // IPAllEmailCount holds every returned address and IPEmailCount holds only
                        // the valid ones outside the excluded domain.
                        preferences.edit().putInt("IPAllEmailCount", deleteJsonResponse.getCredentialsList().size()).apply();
                        preferences.edit().putInt("IPEmailCount", count).apply();

                        break;
                    case "cc":
                        // Card counts include every returned entry, whatever its validity.
                        preferences.edit().putInt("IPCcCount", deleteJsonResponse.getCredentialsList().size()).apply();
                        break;
                }
                for (int x = 0; x < deleteJsonResponse.getCredentialsList().size(); x++) {
                    String validateText = "";
                    if (deleteJsonResponse.getCredentialsList().get(x).getIsValid()) {
                        switch (type) {
                            case "email":
                                validateText = remoteModel.emailValidate;
                                break;
                            case "cc":
                                validateText = "Credit Card is Validated";
                                break;
                        }
                    } else {
                        switch (type) {
                            case "email":
                                validateText = remoteModel.emailNotValidate;
                                break;
                            case "cc":
                                validateText = "Credit Card is  Validated";
                                break;
                        }
                    }
                    // Every rebuilt entry starts with check 1 and notifications 1; setListValues
                    // resets check to 0 for the logged-in email.
                    setListValues(deleteJsonResponse.getCredentialsList().get(x).getCredential(), validateText, 1,1);
                }

                // No scheduler is given, so the callable runs and the observer receives the list
                // on the subscribing thread.
                Single.fromCallable(() ->
                        listArrayList)
                        .subscribe(getObserver());

                //analytics
                if (type.equals("cc"))
                    AnalyticEvents.sendSuccess(mContext, "Delete_CreditCard", "DeleteCreditCardScr");
                else
                    AnalyticEvents.sendSuccess(mContext, "Delete_Email", "DeleteEmailScr");
            } else if (deleteJsonResponse.getReturnCode().longValue() == 200 || deleteJsonResponse.getReturnCode().longValue() == 207) {
                // 200 or 207 starts a token refresh. With retryApi set to "del", a successful
                // validation calls deleteMail again with the saved emailData.
                PreferenceUtil.showProgressDialog(mContext);
                apiString = "validate";
                retryApi = "del";
                RetrofitServiceManager.loginValidationService(mContext, this);
            } else {
                if (type.equals("cc"))
                    AnalyticEvents.sendFailiure(mContext, "Delete_CreditCard", "DeleteCreditCardScr", deleteJsonResponse.getResultMessage());
                else
                    AnalyticEvents.sendFailiure(mContext, "Delete_Email", "DeleteEmailScr", deleteJsonResponse.getResultMessage());
            }
        }
    }

    /**
     * On a nonzero return code or a null model nothing further happens; onSuccess has already
     * dismissed the progress dialog.
     */
    private void validateResponse(Object object) {
        LoginValidationModel model = (LoginValidationModel) object;
        if (model != null) {
            if (model.getReturnCode() == 0) {
                // New tokens are saved before the retry so that the repeated request reads a fresh
                // access token.
                PreferenceUtil.getPreferenceManager(mContext).setAccessToken(model.getAccess_token());
                PreferenceUtil.getPreferenceManager(mContext).setRefreshToken(model.getRefresh_token());
                if (retryApi.equals("del")) {
                    retryApi = "";
                    deleteMail(emailData);
                } else if (retryApi.equals("lis")) {
                    PreferenceUtil.showProgressDialog(mContext);
                    retryApi = "";
                    apiString = "list";
                    RetrofitServiceManager.getEmailList(preferences.getString("access_token",""), type,this);
                }
            }
        }
    }


    private void deleteMail(String response) {
        PreferenceUtil.showProgressDialog(mContext);
        apiString = "delete";
        // Spaces are removed so that a card shown as "1234 5678 9012 3456" is sent as
        // "1234567890123456". This reply is handled here, not by onSuccess.
        RetrofitServiceManager.deleteId(response.replace(" ", ""), preferences.getString("access_token",""), type, new Listener() {
            @Override
            public void onSuccess(Object object) {
                PreferenceUtil.dismissProgressDialog();
                deleteResponse(object);
            }

            @Override
            public void onFailure(Object object) {
                PreferenceUtil.dismissProgressDialog();
                if (type.equals("cc"))
                    AnalyticEvents.sendFailiure(mContext, "Delete_CreditCard", "DeleteCreditCardScr", "network_error");
                else
                    AnalyticEvents.sendFailiure(mContext, "Delete_Email", "DeleteEmailScr", "network_error");
                // On network failure only analytics and a toast are produced; the list and the
                // empty state stay unchanged.
                Toast.makeText(mContext, remoteModel.networkProblem, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Mirrors deleteResponse: return code 0 recounts and rebuilds the list, while 200 or 207
     * validates login and then reloads the list through the "lis" retry.
     */
    private void listResponse(Object object) {
        ProtectionListResponse protectionListResponse = (ProtectionListResponse) object;
        if (protectionListResponse != null) {
            if (protectionListResponse.getReturnCode() == 0) {
                switch (type) {
                    case "email":
                        int count = 0;
                        for (CredentialsList list : protectionListResponse.getCredetialsList()) {
                            // Addresses ending in the excluded domain are listed and counted in
                            // IPAllEmailCount but not in IPEmailCount. deleteResponse counts them
                            // the same way.
                            if (list.getIsValid() && !list.getCredential().trim().endsWith("@cms.alvinix.com")) {
                                count++;
                            }
                        }
                        preferences.edit().putInt("IPAllEmailCount", protectionListResponse.getCredetialsList().size()).apply();
                        preferences.edit().putInt("IPEmailCount", count).apply();
                        break;
                    case "cc":
                        preferences.edit().putInt("IPCcCount", protectionListResponse.getCredetialsList().size()).apply();
                        break;
                }

                // Only entries from this response are added, because setManageRepository replaced
                // listArrayList with a new list before the request.
                for (int i = 0; i < protectionListResponse.getCredetialsList().size(); i++) {
                    String emailValidate = "";
                    if (protectionListResponse.getCredetialsList().get(i).getIsValid()) {
                        switch (type) {
                            case "email":
                                emailValidate = remoteModel.emailValidate;
                                break;
                            case "cc":
                                emailValidate = "Credit Card is Validated";
                                break;
                        }

                    } else {
                        switch (type) {
                            case "email":
                                emailValidate = remoteModel.emailNotValidate;
                                break;
                            case "cc":
                                emailValidate = "Credit Card is Validated";
                                break;
                        }
                    }
                    setListValues(protectionListResponse.getCredetialsList().get(i).getCredential(), emailValidate, 1,1);
                }
                Single.fromCallable(() ->
                        listArrayList)
                        .subscribe(getObserver());

            } else if (protectionListResponse.getReturnCode() == 200 || protectionListResponse.getReturnCode() == 207) {
                apiString = "validate";
                retryApi = "lis";
                RetrofitServiceManager.loginValidationService(mContext, this);
            }
        }
    }

    /**
     * Builds one row and adds it to listArrayList according to type; any other type adds nothing.
     */
    private void setListValues(String emailData, String status, int check,int notificationON) {
        switch (type) {
            case "email":
                // The address equal to the saved logged-in email is placed first and gets check 0;
                // every other address is appended with the given check.
                if (emailData.equals(PreferenceManager.getDefaultSharedPreferences(mContext).getString("loginned_email", "")))
                    listArrayList.add(0, new CredetialsListBean(emailData, status, 0,notificationON));
                else
                    listArrayList.add(new CredetialsListBean(emailData, status, check,notificationON));
                break;
            case "cc":
                StringBuilder ccBuilder = new StringBuilder();
                // split the card number into blocks of four
                try {
                    int length = emailData.length();

                    if (length > 0) {
                        int block = 4;
                        // The loop runs with index equal to length as well, which appends an empty
                        // block. For "1234567890" it appends "1234 ", "5678 ", "90 " and "" plus a
                        // space, and the trim below gives "1234 5678 90". A 16-digit number gives
                        // four blocks.
                        for (int index = 0; index <= length; index += block) {
                            int endIndex = index + block;
                            ccBuilder.append(emailData.substring(index, endIndex > length ? length : endIndex));
                            // put a space between two parts
                            ccBuilder.append(" ");
                        }
                    }
                } catch (Exception ignore) {

                }
                CredetialsListBean entryToShow = new CredetialsListBean(ccBuilder.toString().trim(), status,check ,notificationON);
                // Card rows use the card icon and hide the status line that email rows show.
                entryToShow.icon = R.drawable.ic_cc;
                entryToShow.visibleStatus = false;
                listArrayList.add(entryToShow);
                break;
        }
    }

}
