/*
 * Binds a delete-confirmation dialog layout to a DialogModel and a ClickListener. Each setter
 * stores its variable, sets a dirty bit and requests a rebind, and executeBindings later copies
 * the model's icon, title, description and two button texts into the views. The dirty bits are 0x1
 * for the model, 0x2 for the listener and 0x4 for a full invalidation, which also attaches the
 * click handlers. Clicks on the two buttons come back through _internalCallbackOnClick with source
 * ids 1 and 2 and are passed to the listener as "yes" or "no".
 */
package com.alvinix.vault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.vault.BR;
import com.alvinix.vault.generated.callback.OnClickListener;

public class DialogDeleteConfirmationBindingImpl extends DialogDeleteConfirmationBinding implements com.alvinix.vault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because this layout has no included layouts and no views located
        // only by id, so mapBindings finds every bound view through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final OnClickListener mCallback1;
    private final OnClickListener mCallback0;

    public DialogDeleteConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: bindings[0] is the root ConstraintLayout, [1] the image, [2] and [3] the
        // title and description texts, and [4] and [5] the yes and no buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogDeleteConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to locate each view stops them from staying on
        // the views after binding.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.imageView2.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alvinix.vault.generated.callback.OnClickListener(this, 2);
        mCallback0 = new com.alvinix.vault.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only 0x4 remains set; because 0x4 is part of the 0x5
                // mask, a full invalidation refreshes the listeners and every model-driven view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that mDirtyFlags
            // holds until the constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows this layout declares no such variable; a
        // value of the wrong type for a known id fails at the cast with ClassCastException.
        if (BR.model == variableId) {
            setModel((com.alvinix.vault.model.DialogModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.alvinix.vault.listner.ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alvinix.vault.model.DialogModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.alvinix.vault.listner.ClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so no view is rebound; a new listener takes
            // effect because the click callback reads mListener when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a setter that runs
            // after this point leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvinix.vault.model.DialogModel model = mModel;
        int modelIcon = 0;
        com.alvinix.vault.listner.ClickListener listener = mListener;
        java.lang.String modelYesBtnText = null;
        java.lang.String modelTitle = null;
        java.lang.String modelDesc = null;
        java.lang.String modelNoBtnText = null;

        // 0x5 means the model changed or the binding was fully invalidated; with a null model the
        // locals keep their defaults (null texts, icon 0), which clears the views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.icon
                    modelIcon = model.icon;
                    // read model.yesBtnText
                    modelYesBtnText = model.yesBtnText;
                    // read model.title
                    modelTitle = model.title;
                    // read model.desc
                    modelDesc = model.desc;
                    // read model.noBtnText
                    modelNoBtnText = model.noBtnText;
                }
        }
        // The click handlers are attached only on a full invalidation because the callback objects
        // never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button1.setOnClickListener(mCallback0);
            this.button2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button1, modelYesBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button2, modelNoBtnText);
            com.caldador.utils.BindingAdapter.setIcon(this.imageView2, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, modelDesc);
        }
    }

    /**
     * Reads mModel and mListener at click time. A null listener drops the click, and a null model
     * is passed on unchanged.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.alvinix.vault.model.DialogModel model = mModel;
        // listener
        com.alvinix.vault.listner.ClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // model
        com.alvinix.vault.model.DialogModel model1 = null;
        // listener != null
        boolean listenerJavaLangObjectNull1 = false;
        // listener
        com.alvinix.vault.listner.ClickListener listener1 = null;

        switch(sourceId) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    model1 = model;

                    listener1 = listener;
                    listener1.clickEvent(model1, "yes");
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull1 = (listener) != (null);
                if (listenerJavaLangObjectNull1) {
                    model1 = model;

                    listener1 = listener;
                    listener1.clickEvent(model1, "no");
                }
                break;
            }
        }
    }

    /**
     * The constructor passes a local field count of 0 and no observable is registered, so no field
     * change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;
}
