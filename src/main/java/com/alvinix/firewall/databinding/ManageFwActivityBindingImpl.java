/*
 * Keeps the manage-firewall screen's views in step with three bound values: a loading flag, a
 * heading string and a title string. Each setter sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock and writes only the views whose
 * bits are set. The loading flag is an ObservableBoolean watched through local field slot 0, so
 * flipping it without a new object still reaches onFieldChange and marks the same bit as
 * setVisibleLoading. Bit 0x8 stands for everything; invalidateAll sets it, and the constructor
 * calls invalidateAll so the first pass fills every view.
 */
package com.alvinix.firewall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.firewall.BR;
import com.alvinix.firewall.R;

public class ManageFwActivityBindingImpl extends ManageFwActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


    /**
     * Bits: 0x1 loading flag, 0x2 heading, 0x4 title, 0x8 all. Starting at -1 sets every bit until
     * the constructor narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // The toolbar and the bottom navigation view have no bound expression, so they are found
        // by id and put into fixed slots 5 and 6 of the bindings array; the other views are found
        // by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.bottomNavigationView, 6);
    }

    public ManageFwActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root at 0, the four bound views at 1 to 4 and the two id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ManageFwActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can subscribe to, matching the
        // single slot used for the loading flag.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.rvAManageFw.setTag(null);
        this.textView11.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
        // An unknown id returns false so the caller knows this layout has no such variable; a
        // value of the wrong type fails with ClassCastException at the cast.
        if (BR.visibleLoading == variableId) {
            setVisibleLoading((androidx.databinding.ObservableBoolean) variable);
        }
        else if (BR.heading == variableId) {
            setHeading((java.lang.String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibleLoading(@Nullable androidx.databinding.ObservableBoolean VisibleLoading) {
        // Subscribes slot 0 to the new observable so its later changes arrive in onFieldChange;
        // the observable held in that slot before is no longer watched.
        updateRegistration(0, VisibleLoading);
        this.mVisibleLoading = VisibleLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visibleLoading);
        super.requestRebind();
    }
    @Override
    public void setHeading(@Nullable java.lang.String Heading) {
        this.mHeading = Heading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.heading);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibleLoading(androidx.databinding.ObservableBoolean VisibleLoading, int fieldId) {
        // ObservableBoolean.set reports its change with BR._all, so this is the path taken when
        // the flag is flipped on the same object.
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
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass sets fresh bits and schedules another pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean visibleLoading = mVisibleLoading;
        java.lang.String heading = mHeading;
        java.lang.String title = mTitle;
        int visibleLoadingInt0 = 0;
        int visibleLoadingInt1 = 0;

        // 0x9 is the loading bit or the all bit. A null observable counts as not loading.
        if ((dirtyFlags & 0x9L) != 0) {
            // read visibleLoading != null ? visibleLoading.get() : false
            boolean visibleLoadingBoolean1 = false;

            if (visibleLoading != null) {
                visibleLoadingBoolean1 = visibleLoading.get();
            }
        if((dirtyFlags & 0x9L) != 0) {
            if(visibleLoadingBoolean1) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
            // progress bar is shown while loading
            visibleLoadingInt0 = ((visibleLoadingBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // list is hidden while loading
            visibleLoadingInt1 = ((visibleLoadingBoolean1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Example: after setHeading alone the flags are 0x2; 0x2 & 0x9 is 0, so both visibilities
        // stay as they are and only the 0xa branch below writes the heading. INVISIBLE, not GONE,
        // keeps each hidden view's space in the layout.
        if ((dirtyFlags & 0x9L) != 0) {
            this.progressBar.setVisibility(visibleLoadingInt0);
            this.rvAManageFw.setVisibility(visibleLoadingInt1);
        }
        // 0xa is the heading bit or the all bit; 0xc below is the title bit or the all bit.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, heading);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, title);
        }
    }
}
