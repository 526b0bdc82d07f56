/*
 * Binds a GridModel and a HomeListener to a footer layout of eight views: a root ConstraintLayout,
 * two image views, two progress bars and three text views. The setters and the observable-change
 * handlers set bits in mDirtyFlags and request a rebind. executeBindings then takes a snapshot of
 * those bits and clears them under the lock. It reads only the model fields whose bits are set,
 * re-registers observers on them and pushes the values into the views. A click on the root goes
 * through mCallback5 to _internalCallbackOnClick, which hands the current model to the listener.
 */
package com.alvinix.cisme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvinix.cisme.BR;
import com.alvinix.cisme.R;
import com.alvinix.cisme.antivirus.model.GridModel;
import com.caldador.utils.BindingAdapter;

/**
 * The class implements the callback Listener so that the click wrapper built in the constructor
 * can call back into _internalCallbackOnClick with source id 1.
 */
public class LayoutHomeFooterBindingImpl extends LayoutHomeFooterBinding implements com.alvinix.cisme.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id lookup table, mapBindings fills the eight slots from
        // the layout's own views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutHomeFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 8 slots, and slot 0 is the root ConstraintLayout; this count must
        // match the 8 passed to super and the indices cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutHomeFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not in array order: slot 7
        // becomes imageView5 and slot 1 becomes textView24. The local field count of 8 matches the
        // observable slots 0 to 7 handled in onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.imageView5.setTag(null);
        this.imgAMainVpn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbLoading.setTag(null);
        this.pbVpn.setTag(null);
        this.textView16.setTag(null);
        this.textView2.setTag(null);
        this.textView24.setTag(null);
        // The root is tagged with this binding so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback5 = new com.alvinix.cisme.generated.callback.OnClickListener(this, 1);
        // This must run after the views and mCallback5 are assigned, because it schedules the
        // first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed: 0x200 is part of every section mask in
                // executeBindings, so one pass refreshes every view and attaches the click
                // listener.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a binding pass is still owed; the lock keeps this read
            // consistent with setters on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 15 and 12 are the model and listener ids, the same ones given to
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable does
        // not belong to this layout. A value of the wrong type for these ids fails the cast.
        if (15 == variableId) {
            setModel((com.alvinix.cisme.antivirus.model.GridModel) variable);
        }
        else if (12 == variableId) {
            setListener((com.alvinix.cisme.antivirus.listener.HomeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alvinix.cisme.antivirus.model.GridModel Model) {
        // Slot 0 watches the model object itself. Passing a new model or null moves or drops the
        // observer that was on the old one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every field mask, so a new model makes the next pass re-read all seven
            // fields and re-register slots 1 to 7 against it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.alvinix.cisme.antivirus.listener.HomeListener Listener) {
        // Bit 0x100 appears in no mask in executeBindings, so setting a listener updates no view;
        // the click callback reads mListener only when a click happens.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration: 0 for the model and 1 to
        // 7 for its observable fields. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alvinix.cisme.antivirus.model.GridModel) object, fieldId);
            case 1 :
                return onChangeModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelUpcoming((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelNewItem((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelVisibleTransfer((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelQuotaVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelActive((androidx.databinding.ObservableField<com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus>) object, fieldId);
            case 7 :
                return onChangeModelProgress((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alvinix.cisme.antivirus.model.GridModel Model, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty; a change reported for one
        // named property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(androidx.databinding.ObservableBoolean ModelLoading, int fieldId) {
        // The field bits double per slot: loading 0x2, upcoming 0x4, newItem 0x8, visibleTransfer
        // 0x10, quotaVisible 0x20, active 0x40, progress 0x80.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUpcoming(androidx.databinding.ObservableBoolean ModelUpcoming, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNewItem(androidx.databinding.ObservableBoolean ModelNewItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleTransfer(androidx.databinding.ObservableBoolean ModelVisibleTransfer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelQuotaVisible(androidx.databinding.ObservableBoolean ModelQuotaVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelActive(androidx.databinding.ObservableField<com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus> ModelActive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgress(androidx.databinding.ObservableInt ModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GridModel Model = mModel;
        int ModelLoadingVisibility = 0;
        int colorTextView24 = 0;
        int ModelUpcomingAlpha = 0;
        int ModelUpcomingVisibility = 0;
        boolean ModelNewItemValue = false;
        boolean visibleTransferValue = false;
        int ModelQuotaVisibleVisibility = 0;
        int ModelQuotaVisibleTitleVisibility = 0;
        boolean modelActiveIsActive = false;
        int ModelProgressValueInt0 = 0;
        java.lang.String ModelTitle = null;
        java.lang.String modelProgressString1Gb = null;

        // 0x2ff is the union of every section mask below: the full-rebind bit 0x200, the model bit
        // 0x1 and the seven field bits.
        if ((dirtyFlags & 0x2ffL) != 0) {
            // Each section mask is 0x200, 0x1 and the field's own bit; for loading that gives
            // 0x203. So a full rebind, a new model or a loading change each re-read it.
            if ((dirtyFlags & 0x203L) != 0) {
                ObservableBoolean ModelLoading = Model != null ? Model.loading : null;
                // Re-registering slot 1 moves the observer to the current model's field, or
                // removes it when there is no model.
                updateRegistration(1, ModelLoading);
                boolean ModelloadingValue = ModelLoading != null && ModelLoading.get();
                if (ModelloadingValue) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
                // read model.loading.get() ? View.VISIBLE : View.GONE
                ModelLoadingVisibility = ModelloadingValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x205L) != 0) {
                ObservableBoolean ModelUpcoming = Model != null ? Model.upcoming : null;
                updateRegistration(2, ModelUpcoming);
                boolean ModelUpcomingValue = ModelUpcoming != null && ModelUpcoming.get();
                if (ModelUpcomingValue) {
                    // These branch bits record which colour, alpha and visibility branch was taken
                    // in this pass.
                    dirtyFlags |= 0x800L | 0x20000L | 0x200000L;
                }
                else {
                    dirtyFlags |= 0x400L | 0x10000L | 0x100000L;
                }
                // Upcoming items colour textView24 with the divider colour; all other items use
                // the unselected-toggle colour.
                colorTextView24 = getColorFromResource(textView24,
                        ModelUpcomingValue ? R.color.colorDivider : R.color.toggle_unselected_background);
                // read model.upcoming.get() ? 100 : 225
                ModelUpcomingAlpha = ModelUpcomingValue ? 100 : 225;
                // read model.upcoming.get() ? View.VISIBLE : View.GONE
                ModelUpcomingVisibility = ModelUpcomingValue ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x209L) != 0) {
                ObservableBoolean ModelNewItem = Model != null ? Model.newItem : null;
                updateRegistration(3, ModelNewItem);
                ModelNewItemValue = ModelNewItem != null && ModelNewItem.get();
                if (ModelNewItemValue) {
                    // Branch bits 0x2000000 and 0x1000000 decide below whether newKey or
                    // upComingText is read for textView2.
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x1000000L;
                }
            }

            if ((dirtyFlags & 0x211L) != 0) {
                ObservableBoolean ModelVisibleTransfer = Model != null ? Model.visibleTransfer : null;
                updateRegistration(4, ModelVisibleTransfer);
                // A missing model or field counts as false and goes straight to showVpnTransfer.
                visibleTransferValue = ModelVisibleTransfer != null && ModelVisibleTransfer.get();
            }

            if ((dirtyFlags & 0x221L) != 0) {
                ObservableBoolean ModelQuotaVisible = Model != null ? Model.quotaVisible : null;
                updateRegistration(5, ModelQuotaVisible);
                boolean ModelQuotaVisibleValue = ModelQuotaVisible != null && ModelQuotaVisible.get();
                if (ModelQuotaVisibleValue) {
                    dirtyFlags |= 0x80000L | 0x800000L;
                }
                else {
                    dirtyFlags |= 0x40000L | 0x400000L;
                }
                // read model.quotaVisible.get() ? View.VISIBLE : View.GONE
                ModelQuotaVisibleVisibility = ModelQuotaVisibleValue ? View.VISIBLE : View.GONE;
                // read model.quotaVisible.get() ? View.INVISIBLE : View.VISIBLE
                ModelQuotaVisibleTitleVisibility = ModelQuotaVisibleValue ? View.INVISIBLE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x241L) != 0) {
                ObservableField<GridModel.FeatureStatus> ModelActive = Model != null ? Model.active : null;
                updateRegistration(6, ModelActive);
                // A null model, a null field or a null status all count as not active.
                modelActiveIsActive = (ModelActive != null ? ModelActive.get() : null) == GridModel.FeatureStatus.ACTIVE;
                if (modelActiveIsActive) {
                    // Bits 0x8000 and 0x4000 choose whether icon or iconDisable is read below.
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }

            if ((dirtyFlags & 0x281L) != 0) {
                ObservableInt ModelProgress = Model != null ? Model.progress : null;
                updateRegistration(7, ModelProgress);
                if (ModelProgress != null) {
                    // read model.progress.get()
                    ModelProgressValueInt0 = ModelProgress.get();
                }
                // read String.valueOf(model.progress.get() + "% Of 1gb")
                modelProgressString1Gb = String.valueOf(ModelProgressValueInt0 + "% Of 1gb");
            }

            // With no model the title stays null, which clears textView24 and the content
            // description.
            if ((dirtyFlags & 0x201L) != 0 && Model != null) {
                // read model.title
                ModelTitle = Model.title;
            }
        }

        // These reads wait until the branch bits are known, so only the field the chosen branch
        // needs is read. When the bit is clear the value stays 0 or null.
        int modelActiveIcon = (dirtyFlags & 0x8000L) != 0 && Model != null ? Model.icon : 0;
        java.lang.String ModelNewItemString = (dirtyFlags & 0x2000000L) != 0 && Model != null ? Model.newKey : null;
        int modelIconDisable = (dirtyFlags & 0x4000L) != 0 && Model != null ? Model.iconDisable : 0;
        java.lang.String ModelUpComingString = (dirtyFlags & 0x1000000L) != 0 && Model != null ? Model.upComingText : null;
        // read model.active.get() == ACTIVE ? model.icon : model.iconDisable
        int modelActiveIconValue = (dirtyFlags & 0x241L) != 0 ? (modelActiveIsActive ? modelActiveIcon : modelIconDisable) : 0;
        // read model.newItem.get() ? model.newKey : model.upComingText
        java.lang.String textView2Text = (dirtyFlags & 0x209L) != 0 ? (ModelNewItemValue ? ModelNewItemString : ModelUpComingString) : null;

        if ((dirtyFlags & 0x211L) != 0) {
            BindingAdapter.showVpnTransfer(this.imageView5, visibleTransferValue);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            this.imgAMainVpn.setAlpha(ModelUpcomingAlpha);
            this.textView2.setVisibility(ModelUpcomingVisibility);
            this.textView24.setTextColor(colorTextView24);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // The content description is set only from SDK 4 upward; the same title also becomes
            // textView24's text.
            if (getBuildSdkInt() >= 4) {
                this.imgAMainVpn.setContentDescription(ModelTitle);
            }
            TextViewBindingAdapter.setText(this.textView24, ModelTitle);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            BindingAdapter.setIcon(this.imgAMainVpn, modelActiveIconValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Only the full-rebind bit attaches the listener, so it is set once after
            // invalidateAll and stays in place through later model changes.
            this.mboundView0.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            this.pbLoading.setVisibility(ModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.pbVpn.setVisibility(ModelQuotaVisibleVisibility);
            this.textView16.setVisibility(ModelQuotaVisibleVisibility);
            // textView24 takes the inverse of the quota visibility set on the progress bar and its
            // label.
            this.textView24.setVisibility(ModelQuotaVisibleTitleVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // The progress value and its "% Of 1gb" label are updated together from the same read.
            BindingAdapter.setProgressWithColor(this.pbVpn, ModelProgressValueInt0);
            TextViewBindingAdapter.setText(this.textView16, modelProgressString1Gb);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.textView2, textView2Text);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback5;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.alvinix.cisme.antivirus.model.GridModel Model = mModel;

        // listener
        com.alvinix.cisme.antivirus.listener.HomeListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Model and listener are copied to locals, so a setter on another thread cannot swap them
        // between this check and the call. The model may be null and is passed on as is.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onFeatureClick(Model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
