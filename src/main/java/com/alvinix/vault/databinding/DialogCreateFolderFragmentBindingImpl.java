/*
 * Binds the folder-creation fragment layout to a DialogModel and ClickListener, filling two
 * labels, an EditText and two buttons from the model. The CircleView is only looked up by id and
 * never bound. Changes mark bits in mDirtyFlags and request a rebind, and executeBindings updates
 * only the affected views from a snapshot of those bits. Text typed into editText is copied back
 * into model.editTextValue. The buttons report "ok" or "cancel" with the current model to the
 * listener.
 */
package com.alvinix.vault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvinix.vault.BR;
import com.alvinix.vault.R;

public class DialogCreateFolderFragmentBindingImpl extends DialogCreateFolderFragmentBinding implements com.alvinix.vault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // circleView has an id but no binding expressions, so it is found by id and put at index
        // 6, one past the six tagged slots; hence seven slots below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.circleView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Built once in the constructor; mCallback10 carries source id 1 (button1, "ok") and
     * mCallback11 source id 2 (button2, "cancel").
     */
    private final android.view.View.OnClickListener mCallback11;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.editTextValue.get()
            //         is model.editTextValue.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // model.editTextValue != null
            boolean modelEditTextValueJavaLangObjectNull = false;
            // model.editTextValue
            androidx.databinding.ObservableField<java.lang.String> modelEditTextValue = null;
            // model
            com.alvinix.vault.model.DialogModel model = mModel;


            // Stops quietly when the model or its editTextValue is null, so text typed before a
            // model is set changes only the view.
            modelEditTextValueJavaLangObjectNull = (model) != (null);
            if (modelEditTextValueJavaLangObjectNull) {



                modelEditTextValue = model.editTextValue;

                modelEditTextValueJavaLangObjectNull = (modelEditTextValue) != (null);
                if (modelEditTextValueJavaLangObjectNull) {




                    // Setting the field notifies its callback under local id 1, marking bit 0x2.
                    // The next bind writes the same text back, which the library's setText ignores
                    // when unchanged, ending the round trip.
                    modelEditTextValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // bit set of bindings waiting to be executed
    private long mDirtyFlags = -1L;

    public DialogCreateFolderFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indices 0 to 5 hold tagged views and index 6 holds circleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogCreateFolderFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields: local id 0 is model.isAnimation and local id 1 is
        // model.editTextValue.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.alvinix.vault.util.CircleView) bindings[6]
            , (android.widget.EditText) bindings[3]
            );
        // Clears the markers mapBindings used to find each tagged view.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.editText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.alvinix.vault.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.alvinix.vault.generated.callback.OnClickListener(this, 1);
        // The first bind must run with bit 0x10 so the click listeners and text watcher get
        // installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x10, so this assignment forces a full
                // refresh and discards partial bits.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x8 from setListener, which no view depends
            // on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than model and listener; a wrongly typed value fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.alvinix.vault.model.DialogModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.alvinix.vault.listner.ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alvinix.vault.model.DialogModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 is in every model mask, so a new model refreshes all model-driven views and
            // moves both registrations, but skips the 0x10 listener setup.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.alvinix.vault.listner.ClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Clicks read mListener directly, so no block in executeBindings tests 0x8.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is isAnimation (bit 0x1) and local id 1 is editTextValue (bit 0x2), matching
        // the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsAnimation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelEditTextValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsAnimation(androidx.databinding.ObservableBoolean ModelIsAnimation, int fieldId) {
        // Only a whole-object notification (BR._all) marks the field dirty; any other property id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEditTextValue(androidx.databinding.ObservableField<java.lang.String> ModelEditTextValue, int fieldId) {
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
            // Snapshot and clear under the lock so changes arriving mid-bind set bits for the next
            // pass. Bits: 0x1 isAnimation, 0x2 editTextValue, 0x4 model, 0x8 listener, 0x10 full
            // refresh.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int isAnimationViewColorRedViewColorBlack = 0;
        java.lang.String titleModelGetValue = null;
        com.alvinix.vault.model.DialogModel model = mModel;
        java.lang.String modelEditTextTitle = null;
        boolean isAnimationModelGetValue = false;
        java.lang.String editTextValueModelGetValue = null;
        androidx.databinding.ObservableBoolean modelIsAnimation = null;
        com.alvinix.vault.listner.ClickListener listener = mListener;
        java.lang.String modelCancelBtnText = null;
        java.lang.String modelOkBtnText = null;
        androidx.databinding.ObservableField<java.lang.String> modelEditTextValue = null;

        // For example, toggling isAnimation gives 0x1. Here 0x1 & 0x15 is non-zero while 0x14 and
        // 0x16 give 0, so only colour and animation update.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.isAnimation
                        modelIsAnimation = model.isAnimation;
                    }
                    // Registers under local id 0; a null model passes null, dropping any
                    // registration held for an earlier model.
                    updateRegistration(0, modelIsAnimation);


                    if (modelIsAnimation != null) {
                        // read model.isAnimation.get()
                        isAnimationModelGetValue = modelIsAnimation.get();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(isAnimationModelGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read isAnimationModelGetValue ? @color/colorRed : @color/black
                    isAnimationViewColorRedViewColorBlack = ((isAnimationModelGetValue) ? (getColorFromResource(editText, R.color.colorRed)) : (getColorFromResource(editText, R.color.black)));
            }
            // These fields are not observable, so they are reread only on a new model (0x4) or
            // full refresh (0x10).
            if ((dirtyFlags & 0x14L) != 0) {

                    if (model != null) {
                        // read model.editTextTitle
                        modelEditTextTitle = model.editTextTitle;
                        // read model.title
                        titleModelGetValue = model.title;
                        // read model.cancelBtnText
                        modelCancelBtnText = model.cancelBtnText;
                        // read model.okBtnText
                        modelOkBtnText = model.okBtnText;
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (model != null) {
                        // read model.editTextValue
                        modelEditTextValue = model.editTextValue;
                    }
                    // Registers under local id 1 so typing and other edits to editTextValue set
                    // bit 0x2.
                    updateRegistration(1, modelEditTextValue);


                    if (modelEditTextValue != null) {
                        // read model.editTextValue.get()
                        editTextValueModelGetValue = modelEditTextValue.get();
                    }
            }
        }
        // Attaches the click listeners and text watcher once per full refresh only.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button1.setOnClickListener(mCallback10);
            this.button2.setOnClickListener(mCallback11);
            // Only the after-change hook is given; it is the inverse listener that writes typed
            // text into model.editTextValue.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button1, modelOkBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button2, modelCancelBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, titleModelGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelEditTextTitle);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, editTextValueModelGetValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Both values come from the 0x15 work: the flag drives the project's setAnimation
            // adapter, and the colour is colorRed when true and black when false.
            com.caldador.utils.BindingAdapter.setAnimation(this.editText, isAnimationModelGetValue);
            this.editText.setTextColor(isAnimationViewColorRedViewColorBlack);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.alvinix.vault.model.DialogModel model = mModel;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.alvinix.vault.listner.ClickListener listener = mListener;



        // A click does nothing without a listener; otherwise the listener gets the model as read
        // at click time, which may be null.
        switch(sourceId) {
            case 1: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.clickEvent(model, "ok");
                }
                break;
            }
            case 2: {
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.clickEvent(model, "cancel");
                }
                break;
            }
        }
    }
}
