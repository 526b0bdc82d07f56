/*
 * Connects a DisableFeatureModel and a DisableFeatureListener to the dialog_confirm views. Setting
 * either variable marks a bit in mDirtyFlags and requests a rebind. executeBindings copies and
 * clears the bits under the lock, reads six model fields when the model or the initial pass is
 * dirty, and attaches the button click listeners only on the initial pass. Each click reads mModel
 * and mListener at that moment and passes the model to the listener.
 */
package com.caldador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldador.BR;
import com.caldador.R;

/**
 * Binds DisableFeatureModel into the dialog_confirm views. button3 and button4 forward clicks to
 * onAccept and onCancel with the current model.
 */
public class DialogConfirmBindingImpl extends DialogConfirmBinding implements com.caldador.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline is found by its id into slot 7, the last of 8 slots.
        sViewsWithIds.put(R.id.guideline2, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, six bound views at 1 to 6 and the guideline at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the base constructor: slots 1 and 2 are button3 and button4, 3 is the
        // icon, and 4 to 6 are the title, description and question texts.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // After mapping, the tags on these views are no longer needed and are cleared.
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.imageView6.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.caldador.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.caldador.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-pass bit. It is inside the 0x5 mask too, so the first pass
                // also fills the texts from whatever model is set.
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
        // Unknown ids return false; an object of the wrong type for a known id throws from the
        // cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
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
            // Bit 0x1 is the only bit that refreshes the texts and icon after the first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.caldador.dialog.feature.DisableFeatureListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings; the new listener is used from the
            // next click onward without any view work.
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
        // Taking and clearing the flags together means a setter racing with this pass is not lost:
        // it sets its bit again and schedules a new rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCancelButton = null;
        java.lang.String modelDesc = null;
        int modelLeftIcon = 0;
        java.lang.String modelOkButton = null;
        java.lang.String modelQuestion = null;
        java.lang.String modelTitle = null;
        com.caldador.dialog.feature.DisableFeatureModel Model = mModel;

        // Example: setModel then setListener before a frame gives 0x3; 0x3 & 0x5 is 1, so the
        // fields are read and the views updated, while 0x3 & 0x4 is 0, so the listeners stay as
        // already attached.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null model leaves all texts null and the icon id 0.
                if (Model != null) {
                    // read model.cancelButton
                    modelCancelButton = Model.cancelButton;
                    // read model.desc
                    modelDesc = Model.desc;
                    // read model.leftIcon
                    modelLeftIcon = Model.leftIcon;
                    // read model.okButton
                    modelOkButton = Model.okButton;
                    // read model.question
                    modelQuestion = Model.question;
                    // read model.title
                    modelTitle = Model.title;
                }
        }
        // Runs only when bit 0x4 is dirty, that is, after construction or a later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button3.setOnClickListener(mCallback1);
            this.button4.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button3, modelOkButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button4, modelCancelButton);
            com.caldador.utils.BindingAdapter.setIcon(this.imageView6, modelLeftIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, modelDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, modelQuestion);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.caldador.dialog.feature.DisableFeatureModel Model = mModel;
                // listener
                com.caldador.dialog.feature.DisableFeatureListener Listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                // The model is passed as read at click time and may be null; with a null listener
                // the click does nothing.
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
                // listener
                com.caldador.dialog.feature.DisableFeatureListener Listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                // The cancel path works the same way: onCancel gets the current model, possibly
                // null.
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
