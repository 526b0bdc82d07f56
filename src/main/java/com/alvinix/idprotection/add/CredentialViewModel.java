package com.alvinix.idprotection.add;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvinix.idprotection.home.HomeRepository;
import com.alvinix.idprotection.home.LimitUtil;
import com.alvinix.idprotection.retrofit.apiservice.Listener;
import com.alvinix.idprotection.retrofit.apiservice.RetrofitServiceManager;
import com.alvinix.idprotection.retrofit.pojo.IdProductionAddModel;
import com.caldador.api.LoginValidationModel;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.caldador.utils.ProcessListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Returns data by receiving them from Repository
 */
public class CredentialViewModel extends ViewModel implements Listener, ProcessListener {


    // Stores the insert operation status
    MutableLiveData<Integer> insertStatus = new MutableLiveData<>();
    //Stores the data entered by the user
    private String getEmail, getType;
    private CredentialRepository repository;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private LimitUtil limitUtil;
    private HomeRepository homeRepository;
    private Context mContext;
    /**
     * Names the request whose answer onSuccess expects: "idproductionadd" or "validate".
     */
    private String  mRetryApi = "";


    /**
     * Helper method to validate email structure
     *
     * @param target Value stored in the edittext
     * @return returns true if the entered string is a valid email
     */
    static boolean isValidEmail(String target) {

        // Null or empty input is rejected before matching Android's built-in email pattern.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Helper method to validate CreditCard Structure
     *
     * @param target Value stored in the edittext
     * @return returns true if the entered value is a valid CC
     */
    static boolean isValidCc(String target) {
        boolean isStructureValid;
        // Only 13 to 19 plain digits pass; spaces or dashes fail here, before the checksum runs.
        isStructureValid = !TextUtils.isEmpty(target) && Pattern.compile("[0-9]{13,19}").matcher(target).matches();

        // If the structure is valid, check with Luhn Algorithm
        if (isStructureValid) {


            int total = 0;
            int index = 0;

            char[] cardText = target.trim().toCharArray();        //card value as a string converted to character array

            //noinspection ForLoopReplaceableByForEach
            for (int i = 0, cardTextLength = cardText.length; i < cardTextLength; i++) {
                char num = cardText[i];


                int digit = Integer.parseInt(num + "");
                // Every second digit counted from the rightmost one is doubled
                if ((cardTextLength - index) % 2 == 0) {
                    digit = digit * 2;
                    if (digit >= 10) {
                        // A doubled digit above 9 becomes its digit sum, e.g. 7 doubled is 14,
                        // giving 1+4=5.
                        digit = (digit / 10) + (digit % 10);

                    }
                }
                total = total + digit;
                index++;

            }
            // The Luhn total must be a multiple of 10. Example: 4111111111111111 has 16 digits, so
            // even indices are doubled. The 4 and seven 1s give 8+14=22, the odd-index 1s give 8,
            // and the total of 30 is valid.
            isStructureValid = (total % 10) == 0;
        }


        return isStructureValid;
    }

    /**
     * @param context Activity Context
     * @param type    Type of value Credit Card or Email
     */
    void setRepository(Context context, String type) {
        // Only the first call builds the repositories. Later calls with another type keep the
        // first type's UI strings.
        if (repository == null) {
            repository = new CredentialRepository(context,  type);


            homeRepository = new HomeRepository(context);
            limitUtil = new LimitUtil(context);
            // Registers this object as the ProcessListener, whose onComplete sends the add
            // request.
            homeRepository.setProcessListener(this);

        }
    }




    /**
     * Starts adding the Email/CC entered by the user
     *
     * @param addViewModel ProtectionAddModel consisting of data entered by the user
     */
    void insertCredential(ProtectionAddModel addViewModel, Context mContext) {
        // Set before any request so that onSuccess routes the add response.
        mRetryApi = "idproductionadd";
        this.mContext = mContext;
        // Kept in fields because onComplete and the validate retry run later and read them.
        getEmail = addViewModel.valueText.get();
        getType = addViewModel.type;
        PreferenceUtil.showProgressDialog(mContext);
        // Only the count is fetched here; the add request itself is sent from onComplete.
        if (getType.equals("email"))
            homeRepository.fetchEmailCount();
        else
            homeRepository.fetchCcCount();
    }


    /**
     * Data for the spinner
     *
     * @param type  Email or Credit Cards
     * @return data to fill the spinner
     */
    List<ProtectionItemModel> getSpinnerData(String type) {
        return repository.prepareSpinnerData(type);
    }


    @Override
    protected void onCleared() {
        super.onCleared();

        // clear the disposables
        compositeDisposable.clear();
    }

    public ProtectionAddRemoteModel getRemoteModel() {
        return repository.getRemoteModel();
    }

    public AddUIModel getUIModel() {
        return repository.getAddUIModel();
    }


    @Override
    public void onSuccess(Object value) {
      // Dispatch depends on mRetryApi, so it must name the pending request before each call.
      switch (mRetryApi){
          case "validate":
              validateResponse(value);
              break;
          case "idproductionadd":
              idProductionAddResponse(value);
              break;

          default:
              break;

      }
    }

    @Override
    public void onFailure(Object error) {
        PreferenceUtil.dismissProgressDialog();
        // insertStatus codes: 1 added, -1 add rejected, -2 request failed, -3 limit reached.
        insertStatus.setValue(-2);
    }

    /**
     * Calls a validate api to validate login.
     */
    private void callValidateApi(Context context) {
        RetrofitServiceManager.loginValidationService(context, this);
    }


    /**
     * This method receives the response from validate api
     *
     * @param response ApiResponse model
     */
    private void validateResponse(Object  response) {
        PreferenceUtil.dismissProgressDialog();

        LoginValidationModel loginValidationModel = (LoginValidationModel) response;
        // On a null response or a non-zero code, only the dialog is dismissed and insertStatus is
        // left unchanged.
        if (loginValidationModel != null && loginValidationModel.getReturnCode() == 0) {

            PreferenceUtil pref = PreferenceUtil.getPreferenceManager(mContext);
            pref.setAccessToken(loginValidationModel.getAccess_token());
            pref.setRefreshToken(loginValidationModel.getRefresh_token());
            mRetryApi = "idproductionadd";
            PreferenceUtil.showProgressDialog(mContext);
           // Retries the add through onComplete, skipping the count fetch but still checking the
           // limit.
           onComplete();
        }


    }

    /**
     * API response for email/cc add
     *
     * @param value IdProductionAddModel response
     */
    private void idProductionAddResponse(Object value) {
        PreferenceUtil.dismissProgressDialog();
        IdProductionAddModel addModel = (IdProductionAddModel) value;
        if (addModel != null) {
            if (addModel.getmReturnCode() == 0) {

                insertStatus.setValue(1);
                if (getType.equals("email"))
                    AnalyticEvents.sendSuccess(mContext, "Add_Email", "EmailAddHalfScr");
                else
                    AnalyticEvents.sendSuccess(mContext, "Add_CreditCard", "CreditCardAddHalfScr");


            } else if (addModel.getmReturnCode() == 207 || addModel.getmReturnCode() == 200) {
                // Return codes 207 and 200 start login validation; validateResponse retries the
                // add once it succeeds.
                mRetryApi = "validate";
                callValidateApi(mContext);
            } else {
                insertStatus.setValue(-1);
                if (getType.equals("email"))
                    AnalyticEvents.sendFailiure(mContext, "Add_Email", "EmailAddHalfScr", addModel.getmResultMessage());
                else
                    AnalyticEvents.sendFailiure(mContext, "Add_CreditCard", "CreditCardAddHalfScr", addModel.getmResultMessage());


            }

        }
    }

    public CredentialRepository getRepository() {
        return repository;
    }

    /*
        Adds the credential if the limit allows it
    */
    @Override
    public void onComplete() {

        if (getType.equals("email")) {
            // Email and cards use separate limit checks. The last argument is "true" for email and
            // "false" for cards.
            if (limitUtil.canEnableEmailAdd())
                RetrofitServiceManager.idProductionAddService(mContext, getEmail, getType, this, String.valueOf(true));    //API to add Email
            else {
                PreferenceUtil.dismissProgressDialog();
                // No request is sent while the limit blocks adding.
                insertStatus.setValue(-3);                                                  // User Cannot add email now
            }
        } else {
            if (limitUtil.canEnableAdd())
                RetrofitServiceManager.idProductionAddService(mContext, getEmail, getType, this, String.valueOf(false));    //API to add Cc

            else {
                PreferenceUtil.dismissProgressDialog();
                insertStatus.setValue(-3);                                                 // User Cannot add credit cards now
            }
        }



    }

    @Override
    public void onFailure() {
        PreferenceUtil.dismissProgressDialog();
        insertStatus.setValue(-2);
    }


}
