/*
 * Implements the grid item binding. The FileModel's icon goes to folderIcon, its observable name
 * goes to folderName, and clicks and long clicks on the root ConstraintLayout go to the current
 * listeners together with the current model. Setters and the name observable set bits in
 * mDirtyFlags and request a rebind, and executeBindings refreshes only the views those bits
 * affect. The click callbacks read mModel and the listener fields when the event happens, so they
 * are attached once and later setter calls take effect without reattaching.
 */
package com.alvinix.vault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.BR;

public class FileGridViewItemBindingImpl extends FileGridViewItemBinding implements com.alvinix.vault.generated.callback.OnLongClickListener.Listener, com.alvinix.vault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id. All three come from the slots mapBindings fills.
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnLongClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FileGridViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FileGridViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, slot 0, is used for model.name.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.folderIcon.setTag(null);
        this.folderName.setTag(null);
        this.linearLayout2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.alvinix.vault.generated.callback.OnLongClickListener(this, 1);
        mCallback4 = new com.alvinix.vault.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 meets all three group masks and is the only bit that attaches the
                // listeners, so the first pass wires them.
                mDirtyFlags = 0x10L;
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
            // Unknown ids return false. A listed id given a value of the wrong type throws
            // ClassCastException.
            if (BR.model == variableId) {
                setModel((com.alvinix.vault.manager.FileModel) variable);
            }
            else if (BR.longClickListener == variableId) {
                setLongClickListener((com.alvinix.vault.adapter.LongClickListener) variable);
            }
            else if (BR.listener == variableId) {
                setListener((com.alvinix.vault.listner.ClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alvinix.vault.manager.FileModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setLongClickListener(@Nullable com.alvinix.vault.adapter.LongClickListener LongClickListener) {
        this.mLongClickListener = LongClickListener;
        synchronized(this) {
            // 0x4 and 0x8 are tested by no group in executeBindings, so setting a listener only
            // marks the binding pending. The callbacks read the new listener directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.longClickListener);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.alvinix.vault.listner.ClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        // Only a whole-object change (BR._all) of the name marks 0x1. Any other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelIcon = 0;
        com.alvinix.vault.manager.FileModel model = mModel;
        com.alvinix.vault.adapter.LongClickListener longClickListener = mLongClickListener;
        com.alvinix.vault.listner.ClickListener listener = mListener;
        java.lang.String modelNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;

        // 0x13 is name, model or all. The name field is re-read and slot 0 re-registered, so a new
        // model's name is watched and the old one's is not.
        if ((dirtyFlags & 0x13L) != 0) {



                if (model != null) {
                    // read model.name
                    modelName = model.name;
                }
                updateRegistration(0, modelName);


                if (modelName != null) {
                    // read model.name.get()
                    modelNameGet = modelName.get();
                }

                // icon is a plain int, re-read only when model or all is dirty. For example,
                // model.name.set on the current model sets only 0x1, so the text updates and
                // setIcon is not called again.
                if ((dirtyFlags & 0x12L) != 0) {
                        if (model != null) {
                            // read model.icon
                            modelIcon = model.icon;
                        }
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {

            com.caldador.utils.BindingAdapter.setIcon(this.folderIcon, modelIcon);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderName, modelNameGet);
        }
        // The listeners are set only on a full pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.linearLayout2.setOnLongClickListener(mCallback3);
            this.linearLayout2.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.alvinix.vault.manager.FileModel model = mModel;
        // longClickListener
        com.alvinix.vault.adapter.LongClickListener longClickListener = mLongClickListener;
        // longClickListener != null
        boolean longClickListenerJavaLangObjectNull = false;



        // With no long-click listener the method returns false, so the long click is reported as
        // not consumed.
        longClickListenerJavaLangObjectNull = (longClickListener) != (null);
        if (longClickListenerJavaLangObjectNull) {






            // Returns the listener's own result. model is null if none was set.
            return longClickListener.onLongClick(model);
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.alvinix.vault.manager.FileModel model = mModel;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.alvinix.vault.listner.ClickListener listener = mListener;



        // Without a listener the click does nothing. With one, clickEvent receives the current
        // model and an empty string as its second argument.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.clickEvent(model, "");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.name
        flag 1 (0x2L): model
        flag 2 (0x4L): longClickListener
        flag 3 (0x8L): listener
        flag 4 (0x10L): all
    flag mapping end*/
}
