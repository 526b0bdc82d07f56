/*
 * Binds one breach row. The model supplies the parameter, source, date, password and three
 * visibility switches, and the remote model supplies the label put before the source and the date.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object's lock, and it writes views only when a
 * remote-model, model or initial-pass bit is set. The click listener is attached once to the row
 * root; each tap reads the listener and the model current at that moment.
 */
package com.alvinix.idprotection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.BR;

/**
 * Shows one e-mail breach: the address, the source and date with their labels, and the password;
 * each part only when the model marks it visible. A tap on the row hands the model to the listener.
 */
public class BreachListItemBindingImpl extends BreachListItemBinding implements com.alvinix.idprotection.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so the
     * bindings array holds just the six views addressed by index.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * 6 is the number of view slots; the private constructor reads slots 0 to 5.
     */
    public BreachListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BreachListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. Slot 5 is the icon, slot 0 the root row, and slots 1 to 4 the four text views in
        // base-field order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each tag removes the marker used to find the view during mapping; the root then
        // gets this binding's own tag through setRootTag.
        this.imageView9.setTag(null);
        this.linearLayout2.setTag(null);
        this.textView27.setTag(null);
        this.textView28.setTag(null);
        this.textView29.setTag(null);
        this.textView30.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alvinix.idprotection.generated.callback.OnClickListener(this, 1);
        // Sets the initial-pass bit so that the first binding pass writes every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, not the variable bits. 0x8 falls inside both masks that
                // executeBindings tests, so the next pass rewrites every view and reattaches the
                // listener.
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
        // An unknown id returns false so that a caller setting variables by id can tell this
        // layout does not use it. An object of the wrong type for a known id fails at the cast
        // with ClassCastException.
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
            // Each setter ORs in its own bit, so the next pass sees the bits of every setter
            // called before it.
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
            // Bit 0x4 lies outside the 0xb mask, so changing only the listener rewrites no view.
            // The tap handler reads mListener itself.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a later change inside the model shows only after a
     * setter or invalidateAll marks the binding dirty again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits in one locked step means a setter that runs while
            // views are being written leaves fresh bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        com.alvinix.idprotection.breach.BreachRemoteModel remoteModel = mRemoteModel;
        com.alvinix.idprotection.breach.BreachInformation model = mModel;
        java.lang.String modelParameter = null;
        java.lang.String remoteModelBreachSourceModelSource = null;
        java.lang.String remoteModelBreachDateModelDate = null;
        java.lang.String modelPassword = null;
        // These default to GONE and stay so when the model is null, which hides the source, the
        // date, the password and the icon.
        int modelSourceVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
        int modelDateVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
        int modelPasswordVisibilityViewVISIBLEViewGONE = android.view.View.GONE;

        // 0xb is remoteModel (0x1), model (0x2) and the initial-pass bit (0x8). A change to either
        // model recomputes every text and visibility together.
        if ((dirtyFlags & 0xbL) != 0) {

                // The combined source and date texts below are built even when the model is null.
                // Java's string concatenation writes a null part as the text null: a label Source:
                // with a source of ExampleSite gives Source: ExampleSite, while a null remote
                // model gives null ExampleSite.
                if (model != null) {
                    // read model.parameter
                    modelParameter = model.parameter;
                    // read model.password
                    modelPassword = model.password;
                    // read model.sourceVisibility ? View.VISIBLE : View.GONE
                    modelSourceVisibilityViewVISIBLEViewGONE = ((model.sourceVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.dateVisibility ? View.VISIBLE : View.GONE
                    modelDateVisibilityViewVISIBLEViewGONE = ((model.dateVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.passwordVisibility ? View.VISIBLE : View.GONE
                    modelPasswordVisibilityViewVISIBLEViewGONE = ((model.passwordVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // read ((remoteModel.breachSource) + (" ")) + (model.source)
                remoteModelBreachSourceModelSource = ((remoteModel != null) ? remoteModel.breachSource : null) + " " + ((model != null) ? model.source : null);
                // read ((remoteModel.breachDate) + (" ")) + (model.date)
                remoteModelBreachDateModelDate = ((remoteModel != null) ? remoteModel.breachDate : null) + " " + ((model != null) ? model.date : null);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on the initial pass. The callback reads the listener and the model
            // when tapped, so it never needs reattaching after setListener or setModel.
            this.linearLayout2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // passwordVisibility drives both the icon and the password text, so the two always
            // show or hide together.
            this.imageView9.setVisibility(modelPasswordVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView27, modelParameter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView28, remoteModelBreachSourceModelSource);
            this.textView28.setVisibility(modelSourceVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, remoteModelBreachDateModelDate);
            this.textView29.setVisibility(modelDateVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView30, modelPassword);
            this.textView30.setVisibility(modelPasswordVisibilityViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.caldador.utils.ClickModelListener listener = mListener;
        // model
        com.alvinix.idprotection.breach.BreachInformation model = mModel;

        // A null listener makes the tap do nothing. A null model is still passed on whenever a
        // listener is set.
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
