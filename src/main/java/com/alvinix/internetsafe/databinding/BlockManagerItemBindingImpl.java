package com.alvinix.internetsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.internetsafe.BR;
import com.alvinix.internetsafe.R;

/**
 * Binds a URLModel to one list row: the row's url goes to textView, its baseUrl goes to
 * tvIBlockManagerUrl, and a click on imageView calls the listener's onDelete with the current
 * model. Setters record a dirty bit and request a rebind; executeBindings later takes and clears
 * the bits under the lock and updates only what they cover. The click handler reads model and
 * listener at click time, so changing the listener needs no view update.
 */
public class BlockManagerItemBindingImpl extends BlockManagerItemBinding implements com.alvinix.internetsafe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // imageView2 has no binding expression, so it is found by id and takes slot 4 of the
        // bindings array.
        sViewsWithIds.put(R.id.imageView2, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public BlockManagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 the root layout, 1 the URL text, 2 the image view, 3 the
        // text view and 4 imageView2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BlockManagerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.tvIBlockManagerUrl.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.alvinix.internetsafe.generated.callback.OnClickListener(this, 1);
        // Marks the initial bind, so the first executeBindings sets both texts and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; the assignment replaces any pending bits, and the
                // later 0x5 checks include it.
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
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.alvinix.internetsafe.block.URLModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.alvinix.internetsafe.block.manager.BlockManagerItemListener) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for ids this layout does not declare, letting callers detect an
            // unknown variable.
            return variableSet;
    }

    public void setModel(@Nullable com.alvinix.internetsafe.block.URLModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setListener(@Nullable com.alvinix.internetsafe.block.manager.BlockManagerItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvinix.internetsafe.block.URLModel model = mModel;
        java.lang.String modelUrl = null;
        java.lang.String modelBaseUrl = null;
        com.alvinix.internetsafe.block.manager.BlockManagerItemListener listener = mListener;

        // 0x5 means model change or full refresh. For example, setModel after the first bind
        // leaves 0x1, which updates both texts, while 0x1 & 0x4 is zero, so the click listener is
        // not set again.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves both strings null, which clears the texts.
                if (model != null) {
                    // read model.url
                    modelUrl = model.url;
                    // read model.baseUrl
                    modelBaseUrl = model.baseUrl;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, modelUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIBlockManagerUrl, modelBaseUrl);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.alvinix.internetsafe.block.URLModel model = mModel;
        // listener
        com.alvinix.internetsafe.block.manager.BlockManagerItemListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Without a listener the click is ignored; the model passed on may be null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onDelete(model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
