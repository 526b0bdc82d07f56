/*
 * Keeps the breach screen's views in step with a BreachHomeModel. Calling setModel, or changing
 * one of the model's twelve observable fields, sets bits in mDirtyFlags, and requestRebind
 * schedules a pass of executeBindings. That pass reads the flagged values and pushes text, icon,
 * colour and visibility onto the views. Bits 0x1 to 0x800 stand for observable slots 0 to 11,
 * 0x1000 for the model variable itself and 0x2000 for a full refresh. Higher bits exist only in
 * the local copy inside executeBindings, where they record which branch of a chained condition was
 * taken. Eight included placeholder bindings are created, invalidated, given the lifecycle owner,
 * checked for pending work and executed alongside the main views.
 */
package com.alvinix.idprotection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.idprotection.BR;
import com.alvinix.idprotection.R;

/**
 * Extends BreachActivityBinding, whose constructor receives fifteen typed views and which holds
 * mModel. This class adds the root, the placeholder container, the eight included bindings and the
 * dirty-flag logic. mDirtyFlags, declared at the bottom, starts with every bit set, but the
 * constructor's invalidateAll replaces it with 0x2000 before any pass can run.
 */
public class BreachActivityBindingImpl extends BreachActivityBinding  {

    /**
     * Says which binding slots hold included layouts. 25 is the total number of slots, indexes 0
     * to 24, which is the same count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slot indexes, so mapBindings can
     * still place those views in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // Slot 13, the LinearLayout, hosts eight copies of the same placeholder layout in slots 14
        // to 21. The tag string, slot index and layout id at the same array position together
        // describe one include.
        sIncludes.setIncludes(13, 
            new String[] {"breach_list_item_place_holder", "breach_list_item_place_holder", "breach_list_item_place_holder", "breach_list_item_place_holder", "breach_list_item_place_holder", "breach_list_item_place_holder", "breach_list_item_place_holder", "breach_list_item_place_holder"},
            new int[] {14, 15, 16, 17, 18, 19, 20, 21},
            new int[] {com.alvinix.idprotection.R.layout.breach_list_item_place_holder,
                com.alvinix.idprotection.R.layout.breach_list_item_place_holder,
                com.alvinix.idprotection.R.layout.breach_list_item_place_holder,
                com.alvinix.idprotection.R.layout.breach_list_item_place_holder,
                com.alvinix.idprotection.R.layout.breach_list_item_place_holder,
                com.alvinix.idprotection.R.layout.breach_list_item_place_holder,
                com.alvinix.idprotection.R.layout.breach_list_item_place_holder,
                com.alvinix.idprotection.R.layout.breach_list_item_place_holder});
        // The toolbar, RecyclerView and bottom navigation go to slots 22, 23 and 24, which the
        // constructor casts and hands to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tb_a_beach, 22);
        sViewsWithIds.put(R.id.rv_a_breach, 23);
        sViewsWithIds.put(R.id.bottomNavigationView, 24);
    }
    /**
     * The root ConstraintLayout (slot 0) and the LinearLayout (slot 13) have no binding
     * expressions; they are kept here only so their tags can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    /**
     * The included placeholder bindings from slots 14 to 21. Every invalidate, pending check,
     * lifecycle call and execution on this binding is forwarded to all eight, in the same order.
     */
    @NonNull
    private final com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding mboundView131;
    @NonNull
    private final com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding mboundView132;
    @NonNull
    private final com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding mboundView133;
    @NonNull
    private final com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding mboundView134;
    @NonNull
    private final com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding mboundView135;
    @NonNull
    private final com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding mboundView136;
    @NonNull
    private final com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding mboundView137;
    @NonNull
    private final com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding mboundView138;

