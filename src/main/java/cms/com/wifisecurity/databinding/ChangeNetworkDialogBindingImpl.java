/*
 * Concrete binding for change_network_dialog. It finds eight views in the root, wires two click
 * callbacks and copies PopupModel fields into the views on rebind. A dirty bitmask tracks pending
 * work: 0x1 means the model changed, 0x2 the listener and 0x4 a full bind. Each setter sets its
 * bit and requests a rebind. executeBindings takes the mask and clears it under the lock,
 * refreshes the texts and icon when the model or full-bind bit is set, and attaches the listeners
 * only on a full bind. Taps pass through _internalCallbackOnClick, which sends "no" or "yes" with
 * the current model to the listener read at tap time.
 */
package cms.com.wifisecurity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cms.com.wifisecurity.BR;
import cms.com.wifisecurity.generated.callback.OnClickListener;
import cms.com.wifisecurity.model.PopupModel;
import cms.com.wifisecurity.utils.ClickListener;

public class ChangeNetworkDialogBindingImpl extends ChangeNetworkDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with all bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ChangeNetworkDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots hold the root ConstraintLayout and the seven child views; no included
        // layouts or id-only views are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChangeNetworkDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices map to fields: button8 is slot 5, its label slot 6, the four texts are
        // slots 1, 3, 4 and 7, and the icon is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // The tags are used only to find each view, so they are cleared once the view is stored.
        this.button8.setTag(null);
        this.button8Text.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView11.setTag(null);
        this.textView12.setTag(null);
        this.textView13.setTag(null);
        this.textView14.setTag(null);
        this.wifialert.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending model or listener bits are replaced;
                // with 0x4 set, executeBindings refreshes the views and listeners anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero mask means a bind is still owed, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than BR.model and BR.listener, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((PopupModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable PopupModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR keeps the other pending bits; for example, setModel after invalidateAll turns 0x4
            // into 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable ClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit alone updates no views, because taps read mListener at the moment
            // they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during the bind sets
            // its bit for the next round instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PopupModel modelModelWifialert = mModel;
        java.lang.String modelNo = null;
        java.lang.String modelTitle = null;
        java.lang.String modelLine2 = null;
        java.lang.String modelYes = null;
        android.graphics.drawable.Drawable modelNetworkStatusIcon = null;
        ClickListener listener = mListener;
        java.lang.String modelLine1 = null;

        // 0x5 covers a model change or a full bind, so a mask of 0x2 skips both view blocks.
        if ((dirtyFlags & 0x5L) != 0) {



                // If the model is null, every string and the drawable stay null and the views are
                // cleared instead of keeping old content.
                if (modelModelWifialert != null) {
                    // read PopupModel.no
                    modelNo = modelModelWifialert.no;
                    // read PopupModel.title
                    modelTitle = modelModelWifialert.title;
                    // read PopupModel.line2
                    modelLine2 = modelModelWifialert.line2;
                    // read PopupModel.yes
                    modelYes = modelModelWifialert.yes;
                    // read PopupModel.networkStatusIcon
                    modelNetworkStatusIcon = modelModelWifialert.networkStatusIcon;
                    // read PopupModel.line1
                    modelLine1 = modelModelWifialert.line1;
                }
        }
        // The callbacks never change, so they are attached only on a full bind and are not
        // reattached later.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button8.setOnClickListener(mCallback1);
            this.textView14.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // button8's label shows the model's no text and textView14 shows its yes text,
            // matching the answers that their taps send.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button8Text, modelNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, modelLine1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView13, modelLine2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, modelYes);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.wifialert, modelNetworkStatusIcon);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener.clickEvent != null
        boolean listenerClickEventJavaLangObjectNull = false;
        // listener
        ClickListener listener = mListener;
        // listener.clickEvent(model, "no")
        java.lang.String listenerClickEventModelNo = "no";
        // model
        PopupModel modelModelWifialert = mModel;
        // listener.clickEvent(model, "yes")
        java.lang.String listenerClickEventModelYes = "yes";



        // sourceId 1 (button8) sends "no" and 2 (textView14) sends "yes"; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // listener.clickEvent(model, "no")
                listenerClickEventModelNo = "no";

                // With no listener set, the tap is ignored.
                listenerClickEventJavaLangObjectNull = (listener) != (null);
                if (listenerClickEventJavaLangObjectNull) {




                    // The model is passed as it is at tap time and may be null.
                    listener.clickEvent(modelModelWifialert, listenerClickEventModelNo);
                }
                break;
            }
            case 2: {
                // listener.clickEvent(model, "yes")
                listenerClickEventModelYes = "yes";

                listenerClickEventJavaLangObjectNull = (listener) != (null);
                if (listenerClickEventJavaLangObjectNull) {




                    // The model read at tap time goes out with "yes".
                    listener.clickEvent(modelModelWifialert, listenerClickEventModelYes);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
