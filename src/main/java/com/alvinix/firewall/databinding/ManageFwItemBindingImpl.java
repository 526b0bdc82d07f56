/*
 * Binds one firewall app row. The icon, app name and status text come from the model, and the two
 * icon buttons are tinted by the model's mobile and wifi values and pass clicks on to the
 * listener. Setters and observable changes each set a bit in mDirtyFlags and request a rebind;
 * executeBindings snapshots and clears the bits, then recomputes and writes only the values whose
 * bits are set. The model's statusText, wifi and mobile observables are watched through local
 * slots 0, 1 and 2, and are subscribed again whenever the model changes. Clicks go to
 * _internalCallbackOnClick, which reads the current listener, so swapping the listener needs no
 * rebind.
 */
package com.alvinix.firewall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.firewall.BR;

public class ManageFwItemBindingImpl extends ManageFwItemBinding implements com.alvinix.firewall.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;


    /**
     * Bits: 0x1 statusText, 0x2 wifi, 0x4 mobile, 0x8 model, 0x10 listener, 0x20 all.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ManageFwItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one per view; with no id map, every view is found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ManageFwItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, one each for statusText, wifi and mobile.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.floatingActionButton.setTag(null);
        this.floatingActionButton2.setTag(null);
        this.imageView7.setTag(null);
        this.linearLayout2.setTag(null);
        this.textView12.setTag(null);
        this.textView13.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.alvinix.firewall.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.alvinix.firewall.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setModel((com.alvinix.firewall.manage.FirewallAppInfo) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.alvinix.firewall.manage.FireWallListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alvinix.firewall.manage.FirewallAppInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.alvinix.firewall.manage.FireWallListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No branch of executeBindings tests this bit on its own. A listener change alone
            // leaves flags 0x10, 0x10 & 0x2f is 0, and no view is written, because clicks read the
            // listener when they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each observable maps back to
        // its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelWifi((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelMobile((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStatusText(androidx.databinding.ObservableField<java.lang.String> ModelStatusText, int fieldId) {
        // Observable fields report changes with BR._all, so any set on the model's statusText
        // marks bit 0x1; the wifi and mobile handlers below do the same for 0x2 and 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelWifi(androidx.databinding.ObservableInt ModelWifi, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMobile(androidx.databinding.ObservableInt ModelMobile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvinix.firewall.manage.FirewallAppInfo model = mModel;
        com.alvinix.firewall.manage.FireWallListener listener = mListener;
        java.lang.String modelStatusText = null;
        android.graphics.drawable.Drawable modelIcon = null;
        java.lang.String modelAppName = null;
        int modelWifiColor = 0;
        int modelMobileColor = 0;

        // 0x2f covers every bit except the listener's.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x29 is statusText, model or all, so both a new model and a status change re-read
            // the text.
            if ((dirtyFlags & 0x29L) != 0) {
                // read model != null ? model.statusText : null
                androidx.databinding.ObservableField<java.lang.String> modelStatusText1 = null;
                if (model != null) {
                    modelStatusText1 = model.statusText;
                }
                // Called even when the model is null, so slot 0 always follows whichever
                // statusText the current model holds.
                updateRegistration(0, modelStatusText1);
                if (modelStatusText1 != null) {
                    modelStatusText = modelStatusText1.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                // read model != null ? model.wifi : null
                androidx.databinding.ObservableInt modelWifi1 = null;
                if (model != null) {
                    modelWifi1 = model.wifi;
                }
                updateRegistration(1, modelWifi1);
                // read model.wifi.get() == 1
                boolean modelWifiGetInt = ((modelWifi1 != null) ? (modelWifi1.get()) : (0)) == 1;
                if(modelWifiGetInt) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // The color is resolved from the resource through the button's own context.
                modelWifiColor = getColorFromResource(this.floatingActionButton2, (modelWifiGetInt) ? (com.alvinix.firewall.R.color.colorGray) : (com.alvinix.firewall.R.color.switch_clr));
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                // read model != null ? model.mobile : null
                androidx.databinding.ObservableInt modelMobile1 = null;
                if (model != null) {
                    modelMobile1 = model.mobile;
                }
                updateRegistration(2, modelMobile1);
                // read model.mobile.get() == 1
                boolean modelMobileGetInt = ((modelMobile1 != null) ? (modelMobile1.get()) : (0)) == 1;
                if(modelMobileGetInt) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // Mobile drives floatingActionButton and wifi drives floatingActionButton2; the
                // same rule applies, where the value 1 means gray.
                modelMobileColor = getColorFromResource(this.floatingActionButton, (modelMobileGetInt) ? (com.alvinix.firewall.R.color.colorGray) : (com.alvinix.firewall.R.color.switch_clr));
            }
            // Icon and name are plain fields, not observables, so they refresh only on a new model
            // or a full rebind. With a null model both stay null and the views are cleared.
            if ((dirtyFlags & 0x28L) != 0 && model != null) {
                modelIcon = model.drawableIcon;
                modelAppName = model.appName;
            }
        }
        // Only the all bit attaches the click listeners, which happens on the first pass after the
        // constructor's invalidateAll; the callbacks never change afterwards.
        if ((dirtyFlags & 0x20L) != 0) {
            this.floatingActionButton.setOnClickListener(mCallback1);
            this.floatingActionButton2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            com.caldador.utils.BindingAdapter.setTintColor(this.floatingActionButton, modelMobileColor);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            com.caldador.utils.BindingAdapter.setTintColor(this.floatingActionButton2, modelWifiColor);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView7, modelIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, modelAppName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView13, modelStatusText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.alvinix.firewall.manage.FirewallAppInfo model = mModel;
        com.alvinix.firewall.manage.FireWallListener listener = mListener;
        boolean androidBooleanListenerL = false;

        // Source 1 is floatingActionButton (mobile) and 2 is floatingActionButton2 (wifi),
        // matching the callbacks attached in executeBindings. A null listener makes the click do
        // nothing, and the model is passed as it is, possibly null.
        switch(sourceId) {
            case 1: {
                androidBooleanListenerL =((listener) != (null));
                if (androidBooleanListenerL) {
                    listener.clickMobileNetwork(model);
                }
                break;
            }
            case 2: {
                androidBooleanListenerL =((listener) != (null));
                if (androidBooleanListenerL) {
                    listener.clickWifi(model);
                }
                break;
            }
        }
    }
}
