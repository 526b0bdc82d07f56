/*
 * Binds a SettingHomeModel, a title string and a SettingsListener onto the settings screen: the
 * title goes to an included toolbar binding, three SettingModel entries and the listener go to
 * three included settings-item bindings, and two ObservableBoolean flags on the model decide
 * whether the second and third items are shown. The setters and the observable callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, recomputes just the values whose bits are set, pushes them into the child
 * bindings and then runs the children's own pending bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner each reach all four child bindings, so parent and children act as one
 * unit.
 */
package com.alvinix.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.BR;
import com.alvinix.vault.R;

public class VaultSettingsActivityBindingImpl extends VaultSettingsActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight view slots: 0 root, 1 app bar, 2 linear layout, 3 to 6 included bindings, 7 the
        // bottom navigation view found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The toolbar layout is included inside slot 1 and its binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"settings_toolbar"},
            new int[] {3},
            new int[] {R.layout.settings_toolbar});
        // Three copies of the item layout inside slot 2 take slots 4, 5 and 6; this order fixes
        // which child later receives enable, changePattern and changeValidationMethod.
        sIncludes.setIncludes(2, 
            new String[] {"vault_settings_item", "vault_settings_item", "vault_settings_item"},
            new int[] {4, 5, 6},
            new int[] {R.layout.vault_settings_item,
                R.layout.vault_settings_item,
                R.layout.vault_settings_item});
        sViewsWithIds = new SparseIntArray();
        // bottomNavigationView carries no expressions, so it is found by its id instead of a
        // binding tag.
        sViewsWithIds.put(R.id.bottomNavigationView, 7);
    }
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;
    @Nullable
    private final com.alvinix.vault.databinding.SettingsToolbarBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.alvinix.vault.databinding.VaultSettingsItemBinding mboundView21;
    @Nullable
    private final com.alvinix.vault.databinding.VaultSettingsItemBinding mboundView22;
    @Nullable
    private final com.alvinix.vault.databinding.VaultSettingsItemBinding mboundView23;
    // 0x1 model.isGuestPremium, 0x2 model.isPattern, 0x4 model, 0x8 title, 0x10 listener, 0x20 everything
    private long mDirtyFlags = -1L;

    public VaultSettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VaultSettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 2 for the two watched ObservableBooleans: slot 0 is isGuestPremium
        // and slot 1 is isPattern, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.linearLayout.setTag(null);
        this.mboundView1 =  (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.alvinix.vault.databinding.SettingsToolbarBinding) bindings[3];
        // Registering each included binding as contained lets its rebind requests run through this
        // binding.
        setContainedBinding(this.mboundView11);
        this.mboundView2 =  (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.alvinix.vault.databinding.VaultSettingsItemBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.alvinix.vault.databinding.VaultSettingsItemBinding) bindings[5];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (com.alvinix.vault.databinding.VaultSettingsItemBinding) bindings[6];
        setContainedBinding(this.mboundView23);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone passes every mask tested in executeBindings (0x27, 0x25, 0x24, 0x26,
                // 0x30, 0x28), so one pass recomputes everything.
                mDirtyFlags = 0x20L;
        }
        // The included bindings keep their own dirty state, so they are invalidated explicitly;
        // executeBindings runs them at its end.
        mboundView11.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts too, since executeBindings is what runs the
        // children.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id fails at the cast
        // with ClassCastException.
        if (BR.model == variableId) {
            setModel((com.alvinix.vault.settings.SettingHomeModel) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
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
    public void setModel(@Nullable com.alvinix.vault.settings.SettingHomeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Only 0x4 is set, yet both observable flags are re-read because the 0x25 and 0x26
            // masks include 0x4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // The title bit is tested only by mask 0x28, which updates the toolbar binding alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.caldador.utils.settings.SettingsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit is tested only by mask 0x30, which hands the listener to all three
            // items.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each included binding so the whole tree shares one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for isGuestPremium and 1 for
        // isPattern; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsGuestPremium((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelIsPattern((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsGuestPremium(androidx.databinding.ObservableBoolean ModelIsGuestPremium, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets the bit, and returning true requests a
            // rebind; any other field id is ignored.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelIsPattern(androidx.databinding.ObservableBoolean ModelIsPattern, int fieldId) {
        switch (fieldId) {
            // Same as the guest flag, but sets 0x2, which feeds the 0x26 mask.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock means a change arriving
            // mid-pass sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvinix.vault.settings.SettingHomeModel model = mModel;
        java.lang.String title = mTitle;
        com.caldador.utils.settings.SettingsListener listener = mListener;
        com.caldador.utils.settings.SettingModel modelEnable = null;
        com.caldador.utils.settings.SettingModel modelChangePattern = null;
        boolean modelIsGuestPremiumGet = false;
        androidx.databinding.ObservableBoolean modelIsGuestPremium = null;
        int modelIsPatternViewVISIBLEViewGONE = 0;
        com.caldador.utils.settings.SettingModel modelChangeValidationMethod = null;
        int modelIsGuestPremiumViewGONEViewVISIBLE = 0;
        boolean modelIsPatternGet = false;
        androidx.databinding.ObservableBoolean modelIsPattern = null;

        // 0x27 covers full rebind, model, isPattern and isGuestPremium; a title or listener change
        // alone skips every model read.
        if ((dirtyFlags & 0x27L) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    if (model != null) {
                        // read model.isGuestPremium
                        modelIsGuestPremium = model.isGuestPremium;
                    }
                    // Runs even when the model or flag is null: it moves the observer from any
                    // earlier ObservableBoolean to the current one, or drops it, so a replaced
                    // model stops triggering rebinds.
                    updateRegistration(0, modelIsGuestPremium);


                    // A missing model or flag leaves the value false. True maps to 8 (View.GONE)
                    // and false to 0 (View.VISIBLE), so while isGuestPremium is true the
                    // changePattern item is hidden.
                    if (modelIsGuestPremium != null) {
                        // read model.isGuestPremium.get()
                        modelIsGuestPremiumGet = modelIsGuestPremium.get();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(modelIsGuestPremiumGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read model.isGuestPremium.get() ? 8 : 0
                    modelIsGuestPremiumViewGONEViewVISIBLE = ((modelIsGuestPremiumGet) ? (8) : (0));
            }


            // The three SettingModel entries are plain fields, so they are re-read only on a model
            // change or a full rebind (0x24).
            if ((dirtyFlags & 0x24L) != 0) {

                    if (model != null) {
                        // read model.enable
                        modelEnable = model.enable;
                        // read model.changePattern
                        modelChangePattern = model.changePattern;
                        // read model.changeValidationMethod
                        modelChangeValidationMethod = model.changeValidationMethod;
                    }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (model != null) {
                        // read model.isPattern
                        modelIsPattern = model.isPattern;
                    }
                    // Same re-registration as for isGuestPremium, in slot 1.
                    updateRegistration(1, modelIsPattern);


                    // The inverse of the guest flag: true gives 0 (View.VISIBLE), false or a null
                    // model gives 8 (View.GONE), so the changeValidationMethod item shows only
                    // while isPattern is true.
                    if (modelIsPattern != null) {
                        // read model.isPattern.get()
                        modelIsPatternGet = modelIsPattern.get();
                    }
                if((dirtyFlags & 0x26L) != 0) {
                    if(modelIsPatternGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read model.isPattern.get() ? 0 : 8
                    modelIsPatternViewVISIBLEViewGONE = ((modelIsPatternGet) ? (0) : (8));
            }
        }
        // Each block pushes only the values whose bits are set; after setTitle alone the flags are
        // 0x8, so only the 0x28 block runs.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView21.setListener(listener);
            this.mboundView22.setListener(listener);
            this.mboundView23.setListener(listener);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView11.setTitle(title);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // A null model passes null to all three items.
            this.mboundView21.setModel(modelEnable);
            this.mboundView22.setModel(modelChangePattern);
            this.mboundView23.setModel(modelChangeValidationMethod);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Visibility is set on the included item's root view, so the whole row is shown or
            // hidden.
            this.mboundView22.getRoot().setVisibility(modelIsGuestPremiumViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            this.mboundView23.getRoot().setVisibility(modelIsPatternViewVISIBLEViewGONE);
        }
        // The children run after their inputs were set above, so the new values reach their views
        // in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
    }
}
