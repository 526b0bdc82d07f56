/*
 * Binds one settings row: a SettingModel supplies icon, title, visibility, a description
 * ObservableField and a status ObservableBoolean to an image, two text views and a switch, while a
 * SettingsListener receives clicks. Setters and observable changes only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates just the views whose mask matches. The switch works both ways: checked changes flow back
 * into model.status, and clicks on the row or the switch reach _internalCallbackOnClick through
 * numbered callbacks.
 */
package com.alvinix.vault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.alvinix.vault.BR;
import com.alvinix.vault.R;
import com.caldador.utils.BindingAdapter;

/**
 * Implementing the callback Listener lets both click callbacks report back here, tagged with the
 * source id they were built with.
 */
public class VaultSettingsItemBindingImpl extends VaultSettingsItemBinding implements com.alvinix.vault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // textView11 has an id rather than a binding tag, so it is located through this map and
        // lands in bindings slot 5; nothing below binds data to it.
        sViewsWithIds.put(R.id.textView11, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Inverse binding for the switch's checked state, installed in executeBindings, so a user
     * toggle is pushed into the model's ObservableBoolean.
     */
    private InverseBindingListener switch2androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch state back into model.status
            boolean switchstatusAsNull = switch2.isChecked();
            // localize variables for thread safety
            // model
            com.caldador.utils.settings.SettingModel model = mModel;
            // model.status != null
            boolean statusAsBoolean = false;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.status
            androidx.databinding.ObservableBoolean modelStatus = null;



            // With no model or no status the new checked state is not stored anywhere, and the
            // model keeps its old value.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelStatus = model.status;

                statusAsBoolean = (modelStatus) != (null);
                if (statusAsBoolean) {




                    modelStatus.set(switchstatusAsNull);
                }
            }
        }
    };
    /**
     * Bit meanings: 0x1 model.status changed, 0x2 model.desc changed, 0x4 model replaced, 0x8
     * listener replaced, 0x10 full invalidation; -1L marks everything dirty until the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // callbacks
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, but 0x10 is part of every mask tested in
            // executeBindings, so all views refresh and the listeners are reinstalled.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    public VaultSettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of view slots mapBindings fills, indexes 0 to 5 as cast in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private VaultSettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots, local field ids 0 and 1, which onFieldChange maps
        // to status and desc.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags mapBindings used to find these views leaves the views' tags free for
        // other use.
        this.imageView2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switch2.setTag(null);
        this.textView10.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.alvinix.vault.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.alvinix.vault.generated.callback.OnClickListener(this, 2);
        invalidateAll();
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
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not accepted.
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

    @Override
    public void setModel(@Nullable com.caldador.utils.settings.SettingModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 falls in the model, status and desc masks, so a new model refreshes every
            // model-derived view and re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.caldador.utils.settings.SettingsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings tests 0x8; the listener is read fresh at click time
            // instead.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatus(androidx.databinding.ObservableBoolean ModelStatus, int fieldId) {
        // set() on these observables reports BR._all, so only that id marks the status dirty;
        // other ids return false and trigger no rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means changes arriving during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        int modelVisibleViewVISIBLEViewINVISIBLE = 0;
        com.caldador.utils.settings.SettingModel Model = mModel;
        com.caldador.utils.settings.SettingsListener Listener = mListener;
        int modelIcon = 0;
        boolean modelStatusAsBoolean = false;
        androidx.databinding.ObservableBoolean modelStatus = null;
        java.lang.String modelDescGet = null;
        boolean modelVisible = false;
        androidx.databinding.ObservableField<java.lang.String> modelDesc = null;

        // 0x17 covers status, desc, model and full invalidation.
        if ((dirtyFlags & 0x17L) != 0) {


            if((dirtyFlags & 0x14L) != 0) {

                // A null model leaves the defaults: null title, icon 0 and visible false, so the
                // switch becomes INVISIBLE.
                if (Model != null) {
                    // read model.title
                    modelTitle = Model.title;
                    // read model.icon
                    modelIcon = Model.icon;
                    // read model.visible
                    modelVisible = Model.visible;
                }
                if(modelVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }


                // read model.visible ? View.VISIBLE : View.INVISIBLE
                modelVisibleViewVISIBLEViewINVISIBLE = (modelVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (Model != null) {
                    // read model.status
                    modelStatus = Model.status;
                }
                // Registers this observable under local id 0 so its changes reach
                // onChangeModelStatus; when the model is replaced the old status stops being
                // watched.
                updateRegistration(0, modelStatus);


                if (modelStatus != null) {
                    // read model.status.get()
                    modelStatusAsBoolean = modelStatus.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (Model != null) {
                    // read model.desc
                    modelDesc = Model.desc;
                }
                // Same as for status, under local id 1, routing desc changes to onChangeModelDesc.
                updateRegistration(1, modelDesc);


                if (modelDesc != null) {
                    // read model.desc.get()
                    modelDescGet = modelDesc.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            // Example: setModel with visible false sets 0x4; 0x4 & 0x14 is nonzero, so the icon,
            // the title and the switch's INVISIBLE state are all applied here.
            BindingAdapter.setIcon(this.imageView2, modelIcon);
            this.switch2.setVisibility(modelVisibleViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, modelTitle);
        }
        // Only a full invalidation sets 0x10, so the click and inverse listeners are attached at
        // construction and on later invalidateAll calls, not on every model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback16);
            this.switch2.setOnClickListener(mCallback17);
                // A null OnCheckedChangeListener is passed, so only the inverse binding listener
                // reacts to checked changes.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switch2, (android.widget.CompoundButton.OnCheckedChangeListener)null, switch2androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Example: status.set(true) sets 0x1; 0x15 matches but 0x14 and 0x16 do not, so only
            // the switch's checked state is rebound.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switch2, modelStatusAsBoolean);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, modelDescGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.caldador.utils.settings.SettingsListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // model
        com.caldador.utils.settings.SettingModel model = mModel;



        // Id 2 (the switch) goes to onSwitchClick and id 1 (the row) to onOptionClick; the current
        // model is passed even if null, and a null listener makes the click a no-op.
        switch(sourceId) {
            case 2: {



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onSwitchClick(model);
                }
                break;
            }
            case 1: {



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.onOptionClick(model);
                }
                break;
            }
        }
    }
}
