/*
 * Shows a full-height bottom sheet where the user enters an email address or a card number, chosen
 * by the "type" argument, which defaults to "all". onCreateView creates a CredentialViewModel and
 * a ProtectionAddModel with that type and binds both to the layout, so setArguments has to run
 * before the view is created. A click validates the bound text and asks the view model to insert
 * it. The outcome comes back as an integer on insertStatus, which listener() turns into toasts,
 * analytics, preference counters and, on success, a dismissal. processListener, when set, hears
 * onComplete after a success and onFailure on every dismissal.
 */
package com.alvinix.idprotection.add;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.alvinix.idprotection.R;
import com.alvinix.idprotection.databinding.ProtectionAddSheetBinding;
import com.alvinix.idprotection.databinding.ProtectionItemBinding;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.BottomSheetDialogFull;
import com.caldador.utils.ProcessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProtectionBottomSheetFragment extends BottomSheetDialogFull implements View.OnClickListener {

    private static final int REQUEST_SCAN = 100;
    private ProtectionAddSheetBinding binding;
    /**
     * Only "email" and "cc" are acted on by the click and success handlers, so "all" adds nothing.
     */
    private String type = "all";
    private CredentialViewModel credentialViewModel;
    private ProtectionAddModel protectionAddModel;
    /**
     * Optional; every call on it is null-checked.
     */
    private ProcessListener processListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        credentialViewModel = new CredentialViewModel();
        protectionAddModel = new ProtectionAddModel();
        // The form model and the repository both take the type before binding, so the layout and
        // the spinner data match the sheet's mode.
        protectionAddModel.setType(type);
        credentialViewModel.setRepository(getContext(), type);
        binding = ProtectionAddSheetBinding.inflate(inflater, container, false);
        binding.setUiModel(credentialViewModel.getUIModel());
        binding.setModel(protectionAddModel);

        // The fragment itself handles the click and dispatches on type in onClick.
        binding.button.setOnClickListener(this);

        setUpSpinner();
        // Registers the insertStatus observer, which has to exist before any click because onClick
        // can post -1 directly.
        listener();
        return binding.getRoot();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Null args keep the current type, and a missing "type" key falls back to "all".
        if (args != null) {
            type = args.getString("type", "all");
        }
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetTheme;
    }

    private void setUpSpinner(){
        if(getContext()==null)return;
        // Rows come from the view model for the current type, and the adapter below reads this
        // list by position.
        final List<ProtectionItemModel> itemModels = credentialViewModel.getSpinnerData(type);
        ArrayAdapter<ProtectionItemModel> adapter = new ArrayAdapter<ProtectionItemModel>(getContext(), R.layout.protection_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is inflated and bound to its item model; a recycled row only has its
                // tv_title text replaced.
                if(convertView==null){
                    ProtectionItemBinding itemBinding=ProtectionItemBinding.inflate(LayoutInflater.from(getContext()),parent,false);
                    itemBinding.setModel(itemModels.get(position));
                    return itemBinding.getRoot();
                }else{
                    TextView textView=convertView.findViewById(R.id.tv_title);
                    textView.setText(itemModels.get(position).title);
                }
                return convertView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Same inflate-or-refresh rule as getView, applied to the opened list.
                if(convertView==null){
                    ProtectionItemBinding itemBinding=ProtectionItemBinding.inflate(LayoutInflater.from(getContext()),parent,false);
                    itemBinding.setModel(itemModels.get(position));
                    return itemBinding.getRoot();
                }else{
                    TextView textView=convertView.findViewById(R.id.tv_title);
                    textView.setText(itemModels.get(position).title);
                }
                return convertView;
            }

            @Override
            public int getCount() {
                // The adapter was built without an item list, so the count comes from itemModels
                // to keep positions in line with it.
                return itemModels.size();
            }
        };

    }

    private void listener(){
        credentialViewModel.insertStatus.observe(getViewLifecycleOwner(),integer -> {
            // A null value, such as before anything has been posted, is ignored.
            if(integer==null)return;
             switch (integer){
                 case -1:
                     Toast.makeText(getContext(),credentialViewModel.getRemoteModel().alreadyExist,Toast.LENGTH_SHORT).show();
                     // Any type other than "email" is reported under the credit card event names.
                     if(type.equals("email")) {
                         AnalyticEvents.sendFailiure(getContext(),"Add_Email","EmailAddHalfScr","already_exist");
                     }else
                         AnalyticEvents.sendFailiure(getContext(),"Add_CreditCard","CreditCardAddHalfScr","already_exist");
                     break;
                 case 0:
                  break;
                 case 1:
                     // Success path: raise the per-type counters, send first-add events, then
                     // reset the form and close the sheet.
                     SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                     // protectionAddModel.type mirrors the sheet's type; "all" matches neither
                     // case, so no toast or counter, but the reset and dismissal below still run.
                     switch (protectionAddModel.type) {
                         case "email":
                             Toast.makeText(getContext(), credentialViewModel.getRemoteModel().addSuccess + " " + credentialViewModel.getRemoteModel().validateEmail, Toast.LENGTH_SHORT).show();
                             // The count starts from 0 when absent, so the first email stores 1.
                             defaultSharedPreferences.edit().putInt("IPAllEmailCount", defaultSharedPreferences.getInt("IPAllEmailCount", 0) + 1).apply();
                             // The flag is written before the events are sent, so the first-email
                             // events fire only while FirstEmailAdd is still unset.
                             if (!defaultSharedPreferences.getBoolean("FirstEmailAdd", false)) {
                                 defaultSharedPreferences.edit().putBoolean("FirstEmailAdd", true).apply();
                                 //AppsFlyer Analytic
                                 Map<String, Object> eventValue = new HashMap<>();
                                 eventValue.put("af_content", "id_protection_default");
                                 eventValue.put("af_class", "ProtectionHome");
                                 AppsFlyerLib.getInstance().trackEvent(getContext(), "af_id_protection_first_email", eventValue);
                                 //Firebase Analytic
                                 if (getContext() != null) {
                                     Bundle params = new Bundle();
                                     params.putString("af_content", "id_protection_default");
                                     params.putString("af_class", "ProtectionHome");
                                     FirebaseAnalytics.getInstance(getContext()).logEvent("af_id_protection_first_email", params);
                                 }
                             }
                             break;
                         case "cc":
                             // Same once-only flag scheme as for email, keyed FirstCcAdd.
                             if (!defaultSharedPreferences.getBoolean("FirstCcAdd", false)) {
                                 defaultSharedPreferences.edit().putBoolean("FirstCcAdd", true).apply();
                                 //AppsFlyer Analytic
                                 Map<String, Object> eventValue = new HashMap<>();
                                 eventValue.put("af_content", "id_protection_default");
                                 eventValue.put("af_class", "ProtectionHome");
                                 AppsFlyerLib.getInstance().trackEvent(getContext(), "af_id_protection_first_cc", eventValue);
                                 //Firebase Analytic
                                 if (getContext() != null) {
                                     Bundle params = new Bundle();
                                     params.putString("af_content", "id_protection_default");
                                     params.putString("af_class", "ProtectionHome");
                                     FirebaseAnalytics.getInstance(getContext()).logEvent("af_id_protection_first_cc", params);
                                 }
                             }
                             SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                             // IPCcCount increments from 0 in the same default preferences as the
                             // email counter.
                             sharedPreferences.edit().putInt("IPCcCount", sharedPreferences.getInt("IPCcCount", 0) + 1).apply();
                             Toast.makeText(getContext(), credentialViewModel.getRemoteModel().addSuccessCc, Toast.LENGTH_SHORT).show();
                             break;
                     }
                     // A fresh model with the same type clears the entered text in the bound
                     // layout before the sheet closes.
                     protectionAddModel = new ProtectionAddModel();
                     protectionAddModel.setType(type);
                     binding.setModel(protectionAddModel);
                     dismiss();
                     if (processListener != null) {
                         processListener.onComplete();
                     }
                     break;
                 case -2:
                     Toast.makeText(getContext(),credentialViewModel.getRemoteModel().networkProblem,Toast.LENGTH_SHORT).show();
                     if(type.equals("email")) {
                         AnalyticEvents.sendFailiure(getContext(),"Add_Email","EmailAddHalfScr","network_error");
                     }else
                         AnalyticEvents.sendFailiure(getContext(),"Add_CreditCard","CreditCardAddHalfScr","network_error");
                     //Network error
                     break;
                 // The limit case shows a toast only and sends no analytics failure event.
                 case -3:
                     Toast.makeText(getContext(),credentialViewModel.getRemoteModel().limitMsg,Toast.LENGTH_SHORT).show();
                     break;
                 default:
                     Toast.makeText(getContext(),credentialViewModel.getRemoteModel().addFalse,Toast.LENGTH_SHORT).show();
             }
             // Resetting to 0 stops a handled status from reaching a later observer. The reset
             // calls this observer again with 0, which hits the empty case and skips this block,
             // so the cycle ends. Example: 1 is handled, setValue(0) delivers 0, case 0 breaks,
             // and nothing more happens.
             if(integer!=0) {
                 credentialViewModel.insertStatus.setValue(0);
             }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(processListener!=null){
            processListener.onFailure();
        }
    }

    @Override
    public void onClick(View v) {
        // Only "cc" and "email" are handled; with "all" a click does nothing.
        switch (type) {
            case "cc":
                // A valid number goes straight to the view model, and its result arrives later on
                // insertStatus.
                if (CredentialViewModel.isValidCc(protectionAddModel.valueText.get())) {
                    credentialViewModel.insertCredential(protectionAddModel, getActivity());
                } else {
                    String text = protectionAddModel.valueText.get();
                    // Failure reason: text under 15 characters, e.g. 14 digits, is logged as
                    // less_than_15; longer text or null text is logged as invalid_cc.
                    if (text != null && text.length() < 15)
                        AnalyticEvents.sendFailiure(getContext(),"Add_CreditCard","CreditCardAddHalfScr","less_than_15");
                    else
                        AnalyticEvents.sendFailiure(getContext(),"Add_CreditCard","CreditCardAddHalfScr","invalid_cc");
                    Toast.makeText(getContext(), credentialViewModel.getRemoteModel().validCc, Toast.LENGTH_SHORT).show();
                }
                break;
            case "email":
                if (CredentialViewModel.isValidEmail(protectionAddModel.valueText.get())) {
                    // Returns without feedback if the fragment has no context.
                    if(getContext()==null)return;
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                    String loggedInEmail=sharedPreferences.getString("loginned_email", "");
                    // An address equal to the one stored under loginned_email, in any letter case,
                    // is treated as already added without calling the view model.
                    if(loggedInEmail!=null && loggedInEmail.equalsIgnoreCase(protectionAddModel.valueText.get())){
                        // The observer registered in onCreateView reports the duplicate
                        credentialViewModel.insertStatus.setValue(-1);
                    }else credentialViewModel.insertCredential(protectionAddModel, getActivity());
                } else {
                    AnalyticEvents.sendFailiure(getContext(),"Add_Email","EmailAddHalfScr","invalid_email");
                    Toast.makeText(getContext(), credentialViewModel.getRemoteModel().validEmail, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * The listener is read only when a status arrives or the sheet is dismissed, so it can be set
     * any time before those events.
     */
    public void setProcessListener(ProcessListener processListener) {
        this.processListener = processListener;
    }
}
