/*
 * Binds one list row to a FileModel: the row shows the model's icon, its type in upper case and
 * its observable name, and passes row clicks and long clicks on to listeners set from outside.
 * Each setter records what changed as a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose bits are set. The name field
 * is registered as local field 0, so a change to it sets bit 0x1 through onFieldChange without
 * setModel being called again.
 */
package com.alvinix.vault.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvinix.vault.BR;

/**
 * Implements both callback Listener interfaces so the two listener objects built in the
 * constructor can send events back into _internalCallbackOnClick and _internalCallbackOnLongClick.
 */
public class FileListViewItemBindingImpl extends FileListViewItemBinding implements com.alvinix.vault.generated.callback.OnClickListener.Listener, com.alvinix.vault.generated.callback.OnLongClickListener.Listener {

    /**
     * Null because this layout includes no other layouts and has no views that are mapped only by
     * id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Click callback created with source id 2; it is attached to the root layout once, on the
     * first full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Long-click callback created with source id 1; each callback method handles a single view, so
     * the id is not checked.
     */
    @Nullable
    private final android.view.View.OnLongClickListener mCallback20;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FileListViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, and the private constructor casts slots 0 to 3 into
        // the root layout, icon, name and type views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FileListViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, used for model.name.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find each view, so the views carry no leftover
        // tag values.
        this.folderIcon.setTag(null);
        this.folderName.setTag(null);
        this.folderType.setTag(null);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new com.alvinix.vault.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.alvinix.vault.generated.callback.OnLongClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the listeners and fills all
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x10 alone is enough because every mask tested in
                // executeBindings (0x13, 0x12, 0x10) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller can tell
        // that nothing was set.
        boolean variableSet = true;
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

    /**
     * Bit 0x2 is in both the 0x13 and 0x12 masks, so a new model makes executeBindings reread the
     * icon, type and name.
     */
    public void setModel(@Nullable com.alvinix.vault.manager.FileModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in no executeBindings mask; the long-click callback reads mLongClickListener when
     * the event fires, so no view update is needed.
     */
    public void setLongClickListener(@Nullable com.alvinix.vault.adapter.LongClickListener LongClickListener) {
        this.mLongClickListener = LongClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.longClickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x8 likewise triggers no view update; the click callback reads mListener when the row is
     * clicked.
     */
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
        // Local field 0 is model.name, registered during executeBindings.
        switch (localFieldId) {
        case 0 :
            return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        // Only a BR._all notification marks the name dirty; any other field id returns false and
        // is ignored.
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
            // Takes a snapshot of the bits and clears them under the lock, so a change that
            // arrives during binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelIcon = 0;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        java.lang.String modelNameGet = null;
        com.alvinix.vault.manager.FileModel model = mModel;
        java.lang.String modelType = null;

        // 0x13 combines a name change (0x1), a new model (0x2) and a full invalidation (0x10).
        if ((dirtyFlags & 0x13L) != 0) {

            // The icon and type are reread only for a new model or a full invalidation, not when
            // just the name changes.
            if ((dirtyFlags & 0x12L) != 0) {
                if (model != null) {
                    // read model.icon
                    modelIcon = model.icon;
                    // read model.type
                    modelType = model.type;
                }
                // A null type stays null and is passed as null to setText.
                if (modelType != null) {
                    // read model.type.toUpperCase()
                    modelType = modelType.toUpperCase();
                }
            }

                // read model.name
                modelName = null;
                if (model != null) {
                    modelName = model.name;
                }
            // Points slot 0 at the current model's name field, dropping the old model's field; a
            // null model leaves nothing registered.
            updateRegistration(0, modelName);


            if (modelName != null) {
                // read model.name.get()
                modelNameGet = modelName.get();
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {

            // modelIcon stays 0 when the model is null.
            com.caldador.utils.BindingAdapter.setIcon(this.folderIcon, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderType, modelType);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The callbacks are final objects, so they are attached only on a full invalidation.
            this.relativeLayout.setOnClickListener(mCallback21);
            this.relativeLayout.setOnLongClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.folderName, modelNameGet);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model may be null here, and the listener then receives null along with an empty
        // string.
        com.alvinix.vault.manager.FileModel model = mModel;
        com.alvinix.vault.listner.ClickListener listener = mListener;

        if (listener != null) {
            listener.clickEvent(model, "");
        }
    }
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        com.alvinix.vault.manager.FileModel model = mModel;
        com.alvinix.vault.adapter.LongClickListener longClickListener = mLongClickListener;

        if (longClickListener != null) {
            // The listener's result tells the view whether the long click was handled; without a
            // listener it reports false.
            return longClickListener.onLongClick(model);
        }
        return false;
    }
}
