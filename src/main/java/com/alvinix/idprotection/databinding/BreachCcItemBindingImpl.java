/*
 * Binds a BreachInformation.CardItem to a row of two text views: the key followed by a colon goes
 * into textView16, and the value goes into textView22. Setting data raises a bit in mDirtyFlags
 * and requests a rebind. When executeBindings later runs, it takes and clears the flags under the
 * object lock and writes both texts if the data bit or the full-refresh bit is set. No observable
 * fields are tracked, so changes inside a CardItem appear only after setData is called again or
 * invalidateAll runs.
 */
package com.alvinix.idprotection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.idprotection.BR;

public class BreachCcItemBindingImpl extends BreachCcItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BreachCcItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and the two tagged text views into a three-slot array:
        // slot 0 is the root, slot 1 is textView22 and slot 2 is textView16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BreachCcItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView16.setTag(null);
        this.textView22.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes both texts even if setData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Returns true only for the data variable, so a caller setting variables generically can
        // tell this layout accepts no other.
        if (BR.data == variableId) {
            setData((com.alvinix.idprotection.breach.BreachInformation.CardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.alvinix.idprotection.breach.BreachInformation.CardItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks the data as changed; it is OR-ed in so a pending full refresh (0x2) is
            // not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataKey = null;
        java.lang.String dataKeyJavaLangObjectNull = null;
        java.lang.String dataValue = null;
        com.alvinix.idprotection.breach.BreachInformation.CardItem data = mData;

        // 0x3 covers both the data bit and the full-refresh bit, so either one rewrites both text
        // views.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, both locals stay null; the concatenation below then gives
                // textView16 the letters null followed by a colon, while textView22 receives null.
                if (data != null) {
                    // read data.key
                    dataKey = data.key;
                    // read data.value
                    dataValue = data.value;
                }


                // read (data.key) + (":")
                dataKeyJavaLangObjectNull = (dataKey) + (":");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView16, dataKeyJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView22, dataValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
