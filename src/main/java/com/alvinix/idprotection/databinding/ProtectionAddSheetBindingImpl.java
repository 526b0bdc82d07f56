/*
 * Implements the add sheet binding with two-way text binding: the input shows model.valueText, and
 * each edit is written back into it. Changes arrive as bits in mDirtyFlags, set by the two setters
 * and by the observable fields registered in slots 0 and 1. executeBindings clears the mask and
 * re-registers the current model's observables. It then applies the uiModel texts, the input type
 * and length limit chosen from typeNo, and the value text. The text watcher is attached only on a
 * full refresh, which the constructor requests, so it is installed once per binding.
 */
package com.alvinix.idprotection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.idprotection.BR;
import com.alvinix.idprotection.R;

public class ProtectionAddSheetBindingImpl extends ProtectionAddSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so null tells mapBindings there are none to map.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // circleView (slot 4) and view (slot 5) are found by id; slots 1 to 3 are found by their
        // binding tags.
        sViewsWithIds.put(R.id.circleView, 4);
        sViewsWithIds.put(R.id.view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etSProtectionAddTextChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the input's text changes and copies the new text into model.valueText. With a
        // null model or a null valueText, the edit stays only in the view. Writing the field fires
        // onChangeModelValueText, and the rebind that follows calls setText with the same text,
        // which the adapter leaves alone when the text is unchanged.
        @Override
        public void onChange() {
            // Inverse of model.valueText.get()
            //         is model.valueText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSProtectionAdd);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.valueText != null
            boolean modelValueTextJavaLangObjectNull = false;
            // model.valueText
            androidx.databinding.ObservableField<java.lang.String> modelValueText = null;
            // model
            com.alvinix.idprotection.add.ProtectionAddModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                modelValueText = model.valueText;

                modelValueTextJavaLangObjectNull = (modelValueText) != (null);
                if (modelValueTextJavaLangObjectNull) {
                    modelValueText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    private ProtectionAddSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots: 0 is model.valueText and 1 is model.typeNo.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (com.caldador.utils.CircleView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.button.setTag(null);
        this.etSProtectionAdd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView6.setTag(null);
        setRootTag(root);
        // Requests the first full bind, which is also the pass that attaches the text watcher.
        invalidateAll();
    }
    public ProtectionAddSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array: 0 root, 1 button, 2 label, 3 input, 4 circle and 5
        // spacer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are 0x1 valueText field, 0x2 typeNo field, 0x4 model, 0x8 uiModel and
                // 0x10 full refresh. Every apply mask in executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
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
        // Returns false for an unknown id. A value of the wrong type throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.alvinix.idprotection.add.ProtectionAddModel) variable);
        }
        else if (BR.uiModel == variableId) {
            setUiModel((com.alvinix.idprotection.add.AddUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alvinix.idprotection.add.ProtectionAddModel Model) {
        // The model itself is not observed. executeBindings moves the slot registrations to the
        // new model's fields on the rebind that this setter requests.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.alvinix.idprotection.add.AddUIModel UiModel) {
        // uiModel's fields are read as plain values. Later changes inside the object only show
        // after setUiModel or invalidateAll.
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is model.valueText and slot 1 is model.typeNo, as registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelValueText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelTypeNo((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelValueText(androidx.databinding.ObservableField<java.lang.String> ModelValueText, int fieldId) {
        // Only a whole-value change, as reported by set() on the field, marks the field as dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTypeNo(androidx.databinding.ObservableInt ModelTypeNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swaps the mask out under the lock; any bits set during this pass start another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelValueTextGet = null;
        com.alvinix.idprotection.add.ProtectionAddModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelValueText = null;
        androidx.databinding.ObservableInt modelTypeNo = null;
        com.alvinix.idprotection.add.AddUIModel uiModel = mUiModel;
        boolean modelTypeNoGetInt0EtSProtectionAddRequestFocusInt = false;
        int modelTypeNoGetInt2 = 0;
        int modelTypeNoGetInt0EtSProtectionAddRequestFocusInt150EtSProtectionAddRequestFocusInt19EtSProtectionAddRequestFocusInt1 = 0;
        int modelTypeNoGetInt0EtSProtectionAddRequestFocusInt32EtSProtectionAddRequestFocusInt2 = 0;
        java.lang.String fillDetail = null;
        java.lang.String hint = null;
        java.lang.String add = null;

        // 0x17 means something on the model side changed, or a full refresh is running.
        if ((dirtyFlags & 0x17L) != 0) {


            // 0x15 means the valueText field changed, the model changed, or a full refresh is
            // running.
            if ((dirtyFlags & 0x15L) != 0) {

                        if (model != null) {
                            // read model.valueText
                            modelValueText = model.valueText;
                        }
                        // Moves slot 0's listener to the current model's field, or clears it when
                        // the model or its field is null. A replaced model then stops driving this
                        // view.
                        updateRegistration(0, modelValueText);


                        if (modelValueText != null) {
                            // read model.valueText.get()
                            modelValueTextGet = modelValueText.get();
                        }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                        if (model != null) {
                            // read model.typeNo
                            modelTypeNo = model.typeNo;
                        }
                        // Same move for slot 1. A null model or a null typeNo leaves the value
                        // read below at 0.
                        updateRegistration(1, modelTypeNo);


                        if (modelTypeNo != null) {
                            // read model.typeNo.get()
                            modelTypeNoGetInt2 = modelTypeNo.get();
                        }


                // read (model.typeNo.get()) == (1)
                modelTypeNoGetInt0EtSProtectionAddRequestFocusInt = (modelTypeNoGetInt2) == (1);
            if((dirtyFlags & 0x16L) != 0) {
                if(modelTypeNoGetInt0EtSProtectionAddRequestFocusInt) {
                        dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                }
            }
        // Example: typeNo 1 gives a max length of 150 and an input type of 32. Any other value,
        // including 0 from a null model, gives 19 and 2.
        if(modelTypeNoGetInt0EtSProtectionAddRequestFocusInt) {
                    // read (model.typeNo.get()) == (1) ? 150 : 19
                    modelTypeNoGetInt0EtSProtectionAddRequestFocusInt150EtSProtectionAddRequestFocusInt19EtSProtectionAddRequestFocusInt1 = 150;
        }
        else {
                    // read (model.typeNo.get()) == (1) ? 150 : 19
                    modelTypeNoGetInt0EtSProtectionAddRequestFocusInt150EtSProtectionAddRequestFocusInt19EtSProtectionAddRequestFocusInt1 = 19;
        }
        if(modelTypeNoGetInt0EtSProtectionAddRequestFocusInt) {
                    // read (model.typeNo.get()) == (1) ? 32 : 2
                    modelTypeNoGetInt0EtSProtectionAddRequestFocusInt32EtSProtectionAddRequestFocusInt2 = 32;
        }
        else {
                    // read (model.typeNo.get()) == (1) ? 32 : 2
                    modelTypeNoGetInt0EtSProtectionAddRequestFocusInt32EtSProtectionAddRequestFocusInt2 = 2;
        }
            }
        }
        // A null uiModel leaves all three texts null, which clears the button text, the hint and
        // the label.
        if ((dirtyFlags & 0x18L) != 0 && uiModel != null) {
                // read uiModel.fillDetail
                fillDetail = uiModel.fillDetail;
                // read uiModel.hint
                hint = uiModel.hint;
                // read uiModel.add
                add = uiModel.add;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, add);
            this.etSProtectionAdd.setHint(hint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, fillDetail);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The input type is applied only on SDK level 3 or later; the length limit below is
            // applied either way.
            if(getBuildSdkInt() >= 3) {
            this.etSProtectionAdd.setInputType(modelTypeNoGetInt0EtSProtectionAddRequestFocusInt32EtSProtectionAddRequestFocusInt2);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etSProtectionAdd, modelTypeNoGetInt0EtSProtectionAddRequestFocusInt150EtSProtectionAddRequestFocusInt19EtSProtectionAddRequestFocusInt1);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // A null value text clears the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSProtectionAdd, modelValueTextGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the inverse binding listener is passed. The three null callbacks mean no extra
            // before, on or after text handlers are added.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSProtectionAdd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSProtectionAddTextChanged);
        }
    }
}
