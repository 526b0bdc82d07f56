/*
 * Binds one settings row from a SettingModel. Plain fields (title, icon, visible) are read on each
 * model or full rebind, while the observable status, desc and visibleItem are registered so that
 * their own changes redraw only the views that depend on them. The switch is two-way: user toggles
 * write back into model.status through an inverse binding listener. Row taps call onOptionClick
 * and switch taps call onSwitchClick, both with the model. executeBindings is driven by six dirty
 * bits, with bit 0x20 forcing a full refresh that also attaches every listener once.
 */
package com.caldador.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.caldador.BR;

/**
 * Binds a SettingModel into one settings row. The switch writes its state back into model.status,
 * a row click calls onOptionClick and a switch click calls onSwitchClick, both with the model.
 */
public class SettingsItemBindingImpl extends SettingsItemBinding implements com.caldador.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Switch click callback with source id 2; _internalCallbackOnClick maps id 2 to onSwitchClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Row click callback with source id 1, which maps to onOptionClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Attached to the switch as its checked-change hook, it pushes the switch's current state into
     * model.status. That set reports a change on the observed field, so the next pass writes the
     * same value back into the switch.
     */
    private InverseBindingListener switch2androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.status.get()
            //         is model.status.set((boolean) callbackArg_0)
            boolean callbackArg_0 = switch2.isChecked();
            // localize variables for thread safety
            // model
            com.caldador.utils.settings.SettingModel Model = mModel;
            // model.status
            androidx.databinding.ObservableBoolean modelStatus = null;

            // If the model or its status field is null, the toggle is not recorded anywhere, and
            // the switch keeps its on-screen state only.
            if ((Model) != (null)) {

                modelStatus = Model.status;
                if ((modelStatus) != (null)) {

                    modelStatus.set(callbackArg_0);
                }
            }
        }
    };

    public SettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 5 tagged views by binding index; index 0 is the root
        // ConstraintLayout, which also receives the row click.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 reserves registration slots 0, 1 and 2 for status, desc and
        // visibleItem. Note that index 2 is textView9 and index 4 is textView10, so the indexes do
        // not follow the parameter order.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switch2.setTag(null);
        this.textView10.setTag(null);
        this.textView9.setTag(null);
        // Clears the lookup tags on every view, then marks the root as belonging to this binding.
        setRootTag(root);
        // listeners
        mCallback12 = new com.caldador.generated.callback.OnClickListener(this, 2);
        mCallback11 = new com.caldador.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit and schedules the first pass, which attaches listeners and
        // registers the three observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets pending bits to 0x20. Every mask in executeBindings (0x2f, 0x28, 0x29,
                // 0x2a, 0x2c and 0x20) contains it, so all views and registrations are redone.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including listener-only 0x10, which no view depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id this layout does not declare returns false; a wrong type for model or listener
        // throws ClassCastException.
        if (BR.model == variableId) {
            setModel((com.caldador.utils.settings.SettingModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.utils.settings.SettingsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.caldador.utils.settings.SettingModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 appears in masks 0x28, 0x29, 0x2a and 0x2c, so a new model re-reads every
            // value and re-registers each observable against the new instance.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.caldador.utils.settings.SettingsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x10 is in no mask: the click handler looks up mListener at tap time, so no view
            // needs redrawing.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot given to updateRegistration in executeBindings: 0 is status, 1
        // is desc, 2 is visibleItem. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelVisibleItem((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatus(androidx.databinding.ObservableBoolean ModelStatus, int fieldId) {
        // A plain set() on an observable reports BR._all. Returning true marks the change as
        // handled, which lets a rebind follow for just the views tied to this bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDesc(androidx.databinding.ObservableField<java.lang.String> ModelDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleItem(androidx.databinding.ObservableBoolean ModelVisibleItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and zeroed under the lock, so a change landing during this pass sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        int modelVisibleViewVISIBLEViewINVISIBLE = 0;
        com.caldador.utils.settings.SettingModel Model = mModel;
        int modelIcon = 0;
        boolean modelStatusGet = false;
        androidx.databinding.ObservableBoolean modelStatus = null;
        java.lang.String modelDescGet = null;
        boolean modelVisible = false;
        androidx.databinding.ObservableField<java.lang.String> modelDesc = null;
        androidx.databinding.ObservableBoolean modelVisibleItem = null;
        int modelVisibleItemViewVISIBLEViewGONE = 0;

        // Mask 0x2f is every bit except the listener's; when only the listener changed, no value
        // is read at all.
        if ((dirtyFlags & 0x2fL) != 0) {


            // Example: after setModel only, dirtyFlags is 0x8. Since 0x8 & 0x28 is non-zero,
            // title, icon and visible are re-read. With visible false the switch becomes
            // INVISIBLE, keeping its space in the row.
            if ((dirtyFlags & 0x28L) != 0) {

                    if (Model != null) {
                        // read model.title
                        modelTitle = Model.title;
                        // read model.icon
                        modelIcon = Model.icon;
                        // read model.visible
                        modelVisible = Model.visible;
                    }

                    // read model.visible ? View.VISIBLE : View.INVISIBLE
                    modelVisibleViewVISIBLEViewINVISIBLE = ((modelVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Reached on a status change (0x1), a new model or a full refresh. A null model or
            // null status leaves the value false, so the switch shows unchecked.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (Model != null) {
                        // read model.status
                        modelStatus = Model.status;
                    }
                    // Moves the slot-0 observer onto the current status object, or clears it when
                    // that object is null, so an old model's field stops driving this row.
                    updateRegistration(0, modelStatus);


                    if (modelStatus != null) {
                        // read model.status.get()
                        modelStatusGet = modelStatus.get();
                    }
            }
            // Runs for desc changes (0x2), a new model or a full refresh; a null desc field yields
            // null text.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (Model != null) {
                        // read model.desc
                        modelDesc = Model.desc;
                    }
                    // Moves slot 1 onto the current desc field, so its own set() calls mark bit
                    // 0x2.
                    updateRegistration(1, modelDesc);


                    if (modelDesc != null) {
                        // read model.desc.get()
                        modelDescGet = modelDesc.get();
                    }
            }
            // A null visibleItem counts as visible; only an explicit false yields GONE. Example:
            // visibleItem set to false gives bit 0x4, this branch runs, and the whole row
            // collapses.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (Model != null) {
                        // read model.visibleItem
                        modelVisibleItem = Model.visibleItem;
                    }
                    // Moves slot 2 onto the current visibleItem so that later toggles re-run this
                    // branch alone.
                    updateRegistration(2, modelVisibleItem);


                    // read model.visibleItem.get() ? View.VISIBLE : View.GONE
                    modelVisibleItemViewVISIBLEViewGONE = ((modelVisibleItem == null || modelVisibleItem.get()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {

            // The icon int, 0 when the model is null, goes to the app's BindingAdapter.setIcon.
            com.caldador.utils.BindingAdapter.setIcon(this.imageView2, modelIcon);
            this.switch2.setVisibility(modelVisibleViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, modelTitle);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The row's root takes the visibility, so GONE removes the entire row from layout, not
            // just its contents.
            this.mboundView0.setVisibility(modelVisibleItemViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are attached only on a full refresh, since they read the model and
            // listener at event time and never need rebinding.
            this.mboundView0.setOnClickListener(mCallback11);
            this.switch2.setOnClickListener(mCallback12);
            // Sets no plain checked-change listener and installs the inverse listener, which is
            // what makes the switch two-way.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switch2, (android.widget.CompoundButton.OnCheckedChangeListener)null, switch2androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Runs on a status change or a new model. After a user toggle, the inverse listener's
            // write lands here with the value the switch already shows.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switch2, modelStatusGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, modelDescGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.caldador.utils.settings.SettingModel Model = mModel;
        // listener
        com.caldador.utils.settings.SettingsListener Listener = mListener;

        // Both fields are copied before the switch, so each branch sees one consistent pair.
        // CompoundButton toggles before dispatching its click, so onSwitchClick sees model.status
        // already updated by the inverse listener.
        switch(sourceId) {
            case 1: {
                if ((Listener) != (null)) {

                    // Id 1 comes from the row root; with a null listener the tap is dropped, and
                    // the model may be null.
                    Listener.onOptionClick(Model);
                }
                break;
            }
            case 2: {
                if ((Listener) != (null)) {

                    // Id 2 comes from the switch. An unknown id matches no case and does nothing.
                    Listener.onSwitchClick(Model);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.status
        flag 1 (0x2L): model.desc
        flag 2 (0x4L): model.visibleItem
        flag 3 (0x8L): model
        flag 4 (0x10L): listener
        flag 5 (0x20L): null
    flag mapping end*/
}
