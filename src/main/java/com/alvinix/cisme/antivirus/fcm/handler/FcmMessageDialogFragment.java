/*
 * Builds an AlertDialog from an AbstractFcmMessage, with title and description taken from the
 * message content. Each button is added only when its action code is not -1, and gets a click
 * listener from DialogClickListenerProvider built from the message id, that action and the
 * content's extra data. The message travels in the fragment arguments, so it is still present when
 * the system recreates the fragment.
 */
package com.alvinix.cisme.antivirus.fcm.handler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.fcm.handler.listener.DialogClickListenerProvider;
import com.alvinix.cisme.antivirus.fcm.handler.model.AbstractFcmMessage;

/**
 * A simple Dialog to show fcm messages
 */
public class FcmMessageDialogFragment extends DialogFragment {

    private static final String TAG = "FcmMessageDlgFragment";
    private AbstractFcmMessage mFcmMessage;

    /**
     * The framework needs this empty public constructor to recreate the fragment; newInstance is
     * the way to supply the message.
     */
    public FcmMessageDialogFragment() {
    }

    public static FcmMessageDialogFragment newInstance(AbstractFcmMessage abstractFcmMessage) {
        FcmMessageDialogFragment fcmMessageDialogFragment = new FcmMessageDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("fcmMessage", abstractFcmMessage);
        fcmMessageDialogFragment.setArguments(args);
        return fcmMessageDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null)
            mFcmMessage = (AbstractFcmMessage) args.get("fcmMessage");

        // The theme wrapper applies the dialog_fragment_popup style to the built dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.dialog_fragment_popup));
        builder.setTitle(mFcmMessage.getContent().getTitle());
        builder.setMessage(mFcmMessage.getContent().getDescription());

        // -1 means the button is not shown
        if (-1 != mFcmMessage.getPositiveButtonAction()) {

            builder.setPositiveButton(mFcmMessage.getContent().getPositiveButtonText(), DialogClickListenerProvider.getClickListener(getActivity(), mFcmMessage.getId(), mFcmMessage.getPositiveButtonAction(), mFcmMessage.getContent().getExtraData()));
        }

        if (-1 != mFcmMessage.getNegativeButtonAction()) {
            builder.setNegativeButton(mFcmMessage.getContent().getNegativeButtonText(), DialogClickListenerProvider.getClickListener(getActivity(), mFcmMessage.getId(), mFcmMessage.getNegativeButtonAction(), mFcmMessage.getContent().getExtraData()));
        }

        return builder.create();
    }
}
