/*
 * Binds a NetworkModel and a NetworkListener to a dialog of a root ConstraintLayout, two
 * ImageViews and two TextViews. Each setter stores its value, sets a dirty bit and asks for a
 * rebind. executeBindings then takes the bits under the object lock and writes only the views
 * whose mask matches. The one click callback on button5 reads the listener when the click happens
 * and calls onSuccess. Dirty state starts with every bit set, and invalidateAll narrows it to 0x4,
 * so the first pass both attaches the callback and fills texts and icons.
 */
package com.caldador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldador.BR;

public class DialogConfirm3BindingImpl extends DialogConfirm3Binding implements com.caldador.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogConfirm3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots, read by the casts below as 0 root, 1 imageView2, 2
        // textView3, 3 imageView3, 4 button5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogConfirm3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.button5.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.caldador.generated.callback.OnClickListener(this, 1);
        // Must come after mCallback6 is built, because the pass it schedules attaches that
        // callback to button5.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but 0x4 also lies inside the 0x5 model mask, so one full pass
                // refreshes texts, icons and the click callback.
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
        boolean variableSet = true;
        // Returns false for ids this layout does not declare; a value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.model == variableId) {
            setModel((com.caldador.dialog.userconfirm.NetworkModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.utils.NetworkListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.caldador.dialog.userconfirm.NetworkModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 falls in the 0x5 mask but not in 0x4, so the next pass rewrites texts and
            // icons and leaves the click callback alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.caldador.utils.NetworkListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so no view changes; the new
            // listener still takes effect because clicks read mListener.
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
            // Reading and zeroing the bits together under the lock means a setter running during
            // this pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelIcon = 0;
        int modelNetworkIcon = 0;
        java.lang.String modelTryAgainText = null;
        com.caldador.dialog.userconfirm.NetworkModel Model = mModel;
        java.lang.String modelTitle = null;
        com.caldador.utils.NetworkListener Listener = mListener;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model the defaults stay, so both TextViews get null text and both
                // images get icon 0.
                if (Model != null) {
                    // read model.tryAgainText
                    modelTryAgainText = Model.tryAgainText;
                    // read model.title
                    modelTitle = Model.title;
                    // read model.icon
                    modelIcon = Model.icon;
                    // read model.networkIcon
                    modelNetworkIcon = Model.networkIcon;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.button5.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button5, modelTryAgainText);
            com.caldador.utils.BindingAdapter.setIcon(this.imageView2, modelIcon);
            com.caldador.utils.BindingAdapter.setIcon(this.imageView3, modelNetworkIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, modelTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.caldador.utils.NetworkListener Listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull_1 = false;

        // The listener is read once, so the check and the call use the same reference; sourceId is
        // not checked because button5 is the only source.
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
