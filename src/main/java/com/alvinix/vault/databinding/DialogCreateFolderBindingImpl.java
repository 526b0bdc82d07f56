/*
 * Binds a dialog layout with a title, a labelled text field and two buttons to a DialogModel and a
 * ClickListener. Setters and observable callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes a snapshot of those bits and refreshes just the views whose
 * inputs changed. Typing in editText flows back into model.editTextValue through an inverse
 * listener. The two buttons report "ok" or "cancel" with the current model through
 * _internalCallbackOnClick.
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

public class DialogCreateFolderBindingImpl extends DialogCreateFolderBinding implements com.alvinix.vault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout includes no other layouts and has no views
        // looked up only by id, so mapBindings finds all six views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Created once in the constructor; mCallback5 carries source id 1 and mCallback6 source id 2,
     * which _internalCallbackOnClick uses to tell the two buttons apart.
     */
    private final android.view.View.OnClickListener mCallback5;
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


            // Walks model, then model.editTextValue, and stops quietly if either is null, so text
            // typed before a model is set is stored nowhere.
            modelEditTextValueJavaLangObjectNull = (model) != (null);
            if (modelEditTextValueJavaLangObjectNull) {



                modelEditTextValue = model.editTextValue;

                modelEditTextValueJavaLangObjectNull = (modelEditTextValue) != (null);
                if (modelEditTextValueJavaLangObjectNull) {




                    // Setting the field notifies its registered callback under local id 0, which
                    // sets bit 0x1. The next bind writes the same text back, and the library's
                    // setText leaves the view alone when the text already matches, so the round
                    // trip ends there.
                    modelEditTextValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // bit set of bindings waiting to be executed
    private long mDirtyFlags = -1L;

    public DialogCreateFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5, match the root ConstraintLayout and the five views handed to
        // the superclass below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogCreateFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register: model.editTextValue
        // under local id 0 and model.isAnimation under local id 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to find each view.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.editText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView11.setTag(null);
        this.textView12.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.alvinix.vault.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.alvinix.vault.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind, which must run with bit 0x10 so the click listeners and text
        // watcher get installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: every mask in executeBindings (0x14, 0x15, 0x16,
                // 0x17, 0x10) contains 0x10, so this bit alone forces a full refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x8 from setListener.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller knows the variable is not part of this layout; a
        // wrongly typed value for a known id fails the cast with ClassCastException.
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
            // Bit 0x4 is in every model mask, so a new model refreshes all text, visibility,
            // colour and animation and moves both observable registrations to its fields. The 0x10
            // block is skipped, so the listeners already installed stay as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.alvinix.vault.listner.ClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No block in executeBindings tests 0x8; clicks read mListener directly, so a new
            // listener takes effect on the next click without any view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 is model.editTextValue and 1 is
        // model.isAnimation. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEditTextValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelIsAnimation((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEditTextValue(androidx.databinding.ObservableField<java.lang.String> ModelEditTextValue, int fieldId) {
        // Only a whole-object notification (BR._all) marks the field dirty; any other property id
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAnimation(androidx.databinding.ObservableBoolean ModelIsAnimation, int fieldId) {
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
        // Snapshot and clear under the lock so a change arriving mid-bind sets fresh bits for the
        // next pass. Bits: 0x1 editTextValue, 0x2 isAnimation, 0x4 model, 0x8 listener, 0x10 full
        // refresh.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isAnimationModelGetValue = false;
        java.lang.String editTextValueModelGetValue = null;
        com.alvinix.vault.model.DialogModel model = mModel;
        androidx.databinding.ObservableField<java.lang.String> modelEditTextValue = null;
        int isAnimationModelGetValueViewColorRedViewColorBlack = 0;
        java.lang.String modelEditTextTitle = null;
        androidx.databinding.ObservableBoolean modelIsAnimation = null;
        com.alvinix.vault.listner.ClickListener listener = mListener;
        java.lang.String modelTitle = null;
        java.lang.String modelCancelBtnText = null;
        boolean modelIsTitle = false;
        java.lang.String modelOkBtnText = null;
        int modelIsTitleViewVISIBLEViewGONE = 0;

        // For example, after the user types, dirtyFlags is 0x1. Here 0x1 & 0x15 is non-zero while
        // 0x14 and 0x16 give 0, so only editText's text is rewritten.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.editTextValue
                        modelEditTextValue = model.editTextValue;
                    }
                    // Registers the field under local id 0 so its changes reach onFieldChange; a
                    // null model passes null, which drops the registration held for an earlier
                    // model.
                    updateRegistration(0, modelEditTextValue);


                    if (modelEditTextValue != null) {
                        // read model.editTextValue.get()
                        editTextValueModelGetValue = modelEditTextValue.get();
                    }
            }
            // These model fields are not observable, so they are reread only when the model is
            // replaced (0x4) or everything is invalidated (0x10).
            if ((dirtyFlags & 0x14L) != 0) {

                    if (model != null) {
                        // read model.isTitle
                        modelIsTitle = model.isTitle;
                        // read model.cancelBtnText
                        modelCancelBtnText = model.cancelBtnText;
                        // read model.editTextTitle
                        modelEditTextTitle = model.editTextTitle;
                        // read model.title
                        modelTitle = model.title;
                        // read model.okBtnText
                        modelOkBtnText = model.okBtnText;
                    }
                if((dirtyFlags & 0x14L) != 0) {
                    if(modelIsTitle) {
                            // The 0x100 and 0x80 bits live only in this local copy and are never
                            // stored back into mDirtyFlags.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read model.isTitle ? View.VISIBLE : View.GONE
                    modelIsTitleViewVISIBLEViewGONE = ((modelIsTitle) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (model != null) {
                        // read model.isAnimation
                        modelIsAnimation = model.isAnimation;
                    }
                    // Same pattern under local id 1, so toggling isAnimation sets 0x2 and reruns
                    // only the 0x16 work.
                    updateRegistration(1, modelIsAnimation);


                    if (modelIsAnimation != null) {
                        // read model.isAnimation.get()
                        isAnimationModelGetValue = modelIsAnimation.get();
                    }
                if((dirtyFlags & 0x16L) != 0) {
                    if(isAnimationModelGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read isAnimationModelGetValue ? @color/colorRed : @color/black
                    isAnimationModelGetValueViewColorRedViewColorBlack = ((isAnimationModelGetValue) ? (getColorFromResource(editText, R.color.colorRed)) : (getColorFromResource(editText, R.color.black)));
            }
        }
        // Runs only on a full refresh, so the click listeners and text watcher are attached once
        // per invalidateAll, not on every model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button1.setOnClickListener(mCallback5);
            this.button2.setOnClickListener(mCallback6);
            // Only the after-change hook is supplied; it is the inverse listener that copies typed
            // text into model.editTextValue.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button1, modelOkBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button2, modelCancelBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, modelTitle);
            // With isTitle false the title view is GONE and gives up its space in the layout.
            this.textView11.setVisibility(modelIsTitleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, modelEditTextTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, editTextValueModelGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // isAnimation true gives colorRed text and false gives black; the same flag goes to
            // the project's setAnimation adapter.
            this.editText.setTextColor(isAnimationModelGetValueViewColorRedViewColorBlack);
            com.caldador.utils.BindingAdapter.setAnimation(this.editText, isAnimationModelGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.alvinix.vault.listner.ClickListener listener = mListener;
        // model
        com.alvinix.vault.model.DialogModel model = mModel;



        // A click does nothing when no listener is set; otherwise the listener gets the model as
        // read at click time, which may be null.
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
