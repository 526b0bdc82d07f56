/*
 * Pushes the model's texts and icons into the add-to-vault dialog's views and turns taps on its
 * three options into listener calls. Setters mark bits in a dirty mask and ask for a rebind.
 * executeBindings then takes the mask and applies only the groups that changed. Click callbacks
 * are created once in the constructor and attached on the first full bind. Each callback reads the
 * listener and model at the moment of the tap.
 */
package com.alvinix.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.BR;
import com.alvinix.vault.R;

public class DialogAddToVaultBindingImpl extends DialogAddToVaultBinding implements com.alvinix.vault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only these two views have ids but no binding expression. The numbers are their slots in
        // the fourteen-entry bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circleView, 12);
        sViewsWithIds.put(R.id.icould, 13);
    }

    /**
     * Bit 0x1 marks the model and bit 0x2 the listener. Bit 0x4 forces a full rebind, which
     * invalidateAll sets.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView4;
    private final TextView mboundView7;
    // listeners
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;

    public DialogAddToVaultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogAddToVaultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must match the order in which mapBindings numbered the layout's views: for
        // example, slot 8 is drive, 5 is gallery and 2 is newFolder.
        super(bindingComponent, root, 0, (com.alvinix.vault.util.CircleView) bindings[12],
                (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[13], (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[9],
                (android.widget.ImageView) bindings[11], (android.widget.LinearLayout) bindings[2]
        );
        // Clearing the tags removes the markers data binding used to find these views, so they
        // look like ordinary views afterwards.
        this.drive.setTag(null);
        this.gallery.setTag(null);
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.newFolder.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.alvinix.vault.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.alvinix.vault.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.alvinix.vault.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole mask with only the full-rebind bit. That is enough, because the
            // full-bind check and the model check both include 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change that has not been applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by data binding. It returns false for ids this layout does not declare.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.alvinix.vault.model.AddToVaultModel) variable);
        } else if (BR.listener == variableId) {
            setListener((com.alvinix.vault.listner.ClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.alvinix.vault.model.AddToVaultModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // The bit is set under the lock so that executeBindings, which reads and clears the
            // mask under the same lock, never misses a change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public void setListener(@Nullable com.alvinix.vault.listner.ClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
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
        // Copying the mask and clearing it in one locked step means a setter called during this
        // pass schedules a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvinix.vault.model.AddToVaultModel model = mModel;
        java.lang.String textViewValue = null;
        int modelNewFolderIcon = 0;
        java.lang.String modelGalleryText = null;
        int modelGalleryIcon = 0;
        java.lang.String modelTitle = null;
        int modelDriveIcon = 0;
        com.alvinix.vault.listner.ClickListener listener = mListener;
        java.lang.String modelNewFolderText = null;
        // The 0x5 mask matches a model change or a full rebind. A listener-only change (0x2)
        // updates no views, because the listener is read at tap time.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null model leaves every text null and every icon 0, and these values are still
            // pushed to the views below.
            if (model != null) {
                // read model.newFolderText
                modelNewFolderText = model.newFolderText;
                // read model.title
                modelTitle = model.title;
                // read model.galleryIcon
                modelGalleryIcon = model.galleryIcon;
                // read model.driveText
                textViewValue = model.driveText;
                modelNewFolderIcon = model.newFolderIcon;
                modelDriveIcon = model.driveIcon;
                // read model.galleryText
                modelGalleryText = model.galleryText;
            }
        }

        // The listeners are attached only on a full rebind. A later setModel or setListener does
        // not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.drive.setOnClickListener(mCallback9);
            this.gallery.setOnClickListener(mCallback8);
            this.newFolder.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.caldador.utils.BindingAdapter.setIcon(this.imageView1, modelNewFolderIcon);
            com.caldador.utils.BindingAdapter.setIcon(this.imageView2, modelGalleryIcon);
            com.caldador.utils.BindingAdapter.setIcon(this.imageView3, modelDriveIcon);
            com.caldador.utils.BindingAdapter.setIcon(this.imageView4, modelNewFolderIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, textViewValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelNewFolderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelGalleryText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.alvinix.vault.listner.ClickListener viewmodel = mListener;
                // model
                com.alvinix.vault.model.AddToVaultModel model = mModel;



                // A tap with no listener set does nothing. A null model is still passed on when a
                // listener exists.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.clickEvent(model, "newfolder");
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.alvinix.vault.listner.ClickListener viewmodel = mListener;
                // model
                com.alvinix.vault.model.AddToVaultModel model = mModel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.clickEvent(model, "gallery");
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.alvinix.vault.listner.ClickListener viewmodel = mListener;
                // model
                com.alvinix.vault.model.AddToVaultModel model = mModel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    viewmodel.clickEvent(model, "drive");
                }
                break;
            }
        }
    }

}
