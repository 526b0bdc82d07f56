/*
 * Binds a DisableFeatureModel and a DisableFeatureListener to the dialog_confirm_5 views, with an
 * accept button (button3) and a cancel button (button4). Each setter sets a dirty bit and requests
 * a rebind. executeBindings takes the bits under the lock and writes the button labels, title,
 * description and left icon when bit 0x1 or 0x4 is set. It attaches both click callbacks only when
 * 0x4 is set. Clicks route through _internalCallbackOnClick by source id: 1 calls onAccept and 2
 * calls onCancel, each with the model current at click time.
 */
package com.caldador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldador.BR;
import com.caldador.R;

public class DialogConfirm5BindingImpl extends DialogConfirm5Binding implements com.caldador.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Click callback for button4, source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Click callback for button3, source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    static {
        sIncludes = null;
        // guideline2 is listed by view id, so mapBindings finds it through this table and places
        // it in slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline2, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogConfirm5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 button3, 2 button4, 3 imageView6, 4 textView6, 5 textView7, 6
        // guideline2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogConfirm5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.imageView6.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.caldador.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.caldador.generated.callback.OnClickListener(this, 1);
        // Both callbacks must exist before this call, since the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: flags 0x4 give 0x4 & 0x5 = 4 and 0x4 & 0x4 = 4, so the first pass sets
                // all five view values and both click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // A value of the wrong type throws ClassCastException here; unknown ids return false.
            setModel((com.caldador.dialog.feature.DisableFeatureModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.dialog.feature.DisableFeatureListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.caldador.dialog.feature.DisableFeatureModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 refreshes the five model-driven views on the next pass but leaves the click
            // listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.caldador.dialog.feature.DisableFeatureListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is outside both masks in executeBindings, so no view is rewritten; clicks
            // read mListener directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelLeftIcon = 0;
        com.caldador.dialog.feature.DisableFeatureModel Model = mModel;
        com.caldador.dialog.feature.DisableFeatureListener Listener = mListener;
        java.lang.String modelTitle = null;
        java.lang.String modelCancelButton = null;
        java.lang.String modelOkButton = null;
        java.lang.String modelDesc = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model the buttons, title and description get null text and the icon
                // gets 0.
                if (Model != null) {
                    // read model.title
                    modelTitle = Model.title;
                    // read model.leftIcon
                    modelLeftIcon = Model.leftIcon;
                    // read model.cancelButton
                    modelCancelButton = Model.cancelButton;
                    // read model.okButton
                    modelOkButton = Model.okButton;
                    // read model.desc
                    modelDesc = Model.desc;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.button3.setOnClickListener(mCallback9);
            this.button4.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button3, modelOkButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button4, modelCancelButton);
            com.caldador.utils.BindingAdapter.setIcon(this.imageView6, modelLeftIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, modelDesc);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with in the constructor; any other id
        // matches no case and nothing happens.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.caldador.dialog.feature.DisableFeatureModel Model = mModel;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.caldador.dialog.feature.DisableFeatureListener Listener = mListener;

                // Only the listener is checked: onAccept receives null if no model is set.
                listenerJavaLangObjectNull = (Listener) != (null);
                if (listenerJavaLangObjectNull) {

                    Listener.onAccept(Model);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.caldador.dialog.feature.DisableFeatureModel Model = mModel;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.caldador.dialog.feature.DisableFeatureListener Listener = mListener;

                // Same as case 1 but calls onCancel for button4; the model again may be null.
                listenerJavaLangObjectNull = (Listener) != (null);
                if (listenerJavaLangObjectNull) {

                    Listener.onCancel(Model);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
