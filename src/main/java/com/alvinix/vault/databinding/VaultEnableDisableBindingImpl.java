/*
 * Binds one RemoteModel's five text fields onto a card holding four text views and button1. The
 * constructor finds the six views through mapBindings, tags the root and calls invalidateAll.
 * setUiModel and setVariable mark the model dirty and request a rebind. executeBindings later
 * snapshots and clears the dirty bits under the instance lock and copies the strings into the
 * views. mDirtyFlags is the state shared between the setters and executeBindings, so every read
 * and write of it is synchronized.
 */
package com.alvinix.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.BR;

public class VaultEnableDisableBindingImpl extends VaultEnableDisableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Bit 0x1 means uiModel changed and 0x2 means a full rebind; the starting value of all ones is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public VaultEnableDisableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has six bound views and no included layouts or id-only views, so mapBindings
        // fills slots 0 to 5 and both static tables stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VaultEnableDisableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is tracked; slot 5 is passed first as
        // button1, then slots 1 to 4 as text1 to text4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // mapBindings has already located these views, so the tags used to find them are cleared.
        this.button1.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        // Storing the binding on the root lets it be looked up later from the view; invalidateAll
        // then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough: 0x2 alone already passes the 0x3 test
                // in executeBindings, so a pending uiModel bit adds nothing.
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
        // Only BR.uiModel is accepted; any other id leaves the binding untouched and returns
        // false.
        if (BR.uiModel == variableId) {
            setUiModel((com.alvinix.vault.model.RemoteModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUiModel(@Nullable com.alvinix.vault.model.RemoteModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            // The bit is set before requestRebind so the next executeBindings pass sees it; a null
            // model is allowed and later sets all five texts to null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uiModel);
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
            // Snapshot and clear happen together under the lock, so a setter running during the
            // bind sets a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String uiModelAttention = null;
        com.alvinix.vault.model.RemoteModel uiModel = mUiModel;
        java.lang.String uiModelExtensionInfo = null;
        java.lang.String uiModelOpenApp = null;
        java.lang.String uiModelOk = null;
        java.lang.String uiModelEnableVault = null;

        // Either bit reloads all five strings; after setUiModel alone the flags are 0x1, and 0x1 &
        // 0x3 is nonzero. If uiModel is null the locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (uiModel != null) {
                    // read uiModel.attention
                    uiModelAttention = uiModel.attention;
                    // read uiModel.extensionInfo
                    uiModelExtensionInfo = uiModel.extensionInfo;
                    // read uiModel.openApp
                    uiModelOpenApp = uiModel.openApp;
                    // read uiModel.ok
                    uiModelOk = uiModel.ok;
                    // read uiModel.enableVault
                    uiModelEnableVault = uiModel.enableVault;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each text goes through TextViewBindingAdapter.setText, so a null model passes null
            // to every view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button1, uiModelOk);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, uiModelAttention);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, uiModelExtensionInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text3, uiModelOpenApp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text4, uiModelEnableVault);
        }
    }
    /* flag mapping
        flag 0 (0x1L): uiModel
        flag 1 (0x2L): null
    flag mapping end*/
}
