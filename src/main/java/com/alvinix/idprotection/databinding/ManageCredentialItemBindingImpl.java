/*
 * Drives one credential row. The setters store values and mark dirty bits (model 0x1,
 * visibleUpgrade 0x4, upgrade 0x8), and executeBindings writes only the views those bits touch,
 * with 0x10 forcing a full first pass. User events come back through the three callback objects
 * created in the constructor, which call the two _internalCallback methods with their source id.
 * Those methods read mListener and mModel at that moment and forward to the listener. The switch
 * listener is removed while its checked state is written and attached again in the same pass.
 */
package com.alvinix.idprotection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.BR;

/**
 * Shows one monitored credential. The switch reports the daily-check state, the delete icon (only
 * for removable rows, check 1) and the upgrade button (only when visibleUpgrade) go to the listener.
 */
public class ManageCredentialItemBindingImpl extends ManageCredentialItemBinding implements com.alvinix.idprotection.generated.callback.OnClickListener.Listener, com.alvinix.idprotection.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all six bound views are located by the tags the layout gave them.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ManageCredentialItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root (0), icon (1), credential text (2), status (3), switch (4), delete
        // icon (5) and upgrade button (6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ManageCredentialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.imgCredentialDelete.setTag(null);
        this.imgCredentialIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swCredentialDaily.setTag(null);
        this.tvCredential.setTag(null);
        this.tvCredentialStatus.setTag(null);
        this.tvCredentialUpgrade.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alvinix.idprotection.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback2 = new com.alvinix.idprotection.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.alvinix.idprotection.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 marks the full pass that writes every view and attaches the listeners, even
                // when no model is set.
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
        if (BR.model == variableId) {
            setModel((com.alvinix.idprotection.retrofit.pojo.CredetialsListBean) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.alvinix.idprotection.manage.CredentialListener) variable);
        }
        else if (BR.visibleUpgrade == variableId) {
            // The value is unboxed, so it must be a non-null Boolean.
            setVisibleUpgrade((boolean) variable);
        }
        else if (BR.upgrade == variableId) {
            setUpgrade((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alvinix.idprotection.retrofit.pojo.CredetialsListBean Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 redraws every model-derived view and also attaches the three listeners
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.alvinix.idprotection.manage.CredentialListener Listener) {
        // Only stores the listener, with no dirty bit and no rebind; the callbacks read mListener
        // when an event fires, so the new listener is used from the next event on.
        this.mListener = Listener;
    }
    public void setVisibleUpgrade(boolean VisibleUpgrade) {
        this.mVisibleUpgrade = VisibleUpgrade;
        synchronized(this) {
            // Bit 0x4 only changes the upgrade button's visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.visibleUpgrade);
        super.requestRebind();
    }
    public void setUpgrade(@Nullable java.lang.String Upgrade) {
        this.mUpgrade = Upgrade;
        synchronized(this) {
            // Bit 0x8 only rewrites the upgrade button's label.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.upgrade);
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
            // Copied and cleared under the lock; a setter arriving during the writes sets a fresh
            // bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.alvinix.idprotection.retrofit.pojo.CredetialsListBean model = mModel;
        boolean visibleUpgrade = mVisibleUpgrade;
        java.lang.String upgrade = mUpgrade;
        int modelIcon = 0;
        java.lang.String modelMCredential = null;
        java.lang.String modelStatus = null;
        boolean modelDailyCheckInt1 = false;
        int modelVisibleStatusViewVISIBLEViewGONE = android.view.View.GONE;
        int modelCheckInt1ViewVISIBLEViewINVISIBLE = android.view.View.INVISIBLE;
        int visibleUpgradeViewVISIBLEViewGONE = android.view.View.GONE;

        // Mask 0x11 means the model bit or the full pass. A null model keeps the defaults: icon 0,
        // no texts, switch off, status GONE and delete INVISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {

                // Only the value 1 counts for dailyCheck and check: dailyCheck 1 turns the switch
                // on, and check 1 shows the delete icon, while any other value makes it INVISIBLE
                // so it keeps its space in the layout.
                if (model != null) {
                    // read model.icon
                    modelIcon = model.icon;
                    // read model.mCredential
                    modelMCredential = model.mCredential;
                    // read model.status
                    modelStatus = model.status;
                    // read (model.dailyCheck) == (1)
                    modelDailyCheckInt1 = (model.dailyCheck) == (1);
                    // read model.visibleStatus ? View.VISIBLE : View.GONE
                    modelVisibleStatusViewVISIBLEViewGONE = ((model.visibleStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (model.check) == (1) ? View.VISIBLE : View.INVISIBLE
                    modelCheckInt1ViewVISIBLEViewINVISIBLE = (((model.check) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
        }
        // Mask 0x14 means visibleUpgrade changed or the full pass; true gives VISIBLE and false
        // gives GONE.
        if ((dirtyFlags & 0x14L) != 0) {
                // read visibleUpgrade ? View.VISIBLE : View.GONE
                visibleUpgradeViewVISIBLEViewGONE = ((visibleUpgrade) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            this.imgCredentialDelete.setVisibility(modelCheckInt1ViewVISIBLEViewINVISIBLE);
            // setIcon receives 0 when there is no model.
            com.caldador.utils.BindingAdapter.setIcon(this.imgCredentialIcon, modelIcon);
            // the listener is detached while the state is written, so binding never reports a change
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swCredentialDaily, (android.widget.CompoundButton.OnCheckedChangeListener)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.swCredentialDaily, modelDailyCheckInt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCredential, modelMCredential);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCredentialStatus, modelStatus);
            // visibleStatus false hides the status with GONE, so it takes no space in the row.
            this.tvCredentialStatus.setVisibility(modelVisibleStatusViewVISIBLEViewGONE);
        }
        // Runs on the full pass or on any model change, which restores the switch listener removed
        // above for the state write; leaving out the model bit would keep the switch silent after
        // its first model update.
        if ((dirtyFlags & 0x10L) != 0 || (dirtyFlags & 0x11L) != 0) {

            this.imgCredentialDelete.setOnClickListener(mCallback2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.swCredentialDaily, mCallback1, (androidx.databinding.InverseBindingListener)null);
            this.tvCredentialUpgrade.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.tvCredentialUpgrade.setVisibility(visibleUpgradeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Mask 0x18 means the label changed or the full pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCredentialUpgrade, upgrade);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // listener
        com.alvinix.idprotection.manage.CredentialListener listener = mListener;
        // model
        com.alvinix.idprotection.retrofit.pojo.CredetialsListBean model = mModel;

        // callbackArg_1 is the new checked state; the model read at event time is passed along and
        // may be null.
        if ((listener) != (null)) {

            listener.onStatusChanged(callbackArg_1, model);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.alvinix.idprotection.manage.CredentialListener listener = mListener;
        com.alvinix.idprotection.retrofit.pojo.CredetialsListBean model = mModel;

        // sourceId 2 is the delete icon and 3 is the upgrade button; any other id does nothing.
        switch(sourceId) {
            case 2: {
                if ((listener) != (null)) {

                    listener.onDelete(model);
                }
                break;
            }
            case 3: {
                if ((listener) != (null)) {

                    // The upgrade click carries no model.
                    listener.goToPremium();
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
        flag 2 (0x4L): visibleUpgrade
        flag 3 (0x8L): upgrade
        flag 4 (0x10L): null
    flag mapping end*/
}
