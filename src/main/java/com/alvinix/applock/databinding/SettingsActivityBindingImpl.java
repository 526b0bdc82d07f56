/*
 * Binds settings_activity: a 64dp toolbar include (include2) and five settings_item includes. Each
 * row gets one SettingModel from the SettingsHomeModel, and all rows share one SettingsListener.
 * Setters set bits in mDirtyFlags and request a rebind. executeBindings snapshots the flags, reads
 * every model field together, pushes them to the includes, then runs each include's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each go to the toolbar and all
 * five rows.
 */
package com.alvinix.applock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.applock.BR;
import com.alvinix.applock.R;

public class SettingsActivityBindingImpl extends SettingsActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 slots: 0 is the root, 1 the toolbar include, 2 to 6 the five settings rows in the
        // order enable, change pattern, admin, inactivity lock, inactivity period, and 7 the
        // bottom navigation view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The five rows share one layout, so only their slot positions tell them apart. Changing
        // the order changes which SettingModel each row shows.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout_64dp", "settings_item", "settings_item", "settings_item", "settings_item", "settings_item"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {com.caldador.R.layout.toolbar_layout_64dp,
                com.caldador.R.layout.settings_item,
                com.caldador.R.layout.settings_item,
                com.caldador.R.layout.settings_item,
                com.caldador.R.layout.settings_item,
                com.caldador.R.layout.settings_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is passed to the superclass as the bottom navigation view.
        sViewsWithIds.put(R.id.bottomNavigationView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.caldador.databinding.SettingsItemBinding mboundView01;
    @Nullable
    private final com.caldador.databinding.SettingsItemBinding mboundView02;
    @Nullable
    private final com.caldador.databinding.SettingsItemBinding mboundView03;
    @Nullable
    private final com.caldador.databinding.SettingsItemBinding mboundView04;
    @Nullable
    private final com.caldador.databinding.SettingsItemBinding mboundView05;

    public SettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must match the size given to sIncludes, or the slot indexes below would not
        // exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed field: include2 at local id 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[7]
            , (com.caldador.databinding.ToolbarLayout64dpBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView01 to mboundView05 take slots 2 to 6 in order. Each is registered as a
        // contained binding but, unlike include2, is not observed.
        this.mboundView01 = (com.caldador.databinding.SettingsItemBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.caldador.databinding.SettingsItemBinding) bindings[3];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.caldador.databinding.SettingsItemBinding) bindings[4];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (com.caldador.databinding.SettingsItemBinding) bindings[5];
        setContainedBinding(this.mboundView04);
        this.mboundView05 = (com.caldador.databinding.SettingsItemBinding) bindings[6];
        setContainedBinding(this.mboundView05);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both masks in executeBindings (0x8 & 0xa and 0x8 & 0xc are nonzero).
                // The first pass therefore pushes the model and the listener, even when they are
                // null.
                mDirtyFlags = 0x8L;
        }
        include2.invalidateAll();
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        mboundView05.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first, then each of the six includes in turn.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include2.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        if (mboundView05.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // The value is cast to the declared type, so an object of another type throws
            // ClassCastException.
            setModel((com.alvinix.applock.settings.SettingsHomeModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.utils.settings.SettingsListener) variable);
        }
        else {
            // Any id other than model and listener returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alvinix.applock.settings.SettingsHomeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 falls only under the 0xa mask. setModel alone leaves 0x2, so 0x2 & 0xa is
            // nonzero, 0x2 & 0xc is zero, and the listeners are not reassigned.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.caldador.utils.settings.SettingsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 falls only under the 0xc mask, so a new listener does not re-read the model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include2.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
        mboundView05.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only include2 is observed, at local id 0; changes inside the rows do not reach this
        // method.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude2((com.caldador.databinding.ToolbarLayout64dpBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude2(com.caldador.databinding.ToolbarLayout64dpBinding Include2, int fieldId) {
        // A whole-object change sets bit 0x1. That bit is in neither mask, so it only leads to the
        // executeBindingsOn calls at the end.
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
            // Flags are snapshot and cleared under the lock, so a setter called during the pass
            // survives to the next one.
            mDirtyFlags = 0;
        }
        com.alvinix.applock.settings.SettingsHomeModel model = mModel;
        com.caldador.utils.settings.SettingsListener listener = mListener;
        // The locals start as null, so a null model clears the toolbar title and all five rows.
        java.lang.String modelTitle = null;
        com.caldador.utils.settings.SettingModel modelEnable = null;
        com.caldador.utils.settings.SettingModel modelChangePassword = null;
        com.caldador.utils.settings.SettingModel modelAdmin = null;
        com.caldador.utils.settings.SettingModel modelEnableInactive = null;
        com.caldador.utils.settings.SettingModel modelInactiveTime = null;

        if ((dirtyFlags & 0xaL) != 0) {

                // The fields are read only on passes where the model bit or the initial bit is
                // set. A field reassigned inside the model is not shown until setModel or
                // invalidateAll runs again.
                if (model != null) {
                    // read model.title
                    modelTitle = model.title;
                    // read model.enable
                    modelEnable = model.enable;
                    // read model.changePassword
                    modelChangePassword = model.changePassword;
                    // read model.admin
                    modelAdmin = model.admin;
                    // read model.enableInactive
                    modelEnableInactive = model.enableInactive;
                    // read model.inactiveTime
                    modelInactiveTime = model.inactiveTime;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            this.include2.setTitle(modelTitle);
            this.mboundView01.setModel(modelEnable);
            this.mboundView02.setModel(modelChangePassword);
            this.mboundView03.setModel(modelAdmin);
            this.mboundView04.setModel(modelEnableInactive);
            this.mboundView05.setModel(modelInactiveTime);
        }
        // 0xc is the listener bit 0x4 plus the initial bit 0x8. The same listener goes to every
        // row.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView01.setListener(listener);
            this.mboundView02.setListener(listener);
            this.mboundView03.setListener(listener);
            this.mboundView04.setListener(listener);
            this.mboundView05.setListener(listener);
        }
        // Each include's own pending bindings run now, after it received its new values in this
        // pass.
        executeBindingsOn(include2);
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
        executeBindingsOn(mboundView05);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include2
        flag 1 (0x2L): model
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
