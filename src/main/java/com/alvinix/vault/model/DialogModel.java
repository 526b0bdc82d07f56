/*
 * Bundles texts, button labels and an icon for display, plus observable flags, input text and icon
 * ids that bound views follow as they change.
 */
package com.alvinix.vault.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class DialogModel {
    public String title, desc, passcodeText, touchText;
    public int icon;
    public String cancelBtnText, okBtnText, yesBtnText, noBtnText, activeBtnText;
    public String sendBtnText, editTextTitle, editTextHint, resendLink, doneBtnText;
    /**
     * isTitle starts true and is a plain field, so changing it after binding does not notify
     * views.
     */
    public boolean isTitle=true;
    public ObservableBoolean isAnyOptionSelected = new ObservableBoolean(false);
    public ObservableBoolean isAnimation=new ObservableBoolean(false);
    public ObservableBoolean isEmailFragment=new ObservableBoolean(true);

    public ObservableField<String> editTextValue = new ObservableField<>();
    public ObservableInt touchIcon = new ObservableInt();
    public ObservableInt passcodeIcon = new ObservableInt();

}
