/*
 * Drives the lock manager screen. mapBindings fills five slots: the root (0), the included toolbar
 * (1, described by sIncludes) and three views found by id (2–4). A title set here is stored,
 * marked in mDirtyFlags, and pushed into include3 when executeBindings runs, which then runs the
 * toolbar's own pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all act on include3 as well, so the two bindings stay in step.
 */
package com.alvinix.applock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.applock.BR;
import com.alvinix.applock.R;

public class LockManagerActivityBindingImpl extends LockManagerActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the five binding slots. The entry for slot 0 says that the root holds the
        // "toolbar_layout" include, which is bound into slot 1 using the toolbar_layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {1},
            new int[] {com.caldador.R.layout.toolbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These indices must match the casts in the private constructor: 2 is the RecyclerView, 3
        // the ProgressBar and 4 the BottomNavigationView.
        sViewsWithIds.put(R.id.rv_a_lock_manager, 2);
        sViewsWithIds.put(R.id.pb_a_lock_manager, 3);
        sViewsWithIds.put(R.id.bottomNavigationView, 4);
    }

    public LockManagerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LockManagerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot (0); onFieldChange treats changes in that slot as coming from
        // include3.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (com.caldador.databinding.ToolbarLayoutBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Only the root carries a binding tag here, because the other views are found by id.
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-pass bit; since it lies inside the 0x6 mask, the next pass
                // pushes the title even if it is still null.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the toolbar, so both this binding and include3 rebind fully.
        include3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the included toolbar still has bindings to apply.
        if (include3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // title is the only variable this layout accepts; any other id returns false.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 marks the title, so that the next executeBindings pushes it into include3.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner as the screen.
        include3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude3((com.caldador.databinding.ToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude3(com.caldador.databinding.ToolbarLayoutBinding Include3, int fieldId) {
        // Only a change reported with the id BR._all sets bit 0x1 and asks for a rebind; any other
        // id is ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Runs for a new title (0x2) or on the initial pass (0x4). For example, setTitle with
        // "Apps" gives 0x2, so include3 receives "Apps".
        if ((dirtyFlags & 0x6L) != 0) {

                this.include3.setTitle(title);
        }
        // Runs include3's bindings on every pass, so the toolbar shows its new title in the same
        // frame as this screen.
        executeBindingsOn(include3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include3
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
