/*
 * Binds the firewall settings screen. The model's title goes to the included toolbar, and its
 * enablePopup value and the listener go to the included settings row. The setters mark dirty bits
 * and request a rebind. executeBindings takes and clears those bits under the lock, pushes only
 * the values that changed, and then runs the pending work of both included bindings. invalidateAll
 * sets the full-rebind bit and invalidates both includes, so the first pass after construction
 * writes everything.
 */
package com.alvinix.firewall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.firewall.BR;
import com.alvinix.firewall.R;

/**
 * Dirty bits: 0x1 included toolbar, 0x2 model, 0x4 listener, 0x8 full rebind. The settings row is
 * an include without an id, so it stays private here.
 */
public class SettingsFwActivityBindingImpl extends SettingsFwActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root, 1 included toolbar, 2 included settings row, 3 bottom navigation.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root layout, holds both includes: the toolbar layout is bound into slot 1
        // and the settings row into slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout_64dp", "settings_item"},
            new int[] {1, 2},
            new int[] {com.caldador.R.layout.toolbar_layout_64dp,
                com.caldador.R.layout.settings_item});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the bottom navigation view is looked up by id here; it lands in slot 3 of the
        // bindings array.
        sViewsWithIds.put(R.id.bottomNavigationView, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.caldador.databinding.SettingsItemBinding mboundView01;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsFwActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsFwActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Field 0 is the included toolbar, and its
        // changes arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (com.caldador.databinding.ToolbarLayout64dpBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.caldador.databinding.SettingsItemBinding) bindings[2];
        // Registering the settings row as a contained binding ties it to this binding, whose
        // executeBindings later runs the row's bindings.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any earlier bits are replaced. That is
                // enough because 0x8 is part of both masks that executeBindings tests (0xa and
                // 0xc).
                mDirtyFlags = 0x8L;
        }
        include.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returning false for an unknown id tells the caller that the variable does not belong to
        // this layout.
        if (BR.model == variableId) {
            setModel((com.alvinix.firewall.settings.SettingsFWViewModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.utils.settings.SettingsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alvinix.firewall.settings.SettingsFWViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.caldador.utils.settings.SettingsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.caldador.databinding.ToolbarLayout64dpBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.caldador.databinding.ToolbarLayout64dpBinding Include, int fieldId) {
        // Only a whole-object change of the toolbar binding (BR._all) sets bit 0x1; any other
        // field id returns false and triggers nothing.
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
            // Copying and clearing the flags inside the lock means a setter that runs during the
            // binding pass sets a fresh bit and causes another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        com.alvinix.firewall.settings.SettingsFWViewModel model = mModel;
        com.caldador.utils.settings.SettingsListener listener = mListener;
        com.caldador.utils.settings.SettingModel modelEnablePopup = null;
        java.lang.String modelTitle = null;

        // 0xa is the model bit (0x2) plus the full-rebind bit (0x8), and 0xc is the listener bit
        // (0x4) plus 0x8. For example, after setListener alone the flags are 0x4: 0x4 & 0xa is 0,
        // so the title and popup are left alone, while 0x4 & 0xc is nonzero, so the listener is
        // pushed.
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null model, the title and enablePopup stay null, and those nulls are
                // still written to the included views below.
                if (model != null) {
                    // read model.enablePopup
                    modelEnablePopup = model.enablePopup;
                    // read model.title
                    modelTitle = model.title;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            this.include.setTitle(modelTitle);
            this.mboundView01.setModel(modelEnablePopup);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView01.setListener(listener);
        }
        // Bit 0x1 matches neither mask, so a toolbar change is handled only here, when the
        // included bindings run their own pending work.
        executeBindingsOn(include);
        executeBindingsOn(mboundView01);
    }
}
