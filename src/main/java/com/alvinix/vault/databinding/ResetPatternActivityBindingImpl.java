/*
 * Binds the reset-pattern screen. Three observables on the model drive the screen: sendBtnText
 * sets the send button's label, status sets the views' visibility, and securityCode is bound both
 * ways to the edit text. uiModel supplies the step and activate texts, and the title is passed to
 * an included toolbar binding. The dirty bits are 0x1 sendBtnText, 0x2 status, 0x4 securityCode,
 * 0x8 model, 0x10 listener, 0x20 uiModel, 0x40 title and 0x80 full invalidation. executeBindings
 * takes a snapshot of the bits, updates only the affected views and then runs the toolbar's own
 * pending bindings.
 */
package com.alvinix.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.BR;
import com.alvinix.vault.util.ResetCircleView;
import com.caldador.R;
import com.caldador.databinding.ToolbarLayout64dpBinding;

/**
 * Implementing the click Listener lets both button callbacks send events to
 * _internalCallbackOnClick with their source ids.
 */
public class ResetPatternActivityBindingImpl extends ResetPatternActivityBinding implements com.alvinix.vault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots match the bindings array; the toolbar layout is included under the root
        // (index 0) and stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"toolbar_layout_64dp"},
                new int[]{6},
                new int[]{R.layout.toolbar_layout_64dp});
        sViewsWithIds = new SparseIntArray();
        // circleView has only an id and no expression, so it is mapped into slot 7 by id.
        sViewsWithIds.put(com.alvinix.vault.R.id.circleView, 7);
    }

    // views
    @NonNull
    private final ToolbarLayout64dpBinding mboundView0;
    /**
     * Source id 2, attached to button2 and sent on to onClickVerify.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 1, attached to button and sent on to onClickSend.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Reverse half of the two-way securityCode binding: when the user edits the text, the new
     * string is written into model.securityCode.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.securityCode.get()
            //         is model.securityCode.set((java.lang.String) callbackArg_0)
            // model.securityCode != null
            boolean modelSecurityCodeJavaLangObjectNull = false;
            // model.securityCode.set((java.lang.String) callbackArg_0)
            androidx.databinding.ObservableField<java.lang.String> modelSecurityCode = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.alvinix.vault.password.reset.ResetPatternModel model = mModel;
            // callbackArg_0
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);



            modelJavaLangObjectNull = (model) != (null);
            // Skips the write when there is no model or no securityCode field, so the typed text
            // is not stored anywhere.
            if (modelJavaLangObjectNull) {


                // read model.securityCode
                modelSecurityCode = model.securityCode;

                modelSecurityCodeJavaLangObjectNull = (modelSecurityCode) != (null);
                if (modelSecurityCodeJavaLangObjectNull) {




                    // Setting the field notifies slot 2 and sets bit 0x4, so executeBindings sets
                    // the same text back; TextViewBindingAdapter.setText skips text that is
                    // unchanged.
                    modelSecurityCode.set(callbackArg0);
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ResetPatternActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots: the seven tagged views plus the id-only circleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ResetPatternActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 sendBtnText, 1 status, 2 securityCode.
        super(bindingComponent, root, 3
                , (Button) bindings[2]
                , (Button) bindings[5]
                , (ResetCircleView) bindings[7]
                , (EditText) bindings[4]
                , (CoordinatorLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.button.setTag(null);
        this.button2.setTag(null);
        this.editText.setTag(null);
        this.linearLayout.setTag(null);
        // Slot 6 holds the included toolbar's binding; setContainedBinding ties it to this binding
        // so it is treated as part of this one.
        this.mboundView0 = (ToolbarLayout64dpBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.textView3.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.alvinix.vault.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.alvinix.vault.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone triggers every branch in executeBindings, because each mask tested there
            // (0x8f, 0x89, 0x8a, 0x8c, 0xa0, 0x80, 0xc0) contains it.
            mDirtyFlags = 0x80L;
        }
        // The included toolbar is invalidated too, so a full rebind also refreshes its title.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings still pending in the toolbar count as pending for the whole screen.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.alvinix.vault.password.reset.ResetPatternModel) variable);
        } else if (BR.listener == variableId) {
            setListener((com.alvinix.vault.password.reset.ResetPatternListener) variable);
        } else if (BR.uiModel == variableId) {
            setUiModel((com.alvinix.vault.model.RemoteModel) variable);
        } else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 is in the 0x89, 0x8a and 0x8c masks, so a new model makes all three observables be
     * re-registered and reread.
     */
    public void setModel(@Nullable com.alvinix.vault.password.reset.ResetPatternModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Bit 0x10 is in no executeBindings mask; the click handler reads mListener when a click
     * happens.
     */
    public void setListener(@Nullable com.alvinix.vault.password.reset.ResetPatternListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    /**
     * Bit 0x20 enables the 0xa0 branch, which rereads step1, step2 and activate.
     */
    public void setUiModel(@Nullable com.alvinix.vault.model.RemoteModel UiModel) {
        this.mUiModel = UiModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }

    /**
     * Bit 0x40 enables the 0xc0 branch, which passes the title to the toolbar.
     */
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner so it follows the same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers match the slots passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeModelSendBtnText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeModelSecurityCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelSendBtnText(androidx.databinding.ObservableField<java.lang.String> ModelSendBtnText, int fieldId) {
        // Only a BR._all notification marks sendBtnText dirty (bit 0x1); other field ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelStatus(androidx.databinding.ObservableBoolean ModelStatus, int fieldId) {
        // Only a BR._all notification marks status dirty (bit 0x2), which updates the visibility
        // of four views.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSecurityCode(androidx.databinding.ObservableField<java.lang.String> ModelSecurityCode, int fieldId) {
        // Only a BR._all notification marks securityCode dirty (bit 0x4), which resets the edit
        // text.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the bits under the lock, so changes that arrive while binding are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelSendBtnTextGet = null;
        int modelStatusBooleanVISIBLEModelStatusBooleanGONE = 0;
        int modelStatusBooleanVISIBLEModelStatusBooleanGONEModelStatusBooleanINVISI = 0;
        androidx.databinding.ObservableField<java.lang.String> modelSecurityCode = null;
        androidx.databinding.ObservableField<java.lang.String> modelSendBtnText = null;
        java.lang.String uiModelActivate = null;
        com.alvinix.vault.password.reset.ResetPatternModel model = mModel;
        java.lang.String uiModelStep2 = null;
        java.lang.String modelSecurityCodeGet = null;
        androidx.databinding.ObservableBoolean modelStatus = null;
        java.lang.String uiModelStep1 = null;
        boolean modelStatusBooleanVISIBLE = false;
        com.alvinix.vault.model.RemoteModel uiModel = mUiModel;
        java.lang.String title = mTitle;

        // 0x8f is any model-side change: one of the three observables, a new model, or a full
        // invalidation.
        if ((dirtyFlags & 0x8fL) != 0) {


            if ((dirtyFlags & 0x89L) != 0) {

                if (model != null) {
                    // read model.sendBtnText
                    modelSendBtnText = model.sendBtnText;
                }
                // Moves slot 0's listener to the current model's sendBtnText; a null model leaves
                // the slot unregistered.
                updateRegistration(0, modelSendBtnText);


                if (modelSendBtnText != null) {
                    // read model.sendBtnText.get()
                    modelSendBtnTextGet = modelSendBtnText.get();
                }
            }

            if ((dirtyFlags & 0x8aL) != 0) {

                if (model != null) {
                    // read model.status
                    modelStatus = model.status;
                }
                updateRegistration(1, modelStatus);


                // With no model or no status field, modelStatusBooleanVISIBLE stays false and the
                // false-case visibilities apply.
                if (modelStatus != null) {
                    // read model.status.get()
                    modelStatusBooleanVISIBLE = modelStatus.get();
                }
                if ((dirtyFlags & 0x8aL) != 0) {
                    if (modelStatusBooleanVISIBLE) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }


                // read model.status.get() ? View.GONE : View.VISIBLE
                modelStatusBooleanVISIBLEModelStatusBooleanGONE = (modelStatusBooleanVISIBLE) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read model.status.get() ? View.VISIBLE : View.INVISIBLE
                modelStatusBooleanVISIBLEModelStatusBooleanGONEModelStatusBooleanINVISI = (modelStatusBooleanVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            }

            if ((dirtyFlags & 0x8cL) != 0) {

                if (model != null) {
                    // read model.securityCode
                    modelSecurityCode = model.securityCode;
                }
                // Slot 2 is registered so that a model-side change to securityCode is written into
                // the edit text.
                updateRegistration(2, modelSecurityCode);


                if (modelSecurityCode != null) {
                    // read model.securityCode.get()
                    modelSecurityCodeGet = modelSecurityCode.get();
                }
            }
        }

        // uiModel's fields are read directly and not observed, so they refresh only after
        // setUiModel or a full invalidation.
        if ((dirtyFlags & 0xa0L) != 0) {
            if (uiModel != null) {
                // read uiModel.step2
                uiModelStep2 = uiModel.step2;
                // read uiModel.step1
                uiModelStep1 = uiModel.step1;
                // read uiModel.activate
                uiModelActivate = uiModel.activate;
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {

            // The listeners and the text watcher are attached once; the watcher has no before, on
            // or after callbacks and only reports changes through the inverse listener.
            this.button.setOnClickListener(mCallback1);
            this.button2.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            // Example: status true makes button GONE and button2, editText and textView5 VISIBLE;
            // status false makes button VISIBLE and the other three INVISIBLE.
            this.button.setVisibility(modelStatusBooleanVISIBLEModelStatusBooleanGONE);
            this.button2.setVisibility(modelStatusBooleanVISIBLEModelStatusBooleanGONEModelStatusBooleanINVISI);
            this.editText.setVisibility(modelStatusBooleanVISIBLEModelStatusBooleanGONEModelStatusBooleanINVISI);
            this.textView5.setVisibility(modelStatusBooleanVISIBLEModelStatusBooleanGONEModelStatusBooleanINVISI);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // A null model or a null sendBtnText field gives a null label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, modelSendBtnTextGet);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // When uiModel is null, all three texts are set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button2, uiModelActivate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, uiModelStep1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, uiModelStep2);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            // Writes the model's code into the edit text; the inverse listener can write it
            // straight back, but setText skips text that is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, modelSecurityCodeGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The title is only passed to the toolbar binding; that binding decides how to show
            // it.
            this.mboundView0.setTitle(title);
        }
        // Runs the toolbar's pending bindings after its title has been set here, so the title
        // shows in the same pass.
        executeBindingsOn(mboundView0);
    }

    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Unknown source ids are ignored, and so is a click while no listener is set.
        switch (sourceId) {
            case 1: {
                com.alvinix.vault.password.reset.ResetPatternListener listener = mListener;
                if (listener != null) {
                    listener.onClickSend();
                }
                break;
            }
            case 2: {
                com.alvinix.vault.password.reset.ResetPatternListener listener = mListener;
                if (listener != null) {
                    listener.onClickVerify();
                }
                break;
            }
        }
    }
}
