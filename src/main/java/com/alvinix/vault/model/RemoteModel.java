/*
 * Holds display strings that Gson fills from JSON keys named by each @SerializedName, not by the
 * field names. Every field is a plain String; a key missing from the JSON leaves its field null,
 * so readers must allow null. Renaming a Java field does no harm, but changing an annotation value
 * stops that text from being read out of existing payloads.
 */
package com.alvinix.vault.model;

import com.google.gson.annotations.SerializedName;

public class RemoteModel {
    /**
     * Many keys are short and unlike their field names, so match a payload by key, not by field
     * name.
     */
    @SerializedName("nw_er")
    public String networkError;
    @SerializedName("forgot_pwd")
    public String forgotPassword;
    @SerializedName("sv")
    public String save;
    @SerializedName("edit")
    public String edit;
    @SerializedName("delete")
    public String delete;
    @SerializedName("move")
    public String move;
    @SerializedName("cancel")
    public String cancel;
    @SerializedName("vault")
    public String vault;
    @SerializedName("gallery")
    public String gallery;
    @SerializedName("next")
    public String next;
    @SerializedName("wrong_pwd")
    public String wrongPassword;
    @SerializedName("pwd_mismatch")
    public String passwordMissMatch;
    @SerializedName("ok")
    public String ok;
    @SerializedName("sf_t")
    public String success;
    @SerializedName("send")
    public String send;
    @SerializedName("yes")
    public String yes;
    @SerializedName("no")
    public String no;
    @SerializedName("ext_info_t")
    public String extensionInfo;
    @SerializedName("ext_open_app")
    public String openApp;
    @SerializedName("ext_f_i")
    public String fileInfo;
    @SerializedName("ext_f_n")
    public String fileName;
    @SerializedName("ext_f_t")
    public String fileType;
    @SerializedName("v_f_p")
    public String forgotPasswordText;
    @SerializedName("v_p")
    public String passcode;
    @SerializedName("v_e_p_a")
    public String passwordAgain;
    @SerializedName("v_e_p")
    public String enterPasscode;
    /**
     * step1 and step2 read two separate keys; swapping the annotations would swap the texts
     * wherever they are shown.
     */
    @SerializedName("v_s_s_c")
    public String step1;
    @SerializedName("v_e_s_c")
    public String step2;
    @SerializedName("v_c_p_c")
    public String createPassword;
    @SerializedName("v_l_p")
    public String passwordLimit;
    @SerializedName("v_t")
    public String touch_id;
    @SerializedName("pw")
    public String pleaseWait;
    @SerializedName("invalid_code")
    public String invalidCode;
    /**
     * This field keeps its key as its name, as chk_mail does below.
     */
    @SerializedName("o_m_s_t")
    public String o_m_s_t;
    @SerializedName("secure_code")
    public String securityCode;
    @SerializedName("chk_mail")
    public String chk_mail;
    @SerializedName("snd_agn")
    public String sendAgain;
    @SerializedName("pwd_success")
    public String successDesc;
    @SerializedName("v_r_p")
    public String resetPattern;
    @SerializedName("secure_core_status")
    public String secureCodeStatus;
    @SerializedName("v_i_v_m")
    public String oneMore_desc;
    @SerializedName("pwd_change_success")
    public String changeDesc;
    @SerializedName("show_empty")
    public String nothingToShow;
    @SerializedName("v_g_d")
    public String drive;
    @SerializedName("v_n_f")
    public String new_folder;
    @SerializedName("acti")
    public String activate;
    @SerializedName("ext_multiple_files")
    public String multipleFile;
    @SerializedName("attention")
    public String attention;
    @SerializedName("search")
    public String search;
    @SerializedName("v_c_f")
    public String folder_title;
    @SerializedName("share_us")
    public String share_us;
    @SerializedName("v_move")
    public String add_to_folder;
    @SerializedName("v_add")
    public String add_to_v_t;
    @SerializedName("v_del")
    public String delete_d_desc;
    /**
     * The rename and edit texts come in file and folder pairs, each bound to its own key, so the
     * four must not be swapped.
     */
    @SerializedName("v_f_r_f_n")
    public String renameFileName;
    @SerializedName("v_ff_r_f_n")
    public String renameFolderName;
    @SerializedName("v_f_e_f_n")
    public String editFileName;
    @SerializedName("v_e_f_n")
    public String editFolderName;
    /**
     * A field added here needs its key in the same JSON object; Gson skips JSON keys that match no
     * field, with no error.
     */
    @SerializedName("ext_enable_vault")
    public String enableVault;

}
