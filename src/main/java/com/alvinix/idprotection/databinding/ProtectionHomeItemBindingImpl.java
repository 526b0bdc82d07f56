/*
 * Binds one home list row. It copies title, description and icon from a HomeModel into the views,
 * keeps the model's two observable strings checkNow and countText in sync, and turns clicks on
 * three views into calls on a HomeListener. Changes are recorded as dirty bits under a lock, and
 * executeBindings reads only the parts whose bits are set. The click listeners are created once in
 * the constructor and attached on a full pass. Each one carries a source id that
 * _internalCallbackOnClick maps to clickCheck or clickManage, reading the current model and
 * listener when the click happens.
 */
package com.alvinix.idprotection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.idprotection.BR;
import com.alvinix.idprotection.R;

public class ProtectionHomeItemBindingImpl extends ProtectionHomeItemBinding implements com.alvinix.idprotection.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // barrier2 has an id but no bound values, so it is found by id into slot 6; the other six
        // views fill slots 0 to 5, with the row's ConstraintLayout at 0.
        sViewsWithIds.put(R.id.barrier2, 6);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each callback wraps this binding with a source id: mCallback2 is 1 (button2, clickCheck),
     * mCallback3 is 2 (textView4, clickManage) and mCallback4 is 3 (imageView, clickManage).
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;

    public ProtectionHomeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProtectionHomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three registration slots: 0 for the model itself, 1 for checkNow and 2 for countText.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.button2.setTag(null);
        this.clIHome.setTag(null);
        this.imageView.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.alvinix.idprotection.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.alvinix.idprotection.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.alvinix.idprotection.generated.callback.OnClickListener(this, 1);
        // The callbacks must exist before the first pass, because that pass attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and appears in every mask of executeBindings. The
                // mask for attaching click listeners is 0x10 alone, so listeners are attached only
                // on full passes.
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
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.alvinix.idprotection.home.HomeModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.alvinix.idprotection.home.HomeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alvinix.idprotection.home.HomeModel Model) {
        // The model itself is registered in slot 0, so a whole-object change notified by the model
        // sets bit 0x1 and re-reads every field. Passing null drops the old model's registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.alvinix.idprotection.home.HomeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x8 matches no mask in executeBindings, so the requested pass writes nothing for
            // it. Clicks still see the new listener, because each click reads mListener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 for the model, 1 for checkNow, 2 for
        // countText. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alvinix.idprotection.home.HomeModel) object, fieldId);
            case 1 :
                return onChangeModelCheckNow((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelCountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alvinix.idprotection.home.HomeModel Model, int fieldId) {
        // Only a whole-object notification with the id BR._all marks the model dirty; a change
        // reported under any other id returns false and triggers no pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCheckNow(androidx.databinding.ObservableField<java.lang.String> ModelCheckNow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCountText(androidx.databinding.ObservableField<java.lang.String> ModelCountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits are 0x1 model set or changed, 0x2 checkNow changed, 0x4 countText changed, 0x8
     * listener set and 0x10 full refresh. They are taken and cleared under the lock, so changes
     * arriving mid-pass wait for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvinix.idprotection.home.HomeModel model = mModel;
        com.alvinix.idprotection.home.HomeListener listener = mListener;
        int modelIconGetIcon = 0;
        java.lang.String modelDescriptionGet = null;
        java.lang.String modelTitleGet = null;
        java.lang.String modelCheckNowGet = null;
        java.lang.String modelCountTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelCheckNow = null;
        androidx.databinding.ObservableField<java.lang.String> modelCountText = null;

        // 0x17 covers every bit that needs a model read. The plain fields icon, description and
        // title are read for any of these bits, but written only under 0x11.
        if ((dirtyFlags & 0x17L) != 0) {


                if (model != null) {
                    // read model.icon
                    modelIconGetIcon = model.icon;
                }
                if (model != null) {
                    // read model.description
                    modelDescriptionGet = model.description;
                }
                if (model != null) {
                    // read model.title
                    modelTitleGet = model.title;
                }


                // For example, model.checkNow.set raises bit 0x2, which matches 0x13 but not 0x15
                // or 0x11, so only button2's text is refreshed.
                if ((dirtyFlags & 0x13L) != 0) {

                        if (model != null) {
                            // read model.checkNow
                            modelCheckNow = model.checkNow;
                        }
                        // Runs even for a null field, so the listener on the previous model's
                        // checkNow is released.
                        updateRegistration(1, modelCheckNow);


                        if (modelCheckNow != null) {
                            // read model.checkNow.get()
                            modelCheckNowGet = modelCheckNow.get();
                        }
                }
                if ((dirtyFlags & 0x15L) != 0) {

                        if (model != null) {
                            // read model.countText
                            modelCountText = model.countText;
                        }
                        updateRegistration(2, modelCountText);


                        if (modelCountText != null) {
                            // read model.countText.get()
                            modelCountTextGet = modelCountText.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Done only on a full pass, since the callback objects never change and read the model
            // and listener themselves.
            this.button2.setOnClickListener(mCallback2);
            this.imageView.setOnClickListener(mCallback4);
            this.textView4.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button2, modelCheckNowGet);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // With a null model the icon is 0 and both texts are null; setIcon receives that 0 as
            // it is.
            com.caldador.utils.BindingAdapter.setIcon(this.imageView, modelIconGetIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, modelTitleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modelDescriptionGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, modelCountTextGet);
        }
    }
    /**
     * Cases 2 and 3 both call clickManage, so textView4 and imageView behave alike. The model is
     * passed even when null, and any other source id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // model
        com.alvinix.idprotection.home.HomeModel model = mModel;
        // listener
        com.alvinix.idprotection.home.HomeListener listener = mListener;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);



        switch(sourceId) {
            case 1: {
                // listener != null
                if (listenerJavaLangObjectNull) {

                    listener.clickCheck(model);
                }
                break;
            }
            case 2: {
                // listener != null
                if (listenerJavaLangObjectNull) {

                    listener.clickManage(model);
                }
                break;
            }
            case 3: {
                // listener != null
                if (listenerJavaLangObjectNull) {

                    listener.clickManage(model);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
