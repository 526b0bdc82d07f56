/*
 * Gives every subclass the dialog_fragment_popup style and a title setter.
 */
package com.alvinix.cisme.comodolib.uilib.fragment;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.alvinix.cisme.comodolib.R;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_popup);
    }

    public void setTitle(int res_id) {
        // getDialog is null until the dialog is created, so call this after onCreateDialog.
        getDialog().setTitle(res_id);
    }
}
