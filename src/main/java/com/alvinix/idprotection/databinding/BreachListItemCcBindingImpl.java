/*
 * Binds one card-breach row. The model supplies the card number, domain, date and two visibility
 * switches, and the remote model supplies the labels. Setters set one dirty bit each and request a
 * rebind. executeBindings takes and clears the bits under the object's lock and rewrites the three
 * texts when a remote-model, model or initial-pass bit is set. A tap on the root reads the current
 * listener and hands it the current model.
 */
package com.alvinix.idprotection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.BR;

/**
 * Shows one card breach: the card number, the source and the date with their labels. A tap on the
 * row hands the model to the listener.
 */
public class BreachListItemCcBindingImpl extends BreachListItemCcBinding implements com.alvinix.idprotection.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BreachListItemCcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BreachListItemCcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is not the parameter order: slot 3 is the date, slot 1 the number and
        // slot 2 the source.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags drops the markers used during mapping; setRootTag then tags the root
        // with this binding.
        this.mboundView0.setTag(null);
        this.tvCcDate.setTag(null);
        this.tvCcNumber.setTag(null);
        this.tvCcSource.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alvinix.idprotection.generated.callback.OnClickListener(this, 1);
        // Sets the initial-pass bit so that the first pass writes all texts and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both tested masks, so the next pass does everything, including
                // reattaching the listener.
                mDirtyFlags = 0x8L;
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
        // An id this layout lacks returns false, and a value of the wrong type for a known id
        // fails at the cast.
        if (BR.remoteModel == variableId) {
            setRemoteModel((com.alvinix.idprotection.breach.BreachRemoteModel) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.alvinix.idprotection.breach.BreachInformation) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.utils.ClickModelListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRemoteModel(@Nullable com.alvinix.idprotection.breach.BreachRemoteModel RemoteModel) {
        this.mRemoteModel = RemoteModel;
        synchronized(this) {
            // ORed in, so bits set by several setters before a pass are all seen by it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.remoteModel);
        super.requestRebind();
    }
    public void setModel(@Nullable com.alvinix.idprotection.breach.BreachInformation Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.caldador.utils.ClickModelListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit 0x4 is outside the 0xb mask, so a new listener changes no view;
            // taps read mListener directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes inside the model appear only after a setter or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step keeps a setter that runs during the view
            // writes from being lost; it marks the next pass.
            mDirtyFlags = 0;
        }
        com.alvinix.idprotection.breach.BreachRemoteModel remoteModel = mRemoteModel;
        com.alvinix.idprotection.breach.BreachInformation model = mModel;
        java.lang.String modelParameter = null;
        java.lang.String remoteModelBreachSourceModelDomain = null;
        java.lang.String remoteModelBreachDateModelDate = null;
        // Both stay GONE while the model is null, which hides the source and the date lines.
        int modelDomineVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
        int modelDateVisibilityViewVISIBLEViewGONE = android.view.View.GONE;

        // 0xb combines remoteModel (0x1), model (0x2) and the initial pass (0x8), so either model
        // change recomputes all texts.
        if ((dirtyFlags & 0xbL) != 0) {

                // The source line pairs the remote label with the model's domain, not a source
                // field, and domineVisibility hides or shows it. A null part prints as null, so
                // label Source: with domain example.org gives Source: example.org.
                if (model != null) {
                    // read model.parameter
                    modelParameter = model.parameter;
                    // read model.domineVisibility ? View.VISIBLE : View.GONE
                    modelDomineVisibilityViewVISIBLEViewGONE = ((model.domineVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.dateVisibility ? View.VISIBLE : View.GONE
                    modelDateVisibilityViewVISIBLEViewGONE = ((model.dateVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // read ((remoteModel.breachSource) + (" ")) + (model.domain)
                remoteModelBreachSourceModelDomain = ((remoteModel != null) ? remoteModel.breachSource : null) + " " + ((model != null) ? model.domain : null);
                // read ((remoteModel.breachDate) + (" ")) + (model.date)
                remoteModelBreachDateModelDate = ((remoteModel != null) ? remoteModel.breachDate : null) + " " + ((model != null) ? model.date : null);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Set only on the initial pass; the callback reads the listener and the model at tap
            // time.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCcDate, remoteModelBreachDateModelDate);
            this.tvCcDate.setVisibility(modelDateVisibilityViewVISIBLEViewGONE);
            // The card number has no visibility switch and is written even when null, which leaves
            // the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCcNumber, modelParameter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCcSource, remoteModelBreachSourceModelDomain);
            this.tvCcSource.setVisibility(modelDomineVisibilityViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.caldador.utils.ClickModelListener listener = mListener;
        // model
        com.alvinix.idprotection.breach.BreachInformation model = mModel;

        // With no listener, the tap is ignored; a null model is still passed to a listener that is
        // present.
        if ((listener) != (null)) {

            listener.clickEvent(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remoteModel
        flag 1 (0x2L): model
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
