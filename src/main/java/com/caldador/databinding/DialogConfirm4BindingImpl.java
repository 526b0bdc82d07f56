/*
 * Binds a UserConfirmModel and a NetworkListener to the dialog_confirm_4 views: button5 text,
 * imageView2 icon, textView3 title and textView4 description. Each setter records a dirty bit and
 * requests a rebind. executeBindings takes the bits under the lock and applies the model fields
 * when bit 0x1 or 0x4 is set. The click callback on button5 reads mListener on each click and
 * calls onSuccess, so changing the listener needs no rebind.
 */
package com.caldador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldador.BR;

public class DialogConfirm4BindingImpl extends DialogConfirm4Binding implements com.caldador.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogConfirm4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 button5, 2 imageView2, 3 textView3, 4 textView4. This order
        // differs from DialogConfirm3BindingImpl, so the casts must follow this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogConfirm4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.button5.setTag(null);
        this.imageView2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.caldador.generated.callback.OnClickListener(this, 1);
        // Runs last so that the first pass finds mCallback5 ready to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: flags become 0x4; 0x4 & 0x5 is 4 and 0x4 & 0x4 is 4, so both blocks in
                // executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids this layout does not declare fall to the else branch and return false.
        if (BR.model == variableId) {
            setModel((com.caldador.dialog.userconfirm.UserConfirmModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.utils.NetworkListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.caldador.dialog.userconfirm.UserConfirmModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Example: flags 0x1 give 0x1 & 0x5 = 1, so texts and icon refresh, while 0x1 & 0x4 =
            // 0, so the click callback is not set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.caldador.utils.NetworkListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is outside both masks, so only the stored listener changes.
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
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the same lock keeps a bit set by a concurrent setter for the next
            // pass.
            mDirtyFlags = 0;
        }
        int modelIcon = 0;
        java.lang.String modelOkBtnText = null;
        com.caldador.dialog.userconfirm.UserConfirmModel Model = mModel;
        java.lang.String modelTitle = null;
        com.caldador.utils.NetworkListener Listener = mListener;
        java.lang.String modelDesc = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null model keeps the defaults, so the three TextViews get null text and
                // setIcon gets 0.
                if (Model != null) {
                    // read model.icon
                    modelIcon = Model.icon;
                    // read model.okBtnText
                    modelOkBtnText = Model.okBtnText;
                    // read model.title
                    modelTitle = Model.title;
                    // read model.desc
                    modelDesc = Model.desc;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.button5.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button5, modelOkBtnText);
            com.caldador.utils.BindingAdapter.setIcon(this.imageView2, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, modelDesc);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.caldador.utils.NetworkListener Listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull_1 = false;

        // There is a single source, so sourceId is not checked; with a null listener the click
        // does nothing.
        listenerJavaLangObjectNull_1 = (Listener) != (null);
        if (listenerJavaLangObjectNull_1) {

            Listener.onSuccess();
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
