/*
 * Holds the value a user types and the chosen credential type for data binding. setType stores the
 * type and sets typeNo to 1 for "email" or 2 for "cc"; any other type is still stored but leaves
 * typeNo unchanged, initially 1.
 */
package com.alvinix.idprotection.add;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.alvinix.idprotection.R;

public class ProtectionAddModel {
    public ObservableField<String> valueText = new ObservableField<>("");    //User entered value
    public int icon = R.drawable.ic_mail_envelope_open;
    String type = "";              // Email or Credit Card

    public ObservableInt typeNo = new ObservableInt(1);           // To pass drawable value to the layout

    public void setType(String type) {
        this.type = type;
        switch (type) {
            case "email":

                this.typeNo.set(1);
                break;

            case "cc":

                this.typeNo.set(2);
                break;

            default:
                break;


        }
    }
}
