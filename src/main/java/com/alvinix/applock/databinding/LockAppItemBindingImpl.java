/*
 * Drives one lock_app_item row by keeping a bit per input in mDirtyFlags; executeBindings turns
 * the set bits into view updates for the app icon, app name, switch state and a locked/unlocked
 * label. Each setter marks its bit and asks for a rebind, while changes to model.status arrive
 * through onFieldChange once executeBindings has subscribed slot 0 to it. User input flows back
 * two ways: the switch's inverse listener writes the new checked state into model.status, and the
 * click and checked callbacks forward the current model to the listener. The 0x20 bit marks the
 * first full pass, the only one that installs the view listeners.
 */
package com.alvinix.applock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import com.alvinix.applock.BR;

/**
 * Implementing both callback Listener interfaces lets mCallback1 and mCallback2 route view events
 * into the two _internalCallback methods below.
 */
public class LockAppItemBindingImpl extends LockAppItemBinding implements com.alvinix.applock.generated.callback.OnClickListener.Listener, com.alvinix.applock.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views looked up by id: all five views are found through their
        // binding tags, which the constructor clears afterwards.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    // Inverse Binding Event Handlers
    private InverseBindingListener switch1androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the switch state back into model.status
            boolean checked = switch1.isChecked();
            // Copies mModel to a local so that a concurrent setModel cannot swap it between the
            // null check and the write.
            com.alvinix.applock.db.lockedapps.LockedApp model = mModel;
            // With no model, or a model without a status, the switch change is not stored
            // anywhere.
            if (model != null) {
                ObservableBoolean modelStatus = model.status;
                if (modelStatus != null) {
                    // If the value differs, the status observer fires onFieldChange, which sets
                    // bit 0x1 and leads to a rebind that recomputes the label text.
                    modelStatus.set(checked);
                }
            }
        }
    };

    public LockAppItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root ConstraintLayout and slots 1–4 are the image, switch and
        // two text views, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LockAppItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot (0) is the one executeBindings registers on model.status.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.imageView.setTag(null);
        this.linearLayout2.setTag(null);
        this.switch1.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        // Records this binding on the root view so that bind and DataBindingUtil.getBinding can
        // find it again.
        setRootTag(root);
        // listeners
        mCallback1 = new com.alvinix.applock.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.alvinix.applock.generated.callback.OnCheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 alone is inside every mask that executeBindings
                // tests (0x2f, 0x22, 0x20, 0x23), so the next pass rewrites every view and
                // installs the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is read and written only under this object's lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare; a value of the wrong type makes the
        // cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.alvinix.applock.db.lockedapps.LockedApp) variable);
        }
        else if (BR.locked == variableId) {
            setLocked((java.lang.String) variable);
        }
        else if (BR.unlocked == variableId) {
            setUnlocked((java.lang.String) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.alvinix.applock.lockmanager.LockAppListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store the value, set its bit (model 0x2, locked 0x4,
     * unlocked 0x8, listener 0x10), notify observers, then schedule executeBindings.
     */
    public void setModel(@Nullable com.alvinix.applock.db.lockedapps.LockedApp Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setLocked(@Nullable java.lang.String Locked) {
        this.mLocked = Locked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.locked);
        super.requestRebind();
    }
    public void setUnlocked(@Nullable java.lang.String Unlocked) {
        this.mUnlocked = Unlocked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.unlocked);
        super.requestRebind();
    }
    /**
     * No view update depends on 0x10, because both callbacks read mListener when an event fires,
     * so a new listener takes effect at once.
     */
    public void setListener(@Nullable com.alvinix.applock.lockmanager.LockAppListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatus(androidx.databinding.ObservableBoolean ModelStatus, int fieldId) {
        // Only a change reported with the id BR._all marks model.status dirty and returns true to
        // request a rebind; any other id returns false.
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
            // The flags are snapshot and cleared together, so a setter that runs during this pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvinix.applock.db.lockedapps.LockedApp model = mModel;
        java.lang.String unlocked = mUnlocked;
        java.lang.String locked = mLocked;
        boolean modelStatusGet = false;
        com.alvinix.applock.lockmanager.LockAppListener listener = mListener;
        java.lang.String modelStatusGetJavaLangObjectLockedUnlocked = null;
        android.graphics.drawable.Drawable modelDrawableIcon = null;
        java.lang.String modelAppName = null;

        // The label depends on status, model, locked, unlocked or the initial pass. For example,
        // setLocked alone gives 0x4: this block runs and recomputes the label, but 0x4 & 0x22 is
        // 0, so the icon and name are left alone.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x22L) != 0) {

                    if (model != null) {
                        // read model.drawableIcon
                        modelDrawableIcon = model.drawableIcon;
                        // read model.appName
                        modelAppName = model.appName;
                    }
            }


                // read model.status
                androidx.databinding.ObservableBoolean modelStatus = null;
                if (model != null) {
                    // read model.status
                    modelStatus = model.status;
                }

                // Moves the slot-0 observer onto the current model's status, or drops it when
                // there is none, so that onFieldChange only hears the model now bound.
                updateRegistration(0, modelStatus);


                if (modelStatus != null) {
                    // read model.status.get()
                    modelStatusGet = modelStatus.get();
                }
            if ((dirtyFlags & 0x2fL) != 0) {
                if (modelStatusGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (model.status.get()) ? (locked) : (unlocked)
                modelStatusGetJavaLangObjectLockedUnlocked = ((modelStatusGet) ? (locked) : (unlocked));
        }
        // The icon and name change only with a new model or on the initial pass; a null model sets
        // both to null.
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, modelDrawableIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, modelAppName);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installed only on the initial pass; because the callbacks read mModel and mListener
            // when an event fires, they need no rebinding later.
            this.linearLayout2.setOnClickListener(mCallback1);
            // Installs the user-facing mCallback2 together with the inverse listener that writes
            // the state back into model.status.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switch1, mCallback2, switch1androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // With no model, modelStatusGet stays false, so the switch shows unchecked. The
            // adapter only changes the switch when its state differs.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switch1, modelStatusGet);
        }
        if ((dirtyFlags & 0x2fL) != 0) {

            // If status is true the label shows the locked string, otherwise (including with no
            // model) it shows the unlocked string; either one may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modelStatusGetJavaLangObjectLockedUnlocked);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.alvinix.applock.db.lockedapps.LockedApp model = mModel;
        // listener
        com.alvinix.applock.lockmanager.LockAppListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener set, the click is dropped; the model is passed as it is, even when it
        // is null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onItemClick(model);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // model
        com.alvinix.applock.db.lockedapps.LockedApp model = mModel;
        // listener
        com.alvinix.applock.lockmanager.LockAppListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // Forwards the switch's new checked state with the model bound at that moment; nothing
            // is called when no listener is set.
            listener.onStatusChanged(model, callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.status
        flag 1 (0x2L): model
        flag 2 (0x4L): locked
        flag 3 (0x8L): unlocked
        flag 4 (0x10L): listener
        flag 5 (0x20L): null
    flag mapping end*/
}
