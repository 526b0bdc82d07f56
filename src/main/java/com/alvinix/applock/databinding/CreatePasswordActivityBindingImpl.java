/*
 * Concrete binding for create_password_activity. The constructor maps the view tree into slots,
 * keeps the included toolbar binding and calls invalidateAll, so the first executeBindings pushes
 * everything. setTitle only sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * copies and clears those bits under the lock, hands the title to the toolbar and runs the
 * toolbar's own pending bindings.
 */
package com.alvinix.applock.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.applock.BR;
import com.alvinix.applock.R;

public class CreatePasswordActivityBindingImpl extends CreatePasswordActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots. Root slot 0 includes toolbar_layout at slot 1; slots 2 and 3 are found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {1},
            new int[] {com.caldador.R.layout.toolbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_a_create_password, 2);
        sViewsWithIds.put(R.id.pattern_lock_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CreatePasswordActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array. Slots 2 and 3 are located by id but not kept in
        // fields here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CreatePasswordActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed field: tbACreatePassword at local id 0.
        super(bindingComponent, root, 1
            , (com.caldador.databinding.ToolbarLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // This removes the layout tag that the mapper checked; setRootTag then makes the root
        // refer to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit with no variable. Because 0x4 & 0x6 is nonzero, the next pass
                // pushes the title even if setTitle was never called.
                mDirtyFlags = 0x4L;
        }
        tbACreatePassword.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the included toolbar also counts, checked after this binding's own bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tbACreatePassword.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            // Any other id returns false, telling the caller that this layout has no such
            // variable; BR.model is one example.
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 is tested by executeBindings through the 0x6 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tbACreatePassword.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the toolbar binding, is observed; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeTbACreatePassword((com.caldador.databinding.ToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTbACreatePassword(com.caldador.databinding.ToolbarLayoutBinding TbACreatePassword, int fieldId) {
        // Only a whole-object change sets bit 0x1. That bit is outside the 0x6 mask, so it does
        // not resend the title.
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
            // Flags are read and reset under the lock, so a setter running during this pass keeps
            // its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        if ((dirtyFlags & 0x6L) != 0) {

                this.tbACreatePassword.setTitle(title);
        }
        // The toolbar's pending bindings run in the same pass, after it received the title.
        executeBindingsOn(tbACreatePassword);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tbACreatePassword
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
