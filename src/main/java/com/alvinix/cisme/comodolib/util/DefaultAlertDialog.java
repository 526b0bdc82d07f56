/*
 * Builds a non-cancelable alert dialog fragment with a title, a message given either as a string
 * resource id or as literal text, and up to three optional buttons. A factory method stores the
 * title and message both in fields and in the fragment's arguments bundle. onCreateDialog reads
 * them back from the arguments, so they survive the fragment being recreated from those arguments.
 * Button texts and listeners live only in fields set by the setters. The setters must run before
 * onCreateDialog, because initAlertDialog reads those fields there.
 */
package com.alvinix.cisme.comodolib.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import com.alvinix.cisme.comodolib.R;
import com.alvinix.cisme.comodolib.uilib.fragment.BaseDialogFragment;

public class DefaultAlertDialog extends BaseDialogFragment {

    public static final String TAG = "DefaultAlertDialogBuilder";

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_MESSAGE_RES_ID = "message_res_id";

    private int mTitle;
    /**
     * Literal message text; when it is null or blank, mMessageBodyResId is shown instead.
     */
    private String mMessageBody = null;
    private int mMessageBodyResId;
    /**
     * A text id of -1 is the unset value. A button is added only when its listener is non-null, so
     * setting the text id alone has no effect.
     */
    private int mPositiveButtonTextResId = -1;
    private DialogInterface.OnClickListener mPositiveButtonOnClickListener;
    private int mNegativeButtonTextResId = -1;
    private DialogInterface.OnClickListener mNegativeButtonOnClickListener;
    private int mNeutralButtonTextResId = -1;
    private DialogInterface.OnClickListener mNeutralButtonOnClickListener;

    /**
     * Factory for a message given as a resource id. ARG_MESSAGE is left out of the bundle, so
     * onCreateDialog reads a null string and takes the resource-id path.
     */
    public static DefaultAlertDialog newInstance(int title, int message) {
        DefaultAlertDialog defaultAlertDialogFragment = new DefaultAlertDialog();
        defaultAlertDialogFragment.mTitle = title;
        defaultAlertDialogFragment.mMessageBodyResId = message;
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putInt(ARG_MESSAGE_RES_ID, message);
        defaultAlertDialogFragment.setArguments(args);
        return defaultAlertDialogFragment;
    }

    /**
     * Factory for a literal message. ARG_MESSAGE_RES_ID is left out of the bundle, so
     * onCreateDialog reads 0 for it.
     */
    public static DefaultAlertDialog newInstance(int title, String message) {
        DefaultAlertDialog defaultAlertDialogFragment = new DefaultAlertDialog();
        defaultAlertDialogFragment.mTitle = title;
        defaultAlertDialogFragment.mMessageBody = message;
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        defaultAlertDialogFragment.setArguments(args);
        return defaultAlertDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Values from the arguments overwrite the fields, which keeps the title and message after
        // recreation.
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getInt(ARG_TITLE);
            mMessageBodyResId = args.getInt(ARG_MESSAGE_RES_ID);
            mMessageBody = args.getString(ARG_MESSAGE);
        }
        // The ContextThemeWrapper applies the dialog_fragment_popup style to every dialog this
        // builder creates.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.dialog_fragment_popup));
        builder.setTitle(mTitle);
        // Message body; check the string resource id or string
        if (mMessageBody == null || mMessageBody.trim().isEmpty()) {
            builder.setMessage(mMessageBodyResId);
        } else {
            builder.setMessage(mMessageBody);
        }
        // Init the AlertDialog
        initAlertDialog(builder);

        return builder.create();
    }

    private void initAlertDialog(AlertDialog.Builder builder) {
        builder.setCancelable(false);
        // Buttons are added only for listeners set before this runs, and each button uses its own
        // stored text id.
        if (mPositiveButtonOnClickListener != null)
            builder.setPositiveButton(mPositiveButtonTextResId, mPositiveButtonOnClickListener);
        if (mNegativeButtonOnClickListener != null)
            builder.setNegativeButton(mNegativeButtonTextResId, mNegativeButtonOnClickListener);
        if (mNeutralButtonOnClickListener != null)
            builder.setNeutralButton(mNeutralButtonTextResId, mNeutralButtonOnClickListener);
    }

    public void setPositiveButton(int buttonTextResId, DialogInterface.OnClickListener positiveButtonOnClickListener) {
        this.mPositiveButtonTextResId = buttonTextResId;
        this.mPositiveButtonOnClickListener = positiveButtonOnClickListener;
    }

    public void setNegativeButton(int buttonTextResId, DialogInterface.OnClickListener negativeButtonOnClickListener) {
        this.mNegativeButtonTextResId = buttonTextResId;
        this.mNegativeButtonOnClickListener = negativeButtonOnClickListener;
    }

    public void setNeutralButton(int buttonTextResId, DialogInterface.OnClickListener neutralButtonOnClickListener) {
        this.mNeutralButtonTextResId = buttonTextResId;
        this.mNeutralButtonOnClickListener = neutralButtonOnClickListener;
    }
}
