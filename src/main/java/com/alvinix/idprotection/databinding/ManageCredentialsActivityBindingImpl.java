/*
 * Implements the manage credentials binding by recording which inputs changed as bits in a mask,
 * then applying only the affected view updates on the next rebind. Setters and observable change
 * callbacks set bits in mDirtyFlags under the object's lock and request a rebind. executeBindings
 * swaps the mask to zero, reads the variables once, and pushes the button tint, the empty-state
 * visibility, the title and the empty text to the views. The included toolbar binding is
 * invalidated, checked and executed along with this one. The floating action button's click goes
 * through a numbered callback to whatever listener is current at click time.
 */
package com.alvinix.idprotection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.idprotection.BR;
import com.alvinix.idprotection.R;

public class ManageCredentialsActivityBindingImpl extends ManageCredentialsActivityBinding implements com.alvinix.idprotection.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has seven binding slots. Slot 0 is the root layout, which includes the toolbar
        // layout into slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout_64dp"},
            new int[] {4},
            new int[] {com.caldador.R.layout.toolbar_layout_64dp});
        // These views are reached by id rather than by binding tag: the recycler at slot 5 and the
        // bottom navigation at slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_a_manage_credentials, 5);
        sViewsWithIds.put(R.id.bottomNavigationView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ManageCredentialsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 7-element array, indexed by the slot numbers that
        // the constructor below casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ManageCredentialsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observable slots: 0 is the toolbar binding, 1 is allowAdd and 2 is
        // visibleStatus, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.caldador.databinding.ToolbarLayout64dpBinding) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to find these views while mapping.
        this.floatingActionButton.setTag(null);
        this.imgAManageCredentialEmpty.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAManageCredentialEmpty.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alvinix.idprotection.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. This replaces the all-ones initial mask with the single
        // full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit, and every apply mask in executeBindings includes
                // it, so all views are set. The other bits are 0x1 toolbar, 0x2 allowAdd, 0x4
                // visibleStatus, 0x10 empty, 0x20 title and 0x40 listener.
                mDirtyFlags = 0x80L;
        }
        // The toolbar binding keeps its own flags, so it has to be invalidated separately.
        tbManage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so a caller waiting for a settled
        // state waits for both bindings.
        if (tbManage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the value
        // was ignored. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.dailyCheck == variableId) {
            setDailyCheck((java.lang.String) variable);
        }
        else if (BR.empty == variableId) {
            setEmpty((java.lang.String) variable);
        }
        else if (BR.allowAdd == variableId) {
            setAllowAdd((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.utils.ClickViewListener) variable);
        }
        else if (BR.visibleStatus == variableId) {
            setVisibleStatus((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDailyCheck(@Nullable java.lang.String DailyCheck) {
        this.mDailyCheck = DailyCheck;
    }
    @Override
    public void setEmpty(@Nullable java.lang.String Empty) {
        this.mEmpty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.empty);
        super.requestRebind();
    }
    @Override
    public void setAllowAdd(@Nullable androidx.databinding.ObservableBoolean AllowAdd) {
        // Moves the change listener in slot 1 from the previous holder to this one; passing null
        // only unregisters. After this, set() calls on the holder mark 0x2 through
        // onChangeAllowAdd.
        updateRegistration(1, AllowAdd);
        this.mAllowAdd = AllowAdd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.allowAdd);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.caldador.utils.ClickViewListener Listener) {
        // The click callback reads mListener when a click happens, so nothing on the view needs
        // re-attaching. The 0x40 bit only marks the binding as pending.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setVisibleStatus(@Nullable androidx.databinding.ObservableBoolean VisibleStatus) {
        // Registers the holder in slot 2. Its 0x4 bit drives the visibility of the empty-state
        // image and text.
        updateRegistration(2, VisibleStatus);
        this.mVisibleStatus = VisibleStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.visibleStatus);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included toolbar so that its observers follow the same
        // lifecycle.
        tbManage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the observable was registered under. An unknown slot returns
        // false, and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeTbManage((com.caldador.databinding.ToolbarLayout64dpBinding) object, fieldId);
            case 1 :
                return onChangeAllowAdd((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVisibleStatus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbManage(com.caldador.databinding.ToolbarLayout64dpBinding TbManage, int fieldId) {
        // Only a whole-object change (BR._all) marks the toolbar as dirty. Any other field id
        // returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAllowAdd(androidx.databinding.ObservableBoolean AllowAdd, int fieldId) {
        // ObservableBoolean.set reports its change as BR._all, so this is the path taken when the
        // switch value flips.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleStatus(androidx.databinding.ObservableBoolean VisibleStatus, int fieldId) {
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
        // Takes and clears the mask under the lock. Changes made during this pass then set fresh
        // bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local, so a setter running at the same time cannot mix
        // old and new values within one pass.
        java.lang.String empty = mEmpty;
        androidx.databinding.ObservableBoolean allowAdd = mAllowAdd;
        java.lang.String title = mTitle;
        com.caldador.utils.ClickViewListener listener = mListener;
        androidx.databinding.ObservableBoolean visibleStatus = mVisibleStatus;
        boolean allowAddInt = false;
        int colorAccentAllowAddInt = 0;
        boolean visibleStatusBoolJavaLangBooleanFalse = false;
        int visibleStatusBoolJavaLangBooleanFalseInt = 0;

        // 0x82 means allowAdd changed or a full refresh is running. A null allowAdd reads as
        // false.
        if ((dirtyFlags & 0x82L) != 0) {

                if (allowAdd != null) {
                    // read allowAdd.get()
                    allowAddInt = allowAdd.get();
                }
            if((dirtyFlags & 0x82L) != 0) {
                if(allowAddInt) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Resolves the color resource against the button's resources into the int that
            // setTintColor takes.
            colorAccentAllowAddInt = getColorFromResource(floatingActionButton, allowAddInt ? R.color.colorAccent : R.color.colorAccent);
        }
        // Example: calling setVisibleStatus with a holder whose get() is true sets 0x4, so this
        // mask matches and both empty-state views become VISIBLE. A false or null holder gives
        // GONE, which also removes the views from layout.
        if ((dirtyFlags & 0x84L) != 0) {

                if (visibleStatus != null) {
                    // read visibleStatus.get()
                    visibleStatusBoolJavaLangBooleanFalse = visibleStatus.get();
                }
            if((dirtyFlags & 0x84L) != 0) {
                if(visibleStatusBoolJavaLangBooleanFalse) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read visibleStatus.get() ? View.VISIBLE : View.GONE
                visibleStatusBoolJavaLangBooleanFalseInt = ((visibleStatusBoolJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // This runs only on a full refresh, so the click callback is attached once and then stays.
        if ((dirtyFlags & 0x80L) != 0) {
            this.floatingActionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            com.caldador.utils.BindingAdapter.setTintColor(this.floatingActionButton, colorAccentAllowAddInt);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.imgAManageCredentialEmpty.setVisibility(visibleStatusBoolJavaLangBooleanFalseInt);
            this.tvAManageCredentialEmpty.setVisibility(visibleStatusBoolJavaLangBooleanFalseInt);
        }
        // 0xa0 means the title changed (0x20) or a full refresh is running. The text goes into the
        // toolbar's own binding, which applies it when executeBindingsOn runs below.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.tbManage.setTitle(title);
        }
        // 0x90 means the empty text changed or a full refresh is running. A null value is passed
        // to the adapter as is.
        if ((dirtyFlags & 0x90L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAManageCredentialEmpty, empty);
        }
        // Runs the included toolbar's pending bindings after this pass has pushed the title into
        // it, so the new title shows in the same pass.
        executeBindingsOn(tbManage);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerClickEventJavaLangObjectNull = false;
        // listener
        com.caldador.utils.ClickViewListener listener = mListener;

        // sourceId is not checked, because mCallback1 is the only callback and it uses id 1. With
        // no listener set, the click is dropped.
        listenerClickEventJavaLangObjectNull = (listener) != (null);
        if (listenerClickEventJavaLangObjectNull) {
            listener.clickEvent();
        }
    }
}
