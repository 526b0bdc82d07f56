/*
 * Binds a reset-pattern email form to a DialogModel and a ClickListener. It copies the model's
 * strings into the title, description, hint, button and resend-link views, shows or hides the
 * email icon from an observable boolean, and keeps the edit text and model.editTextValue in step
 * both ways. Setters and observable changes set bits in mDirtyFlags and ask for a rebind;
 * executeBindings later takes and clears those bits and updates only the views whose bits are set.
 * Clicks on the button and the resend link come back through _internalCallbackOnClick, which
 * forwards them to the listener together with the current model.
 */
package com.alvinix.vault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.vault.BR;

/**
 * Implements the callback Listener interface so that the two click wrappers built in the
 * constructor can call _internalCallbackOnClick with their source id.
 */
public class ResetPatternEmailFragmentBindingImpl extends ResetPatternEmailFragmentBinding implements com.alvinix.vault.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings receives no included layouts and no extra map from view
     * id to array index.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The root LinearLayout is bindings[0]. This TextView is bindings[2], and executeBindings puts
     * model.title into it.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * mCallback19 has source id 2 and goes on button1 ("send"); mCallback18 has id 1 and goes on
     * resentLink ("resend"). Both are created once in the constructor and are attached only when
     * bit 0x10 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the edit text changes and pushes the new string into model.editTextValue; it
        // does nothing if the model or that field is null. Once executeBindings has registered the
        // field in slot 0, the set comes back through onFieldChange and marks bit 0x1.
        @Override
        public void onChange() {
            // Inverse of model.editTextValue.get()
            //         is model.editTextValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // model
            com.alvinix.vault.model.DialogModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.editTextValue
            androidx.databinding.ObservableField<java.lang.String> modelEditTextValue = null;


            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {



                modelEditTextValue = model.editTextValue;

                if (modelEditTextValue != null) {
                    modelEditTextValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits: 0x1 editTextValue changed, 0x2 isEmailFragment changed, 0x4 model set, 0x8 listener
     * set, 0x10 full refresh. The field starts at -1 (all bits set), and the constructor's
     * invalidateAll replaces that with 0x10.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the 7 tagged views under root into an array indexed 0 to 6 and hands it to the private
     * constructor.
     */
    public ResetPatternEmailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ResetPatternEmailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds editTextValue and slot 1 holds
        // isEmailFragment.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.alvinix.vault.util.CircleView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.button1.setTag(null);
        this.description.setTag(null);
        this.editText.setTag(null);
        this.emailIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.resentLink.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.alvinix.vault.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.alvinix.vault.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty and schedules the first full bind, so every view is filled and
        // every listener attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x10 alone already passes every mask that
                // executeBindings tests; each of those masks includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending until executeBindings clears the flags, including 0x8 for
            // a new listener, which no branch consumes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied. A value of the wrong type throws ClassCastException at the
        // cast.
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

    public void setModel(@Nullable com.alvinix.vault.model.DialogModel Model) {
        // No observers move here. The new model's observable fields are registered on the next
        // executeBindings through updateRegistration.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.alvinix.vault.listner.ClickListener Listener) {
        // Bit 0x8 triggers no view update. The click handler reads mListener when the click
        // happens, so a new listener takes effect at once.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for editTextValue, 1 for
        // isEmailFragment. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEditTextValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelIsEmailFragment((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEditTextValue(androidx.databinding.ObservableField<java.lang.String> ModelEditTextValue, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. Any other property id returns false,
        // so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsEmailFragment(androidx.databinding.ObservableBoolean ModelIsEmailFragment, int fieldId) {
        // Follows the same rule as the method above but marks bit 0x2, so only the email icon's
        // visibility is recomputed.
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
            // Copies and clears the flags under the lock. Changes that arrive while the views are
            // being updated then set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEditTextValueGet = null;
        java.lang.String modelDialogText = null;
        com.alvinix.vault.model.DialogModel model = mModel;
        com.alvinix.vault.listner.ClickListener listener = mListener;
        java.lang.String modelEmail = null;
        java.lang.String modelLastDigit = null;
        java.lang.String modelActionLabel = null;
        java.lang.String modelResendLink = null;
        androidx.databinding.ObservableField<java.lang.String> modelEditTextValue = null;
        int modelIsEmailFragmentViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean modelIsEmailFragment = null;
        boolean modelIsEmailFragmentGet = false;

        // 0x17 is 0x1|0x2|0x4|0x10, so every change except a new listener needs the model's
        // fields. A null model leaves every string null and the flag false.
        if ((dirtyFlags & 0x17L) != 0) {

                if (model != null) {
                    // read model.desc
                    modelDialogText = model.desc;
                    // read model.isEmailFragment
                    modelIsEmailFragment = model.isEmailFragment;
                    // read model.title
                    modelLastDigit = model.title;
                    // read model.editTextValue
                    modelEditTextValue = model.editTextValue;
                    // read model.editTextHint
                    modelEmail = model.editTextHint;
                    // read model.activeBtnText
                    modelActionLabel = model.activeBtnText;
                    // read model.resendLink
                    modelResendLink = model.resendLink;
                }


                // On 0x16 (isEmailFragment changed, a new model, or a full refresh), slot 1 is
                // re-registered to the current model's boolean and visibility is recomputed. True
                // gives VISIBLE; false or a null field gives GONE.
                if ((dirtyFlags & 0x16L) != 0) {
                    updateRegistration(1, modelIsEmailFragment);
                    if(modelIsEmailFragment != null) {
                        modelIsEmailFragmentGet = modelIsEmailFragment.get();
                    }
                    if((dirtyFlags & 0x16L) != 0) {
                        if(modelIsEmailFragmentGet) {
                                // 0x40 and 0x20 record which branch was taken. They exist only in
                                // this local copy, and no later check reads them.
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read model.isEmailFragment ? View.VISIBLE : View.GONE
                    modelIsEmailFragmentViewGONEViewVISIBLE = ((modelIsEmailFragmentGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x15 leaves out 0x2, so a change to isEmailFragment alone does not rewrite the
                // edit text. For example, typing sets only 0x1, which passes here and at 0x17 but
                // skips the icon and label branches.
                if ((dirtyFlags & 0x15L) != 0) {
                        updateRegistration(0, modelEditTextValue);


                        if (modelEditTextValue != null) {
                            // read model.editTextValue.get()
                            modelEditTextValueGet = modelEditTextValue.get();
                        }
                }
        }
        // batch finished
        if ((0x15L & dirtyFlags) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, modelEditTextValueGet);
        }
        // Only a full refresh (0x10) attaches the click and text-change listeners. They are
        // therefore set after construction or invalidateAll, not on each model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button1.setOnClickListener(mCallback19);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            this.resentLink.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.emailIcon.setVisibility(modelIsEmailFragmentViewGONEViewVISIBLE);
        }
        // 0x14 means a new model or a full refresh. These String fields are plain, not observable,
        // so changes to them on the same model appear only after setModel or invalidateAll.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button1, modelActionLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelDialogText);
            this.editText.setHint(modelEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelLastDigit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resentLink, modelResendLink);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // model
        com.alvinix.vault.model.DialogModel model = mModel;
        // listener
        com.alvinix.vault.listner.ClickListener listener = mListener;



        // sourceId is the id given to the click wrapper: 2 (button1) sends "send" and 1
        // (resentLink) sends "resend". The model passed on may be null, and a null listener drops
        // the click.
        switch(sourceId) {
            case 2: {
                // listener.clickEvent(model, "send")
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.clickEvent(model, "send");
                }
                break;
            }
            case 1: {
                // listener.clickEvent(model, "resend")
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {

                    listener.clickEvent(model, "resend");
                }
                break;
            }
        }

    }


}
