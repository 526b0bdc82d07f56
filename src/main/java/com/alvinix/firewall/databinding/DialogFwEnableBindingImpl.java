/*
 * Keeps the dialog_fw_enable views in step with a PopupModel and forwards its two button clicks
 * and switch changes. Setters and invalidateAll only record bits in mDirtyFlags and ask for a
 * rebind; executeBindings later takes and clears those bits under the lock and copies the model's
 * fields into the views. Clicks arrive through two OnClickListener wrappers with source ids 1 and
 * 2, and the switch writes its state back into model.sessionStatus. Nothing watches the model's
 * own fields, so changing them needs another setModel or invalidateAll call.
 */
package com.alvinix.firewall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.alvinix.firewall.BR;
import com.alvinix.firewall.R;
import com.alvinix.firewall.generated.callback.OnClickListener;

public class DialogFwEnableBindingImpl extends DialogFwEnableBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 10 and 11 of the 12-slot array from mapBindings; slots 0 to
        // 9 hold the views found by tag, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 10);
        sViewsWithIds.put(R.id.imageView6, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * mCallback3 wraps source id 1 and goes on button2; mCallback4 wraps id 2 and goes on button7.
     */
    private final View.OnClickListener mCallback3;

    public DialogFwEnableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogFwEnableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each array index must match the slot mapBindings gave that view, e.g. button2 is slot 6
        // and switch1 slot 9; the 0 passed up means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tags used to find the views; setRootTag then links the root view to this
        // binding.
        this.button2.setTag(null);
        this.button7.setTag(null);
        this.imageView8.setTag(null);
        this.imageView9.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switch1.setTag(null);
        this.textView14.setTag(null);
        this.textView15.setTag(null);
        this.textView16.setTag(null);
        this.textView17.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        // Leaves only flag 0x4 set, so the first executeBindings also attaches the click and
        // switch listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 still covers the model branch: 0x4 & 0x5 is 4,
                // so the model's fields are copied as well.
                mDirtyFlags = 0x4L;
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
        // Returns false for ids this layout does not use, e.g. BR.title (23), leaving the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.alvinix.firewall.popup.PopupModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.utils.ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which reruns only the model-driven updates; notifyPropertyChanged tells
     * observers of this binding about the new model.
     */
    public void setModel(@Nullable com.alvinix.firewall.popup.PopupModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in neither 0x5 nor 0x4, so executeBindings changes no view; the new listener
     * takes effect because clicks read mListener when they happen.
     */
    public void setListener(@Nullable com.caldador.utils.ClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets a setter called during this pass set
        // a fresh bit that the next pass picks up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCancel = null;
        java.lang.String modelName = null;
        android.graphics.drawable.Drawable modelAppIcon = null;
        java.lang.String modelOk = null;
        java.lang.String modelSessionText = null;
        java.lang.String modelTitle = null;
        int modelNetworkIcon = 0;
        java.lang.String modelStatus = null;
        com.alvinix.firewall.popup.PopupModel model = mModel;
        com.caldador.utils.ClickListener listener = mListener;
        boolean modelSessionStatus = false;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model the locals keep their defaults, so texts become null, the
                // network icon is 0 and the switch is unchecked.
                if (model != null) {
                    // read model.cancel
                    modelCancel = model.cancel;
                    // read model.name
                    modelName = model.name;
                    // read model.appIcon
                    modelAppIcon = model.appIcon;
                    // read model.ok
                    modelOk = model.ok;
                    // read model.sessionText
                    modelSessionText = model.sessionText;
                    // read model.title
                    modelTitle = model.title;
                    // read model.networkIcon
                    modelNetworkIcon = model.networkIcon;
                    // read model.status
                    modelStatus = model.status;
                    // read model.sessionStatus
                    modelSessionStatus = model.sessionStatus;
                }
        }
        // Runs only after invalidateAll, as bit 0x4 is set nowhere else here, so listeners are
        // attached once rather than on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button2.setOnClickListener(mCallback3);
            this.button7.setOnClickListener(mCallback4);
            // Passes a null OnCheckedChangeListener and the inverse listener below, so toggling
            // the switch copies its state into model.sessionStatus.
            CompoundButtonBindingAdapter.setListeners(this.switch1, (CompoundButton.OnCheckedChangeListener) null, switch1androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button2, modelCancel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button7, modelOk);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView8, modelAppIcon);
            com.caldador.utils.BindingAdapter.setIcon(this.imageView9, modelNetworkIcon);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switch1, modelSessionStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, modelSessionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView15, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView16, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView17, modelStatus);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.caldador.utils.ClickListener listener = mListener;
        // model
        com.alvinix.firewall.popup.PopupModel model = mModel;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Source id 1 comes from button2 and sends "cancel"; id 2 comes from button7, which shows
        // model.ok, and sends "allow". A null listener drops the click, and the model is passed
        // even if null.
        switch(sourceId) {
            case 2: {
                // listener
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.clickEvent(model, "allow");
                }
                break;
            }
            case 1: {
                // listener
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.clickEvent(model, "cancel");
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener switch1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.sessionStatus
            boolean callbackArg_0 = switch1.isChecked();
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.alvinix.firewall.popup.PopupModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.sessionStatus = callbackArg_0;
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
