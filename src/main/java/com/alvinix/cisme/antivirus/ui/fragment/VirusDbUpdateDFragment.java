/*
 * Builds the update dialog from two sources: arguments written by one of two factories (resource
 * ids or ready strings), and button slots filled by the setters. Each of the three slots holds a
 * text resource and a listener, and a slot whose text is 0 stays hidden. Setters may run before or
 * after the view exists: earlier calls are applied by onCreateView through bindButtons, later ones
 * rebind at once. Outside touches never close the dialog, and back is intercepted only when an
 * onBack listener is set.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alvinix.cisme.antivirus.R;

/**
 * The virus-database update dialogs: a title, a message and up to three buttons; types 0 and 2
 * (downloading) also show a progress bar. Other types: 1 a question, 3 an error or notice, 4 the
 * result.
 */
public class VirusDbUpdateDFragment extends DialogFragment {

    private static final String ARG_TYPE = "type";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    /**
     * Indexes 0, 1 and 2 pair with the positive, negative and neutral button ids, in the order
     * bindButtons uses.
     */
    private final int[] mButtonTexts = new int[3];
    private final View.OnClickListener[] mButtonListeners = new View.OnClickListener[3];
    /**
     * While null, back key events pass through to the dialog's default handling.
     */
    private View.OnClickListener mOnBackListener;
    private ProgressBar mProgressBar;

    /**
     * Title and message are stored as ints; text() tells the two factories apart by the type of
     * the stored value.
     */
    public static VirusDbUpdateDFragment newInstance(int type, int titleRes, int messageRes) {
        VirusDbUpdateDFragment fragment = new VirusDbUpdateDFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_TITLE, titleRes);
        args.putInt(ARG_MESSAGE, messageRes);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same keys hold Strings here; a null message leaves the TextView empty.
     */
    public static VirusDbUpdateDFragment newInstance(int type, String title, String message) {
        VirusDbUpdateDFragment fragment = new VirusDbUpdateDFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPositiveButton(int textRes, View.OnClickListener listener) {
        setButton(0, textRes, listener);
    }

    public void setNegativeButton(int textRes, View.OnClickListener listener) {
        setButton(1, textRes, listener);
    }

    public void setNeutralButton(int textRes, View.OnClickListener listener) {
        setButton(2, textRes, listener);
    }

    public void setOnBackListener(View.OnClickListener listener) {
        mOnBackListener = listener;
    }

    /** The download progress bar; null until the dialog's view exists or for types without one. */
    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    /**
     * The values are kept in the arrays so that onCreateView can apply them. getView is null
     * before the view is created and after it is destroyed, and only then is binding deferred.
     */
    private void setButton(int index, int textRes, View.OnClickListener listener) {
        mButtonTexts[index] = textRes;
        mButtonListeners[index] = listener;
        if (getView() != null) {
            bindButtons(getView());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Acts on key release only, so one press fires once. Without a listener it returns
                // false and the default handling applies.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mOnBackListener != null) {
                    // The listener receives the fragment's root view, which is null if the view
                    // was never created.
                    mOnBackListener.onClick(getView());
                    // Allowing state loss lets back close the dialog even after the activity has
                    // saved its state, without throwing.
                    dismissAllowingStateLoss();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_virus_db_update, container, false);
        // Throws if the fragment was not created through one of the factories.
        Bundle args = requireArguments();
        int type = args.getInt(ARG_TYPE);
        ((TextView) view.findViewById(R.id.virus_db_update_title)).setText(text(args, ARG_TITLE));
        ((TextView) view.findViewById(R.id.virus_db_update_message)).setText(text(args, ARG_MESSAGE));
        ProgressBar progressBar = view.findViewById(R.id.virus_db_update_progress);
        // Only these two types keep the bar for getProgressBar; every other type hides it in the
        // layout.
        if (type == 0 || type == 2) {
            mProgressBar = progressBar;
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // Applies any buttons set before the view existed.
        bindButtons(view);
        return view;
    }

    /**
     * An Integer is resolved as a string resource; anything else is cast to String. A missing key
     * yields null.
     */
    private String text(Bundle args, String key) {
        Object value = args.get(key);
        return value instanceof Integer ? getString((Integer) value) : (String) value;
    }

    private void bindButtons(View view) {
        int[] ids = {R.id.virus_db_update_positive, R.id.virus_db_update_negative, R.id.virus_db_update_neutral};
        for (int i = 0; i < ids.length; i++) {
            Button button = view.findViewById(ids[i]);
            // A text of 0 hides the slot, so an unset button never shows. VISIBLE is set
            // explicitly because a rebind can reveal a slot that an earlier bind hid.
            if (mButtonTexts[i] == 0) {
                button.setVisibility(View.GONE);
            } else {
                button.setVisibility(View.VISIBLE);
                button.setText(mButtonTexts[i]);
                button.setOnClickListener(mButtonListeners[i]);
            }
        }
    }
}
