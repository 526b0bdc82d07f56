/*
 * Supplies the info_item binding that shows one InfoModel. setModel stores the model, sets dirty
 * bit 0x1 and requests a rebind. executeBindings later reads color, title and description from the
 * model and writes them to the two text views. Bit 0x2 marks the initial full pass, so the views
 * are written once even before a model is set.
 */
package com.alvinix.idprotection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.BR;

/**
 * Writes the model's title (on its bgColor background) and description.
 */
public class InfoItemBindingImpl extends InfoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, the views to bind are located by the tags the layout gave them.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public InfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root ConstraintLayout (0), the title (1) and the description (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvInfoDesc.setTag(null);
        this.tvInfoTitle.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only the model id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.model == variableId) {
            setModel((com.alvinix.idprotection.info.InfoModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alvinix.idprotection.info.InfoModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR-ing keeps any bit still pending, such as 0x2 from construction, until
            // executeBindings clears them together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
            // Flags are copied and cleared under the lock, so a setModel arriving during the
            // writes sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        int modelColor = 0;
        java.lang.String modelTitle = null;
        java.lang.String modelDescription = null;
        com.alvinix.idprotection.info.InfoModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stay: both texts are null and the color is 0,
                // which still reaches setTextBackground.
                if (model != null) {
                    // read model.color
                    modelColor = model.color;
                    // read model.title
                    modelTitle = model.title;
                    // read model.description
                    modelDescription = model.description;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfoDesc, modelDescription);
            // The background is set before the title text; both come from the same model snapshot
            // read above.
            com.alvinix.idprotection.info.InfoModel.setTextBackground(this.tvInfoTitle, modelColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInfoTitle, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
