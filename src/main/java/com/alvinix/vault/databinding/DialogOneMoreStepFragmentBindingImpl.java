/*
 * Binds the "one more step" dialog layout to a DialogModel and a ClickListener. Three model fields
 * are observables (touchIcon, passcodeIcon and isAnyOptionSelected) registered as local fields 0
 * to 2, so setting them later marks bits 0x1, 0x2 or 0x4 and triggers a rebind without replacing
 * the model. Bits 0x8 (model), 0x10 (listener) and 0x20 (full invalidation) complete the scheme,
 * and executeBindings rereads only the groups whose bits are set. Four clickable views report to
 * the listener as "touch", "passcode", "done" or "cancel".
 */
package com.alvinix.vault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.alvinix.vault.BR;
import com.alvinix.vault.R;
import com.alvinix.vault.generated.callback.OnClickListener;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.model.DialogModel;

public class DialogOneMoreStepFragmentBindingImpl extends DialogOneMoreStepFragmentBinding implements com.alvinix.vault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 11 to 13, so mapBindings
        // finds them by id instead of by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_container, 11);
        sViewsWithIds.put(R.id.image_test, 12);
        sViewsWithIds.put(R.id.progress, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView descView;
    @NonNull
    private final android.widget.TextView touchLabel;
    @NonNull
    private final android.widget.TextView passcodeLabel;
    // listeners
    private final OnClickListener mCallback6;
    private final OnClickListener mCallback4;
    private final OnClickListener mCallback5;
    private final OnClickListener mCallback3;

    public DialogOneMoreStepFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 to 10 are tagged bound views and 11 to 13 are the id-only views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogOneMoreStepFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding watches through updateRegistration,
        // with ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.cancelBtn.setTag(null);
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.descView = (android.widget.TextView) bindings[2];
        this.descView.setTag(null);
        this.touchLabel = (android.widget.TextView) bindings[5];
        this.touchLabel.setTag(null);
        this.passcodeLabel = (android.widget.TextView) bindings[8];
        this.passcodeLabel.setTag(null);
        this.okBtn.setTag(null);
        this.passcodeId.setTag(null);
        this.touchId.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 4);
        mCallback4 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 3);
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x20 alone. Every mask below (0x2f, 0x29, 0x28, 0x2a, 0x2c, 0x20) includes
                // it, so a full invalidation refreshes every view and attaches the click handlers.
                mDirtyFlags = 0x20L;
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
            setModel((DialogModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable DialogModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is part of the 0x29, 0x28, 0x2a and 0x2c masks, so a new model refreshes
            // everything derived from it and moves the observers onto its observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable ClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask includes 0x10; a new listener needs no view update because clicks read
            // mListener at the moment they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt modelTouchIcon = null;
        com.alvinix.vault.model.DialogModel model = mModel;
        int modelPasscodeIconGet = 0;
        androidx.databinding.ObservableBoolean modelIsAnyOptionSelected = null;
        boolean modelIsAnyOptionSelectedGet = false;
        java.lang.String modelPasscodeText = null;
        androidx.databinding.ObservableInt modelPasscodeIcon = null;
        android.graphics.drawable.Drawable okBtnBgBgAccentRoundCornerDpOkBtnBgDisableDoneBtnBg = null;
        int modelIsAnyOptionSelectedGetColorWhiteColorColorSecondaryText = 0;
        com.alvinix.vault.listner.ClickListener listener = mListener;
        int modelTouchIconGet = 0;
        java.lang.String modelCancelBtnText = null;
        java.lang.String modelTitle = null;
        java.lang.String modelTouchText = null;
        java.lang.String modelDesc = null;
        java.lang.String modelDoneBtnText = null;

        // 0x2f covers the three observable bits, the model bit and invalidation; when only the
        // listener bit is set, this whole block is skipped.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x29 means touchIcon changed, the model changed, or the binding was invalidated. For
            // example, touchIcon.set(...) sets only 0x1, so only this group and the imageView1
            // update below run.
            if ((dirtyFlags & 0x29L) != 0) {

                if (model != null) {
                    // read model.touchIcon
                    modelTouchIcon = model.touchIcon;
                }
                // Moves registration slot 0 to the current ObservableInt; passing null removes the
                // old registration, so a previous model's touchIcon no longer triggers rebinds.
                updateRegistration(0, modelTouchIcon);


                // A null observable leaves the icon at 0.
                if (modelTouchIcon != null) {
                    // read model.touchIcon.get()
                    modelTouchIconGet = modelTouchIcon.get();
                }
            }
            // The plain strings are reread only when the model is replaced or the binding is
            // invalidated; changing model.title in place does not reach the view until then.
            if ((dirtyFlags & 0x28L) != 0) {

                if (model != null) {
                    // read model.passcodeText
                    modelPasscodeText = model.passcodeText;
                    // read model.cancelBtnText
                    modelCancelBtnText = model.cancelBtnText;
                    // read model.title
                    modelTitle = model.title;
                    // read model.touchText
                    modelTouchText = model.touchText;
                    // read model.desc
                    modelDesc = model.desc;
                    // read model.doneBtnText
                    modelDoneBtnText = model.doneBtnText;
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (model != null) {
                    // read model.passcodeIcon
                    modelPasscodeIcon = model.passcodeIcon;
                }
                // Slot 1 follows passcodeIcon the same way slot 0 follows touchIcon.
                updateRegistration(1, modelPasscodeIcon);


                if (modelPasscodeIcon != null) {
                    // read model.passcodeIcon.get()
                    modelPasscodeIconGet = modelPasscodeIcon.get();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (model != null) {
                        // read model.isAnyOptionSelected
                        modelIsAnyOptionSelected = model.isAnyOptionSelected;
                    }
                    // Slot 2 watches isAnyOptionSelected; when it is null the flag stays false and
                    // the button shows its disabled look.
                    updateRegistration(2, modelIsAnyOptionSelected);


                    if (modelIsAnyOptionSelected != null) {
                        // read model.isAnyOptionSelected.get()
                        modelIsAnyOptionSelectedGet = modelIsAnyOptionSelected.get();
                    }
                if((dirtyFlags & 0x2cL) != 0) {
                        if(modelIsAnyOptionSelectedGet) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                }


                // A selected option gives okBtn the accent rounded background, and no selection
                // (or a null observable) gives the disabled background; the drawable is resolved
                // against okBtn's context.
                okBtnBgBgAccentRoundCornerDpOkBtnBgDisableDoneBtnBg = AppCompatResources.getDrawable(okBtn.getContext(), modelIsAnyOptionSelectedGet ? R.drawable.bg_accent_round_corner_4dp : R.drawable.disable_done_btn_bg);
                    // The text colour follows the same flag: white when selected, the secondary
                    // text colour when not, each resolved against okBtn.
                    if (modelIsAnyOptionSelectedGet) {
                        modelIsAnyOptionSelectedGetColorWhiteColorColorSecondaryText = getColorFromResource(okBtn, R.color.white);
                    } else {
                        modelIsAnyOptionSelectedGetColorWhiteColorColorSecondaryText = getColorFromResource(okBtn, R.color.colorSecondaryText);
                    }
            }
        }
        // Handlers are attached only on a full invalidation because the four callback objects are
        // fixed.
        if ((dirtyFlags & 0x20L) != 0) {

            this.cancelBtn.setOnClickListener(mCallback6);
            this.okBtn.setOnClickListener(mCallback5);
            this.passcodeId.setOnClickListener(mCallback4);
            this.touchId.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelBtn, modelCancelBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, modelDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.touchLabel, modelTouchText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passcodeLabel, modelPasscodeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.okBtn, modelDoneBtnText);
        }
        // Runs for a touchIcon change alone, without touching the text views.
        if ((dirtyFlags & 0x29L) != 0) {

            com.caldador.utils.BindingAdapter.setIcon(this.imageView1, modelTouchIconGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            com.caldador.utils.BindingAdapter.setIcon(this.imageView2, modelPasscodeIconGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // The background and text colour are applied together, so okBtn's look always matches
            // one value of isAnyOptionSelected.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.okBtn, okBtnBgBgAccentRoundCornerDpOkBtnBgDisableDoneBtnBg);
            this.okBtn.setTextColor(modelIsAnyOptionSelectedGetColorWhiteColorColorSecondaryText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current mModel and mListener when the click happens. A null listener
        // drops the click, and a null model is passed through as null.
        switch(sourceId) {
            case 4: {
                // model
                com.alvinix.vault.model.DialogModel model = mModel;
                // listener
                com.alvinix.vault.listner.ClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.clickEvent(model, "cancel");
                }
                break;
            }
            case 2: {
                // listener
                com.alvinix.vault.listner.ClickListener listener = mListener;
                // model
                com.alvinix.vault.model.DialogModel model = mModel;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.clickEvent(model, "passcode");
                }
                break;
            }
            case 3: {
                // listener
                com.alvinix.vault.listner.ClickListener listener = mListener;
                // model
                com.alvinix.vault.model.DialogModel model = mModel;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.clickEvent(model, "done");
                }
                break;
            }
            case 1: {
                // model
                com.alvinix.vault.model.DialogModel model = mModel;
                // listener
                com.alvinix.vault.listner.ClickListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.clickEvent(model, "touch");
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class to schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTouchIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelPasscodeIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelIsAnyOptionSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTouchIcon(androidx.databinding.ObservableInt ModelTouchIcon, int fieldId) {
        // Only BR._all marks the binding dirty, and set() on an ObservableInt or ObservableBoolean
        // reports that id.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 selects the 0x29 group, so only imageView1 is refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPasscodeIcon(androidx.databinding.ObservableInt ModelPasscodeIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 selects the 0x2a group, so only imageView2 is refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsAnyOptionSelected(androidx.databinding.ObservableBoolean ModelIsAnyOptionSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 selects the 0x2c group, so only okBtn's background and text colour
                    // are refreshed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    // variables
    private long mDirtyFlags = 0xffffffffffffffffL;
}
