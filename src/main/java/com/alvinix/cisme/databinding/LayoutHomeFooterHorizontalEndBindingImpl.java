/*
 * Binds one home-screen feature tile to a GridModel and a HomeListener by writing the model's
 * title, icons, loading, quota, progress, transfer and upcoming/new-item state onto eight views.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits, reads only the model fields whose bits are
 * set, and registers each observable it reads in a numbered slot so that later changes return
 * through onFieldChange. It then writes only the views those bits affect. Clicks on the root
 * layout go through mCallback4 to _internalCallbackOnClick, which reads the current listener and
 * model when the click arrives.
 */
package com.alvinix.cisme.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.alvinix.cisme.R;
import com.caldador.utils.BindingAdapter;

public class LayoutHomeFooterHorizontalEndBindingImpl extends LayoutHomeFooterHorizontalEndBinding implements com.alvinix.cisme.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings finds the eight views without any include or id-only
     * lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Collects the root's views into an eight-element array (indices 0 to 7) through mapBindings
     * and passes it to the private constructor.
     */
    public LayoutHomeFooterHorizontalEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutHomeFooterHorizontalEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 here is the number of observable slots, which matches the localFieldId cases 0 to
        // 7 in onFieldChange. Array indices 1 to 7 become the base class's view fields, and index
        // 0, the root ConstraintLayout, is kept in mboundView0.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing each view's tag removes the marker mapBindings used to find it. setRootTag then
        // stores this binding on the root view.
        this.imageView5.setTag(null);
        this.imgAMainVpn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbLoading.setTag(null);
        this.pbVpn.setTag(null);
        this.textView16.setTag(null);
        this.textView2.setTag(null);
        this.textView24.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.alvinix.cisme.generated.callback.OnClickListener(this, 1);
        // Forces a first full bind. It replaces the all-ones starting value of mDirtyFlags with
        // just the 0x200 bit.
        invalidateAll();
    }

    /**
     * Assigns the single 0x200 bit instead of OR-ing it in. Every view-writing mask in
     * executeBindings includes 0x200, so this bit alone rewrites all views, and any earlier
     * pending bits can be discarded. 0x200 is also the only bit that attaches the root click
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending. This includes 0x100 from setListener, even though a listener
     * change writes no view, because the listener is read only when a click arrives.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 15 goes to setModel and 12 goes to setListener, the same ids
     * those setters pass to notifyPropertyChanged. Any other id is not stored and returns false,
     * so the caller can tell that this binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Slot 0 watches the GridModel itself, and updateRegistration replaces whatever object that
     * slot held before. Bit 0x1 is part of every model-reading mask in executeBindings, so a new
     * model re-reads all its fields; for example, 0x1 & 0x2ff is nonzero.
     */
    @Override
    public void setModel(@Nullable com.alvinix.cisme.antivirus.model.GridModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Only stores the listener and marks bit 0x100. No updateRegistration is needed because the
     * listener is not observed; the click handler picks up the new value on the next click.
     */
    @Override
    public void setListener(@Nullable com.alvinix.cisme.antivirus.listener.HomeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Routes a change report from the observable registered in slot localFieldId to that slot's
     * handler. Slots match the updateRegistration calls: 0 model, 1 loading, 2 upcoming, 3
     * newItem, 4 visibleTransfer, 5 quotaVisible, 6 active, 7 progress. A true result tells the
     * base class to schedule a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Only a whole-object change (fieldId 0) marks the model dirty. A notification that names a
     * single GridModel property returns false and causes no rebind.
     */
    private boolean onChangeModel(com.alvinix.cisme.antivirus.model.GridModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each single-value observable maps to one dirty bit: loading 0x2, upcoming 0x4, newItem 0x8,
     * visibleTransfer 0x10, quotaVisible 0x20, active 0x40, progress 0x80. Calling set() on these
     * observables reports fieldId 0, so it passes the check.
     */
    private boolean onChangeModelLoading(androidx.databinding.ObservableBoolean ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUpcoming(androidx.databinding.ObservableBoolean ModelUpcoming, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNewItem(androidx.databinding.ObservableBoolean ModelNewItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleTransfer(androidx.databinding.ObservableBoolean ModelVisibleTransfer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelQuotaVisible(androidx.databinding.ObservableBoolean ModelQuotaVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * The active slot holds an ObservableField of FeatureStatus. Its bit 0x40 later decides
     * whether imgAMainVpn shows icon or iconDisable.
     */
    private boolean onChangeModelActive(androidx.databinding.ObservableField<com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus> ModelActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives both the pbVpn progress and the percentage text in textView16.
     */
    private boolean onChangeModelProgress(androidx.databinding.ObservableInt ModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags under the lock, so a change that arrives while views are being
     * written sets fresh bits and triggers another pass instead of being lost. Each block below
     * runs only if its mask overlaps the copy. For example, a loading change gives 0x2; 0x2 &
     * 0x203 is nonzero, so pbLoading updates, while 0x2 & 0x205 is zero, so the alpha and text
     * color stay as they were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        int modelIcon = 0;
        int modelIconDisable = 0;
        androidx.databinding.ObservableInt modelProgress = null;
        int modelProgressGet = 0;
        java.lang.String modelProgressText = null;
        androidx.databinding.ObservableBoolean modelLoading = null;
        boolean modelLoadingGet = false;
        int modelLoadingViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean modelUpcoming = null;
        boolean modelUpcomingGet = false;
        int modelUpcomingTextColor = 0;
        int modelUpcoming100225 = 0;
        androidx.databinding.ObservableBoolean modelNewItem = null;
        boolean modelNewItemGet = false;
        int modelUpcomingOrNewItemViewVISIBLEViewGONE = 0;
        Drawable modelNewItemBackground = null;
        java.lang.String modelNewKey = null;
        java.lang.String modelUpComingText = null;
        java.lang.String modelNewItemModelNewKeyModelUpComingText = null;
        androidx.databinding.ObservableBoolean modelVisibleTransfer = null;
        boolean modelVisibleTransferGet = false;
        androidx.databinding.ObservableBoolean modelQuotaVisible = null;
        boolean modelQuotaVisibleGet = false;
        int modelQuotaVisibleViewVISIBLEViewGONE = 0;
        int modelQuotaVisibleViewINVISIBLEViewVISIBLE = 0;
        androidx.databinding.ObservableField<com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus> modelActive = null;
        com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus modelActiveGet = null;
        boolean modelActiveIsActive = false;
        int modelActiveModelIconModelIconDisable = 0;
        // With a null model every read below is skipped and the defaults are bound. pbLoading,
        // textView2, pbVpn and textView16 become GONE, textView24 becomes VISIBLE with a null
        // title, the icon id is 0 and the progress text is "0% Of 1gb".
        com.alvinix.cisme.antivirus.model.GridModel model = mModel;

        // 0x2ff covers the model, its seven observables and a full invalidate, but not 0x100, so a
        // listener change on its own skips every model read.
        if ((dirtyFlags & 0x2ffL) != 0) {


            if ((dirtyFlags & 0x203L) != 0) {
                    if (model != null) {
                        // read model.loading
                        modelLoading = model.loading;
                    }
                    // Registering in slot 1 swaps the watched object for the current
                    // model.loading, so an observable from a replaced model stops triggering
                    // rebinds. Passing null clears the slot.
                    updateRegistration(1, modelLoading);


                    if (modelLoading != null) {
                        // read model.loading.get()
                        modelLoadingGet = modelLoading.get();
                    }
                if((dirtyFlags & 0x203L) != 0) {
                    if(modelLoadingGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read model.loading.get() ? View.VISIBLE : View.GONE
                    modelLoadingViewVISIBLEViewGONE = ((modelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Upcoming and newItem are read together because textView2's visibility needs both; a
            // change to either one alone (0x4 or 0x8) passes 0x20d.
            if ((dirtyFlags & 0x20dL) != 0) {

                    if (model != null) {
                        // read model.upcoming
                        modelUpcoming = model.upcoming;
                        // read model.newItem
                        modelNewItem = model.newItem;
                    }
                    updateRegistration(2, modelUpcoming);
                    updateRegistration(3, modelNewItem);


                    if (modelUpcoming != null) {
                        // read model.upcoming.get()
                        modelUpcomingGet = modelUpcoming.get();
                    }
                // The nested masks narrow the outer one: 0x205 recomputes only what depends on
                // upcoming, and 0x209 only what depends on newItem.
                if((dirtyFlags & 0x205L) != 0) {
                    if(modelUpcomingGet) {
                            dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                    }
                }

                    if (modelNewItem != null) {
                        // read model.newItem.get()
                        modelNewItemGet = modelNewItem.get();
                    }
                // A true newItem sets 0x2000000, so model.newKey is read further down; otherwise
                // 0x1000000 causes model.upComingText to be read. Only the field that will be
                // shown is fetched.
                if((dirtyFlags & 0x209L) != 0) {
                    if(modelNewItemGet) {
                            dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // Upcoming dims the tile: imgAMainVpn gets alpha 100 of 255 (about 39 percent
                // opaque) instead of 225 (about 88 percent), and textView24 gets colorDivider
                // instead of toggle_unselected_background.
                if((dirtyFlags & 0x205L) != 0) {
                        // read model.upcoming.get() ? @color/colorDivider : @color/toggle_unselected_background
                        modelUpcomingTextColor = getColorFromResource(textView24, (modelUpcomingGet) ? (R.color.colorDivider) : (R.color.toggle_unselected_background));
                        // read model.upcoming.get() ? 100 : 225
                        modelUpcoming100225 = ((modelUpcomingGet) ? (100) : (225));
                }
                    // read model.upcoming.get() || model.newItem.get()
                    boolean modelUpcomingOrNewItem = (modelUpcomingGet || modelNewItemGet);
                if((dirtyFlags & 0x20dL) != 0) {
                    if(modelUpcomingOrNewItem) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read model.upcoming.get() || model.newItem.get() ? View.VISIBLE : View.GONE
                    modelUpcomingOrNewItemViewVISIBLEViewGONE = ((modelUpcomingOrNewItem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // The drawable is resolved through AppCompatResources with textView2's context.
                if((dirtyFlags & 0x209L) != 0) {
                        // read model.newItem.get() ? @drawable/bg_blue_round_corner : @drawable/bg_orange_round_corner_16dp
                        modelNewItemBackground = AppCompatResources.getDrawable(textView2.getContext(), (modelNewItemGet) ? (R.drawable.bg_blue_round_corner) : (R.drawable.bg_orange_round_corner_16dp));
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {


                    if (model != null) {
                        // read model.visibleTransfer
                        modelVisibleTransfer = model.visibleTransfer;
                    }
                    updateRegistration(4, modelVisibleTransfer);


                    if (modelVisibleTransfer != null) {
                        // read model.visibleTransfer.get()
                        modelVisibleTransferGet = modelVisibleTransfer.get();
                    }
            }
            // quotaVisible switches between two states. True shows pbVpn and textView16 and makes
            // textView24 INVISIBLE, which keeps its space in the layout. False hides that pair
            // with GONE and shows textView24.
            if ((dirtyFlags & 0x221L) != 0) {



                if (model != null) {
                    // read model.quotaVisible
                    modelQuotaVisible = model.quotaVisible;
                }
                updateRegistration(5, modelQuotaVisible);


                if (modelQuotaVisible != null) {
                    // read model.quotaVisible.get()
                    modelQuotaVisibleGet = modelQuotaVisible.get();
                }
                if((dirtyFlags & 0x221L) != 0) {
                    if(modelQuotaVisibleGet) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                // read model.quotaVisible.get() ? View.VISIBLE : View.GONE
                modelQuotaVisibleViewVISIBLEViewGONE = ((modelQuotaVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.quotaVisible.get() ? View.INVISIBLE : View.VISIBLE
                modelQuotaVisibleViewINVISIBLEViewVISIBLE = ((modelQuotaVisibleGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // Comparing with == against the enum constant handles nulls: a null model, a null
            // active field or a null status all give false, which picks iconDisable.
            if ((dirtyFlags & 0x241L) != 0) {


                    if (model != null) {
                        // read model.active
                        modelActive = model.active;
                    }
                    updateRegistration(6, modelActive);


                    if (modelActive != null) {
                        // read model.active.get()
                        modelActiveGet = modelActive.get();
                    }
                    // read model.active.get() == com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus.ACTIVE
                    modelActiveIsActive = modelActiveGet == com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus.ACTIVE;
                // Bit 0x8000 (ACTIVE) makes a later block read model.icon, and 0x4000 makes it
                // read model.iconDisable.
                if((dirtyFlags & 0x241L) != 0) {
                    if(modelActiveIsActive) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            // Example: a progress of 42 gives "42% Of 1gb", and with no progress observable the
            // text is "0% Of 1gb".
            if ((dirtyFlags & 0x281L) != 0) {


                    if (modelProgress == null && model != null) {
                        // read model.progress
                        modelProgress = model.progress;
                    }
                    updateRegistration(7, modelProgress);


                    if (modelProgress != null) {
                        // read model.progress.get()
                        modelProgressGet = modelProgress.get();
                    }
                    // read model.progress.get() + "% Of 1gb"
                    modelProgressText = java.lang.String.valueOf(modelProgressGet + "% Of 1gb");
            }
            // The title is a plain field, not an observable, so it refreshes only when a model is
            // set or everything is invalidated.
            if ((dirtyFlags & 0x201L) != 0) {
                if (model != null) {
                    // read model.title
                    modelTitle = model.title;
                }
            }
        }
        // These reads depend on branch bits set earlier in this same pass, so they must come after
        // the observable blocks. Each bit is set only when its condition selected that field.
        if ((dirtyFlags & 0x8000L) != 0) {
                if (model != null) {
                    // read model.icon
                    modelIcon = model.icon;
                }
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
                if (model != null) {
                    // read model.newKey
                    modelNewKey = model.newKey;
                }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
                if (model != null) {
                    // read model.iconDisable
                    modelIconDisable = model.iconDisable;
                }
        }
        if ((dirtyFlags & 0x1000000L) != 0) {
                if (model != null) {
                    // read model.upComingText
                    modelUpComingText = model.upComingText;
                }
        }

        // If active is ACTIVE, only modelIcon was loaded; otherwise only modelIconDisable was. The
        // value that was not loaded stays 0 and is never chosen.
        if ((dirtyFlags & 0x241L) != 0) {

                // read model.active.get() == ACTIVE ? model.icon : model.iconDisable
                modelActiveModelIconModelIconDisable = ((modelActiveIsActive) ? (modelIcon) : (modelIconDisable));
        }
        // If newItem and upcoming are both true, newItem decides the text and background:
        // textView2 shows newKey on the blue background, while upcoming still dims the icon.
        if ((dirtyFlags & 0x209L) != 0) {

                // read model.newItem.get() ? model.newKey : model.upComingText
                modelNewItemModelNewKeyModelUpComingText = ((modelNewItemGet) ? (modelNewKey) : (modelUpComingText));
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // imageView5 depends only on visibleTransfer and receives false when the model or its
            // field is null.
            BindingAdapter.showVpnTransfer(this.imageView5, modelVisibleTransferGet);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.imgAMainVpn.setAlpha(modelUpcoming100225);
            this.textView24.setTextColor(modelUpcomingTextColor);
        }
        // contentDescription is set only from API level 4, the level that added it to View. The
        // title also becomes textView24's text, while other blocks set that view's color and
        // visibility.
        if ((dirtyFlags & 0x201L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.imgAMainVpn.setContentDescription(modelTitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView24, modelTitle);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            BindingAdapter.setIcon(this.imgAMainVpn, modelActiveModelIconModelIconDisable);
        }
        // Only a full invalidate attaches the click listener, which happens once from the
        // constructor; setting a model or a listener never reattaches it.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            this.pbLoading.setVisibility(modelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.pbVpn.setVisibility(modelQuotaVisibleViewVISIBLEViewGONE);
            this.textView16.setVisibility(modelQuotaVisibleViewVISIBLEViewGONE);
            this.textView24.setVisibility(modelQuotaVisibleViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            BindingAdapter.setProgressWithColor(this.pbVpn, modelProgressGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView16, modelProgressText);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView2, modelNewItemBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modelNewItemModelNewKeyModelUpComingText);
        }
        if ((dirtyFlags & 0x20dL) != 0) {

            this.textView2.setVisibility(modelUpcomingOrNewItemViewVISIBLEViewGONE);
        }
    }
    /**
     * sourceId is not checked because mCallback4, with id 1, is the only callback this binding
     * creates. Listener and model are read at click time, so the latest setListener applies
     * without a rebind. With no listener the click does nothing, and a null model is passed
     * through unchanged.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.alvinix.cisme.antivirus.listener.HomeListener listener = mListener;
        // model
        com.alvinix.cisme.antivirus.model.GridModel model = mModel;
        // (listener) != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onFeatureClick(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
