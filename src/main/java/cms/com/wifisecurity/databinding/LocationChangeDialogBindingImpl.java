/*
 * Concrete binding for location_change_dialog. It puts the model's title, first line and yes and
 * no labels into four text views, and routes taps on the two button views to the listener. A dirty
 * bitmask records pending work: 0x1 means the model changed, 0x2 the listener and 0x4 a full bind.
 * The setters set their bit and request a rebind. executeBindings clears the mask under the lock
 * and applies only the parts whose bits are set. Two views that carry an id but no binding are
 * found through a static id-to-slot map.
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
import cms.com.wifisecurity.R;
import cms.com.wifisecurity.generated.callback.OnClickListener;
import cms.com.wifisecurity.model.PopupModel;
import cms.com.wifisecurity.utils.ClickListener;

public class LocationChangeDialogBindingImpl extends LocationChangeDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The inner ConstraintLayout goes to slot 5 and imageView6 to slot 6, found by id because
        // neither has bound expressions.
        sViewsWithIds.put(R.id.constraintLayout, 5);
        sViewsWithIds.put(R.id.imageView6, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public LocationChangeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root at 0, the four bound text views at 1 to 4, and the id-only
        // views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LocationChangeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only views found by tag have their tags cleared; constraintLayout and imageView6 were
        // found by id.
        this.button2.setTag(null);
        this.button7.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with the full-bind bit, which refreshes both the
                // texts and the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bind is still owed while any bit is set, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than BR.model or BR.listener is rejected with false.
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
            // OR keeps the other pending bits; for example, 0x4 becomes 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable ClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No view reads the listener during a bind, because taps look up mListener when they
            // happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always reports that nothing changed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets a setter that runs mid-bind leave its bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PopupModel modelModel = mModel;
        java.lang.String modelTitle = null;
        java.lang.String modelYes = null;
        java.lang.String modelNo = null;
        ClickListener listener = mListener;
        java.lang.String modelLine1 = null;

        // A model change or a full bind (mask & 0x5) reloads the texts; a listener-only change
        // does not.
        if ((dirtyFlags & 0x5L) != 0) {



                // If the model is null, the four strings stay null and the texts are cleared.
                if (modelModel != null) {
                    // read PopupModel.title
                    modelTitle = modelModel.title;
                    // read PopupModel.yes
                    modelYes = modelModel.yes;
                    // read PopupModel.no
                    modelNo = modelModel.no;
                    // read PopupModel.line1
                    modelLine1 = modelModel.line1;
                }
        }
        // The callbacks are fixed, so they are attached only on a full bind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.button2.setOnClickListener(mCallback3);
            this.button7.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // button2 shows the model's no label and button7 its yes label, matching the answers
            // that their taps send.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button2, modelNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button7, modelYes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, modelLine1);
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
        PopupModel modelModel = mModel;
        // listener.clickEvent(model, "yes")
        java.lang.String listenerClickEventModelYes = "yes";



        // sourceId 1 (button2) sends "no" and 2 (button7) sends "yes"; other ids are ignored.
        switch(sourceId) {
            case 1: {
                // listener.clickEvent(model, "no")
                listenerClickEventModelNo = "no";

                // With no listener set, the tap does nothing.
                listenerClickEventJavaLangObjectNull = (listener) != (null);
                if (listenerClickEventJavaLangObjectNull) {




                    // The model is passed as it is at tap time and may be null.
                    listener.clickEvent(modelModel, listenerClickEventModelNo);
                }
                break;
            }
            case 2: {
                // listener.clickEvent(model, "yes")
                listenerClickEventModelYes = "yes";

                listenerClickEventJavaLangObjectNull = (listener) != (null);
                if (listenerClickEventJavaLangObjectNull) {




                    // The model read at tap time goes out with "yes".
                    listener.clickEvent(modelModel, listenerClickEventModelYes);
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
