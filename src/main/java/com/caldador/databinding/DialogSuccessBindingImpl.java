/*
 * Fills the success dialog's button text, icon, status and description from a StatusDialogModel,
 * and forwards button taps with the current model to StatusDialogListener. Setters record a dirty
 * bit and request a rebind. executeBindings consumes the bits and rewrites only the views covered
 * by them. The constructor ends with invalidateAll, so the first pass attaches the click callback
 * and writes every view. Both the model and the listener are read again at click time rather than
 * captured when bound.
 */
package com.caldador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldador.BR;

/**
 * Binds StatusDialogModel into the dialog_success views; button5 hands the current model to
 * StatusDialogListener.statusConfirmClick.
 */
public class DialogSuccessBindingImpl extends DialogSuccessBinding implements com.caldador.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Forwards button5 clicks to _internalCallbackOnClick with source id 1. It is built once and
     * attached only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 5 tagged views by binding index; index 0 is the root
        // ConstraintLayout and is kept here rather than in the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: no observable inside the model is watched, so onFieldChange
        // never requests work.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that were used to locate each view; setRootTag then marks the root as
        // owned by this binding.
        this.button5.setTag(null);
        this.imageView2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.caldador.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x4. Masks 0x5 and 0x4 both contain it, so every
                // view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even listener-only bit 0x2, which no branch of
            // executeBindings handles.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare; a known id with a mismatched type
        // throws ClassCastException.
        if (BR.model == variableId) {
            setModel((com.caldador.dialog.status.StatusDialogModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.dialog.status.StatusDialogListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.caldador.dialog.status.StatusDialogModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 triggers a re-read of btnText, desc, icon and status on the next pass;
            // observers of this binding hear BR.model first.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.caldador.dialog.status.StatusDialogListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 changes no view, because the click handler looks up mListener when the tap
            // happens.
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
            // The bits are snapshotted and zeroed atomically, so bits set during this pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelBtnText = null;
        java.lang.String modelDesc = null;
        int modelIcon = 0;
        java.lang.String modelStatus = null;
        com.caldador.dialog.status.StatusDialogModel Model = mModel;

        // Example: after setModel alone, dirtyFlags is 0x1; 0x1 & 0x5 is non-zero, so all four
        // values are read and written, but the 0x4 branch skips reattaching the click listener.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model the strings stay null and icon stays 0; those defaults are
                // still pushed into the views.
                if (Model != null) {
                    // read model.btnText
                    modelBtnText = Model.btnText;
                    // read model.desc
                    modelDesc = Model.desc;
                    // read model.icon
                    modelIcon = Model.icon;
                    // read model.status
                    modelStatus = Model.status;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only when bit 0x4 is set, which the constructor ensures once.
            this.button5.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button5, modelBtnText);
            // The icon int from the model goes to the app's BindingAdapter.setIcon rather than to
            // a framework setter.
            com.caldador.utils.BindingAdapter.setIcon(this.imageView2, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, modelStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, modelDesc);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.caldador.dialog.status.StatusDialogModel Model = mModel;
        // listener
        com.caldador.dialog.status.StatusDialogListener Listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // Reading both fields into locals keeps the model and listener consistent within this
        // call. A null listener drops the tap; sourceId is ignored.
        listenerJavaLangObjectNull = (Listener) != (null);
        if (listenerJavaLangObjectNull) {

            // The model is passed as it is at click time, so it may be null when none was set.
            Listener.statusConfirmClick(Model);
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
