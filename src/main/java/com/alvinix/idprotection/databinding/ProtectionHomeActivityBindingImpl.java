/*
 * Carries out the protection home screen's binding by keeping a bit set of what changed since the
 * last pass and pushing only those parts into the views. Setters and the model's observable fields
 * add bits under a lock and request a rebind. executeBindings then takes and clears the bits in
 * one step and decides each view update from bit masks. Registration slots 0 to 2 track
 * model.count, model.visibleBreachCount and model.breachLable. These are re-registered on each
 * pass that reads them, so replacing the model moves the listeners onto the new model's fields.
 */
package com.alvinix.idprotection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.BR;
import com.alvinix.idprotection.R;

public class ProtectionHomeActivityBindingImpl extends ProtectionHomeActivityBinding {

    /**
     * No included layouts are bound, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no bound values are found by id and stored in slots 7 to 13 of the
        // bindings array. The views that do carry bound values fill slots 0 to 6, with slot 0
        // being the root CoordinatorLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_a_protection_home_image, 7);
        sViewsWithIds.put(R.id.img_a_protection_home, 8);
        sViewsWithIds.put(R.id.img_a_home_share, 9);
        sViewsWithIds.put(R.id.rv_a_id_protection, 10);
        sViewsWithIds.put(R.id.textView31, 11);
        sViewsWithIds.put(R.id.tb_a_id_protection, 12);
        sViewsWithIds.put(R.id.bottomNavigationView, 13);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ProtectionHomeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree once and returns a 14-slot array, indexed the way the
        // private constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProtectionHomeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of registration slots used by updateRegistration. Each bindings index
        // below must match its slot in the layout, or a view is cast to the wrong type.
        super(bindingComponent, root, 3
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.grpBreachCount.setTag(null);
        this.imageView10.setTag(null);
        this.imgAHomeInfo.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView20.setTag(null);
        this.textView32.setTag(null);
        this.textView7.setTag(null);
        // Ties the root view to this binding, so a later bind on the same view can return this
        // instance.
        setRootTag(root);
        // Requests a full first pass, so the tint, texts and visibility get set even if no
        // variable is ever set. This replaces the all-ones start value of mDirtyFlags with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit. Every mask tested in executeBindings includes it,
                // so a full pass updates every bound view.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // changes before the next frame are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.alvinix.idprotection.home.ProtctionHomeModel) variable);
        }
        else if (BR.visibleAdd == variableId) {
            setVisibleAdd((java.lang.Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alvinix.idprotection.home.ProtctionHomeModel Model) {
        // Only stores the reference and sets bit 0x8. Each masked block that reads from the model
        // includes 0x8, so the next pass re-reads and re-registers all three observable fields of
        // the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setVisibleAdd(@Nullable java.lang.Boolean VisibleAdd) {
        this.mVisibleAdd = VisibleAdd;
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x20 is only in the 0x60 mask, so a title change alone updates textView7 and
            // skips every model read.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 count, 1 visibleBreachCount, 2
        // breachLable. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelVisibleBreachCount((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelBreachLable((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCount(androidx.databinding.ObservableField<java.lang.String> ModelCount, int fieldId) {
        // ObservableField reports a set with the id BR._all, so that is the only id that marks bit
        // 0x1; any other id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleBreachCount(androidx.databinding.ObservableBoolean ModelVisibleBreachCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBreachLable(androidx.databinding.ObservableField<java.lang.String> ModelBreachLable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits are 0x1 count changed, 0x2 visibleBreachCount changed, 0x4 breachLable changed,
     * 0x8 setModel, 0x20 setTitle and 0x40 full refresh. The bits are copied and cleared under the
     * lock first, so a change that arrives during the pass sets fresh bits for a later pass
     * instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvinix.idprotection.home.ProtctionHomeModel model = mModel;
        java.lang.String title = mTitle;
        int modelVisibleBreachCountViewVISIBLEViewGONE = 0;
        java.lang.String modelCountGet = null;
        java.lang.String modelBreachLableGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelCount = null;
        androidx.databinding.ObservableBoolean modelVisibleBreachCount = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelVisibleBreachCountGet = false;
        androidx.databinding.ObservableField<java.lang.String> modelBreachLable = null;

        // 0x4f covers every bit that needs a model read; a title-only change (0x20) skips this
        // whole block.
        if ((dirtyFlags & 0x4fL) != 0) {



                // For example, model.count.set raises bit 0x1, which matches 0x49 but not 0x4a or
                // 0x4c. So only count is re-read, and only textView32 is updated below.
                if ((dirtyFlags & 0x49L) != 0) {

                        if (model != null) {
                            // read model.count
                            modelCount = model.count;
                        }
                        // Runs even when modelCount is null, so a null model or null field drops
                        // the listener on the previous field in slot 0.
                        updateRegistration(0, modelCount);


                        if (modelCount != null) {
                            // read model.count.get()
                            modelCountGet = modelCount.get();
                        }
                }
                // With a null model or null field the boolean stays false, so the breach-count
                // views become GONE.
                if ((dirtyFlags & 0x4aL) != 0) {

                        if (model != null) {
                            // read model.visibleBreachCount
                            modelVisibleBreachCount = model.visibleBreachCount;
                        }
                        updateRegistration(1, modelVisibleBreachCount);


                        if (modelVisibleBreachCount != null) {
                            // read model.visibleBreachCount.get()
                            androidxDatabindingViewDataBindingSafeUnboxModelVisibleBreachCountGet = modelVisibleBreachCount.get();
                        }
                    if((dirtyFlags & 0x4aL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxModelVisibleBreachCountGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(model.visibleBreachCount.get())
                        androidxDatabindingViewDataBindingSafeUnboxModelVisibleBreachCountGet = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxModelVisibleBreachCountGet);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(model.visibleBreachCount.get()) ? View.VISIBLE : View.GONE
                        modelVisibleBreachCountViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxModelVisibleBreachCountGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Same pattern as count, for breachLable in slot 2, which feeds textView20.
                if ((dirtyFlags & 0x4cL) != 0) {

                        if (model != null) {
                            // read model.breachLable
                            modelBreachLable = model.breachLable;
                        }
                        updateRegistration(2, modelBreachLable);


                        if (modelBreachLable != null) {
                            // read model.breachLable.get()
                            modelBreachLableGet = modelBreachLable.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // Runs for 0x20 or 0x40; a null title leaves textView7 empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, title);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // Both views take the same value, so the breach group and its image show or hide
            // together.
            this.grpBreachCount.setVisibility(modelVisibleBreachCountViewVISIBLEViewGONE);
            this.imageView10.setVisibility(modelVisibleBreachCountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full refresh, because no variable affects this colour.
            // getColorFromResource resolves R.color.colorPrimaryText through the view's context
            // before the project's BindingAdapter.setTintColor applies it.
            com.caldador.utils.BindingAdapter.setTintColor(this.imgAHomeInfo, getColorFromResource(this.imgAHomeInfo, R.color.colorPrimaryText));
        }
        if ((dirtyFlags & 0x4cL) != 0) {

            // A null model or null breachLable gives null here, which empties textView20.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView20, modelBreachLableGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // Driven by bit 0x1 as well as 0x8 and 0x40, so every set on model.count reaches
            // textView32.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView32, modelCountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
