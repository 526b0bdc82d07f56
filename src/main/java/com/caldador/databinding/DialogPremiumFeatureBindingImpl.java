/*
 * Pushes a PremiumFeatureModel's title, description and ok text into the dialog's three text
 * views, and sends taps on the button to the current NetworkListener. Each setter stores its
 * variable, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed. The constructor collects the
 * views, clears their tags and calls invalidateAll, so the first pass both attaches the click
 * callback and writes the texts. The listener is looked up at click time, so changing it needs no
 * view update.
 */
package com.caldador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldador.BR;

/**
 * Binds PremiumFeatureModel into the dialog_premium_feature views; button5 calls
 * NetworkListener.onSuccess.
 */
public class DialogPremiumFeatureBindingImpl extends DialogPremiumFeatureBinding implements com.caldador.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Sends button5's clicks to _internalCallbackOnClick with source id 1. It is created once in
     * the constructor and attached only during a full-refresh pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogPremiumFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the 4 tagged views by binding index; index 0 is
        // the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPremiumFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags used to find the views leaves them free for other use; setRootTag then
        // links the root view to this binding.
        this.button5.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.caldador.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial flags, so the first pass runs with the full-refresh bit
        // only.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4. Both masks tested in executeBindings (0x5
                // and 0x4) include this bit, so a full refresh covers every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a listener-only 0x2 that updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell this layout lacks that variable. A
        // wrong object type for a known id throws ClassCastException.
        if (BR.model == variableId) {
            setModel((com.caldador.dialog.feature.PremiumFeatureModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.utils.NetworkListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.caldador.dialog.feature.PremiumFeatureModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read title, desc and ok. notifyPropertyChanged
            // informs observers of this binding before the rebind is queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.caldador.utils.NetworkListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x2, so a listener change alone rewrites no
            // view; the click handler reads mListener afresh.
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
            // The bits are copied and cleared under the lock, so a setter running during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDesc = null;
        java.lang.String modelOk = null;
        java.lang.String modelTitle = null;
        com.caldador.dialog.feature.PremiumFeatureModel Model = mModel;

        // Mask 0x5 means a model change or a full refresh. Example: after only setModel,
        // dirtyFlags is 0x1, so the texts update but the click listener is not reattached.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model all three strings stay null, and the text views are given
                // null.
                if (Model != null) {
                    // read model.desc
                    modelDesc = Model.desc;
                    // read model.ok
                    modelOk = Model.ok;
                    // read model.title
                    modelTitle = Model.title;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full refresh, which the constructor guarantees once.
            this.button5.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button5, modelOk);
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
        boolean listenerJavaLangObjectNull = false;

        // The field is copied to a local first, so the null check and the call see the same
        // reference even if setListener runs in between. With no listener the tap is ignored;
        // sourceId is never consulted.
        listenerJavaLangObjectNull = (Listener) != (null);
        if (listenerJavaLangObjectNull) {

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
