package com.alvinix.idprotection.add;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.breach.LimitType;
import com.alvinix.idprotection.home.LimitUtil;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository of the credentials
 */
class CredentialRepository {



    private final ProtectionAddRemoteModel remoteModel;
    private final AddUIModel addUIModel;         // Stores the required value parameters
    private final LimitUtil limitUtil;
    private final SharedPreferences preferences;


    CredentialRepository(Context context, String type) {
        // Parses the remote config JSON each time a repository is built. Any field absent from the
        // JSON stays null.
        remoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<ProtectionAddRemoteModel>() {
        }.getType());
        addUIModel =  new AddUIModel();           // Store required UI strings

        addUIModel.add = remoteModel.add;
        // Any type other than "email" gets the credit card strings.
        if (type.equals("email")){
            addUIModel.fillDetail =remoteModel.addNew;
            addUIModel.hint = remoteModel.enterEmail;

        }
        else{
            addUIModel.fillDetail = remoteModel.addNewCc;
            addUIModel.hint = remoteModel.enterCc;

        }

        limitUtil = new LimitUtil(context);
        preferences =PreferenceManager.getDefaultSharedPreferences(context);


    }


    /**
     * Data of the spinner based on the limit type
     *
     * @param type Email or Credit Card
     * @return returns the data as a list
     */
    List<ProtectionItemModel> prepareSpinnerData(String type) {
        List<ProtectionItemModel> listViewItems = new ArrayList<>();    // list to return to the view

        // "email" and "cc" use their own limits; any other type falls back to the general limit.
        LimitType limitType = type.equals("email")?limitUtil.getLimitEmail():type.equals("cc")?
                limitUtil.getLimitCc():limitUtil.getLimit();                            //Get the limit type


        // There is no default branch, so any other LimitType yields an empty list.
        switch (limitType) {

            case ALL:                       //Both Email and Cc
                addEmail(listViewItems);
                addCc(listViewItems);
                break;

            case EMAIL:
                addEmail(listViewItems);    //Only email

                break;

            case CREDIT_CARD:
                addCc(listViewItems);       //Only CreditCard

                break;
        }

        return listViewItems;
    }


    /**
     * Helper method to create the value to be added in the list as a listViewItem
     * @param listViewItems List containing all the items
     */
    private void addEmail(List<ProtectionItemModel> listViewItems) {
        ProtectionItemModel listViewItem = new ProtectionItemModel();
        listViewItem.icon = R.drawable.ic_mail_envelope_open;
        listViewItem.title = remoteModel.email;
        listViewItem.type = "email";
        listViewItem.label = remoteModel.enterEmail;
        listViewItems.add(listViewItem);
    }

    /**
     * Helper method to create the value to be added in the list as a listViewItem
     * @param listViewItems List containing all the items
     */
    private void addCc(List<ProtectionItemModel> listViewItems) {
        ProtectionItemModel cardlistViewItem = new ProtectionItemModel();
        cardlistViewItem.icon = R.drawable.ic_cc;
        cardlistViewItem.title = remoteModel.cc;
        cardlistViewItem.type = "cc";
        cardlistViewItem.label = remoteModel.enterCc;

        listViewItems.add(cardlistViewItem);
    }


    public ProtectionAddRemoteModel getRemoteModel() {
        return remoteModel;
    }

    public AddUIModel getAddUIModel() {
        return addUIModel;
    }



    public void setScannerPermission(boolean hasPermission){
        // apply() writes in the background, but a read right after already sees the new value.
        preferences.edit().putBoolean("IPScannerPermission", hasPermission).apply();

    }

    public boolean getScannerPermission() {
        // False until a permission result has been stored.
        return preferences.getBoolean("IPScannerPermission", false);
    }


}
