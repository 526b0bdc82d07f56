/*
 * Connects UserConfirmModel fields and a ProcessListener to the dialog_confirm_2 views. Setters
 * record change bits in mDirtyFlags and call requestRebind. The scheduled executeBindings takes
 * and clears those bits under the lock, then reapplies the texts and icon, and on the first pass
 * also attaches the two click listeners. Clicks arrive through _internalCallbackOnClick keyed by
 * source id, which reads the current listener at click time.
 */
package com.caldador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldador.BR;
import com.caldador.R;

/**
 * Binds UserConfirmModel into the dialog_confirm_2 views. button3 calls ProcessListener.onComplete
 * and button4 calls onFailure.
 */
public class DialogConfirm2BindingImpl extends DialogConfirm2Binding implements com.caldador.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline is found by its id and stored at index 6, after the tagged views at 1 to
        // 5.
        sViewsWithIds.put(R.id.guideline2, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogConfirm2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: the root at 0, five bound views at 1 to 5 and the
        // guideline at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogConfirm2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index map: 4 and 5 are the buttons, 1 is the icon, 2 the title text and 3 the
        // description text.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags mapBindings used to find these views; setRootTag then tags the root with
        // this binding.
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.imageView2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.caldador.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.caldador.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x4 is set, but that bit is inside both masks in executeBindings, so
                // the first pass attaches the listeners and also reads the model.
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
        // Returns false for an unknown id; a value of the wrong type for model or listener fails
        // the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.caldador.dialog.userconfirm.UserConfirmModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.utils.ProcessListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.caldador.dialog.userconfirm.UserConfirmModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model dirty; notifyPropertyChanged tells this binding's observers,
            // and then a rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.caldador.utils.ProcessListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 falls outside both masks used in executeBindings, so a new listener causes
            // no view update; clicks pick it up from mListener.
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
        // Reading and resetting under the lock means a setter that runs during this pass marks its
        // bit again and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCancelBtnText = null;
        java.lang.String modelDesc = null;
        int modelIcon = 0;
        java.lang.String modelOkBtnText = null;
        java.lang.String modelTitle = null;
        com.caldador.dialog.userconfirm.UserConfirmModel Model = mModel;

        // Mask 0x5 means the model or the first pass is dirty. Example: after setModel alone,
        // dirtyFlags is 0x1; 0x1 & 0x5 is 1, so the views refresh, while 0x1 & 0x4 is 0, so the
        // listeners are not set again.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model every local keeps its default, so the texts are set to null
                // and the icon to 0.
                if (Model != null) {
                    // read model.cancelBtnText
                    modelCancelBtnText = Model.cancelBtnText;
                    // read model.desc
                    modelDesc = Model.desc;
                    // read model.icon
                    modelIcon = Model.icon;
                    // read model.okBtnText
                    modelOkBtnText = Model.okBtnText;
                    // read model.title
                    modelTitle = Model.title;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.button3.setOnClickListener(mCallback3);
            this.button4.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button3, modelOkBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button4, modelCancelBtnText);
            com.caldador.utils.BindingAdapter.setIcon(this.imageView2, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, modelDesc);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // listener
                com.caldador.utils.ProcessListener Listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                // With a null listener, a click on button3 is ignored.
                listenerJavaLangObjectNull = (Listener) != (null);
                if (listenerJavaLangObjectNull) {

                    Listener.onComplete();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                com.caldador.utils.ProcessListener Listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (Listener) != (null);
                if (listenerJavaLangObjectNull) {

                    Listener.onFailure();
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
