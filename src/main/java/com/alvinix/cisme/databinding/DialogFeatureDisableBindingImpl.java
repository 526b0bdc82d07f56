/*
 * Keeps the dialog_feature_disable views in step with a DisableFeatureModel and routes the two
 * button clicks to a DisableFeatureListener. Setters record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * writes the model's strings and icon into the views. Clicks arrive through the two
 * OnClickListener callbacks, which call _internalCallbackOnClick with their id, and the listener
 * is read at click time rather than at binding time.
 */
package com.alvinix.cisme.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvinix.cisme.R;
import com.alvinix.cisme.generated.callback.OnClickListener;

public class DialogFeatureDisableBindingImpl extends DialogFeatureDisableBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // view4 is found by id and placed in slot 7 of the eight-slot bindings array that
        // mapBindings fills.
        sViewsWithIds.put(R.id.view4, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public DialogFeatureDisableBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogFeatureDisableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[2]
            , (com.caldador.utils.CircleView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        // The tags set on the views for mapping are cleared once the views are held in fields.
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.imageView11.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 2);
        mCallback6 = new OnClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4, so the first executeBindings sets the
        // click listeners and, because the 0x5 mask includes 0x4, the model values too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 means a full rebind; bits 0x1 and 0x2 mark model and listener changes.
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
        // An unknown id returns false, so the caller can tell that the variable belongs to no
        // field here; a value of the wrong type fails in the cast.
        boolean variableSet = true;
        // 15: model, 12: listener
        if (15 == variableId) {
            setModel((com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureModel) variable);
        }
        else if (12 == variableId) {
            setListener((com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings copy all model fields into the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setListener(@Nullable com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No branch of executeBindings tests bit 0x2 alone: clicks read mListener when they
            // happen, so a new listener needs no view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change in a child object never triggers a rebind.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a setter running meanwhile sets
            // fresh bits for the next pass and its change is not lost.
            mDirtyFlags = 0;
        }
        com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureModel model = mModel;
        java.lang.String modelQuestion = null;
        java.lang.String modelTitle = null;
        com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureListener listener = mListener;
        java.lang.String modelCancelButton = null;
        int modelLeftIcon = 0;
        java.lang.String modelOkButton = null;
        java.lang.String modelDesc = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves every text null and the icon 0, and those values are still
                // written to the views.
                if (model != null) {
                    // read model.question
                    modelQuestion = model.question;
                    // read model.title
                    modelTitle = model.title;
                    // read model.leftIcon
                    modelLeftIcon = model.leftIcon;
                    // read model.cancelButton
                    modelCancelButton = model.cancelButton;
                    // read model.okButton
                    modelOkButton = model.okButton;
                    // read model.desc
                    modelDesc = model.desc;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on full rebinds, because the callback objects never change.
            this.button3.setOnClickListener(mCallback6);
            this.button4.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button3, modelCancelButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button4, modelOkButton);
            this.imageView11.setCenterIcon(modelLeftIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, modelDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, modelQuestion);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureModel model = mModel;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.alvinix.cisme.antivirus.dialog.feature.DisableFeatureListener listener = mListener;



        switch(sourceId) {
            // Id 1 is button3 and calls onCancel; id 2 is button4 and calls onAccept. The model is
            // passed even if it is null, and a null listener skips the call.
            case 1: {
                // listener.onCancel(model)
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onCancel(model);
                }
                break;
            }
            case 2: {
                // listener.onAccept(model)
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onAccept(model);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
