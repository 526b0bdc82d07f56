/*
 * Holds display strings that Gson fills from a JSON object, one public String field per key named
 * in its @SerializedName annotation. A key missing from the JSON leaves its field null. The add
 * sheet reads these fields through the view model's remote model and shows them as toasts after an
 * insert or a failed validation.
 */
package com.alvinix.idprotection.add;

import com.google.gson.annotations.SerializedName;

public class ProtectionAddRemoteModel {

    @SerializedName("type")
    public String type;

    @SerializedName("add")
    public String add;

    @SerializedName("email")
    public String email;

    @SerializedName("cc")
    public String cc;

    @SerializedName("nd_add_cc")
    public String addNewCc;

    @SerializedName("nd_add_em")
    public String addNew;

    /**
     * Shown by the add sheet when the insert status is -3.
     */
    @SerializedName("max_idp_no")
    public String limitMsg;

    @SerializedName("val_eml")
    public String validateEmail;

    @SerializedName("check_everyday")
    public String checkEveryDay;

    @SerializedName("add_false")
    public String addFalse;

    @SerializedName("enter_email")
    public String enterEmail;

    @SerializedName("valid_email")
    public String validEmail;

    @SerializedName("enter_cc")
    public String enterCc;

    @SerializedName("add_success_cc")
    public String addSuccessCc;

    @SerializedName("valid_cc")
    public String validCc;

    @SerializedName("nw_prblm")
    public String networkProblem;

    @SerializedName("add_success")
    public String addSuccess;

    @SerializedName("already_exist")
    public String alreadyExist;

}
