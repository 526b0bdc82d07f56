package com.alvinix.internetsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.internetsafe.BR;
import com.alvinix.internetsafe.R;

/**
 * Binds an AddUrlModel to the add-URL dialog: next, value, title and hint go to button2, editText,
 * textView11 and textView12. Edits in editText are written straight back to model.value through an
 * inverse-binding listener, which makes the field two-way. setModel sets dirty bit 0x1 and
 * invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock, refreshes all
 * four texts for either bit, and attaches the text watcher only on a full refresh.
 */
public class DialogAddUrlBindingImpl extends DialogAddUrlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // imageView6 has no binding expression, so it is found by id and takes slot 5.
        sViewsWithIds.put(R.id.imageView6, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.value
            String modelValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // model
            com.alvinix.internetsafe.block.add.AddUrlModel model = mModel;
            // model.value

            boolean modelJavaLangObjectNull = false;


            modelJavaLangObjectNull = (model) != (null);
            // With no model the edit is dropped; nothing else stores it.
            if (modelJavaLangObjectNull) {




                // Writes the field directly without setting a dirty bit, so typing schedules no
                // rebind.
                model.value = ((java.lang.String) (modelValue));
            }
        }
    };

    public DialogAddUrlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots: 0 the root layout, 1 and 2 the two labels, 3 the edit
        // field, 4 the button text and 5 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogAddUrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.button2.setTag(null);
        this.editText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView11.setTag(null);
        this.textView12.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings fills the texts and attaches the
        // watcher.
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
        if (BR.model == variableId) {
            setModel((com.alvinix.internetsafe.block.add.AddUrlModel) variable);
        }
        else {
            // Any id other than BR.model is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alvinix.internetsafe.block.add.AddUrlModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
        com.alvinix.internetsafe.block.add.AddUrlModel model = mModel;
        java.lang.String modelNext = null;
        java.lang.String modelTitle = null;
        java.lang.String modelValue = null;
        java.lang.String modelHint = null;

        // 0x3 covers both bits: a new model or the first bind refreshes all four texts, and a null
        // model clears them.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.next
                    modelNext = model.next;
                    // read model.title
                    modelTitle = model.title;
                    // read model.value
                    modelValue = model.value;
                    // read model.hint
                    modelHint = model.hint;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button2, modelNext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, modelValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, modelHint);
        }
        // The watcher is attached once; later setModel calls leave bit 0x2 clear, since 0x1 & 0x2
        // is zero.
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the inverse-binding listener is passed; the three null callbacks mean there are
            // no before, on or after hooks.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