    /**
     * Public entry point. mapBindings walks root and fills a 25-element array using sIncludes and
     * sViewsWithIds, and the private constructor then unpacks that array by index.
     */
    public BreachActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private BreachActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable field slots, matching localFieldId 0 to 11 in
        // onFieldChange. Each cast takes a view from a fixed slot, so every index here must agree
        // with the index used in sIncludes, sViewsWithIds and the layout.
        super(bindingComponent, root, 12
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[24]
            , (com.caldador.utils.CircleView) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.caldador.utils.ProgressCircleView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag that mapBindings used to locate each bound view, once that view has been
        // mapped.
        this.circleView2.setTag(null);
        this.fabAProtectionAdd.setTag(null);
        this.imgABlockManagerEmpty.setTag(null);
        this.imgABreachShare.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        // Takes each placeholder binding from its slot and registers it with setContainedBinding
        // as a child of this binding.
        this.mboundView131 = (com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding) bindings[14];
        setContainedBinding(this.mboundView131);
        this.mboundView132 = (com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding) bindings[15];
        setContainedBinding(this.mboundView132);
        this.mboundView133 = (com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding) bindings[16];
        setContainedBinding(this.mboundView133);
        this.mboundView134 = (com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding) bindings[17];
        setContainedBinding(this.mboundView134);
        this.mboundView135 = (com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding) bindings[18];
        setContainedBinding(this.mboundView135);
        this.mboundView136 = (com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding) bindings[19];
        setContainedBinding(this.mboundView136);
        this.mboundView137 = (com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding) bindings[20];
        setContainedBinding(this.mboundView137);
        this.mboundView138 = (com.alvinix.idprotection.databinding.BreachListItemPlaceHolderBinding) bindings[21];
        setContainedBinding(this.mboundView138);
        this.pvBreach.setTag(null);
        this.shimmerViewContainer.setTag(null);
        this.textView18.setTag(null);
        this.textView19.setTag(null);
        this.textView26.setTag(null);
        this.toolbarOption.setTag(null);
        this.toolbarTitle.setTag(null);
        this.tvABlockManagerEmpty.setTag(null);
        // setRootTag and invalidateAll come last because invalidateAll calls into the eight
        // included bindings, and those fields are only assigned just above.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Forces a full pass. Assigning 0x2000, rather than OR-ing it, replaces any pending bits,
     * including the all-ones starting value. Every per-field mask in executeBindings contains
     * 0x2000, so every block runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // Each included binding is invalidated too, so the next pass rebuilds the placeholders as
        // well; requestRebind then schedules that pass.
        mboundView131.invalidateAll();
        mboundView132.invalidateAll();
        mboundView133.invalidateAll();
        mboundView134.invalidateAll();
        mboundView135.invalidateAll();
        mboundView136.invalidateAll();
        mboundView137.invalidateAll();
        mboundView138.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if any of the eight placeholders
     * does, and returns at the first true it finds.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView131.hasPendingBindings()) {
            return true;
        }
        if (mboundView132.hasPendingBindings()) {
            return true;
        }
        if (mboundView133.hasPendingBindings()) {
            return true;
        }
        if (mboundView134.hasPendingBindings()) {
            return true;
        }
        if (mboundView135.hasPendingBindings()) {
            return true;
        }
        if (mboundView136.hasPendingBindings()) {
            return true;
        }
        if (mboundView137.hasPendingBindings()) {
            return true;
        }
        if (mboundView138.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter keyed by variable id. Only BR.model is accepted, and its value is cast to
     * BreachHomeModel, so a value of another type throws ClassCastException. Any other id returns
     * false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.alvinix.idprotection.breach.BreachHomeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model, then sets 0x1000. Every per-field mask in executeBindings includes
     * 0x1000, so the next pass re-reads all fields from the new model and moves every registration
     * onto its observables.
     */
    @Override
    public void setModel(@Nullable com.alvinix.idprotection.breach.BreachHomeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // notifyPropertyChanged tells listeners on this binding that the model changed;
        // super.requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Sets the owner on this binding first, then passes the same owner to each of the eight
     * placeholders.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView131.setLifecycleOwner(lifecycleOwner);
        mboundView132.setLifecycleOwner(lifecycleOwner);
        mboundView133.setLifecycleOwner(lifecycleOwner);
        mboundView134.setLifecycleOwner(lifecycleOwner);
        mboundView135.setLifecycleOwner(lifecycleOwner);
        mboundView136.setLifecycleOwner(lifecycleOwner);
        mboundView137.setLifecycleOwner(lifecycleOwner);
        mboundView138.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration in executeBindings, so each case casts to the type stored in that slot.
     * An unknown slot returns false, meaning nothing was marked.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelSafeStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelVisibleNoData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelVisibleWarning((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelNetworkError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelVisibleAdd((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelVisibleNoDataText((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelVisibleLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeModelStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeModelShowHistory((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeModelBreachText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeModelDesc((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0. Each handler below sets the bit 1 shifted left by its slot (slot 0 gives 0x1, slot
     * 11 gives 0x800), and only when fieldId is BR._all, the id a plain observable reports for a
     * change to its whole value. Any other fieldId returns false, so no rebind is requested.
     */
    private boolean onChangeModelSafeStatus(androidx.databinding.ObservableField<java.lang.String> ModelSafeStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleNoData(androidx.databinding.ObservableBoolean ModelVisibleNoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is the icon ObservableInt; bit 0x4 gates both the read of icon and the setIcon call.
     */
    private boolean onChangeModelIcon(androidx.databinding.ObservableInt ModelIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleWarning(androidx.databinding.ObservableBoolean ModelVisibleWarning, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, network error, bit 0x10. This bit drives no view directly; it feeds the share image
     * and toolbar option visibility.
     */
    private boolean onChangeModelNetworkError(androidx.databinding.ObservableBoolean ModelNetworkError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleAdd(androidx.databinding.ObservableBoolean ModelVisibleAdd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleNoDataText(androidx.databinding.ObservableBoolean ModelVisibleNoDataText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, loading, bit 0x80. It touches more views than any other field: the fab, the progress
     * circle, the shimmer, both warning texts, the share image and the toolbar option.
     */
    private boolean onChangeModelVisibleLoading(androidx.databinding.ObservableBoolean ModelVisibleLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusText(androidx.databinding.ObservableField<java.lang.String> ModelStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowHistory(androidx.databinding.ObservableBoolean ModelShowHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBreachText(androidx.databinding.ObservableField<java.lang.String> ModelBreachText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800, carries the description text shown in textView18.
     */
    private boolean onChangeModelDesc(androidx.databinding.ObservableField<java.lang.String> ModelDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass in four phases. Phase one re-reads each field whose bit is set and
     * re-registers its observable. Phase two re-reads values that chained conditions need. Phase
     * three resolves those chains into visibility values. Phase four writes to a view only where
     * its mask is set, then runs the placeholders.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during the pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0. With a null model these defaults reach the
        // views: on a full pass, no loading, no network error and no history give the fab VISIBLE
        // and the toolbar option INVISIBLE.
        java.lang.String modelSafeStatusGet = null;
        androidx.databinding.ObservableBoolean modelVisibleNoData = null;
        androidx.databinding.ObservableInt modelIcon = null;
        androidx.databinding.ObservableBoolean modelVisibleWarning = null;
        boolean modelVisibleNoDataGet = false;
        int modelVisibleNoDataViewVISIBLEViewGONE = 0;
        int modelIconGet = 0;
        boolean modelVisibleWarningGet = false;
        int modelVisibleWarningViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableBoolean modelNetworkError = null;
        boolean modelNetworkErrorGet = false;
        int colorFabButtonAdd = 0;
        androidx.databinding.ObservableBoolean modelVisibleAdd = null;
        boolean modelVisibleAddGet = false;
        int modelVisibleNoDataTextViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean modelVisibleNoDataText = null;
        boolean modelVisibleNoDataTextGet = false;
        int modelVisibleLoadingViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableBoolean modelVisibleLoading = null;
        boolean modelVisibleLoadingGet = false;
        java.lang.String modelStatusTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelStatusText = null;
        androidx.databinding.ObservableBoolean modelShowHistory = null;
        boolean modelShowHistoryGet = false;
        int textViewOptionColorColorAccentColorPrimaryText = 0;
        java.lang.String modelBreachTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelBreachText = null;
        java.lang.String modelDescGet = null;
        java.lang.String modelTitleGet = null;
        boolean modelHasHistory = false;
        boolean modelShareBreach = false;
        boolean modelVisibleHistory = false;
        androidx.databinding.ObservableField<java.lang.String> modelSafeStatus = null;
        androidx.databinding.ObservableField<java.lang.String> modelDesc = null;
        int emptyIconVisibility = 0;
        int shareVisibility = 0;
        int warningTextVisibility = 0;
        int imgShareVisibility = 0;
        int fabIdleVisibility = 0;
        int fabVisibility = 0;
        int toolbarOptionVisibility = 0;
        // Reads mModel once, so the whole pass works on one model even if setModel runs during it.
        com.alvinix.idprotection.breach.BreachHomeModel model = mModel;

        // 0x3fff covers the twelve field bits plus 0x1000 and 0x2000. No higher bit can be set
        // yet, because those bits only appear in this local copy.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each block pairs one field bit with 0x1000 and 0x2000. For slot 0, the mask 0x3001
            // runs when safeStatus changed, when the model changed, or when everything was
            // invalidated.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (model != null) {
                        // read model.safeStatus
                        modelSafeStatus = model.safeStatus;
                    }
                    // updateRegistration moves the slot-0 listener onto the current observable, or
                    // drops it when that observable is null. A field of a replaced model therefore
                    // stops triggering this binding.
                    updateRegistration(0, modelSafeStatus);


                    if (modelSafeStatus != null) {
                        // read model.safeStatus.get()
                        modelSafeStatusGet = modelSafeStatus.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (model != null) {
                        // read model.visibleNoData
                        modelVisibleNoData = model.visibleNoData;
                    }
                    updateRegistration(1, modelVisibleNoData);


                    if (modelVisibleNoData != null) {
                        // read model.visibleNoData.get()
                        modelVisibleNoDataGet = modelVisibleNoData.get();
                    }
                if((dirtyFlags & 0x403002L) != 0) {
                    if(modelVisibleNoDataGet) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                    // read model.visibleNoData ? View.VISIBLE : View.GONE
                    modelVisibleNoDataViewVISIBLEViewGONE = ((modelVisibleNoDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (model != null) {
                        // read model.icon
                        modelIcon = model.icon;
                    }
                    updateRegistration(2, modelIcon);


                    if (modelIcon != null) {
                        // read model.icon.get()
                        modelIconGet = modelIcon.get();
                    }
            }
            // The warning flag in slot 3 gives VISIBLE or INVISIBLE for circleView2, and it is
            // also the fallback value of warningTextVisibility.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (model != null) {
                        // read model.visibleWarning
                        modelVisibleWarning = model.visibleWarning;
                    }
                    updateRegistration(3, modelVisibleWarning);


                    if (modelVisibleWarning != null) {
                        // read model.visibleWarning.get()
                        modelVisibleWarningGet = modelVisibleWarning.get();
                    }
                if((dirtyFlags & 0x1000000003008L) != 0) {
                    if(modelVisibleWarningGet) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                    // read model.visibleWarning ? View.VISIBLE : View.INVISIBLE
                    modelVisibleWarningViewVISIBLEViewINVISIBLE = ((modelVisibleWarningGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Network error is also read when only loading (0x80) changed, because the
            // loading-driven chains start from the bits set in this block.
            if ((dirtyFlags & 0x3090L) != 0) {

                    if (model != null) {
                        // read model.networkError
                        modelNetworkError = model.networkError;
                    }
                    updateRegistration(4, modelNetworkError);


                    if (modelNetworkError != null) {
                        // read model.networkError.get()
                        modelNetworkErrorGet = modelNetworkError.get();
                    }
                // A false network error sets 0x100000000 and 0x40000000000, the markers that let
                // the toolbar-option chain and the share-image chain continue. A true value leaves
                // both markers clear, so both chains stop at the network check.
                if((dirtyFlags & 0x3090L) != 0) {
                    if(modelNetworkErrorGet) {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                }
            }
            // The visible-add flag picks the fab tint: colorAccent when true and
            // colorSecondaryText when false, both resolved against the fab.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (model != null) {
                        // read model.visibleAdd
                        modelVisibleAdd = model.visibleAdd;
                    }
                    updateRegistration(5, modelVisibleAdd);


                    if (modelVisibleAdd != null) {
                        // read model.visibleAdd.get()
                        modelVisibleAddGet = modelVisibleAdd.get();
                    }
                if((dirtyFlags & 0x3020L) != 0) {
                    if(modelVisibleAddGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read model.visibleAdd ? @color/colorAccent : @color/colorSecondaryText
                    colorFabButtonAdd = ((modelVisibleAddGet) ? (getColorFromResource(fabAProtectionAdd, R.color.colorAccent)) : (getColorFromResource(fabAProtectionAdd, R.color.colorSecondaryText)));
            }
            // This block also runs when visibleNoData (0x2) changes, because emptyIconVisibility
            // combines both flags.
            if ((dirtyFlags & 0x3042L) != 0) {

                    if (model != null) {
                        // read model.visibleNoDataText
                        modelVisibleNoDataText = model.visibleNoDataText;
                    }
                    updateRegistration(6, modelVisibleNoDataText);


                    if (modelVisibleNoDataText != null) {
                        // read model.visibleNoDataText.get()
                        modelVisibleNoDataTextGet = modelVisibleNoDataText.get();
                    }
                // A false visibleNoDataText sets 0x400000, which makes the second pass read
                // visibleNoData. This covers a pass where only 0x40 was dirty and visibleNoData
                // was not read above.
                if((dirtyFlags & 0x3042L) != 0) {
                    if(modelVisibleNoDataTextGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x3040L) != 0) {
                    if(modelVisibleNoDataTextGet) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                    // read model.visibleNoDataText ? View.VISIBLE : View.GONE
                    modelVisibleNoDataTextViewVISIBLEViewGONE = (((dirtyFlags & 0x3040L) != 0 && !modelVisibleNoDataTextGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Loading is also read when the warning bit 0x8 changes, because warningTextVisibility
            // depends on both flags.
            if ((dirtyFlags & 0x3088L) != 0) {

                    if (model != null) {
                        // read model.visibleLoading
                        modelVisibleLoading = model.visibleLoading;
                    }
                    updateRegistration(7, modelVisibleLoading);


                    if (modelVisibleLoading != null) {
                        // read model.visibleLoading.get()
                        modelVisibleLoadingGet = modelVisibleLoading.get();
                    }
                // Runs only when network error is false. A false loading value then sets 0x40000,
                // which lets hasHistory, and after it the toolbar-option chain, be evaluated.
                if((dirtyFlags & 0x100000000L) != 0) {
                    if(modelVisibleLoadingGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // A false loading value sets 0x100000, which lets hasHistory and then shareBreach
                // decide fabIdleVisibility.
                if((dirtyFlags & 0x3080L) != 0) {
                    if(modelVisibleLoadingGet) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // When network error is false, a false loading value sets 0x100000000000, which
                // gates the shareBreach read for the share image.
                if((dirtyFlags & 0x40000000000L) != 0) {
                    if(modelVisibleLoadingGet) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                // A false loading value sets 0x1000000000000, so visibleWarning is read in phase
                // three even if the warning block above did not run.
                if((dirtyFlags & 0x3088L) != 0) {
                    if(modelVisibleLoadingGet) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
                    // read model.visibleLoading ? View.VISIBLE : View.INVISIBLE
                    modelVisibleLoadingViewVISIBLEViewINVISIBLE = (((dirtyFlags & 0x3080L) != 0 && !modelVisibleLoadingGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // statusText supplies the text of textView26 in phase four.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (model != null) {
                        // read model.statusText
                        modelStatusText = model.statusText;
                    }
                    updateRegistration(8, modelStatusText);


                    if (modelStatusText != null) {
                        // read model.statusText.get()
                        modelStatusTextGet = modelStatusText.get();
                    }
            }
            // showHistory only picks the toolbar option's text colour: colorAccent when true and
            // colorPrimaryText otherwise.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (model != null) {
                        // read model.showHistory
                        modelShowHistory = model.showHistory;
                    }
                    updateRegistration(9, modelShowHistory);


                    if (modelShowHistory != null) {
                        // read model.showHistory.get()
                        modelShowHistoryGet = modelShowHistory.get();
                    }
                if((dirtyFlags & 0x3200L) != 0) {
                    if(modelShowHistoryGet) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                    // read model.showHistory ? @color/colorAccent : @color/colorPrimaryText
                    textViewOptionColorColorAccentColorPrimaryText = ((modelShowHistoryGet) ? (getColorFromResource(toolbarOption, R.color.colorAccent)) : (getColorFromResource(toolbarOption, R.color.colorPrimaryText)));
            }
            // title is read directly with no updateRegistration, so it refreshes only on setModel
            // or invalidateAll, the mask 0x3000.
            if ((dirtyFlags & 0x3000L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitleGet = model.title;
                    }
            }
            // breachText supplies the text of textView19 in phase four.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (model != null) {
                        // read model.breachText
                        modelBreachText = model.breachText;
                    }
                    updateRegistration(10, modelBreachText);


                    if (modelBreachText != null) {
                        // read model.breachText.get()
                        modelBreachTextGet = modelBreachText.get();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (model != null) {
                        // read model.desc
                        modelDesc = model.desc;
                    }
                    updateRegistration(11, modelDesc);


                    if (modelDesc != null) {
                        // read model.desc.get()
                        modelDescGet = modelDesc.get();
                    }
            }
        }
        // values read again because of flags set in the pass above
        if ((dirtyFlags & 0x40100400000L) != 0) {

            // Reached through 0x400000 when visibleNoDataText is false. It repeats phase one's
            // visibleNoData logic so emptyIconVisibility gets a current value, for example when
            // only 0x40 was dirty.
            if ((dirtyFlags & 0x400000L) != 0) {

                    if (model != null) {
                        // read model.visibleNoData
                        modelVisibleNoData = model.visibleNoData;
                    }
                    updateRegistration(1, modelVisibleNoData);


                    if (modelVisibleNoData != null) {
                        // read model.visibleNoData.get()
                        modelVisibleNoDataGet = modelVisibleNoData.get();
                    }
                if((dirtyFlags & 0x403002L) != 0) {
                    if(modelVisibleNoDataGet) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                    // read model.visibleNoData ? View.VISIBLE : View.GONE
                    modelVisibleNoDataViewVISIBLEViewGONE = ((modelVisibleNoDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reached through a false network error (0x100000000 or 0x40000000000), so the loading
            // chains have a value even when only 0x10 was dirty and the loading block did not run.
            // The bits it sets mirror those of the first read.
            if ((dirtyFlags & 0x40100000000L) != 0) {

                    if (model != null) {
                        // read model.visibleLoading
                        modelVisibleLoading = model.visibleLoading;
                    }
                    updateRegistration(7, modelVisibleLoading);


                    if (modelVisibleLoading != null) {
                        // read model.visibleLoading.get()
                        modelVisibleLoadingGet = modelVisibleLoading.get();
                    }
                if((dirtyFlags & 0x100000000L) != 0) {
                    if(modelVisibleLoadingGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x3080L) != 0) {
                    if(modelVisibleLoadingGet) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x40000000000L) != 0) {
                    if(modelVisibleLoadingGet) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                if((dirtyFlags & 0x3088L) != 0) {
                    if(modelVisibleLoadingGet) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
            }
        }

        // visibleNoDataText ? View.VISIBLE : (visibleNoData ? View.VISIBLE : View.GONE)
        emptyIconVisibility = (((dirtyFlags & 0x3042L) != 0 && !modelVisibleNoDataTextGet) ? (modelVisibleNoDataViewVISIBLEViewGONE) : (android.view.View.VISIBLE));

        // Phase three starts here. The mask 0x1100000140000 gathers the markers for a warning
        // re-read, for hasHistory and for shareBreach.
        if ((dirtyFlags & 0x1100000140000L) != 0) {

            // Set when loading is false. The warning text then falls back to visibleWarning, so
            // that value must be current.
            if ((dirtyFlags & 0x1000000000000L) != 0) {

                    if (model != null) {
                        // read model.visibleWarning
                        modelVisibleWarning = model.visibleWarning;
                    }
                    updateRegistration(3, modelVisibleWarning);


                    if (modelVisibleWarning != null) {
                        // read model.visibleWarning.get()
                        modelVisibleWarningGet = modelVisibleWarning.get();
                    }
                if((dirtyFlags & 0x1000000003008L) != 0) {
                    if(modelVisibleWarningGet) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                    // read model.visibleWarning ? View.VISIBLE : View.INVISIBLE
                    modelVisibleWarningViewVISIBLEViewINVISIBLE = ((modelVisibleWarningGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // hasHistory is a plain field with no registration. With 0x100000 (loading false), a
            // false value sets 0x10000000 for the fab chain. With 0x40000 (loading and network
            // error both false), a false value sets 0x4000000000 for the toolbar chain.
            if ((dirtyFlags & 0x140000L) != 0) {

                    if (model != null) {
                        // read model.hasHistory
                        modelHasHistory = model.hasHistory;
                    }
                if((dirtyFlags & 0x100000L) != 0) {
                    if(modelHasHistory) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0x40000L) != 0) {
                    if(modelHasHistory) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
            }
            // Reached only when network error and loading are both false. shareBreach then decides
            // the share image: VISIBLE when true and GONE when false.
            if ((dirtyFlags & 0x100000000000L) != 0) {

                    if (model != null) {
                        // read model.shareBreach
                        modelShareBreach = model.shareBreach;
                    }
                // When 0x4000000000 is set, a false shareBreach sets 0x4000000, the last step
                // before visibleHistory is read.
                if((dirtyFlags & 0x4000000000L) != 0) {
                    if(modelShareBreach) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x10000000L) != 0) {
                    if(modelShareBreach) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0x100000000000L) != 0) {
                    if(modelShareBreach) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                    // read model.shareBreach ? View.VISIBLE : View.GONE
                    shareVisibility = ((modelShareBreach) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // share icon is hidden while loading
        if ((dirtyFlags & 0x40000000000L) != 0) {
            // Completes networkError ? GONE : loading ? GONE : shareBreach ? VISIBLE : GONE, with
            // the network part applied to imgShareVisibility below.
            if (modelVisibleLoadingGet) {
                shareVisibility = android.view.View.GONE;
            }
        }
        else {
            // A clear 0x40000000000 means network error was true, or the network block did not
            // run. The value is set to 0, which is View.VISIBLE, and imgShareVisibility below
            // overrides it with GONE when network error is true.
            shareVisibility = 0;
        }
        // For example, loading true gives VISIBLE, while loading false with visibleWarning false
        // gives INVISIBLE.
        if ((dirtyFlags & 0x3088L) != 0) {
            // read model.visibleLoading ? View.VISIBLE : warning visibility
            warningTextVisibility = ((modelVisibleLoadingGet) ? (android.view.View.VISIBLE) : (modelVisibleWarningViewVISIBLEViewINVISIBLE));
        }
        // Network error takes precedence: true gives GONE whatever shareVisibility holds.
        if ((dirtyFlags & 0x3090L) != 0) {
            // read model.networkError ? View.GONE : share visibility
            imgShareVisibility = ((modelNetworkErrorGet) ? (android.view.View.GONE) : (shareVisibility));
        }
        // Both 0x10000000 (loading false and no history) and 0x4000000000 (also network error
        // false and no history) need shareBreach, which is read again here.
        if ((dirtyFlags & 0x4010000000L) != 0) {

                if (model != null) {
                    // read model.shareBreach
                    modelShareBreach = model.shareBreach;
                }
            if((dirtyFlags & 0x4000000000L) != 0) {
                if(modelShareBreach) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if((dirtyFlags & 0x10000000L) != 0) {
                if(modelShareBreach) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if((dirtyFlags & 0x100000000000L) != 0) {
                if(modelShareBreach) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }
                // fabIdleVisibility is GONE only when 0x10000000 is set and shareBreach is true;
                // otherwise it is VISIBLE.
                fabIdleVisibility = (((dirtyFlags & 0x10000000L) != 0 && modelShareBreach) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // add button is hidden when there is history
        if ((dirtyFlags & 0x100000L) != 0) {
            // With loading false, history hides the fab. Together with fabVisibility below, the
            // fab ends up loading ? GONE : hasHistory ? GONE : shareBreach ? GONE : VISIBLE.
            if (modelHasHistory) {
                fabIdleVisibility = android.view.View.GONE;
            }
        }
        else {
            // A clear 0x100000 means loading was true or the loading block did not run. 0 is
            // View.VISIBLE, and the loading check below then decides.
            fabIdleVisibility = 0;
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // read model.visibleLoading ? View.GONE : idle visibility
            fabVisibility = ((modelVisibleLoadingGet) ? (android.view.View.GONE) : (fabIdleVisibility));
        }
        // Reached only when network error, loading, hasHistory and shareBreach are all false.
        // visibleHistory then alone decides the toolbar option: VISIBLE or INVISIBLE.
        if ((dirtyFlags & 0x4000000L) != 0) {

                if (model != null) {
                    // read model.visibleHistory
                    modelVisibleHistory = model.visibleHistory;
                }
            if((dirtyFlags & 0x4000000L) != 0) {
                if(modelVisibleHistory) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read model.visibleHistory ? View.VISIBLE : View.INVISIBLE
                toolbarOptionVisibility = ((modelVisibleHistory) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // toolbar option is hidden by share, history, loading or network error
        if ((dirtyFlags & 0x4000000000L) != 0) {
            // The four checks unwind the chain network error, loading, hasHistory, shareBreach
            // from the inside out. A set marker means all outer conditions were false, and the
            // check hides the value or keeps it. A clear marker resets the value to 0 so the next
            // check decides. Any of the four being true gives INVISIBLE.
            if (modelShareBreach) {
                toolbarOptionVisibility = android.view.View.INVISIBLE;
            }
        }
        else {
            toolbarOptionVisibility = 0;
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            if (modelHasHistory) {
                toolbarOptionVisibility = android.view.View.INVISIBLE;
            }
        }
        else {
            toolbarOptionVisibility = 0;
        }
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (modelVisibleLoadingGet) {
                toolbarOptionVisibility = android.view.View.INVISIBLE;
            }
        }
        else {
            toolbarOptionVisibility = 0;
        }
        // Only this last check shares the mask 0x3090 that writes to the view. For example, with
        // network error true and everything else false, the earlier checks reset the value to 0
        // and this one sets INVISIBLE.
        if ((dirtyFlags & 0x3090L) != 0) {
            if (modelNetworkErrorGet) {
                toolbarOptionVisibility = android.view.View.INVISIBLE;
            }
        }
        else {
            toolbarOptionVisibility = 0;
        }

        // Phase four writes to a view only when its mask is set, so views whose inputs did not
        // change are not touched.
        if ((dirtyFlags & 0x3008L) != 0) {

            this.circleView2.setVisibility(modelVisibleWarningViewVISIBLEViewINVISIBLE);
        }
        // Loading governs three views together: the fab, through fabVisibility, and the progress
        // circle and shimmer, which are VISIBLE while loading and INVISIBLE otherwise.
        if ((dirtyFlags & 0x3080L) != 0) {

            this.fabAProtectionAdd.setVisibility(fabVisibility);
            this.pvBreach.setVisibility(modelVisibleLoadingViewVISIBLEViewINVISIBLE);
            this.shimmerViewContainer.setVisibility(modelVisibleLoadingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            com.caldador.utils.BindingAdapter.setTintColor(this.fabAProtectionAdd, colorFabButtonAdd);
        }
        // removeFabPadding runs only on a full refresh (0x2000), that is after construction or
        // invalidateAll, and not on model or field changes.
        if ((dirtyFlags & 0x2000L) != 0) {

            com.caldador.utils.BindingAdapter.removeFabPadding(this.fabAProtectionAdd, 0);
        }
        // For example, visibleNoDataText false with visibleNoData false gives GONE, and either
        // flag being true gives VISIBLE.
        if ((dirtyFlags & 0x3042L) != 0) {

            this.imgABlockManagerEmpty.setVisibility(emptyIconVisibility);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            com.caldador.utils.BindingAdapter.setIcon(this.imgABlockManagerEmpty, modelIconGet);
        }
        // The share image and the toolbar option share the mask 0x3090, so both are rewritten when
        // network error, loading, the model or everything is marked.
        if ((dirtyFlags & 0x3090L) != 0) {

            this.imgABreachShare.setVisibility(imgShareVisibility);
            this.toolbarOption.setVisibility(toolbarOptionVisibility);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView18, modelDescGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // textView18 shows the description and is VISIBLE only while visibleNoData is true;
            // otherwise it is GONE.
            this.textView18.setVisibility(modelVisibleNoDataViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView19, modelBreachTextGet);
        }
        // textView19 and textView26 share one visibility value, warningTextVisibility.
        if ((dirtyFlags & 0x3088L) != 0) {

            this.textView19.setVisibility(warningTextVisibility);
            this.textView26.setVisibility(warningTextVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView26, modelStatusTextGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            this.toolbarOption.setTextColor(textViewOptionColorColorAccentColorPrimaryText);
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, modelTitleGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvABlockManagerEmpty, modelSafeStatusGet);
        }
        // tvABlockManagerEmpty is VISIBLE unless visibleNoDataText is false, in which case it is
        // GONE.
        if ((dirtyFlags & 0x3040L) != 0) {

            this.tvABlockManagerEmpty.setVisibility(modelVisibleNoDataTextViewVISIBLEViewGONE);
        }
        // The placeholders run last, after this binding's own views are written, in the same slot
        // order used everywhere else.
        executeBindingsOn(mboundView131);
        executeBindingsOn(mboundView132);
        executeBindingsOn(mboundView133);
        executeBindingsOn(mboundView134);
        executeBindingsOn(mboundView135);
        executeBindingsOn(mboundView136);
        executeBindingsOn(mboundView137);
        executeBindingsOn(mboundView138);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
