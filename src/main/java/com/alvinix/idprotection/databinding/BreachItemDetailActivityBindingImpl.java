/*
 * Binds a BreachInformation, a BreachRemoteModel and a click listener to the breach detail screen
 * and its included toolbar. Each setter stores its value, ORs one bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears the flags under the object lock, uses
 * bit masks to update only the views whose inputs changed, and then rebinds include2. Visibilities
 * and the domain come from the model alone, two texts come from the remote model alone, and the
 * date and source lines come from both. Clicks on imageView8 go through a callback object to
 * _internalCallbackOnClick, which calls the listener.
 */
package com.alvinix.idprotection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.idprotection.BR;

public class BreachItemDetailActivityBindingImpl extends BreachItemDetailActivityBinding implements com.alvinix.idprotection.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 8 of the bindings array holds the toolbar_layout_64dp include, found under the root
        // view at index 0; the array has 14 slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout_64dp"},
            new int[] {8},
            new int[] {com.caldador.R.layout.toolbar_layout_64dp});
        // Views with ids but no bound expressions are looked up by id and placed in slots 9 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alvinix.idprotection.R.id.cardView, 9);
        sViewsWithIds.put(com.alvinix.idprotection.R.id.imageView3, 10);
        sViewsWithIds.put(com.alvinix.idprotection.R.id.tvbritemdesc, 11);
        sViewsWithIds.put(com.alvinix.idprotection.R.id.recyclerView, 12);
        sViewsWithIds.put(com.alvinix.idprotection.R.id.bottomNavigationView, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A single click listener, created in the constructor and reused; it carries source id 1 back
     * to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public BreachItemDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 14 slots: 0 is the root, 1 to 7 are the bound views, 8 is the toolbar binding, and
        // 9 to 13 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BreachItemDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; include2 is the only one, with local id
        // 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.caldador.databinding.ToolbarLayout64dpBinding) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // These views carried tags so mapBindings could find them; the tags are cleared once the
        // references are held.
        this.imageView7.setTag(null);
        this.imageView8.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView12.setTag(null);
        this.textView24.setTag(null);
        this.textView25.setTag(null);
        this.tvBreachDate.setTag(null);
        this.tvBreachEmail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alvinix.idprotection.generated.callback.OnClickListener(this, 1);
        // Starts with a full refresh so the first pass sets every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. It matches every mask used in executeBindings, so
                // the next pass rewrites all views and re-attaches the click listener, and
                // include2 is invalidated as well.
                mDirtyFlags = 0x10L;
        }
        include2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included toolbar counts as pending too, so a caller waiting on this binding also
        // waits for the toolbar's.
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for model, remoteModel and listener; any other id yields false and
        // changes nothing.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.alvinix.idprotection.breach.BreachInformation) variable);
        }
        else if (BR.remoteModel == variableId) {
            setRemoteModel((com.alvinix.idprotection.breach.BreachRemoteModel) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.utils.ClickViewListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alvinix.idprotection.breach.BreachInformation Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 marks the model as changed. It selects the visibility and domain updates
            // and, like the remote bit, the date and source lines.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setRemoteModel(@Nullable com.alvinix.idprotection.breach.BreachRemoteModel RemoteModel) {
        this.mRemoteModel = RemoteModel;
        synchronized(this) {
            // Bit 0x4 refreshes the highRisk and breachCcB9 texts and the combined date and source
            // lines.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.remoteModel);
        super.requestRebind();
    }
    public void setListener(@Nullable com.caldador.utils.ClickViewListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x8 falls in none of the masks in executeBindings, so setting a listener updates
            // no view; the callback reads mListener when a click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes data with the same lifecycle owner.
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is include2, the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude2((com.caldador.databinding.ToolbarLayout64dpBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude2(com.caldador.databinding.ToolbarLayout64dpBinding Include2, int fieldId) {
        // Only the field id BR._all sets bit 0x1, and other toolbar property changes return false;
        // the toolbar itself is rebound by executeBindingsOn at the end of every pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Flags are copied and cleared in one locked step, so a setter that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int modelTypeNo = 0;
        java.lang.String remoteModelBreachCcB9 = null;
        java.lang.String modelDomain = null;
        java.lang.String modelDomainTrim = null;
        com.alvinix.idprotection.breach.BreachInformation model = mModel;
        boolean modelDomineVisibility = false;
        java.lang.String remoteModelBreachDate = null;
        java.lang.String remoteModelBreachSource = null;
        java.lang.String remoteModelBreachDateModelDate = null;
        boolean modelDateVisibility = false;
        java.lang.String modelDate = null;
        com.alvinix.idprotection.breach.BreachRemoteModel remoteModel = mRemoteModel;
        java.lang.String modelSource = null;
        java.lang.String remoteModelBreachSourceModelSource = null;
        java.lang.String remoteModelHighRisk = null;
        int modelDomineVisibilityViewVISIBLEViewGONE = 0;
        boolean modelTypeNo1 = false;
        boolean modelTypeNo2 = false;
        boolean modelSourceVisibility = false;
        int modelSourceVisibilityViewVISIBLEViewGONE = 0;
        int modelDateVisibilityViewVISIBLEViewGONE = 0;
        int modelTypeNo1ViewVISIBLEViewGONE = 0;
        int modelTypeNo2ViewVISIBLEViewGONE = 0;

        // 0x16 joins the model, remote and full-refresh bits. Every value read below depends on at
        // least one of them, so a listener-only change (0x8) skips this block.
        if ((dirtyFlags & 0x16L) != 0) {

            if ((dirtyFlags & 0x12L) != 0) {

                // With a null model, every read is skipped: the three flags stay false, the type
                // number stays 0, and all model-driven views become GONE.
                if (model != null) {
                    // read model.domineVisibility
                    modelDomineVisibility = model.domineVisibility;
                    // read model.sourceVisibility
                    modelSourceVisibility = model.sourceVisibility;
                    // read model.getDomain()
                    modelDomain = model.getDomain();
                    // read model.getTypeNo()
                    modelTypeNo = model.getTypeNo();
                    // read model.dateVisibility
                    modelDateVisibility = model.dateVisibility;
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelDomineVisibility) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelSourceVisibility) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelDateVisibility) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read model.domineVisibility ? View.VISIBLE : View.GONE
                modelDomineVisibilityViewVISIBLEViewGONE = ((modelDomineVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.sourceVisibility ? View.VISIBLE : View.GONE
                modelSourceVisibilityViewVISIBLEViewGONE = ((modelSourceVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.getTypeNo() == 2
                modelTypeNo2 = (modelTypeNo) == (2);
                // read model.getTypeNo() == 1
                modelTypeNo1 = (modelTypeNo) == (1);
                // read model.dateVisibility ? View.VISIBLE : View.GONE
                modelDateVisibilityViewVISIBLEViewGONE = ((modelDateVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelTypeNo2) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelTypeNo1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // The null check keeps a missing domain from failing here; textView24 then shows
                // the domain without surrounding blanks.
                if (modelDomain != null) {
                    // read model.getDomain().trim()
                    modelDomainTrim = modelDomain.trim();
                }
                // read model.getTypeNo() == 2 ? View.VISIBLE : View.GONE
                modelTypeNo2ViewVISIBLEViewGONE = ((modelTypeNo2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.getTypeNo() == 1 ? View.VISIBLE : View.GONE
                modelTypeNo1ViewVISIBLEViewGONE = ((modelTypeNo1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Read whenever either the model or the remote model changed, because the date and
            // source lines combine both.
            if (model != null) {
                // read model.getDate()
                modelDate = model.getDate();
                // read model.source
                modelSource = model.source;
            }
            // If remoteModel is null, its prefixes stay null and the lines below start with the
            // letters null. With breachDate Seen and getDate() x, the date line reads Seen x.
            if (remoteModel != null) {
                // read remoteModel.breachDate
                remoteModelBreachDate = remoteModel.breachDate;
                // read remoteModel.breachSource
                remoteModelBreachSource = remoteModel.breachSource;
            }
            // read (remoteModel.breachDate) + (" ") + (model.getDate())
            remoteModelBreachDateModelDate = ((remoteModelBreachDate) + (" ")) + (modelDate);
            // read (remoteModel.breachSource) + (" ") + (model.source)
            remoteModelBreachSourceModelSource = ((remoteModelBreachSource) + (" ")) + (modelSource);
            // 0x14 is the remote bit plus full refresh, so a model-only change leaves the texts of
            // textView12 and textView25 alone.
            if ((dirtyFlags & 0x14L) != 0) {

                if (remoteModel != null) {
                    // read remoteModel.breachCcB9
                    remoteModelBreachCcB9 = remoteModel.breachCcB9;
                    // read remoteModel.highRisk
                    remoteModelHighRisk = remoteModel.highRisk;
                }
            }
        }
        // 0x12 is the model bit plus full refresh. textView24 is both filled with the trimmed
        // domain and shown or hidden by the same domineVisibility flag as imageView7.
        if ((dirtyFlags & 0x12L) != 0) {

            this.imageView7.setVisibility(modelDomineVisibilityViewVISIBLEViewGONE);
            // getTypeNo() picks between two views: 1 shows imageView8 and hides textView25, 2 does
            // the reverse, and any other value, such as 0, hides both.
            this.imageView8.setVisibility(modelTypeNo1ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView24, modelDomainTrim);
            this.textView24.setVisibility(modelDomineVisibilityViewVISIBLEViewGONE);
            this.textView25.setVisibility(modelTypeNo2ViewVISIBLEViewGONE);
            this.tvBreachDate.setVisibility(modelDateVisibilityViewVISIBLEViewGONE);
            this.tvBreachEmail.setVisibility(modelSourceVisibilityViewVISIBLEViewGONE);
        }
        // Only a full refresh attaches the listener object; it need not be replaced later because
        // it reads mListener on each click.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageView8.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, remoteModelHighRisk);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView25, remoteModelBreachCcB9);
        }
        // Either bit is enough here, since the two lines mix the remote prefixes with the model's
        // date and source.
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBreachDate, remoteModelBreachDateModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBreachEmail, remoteModelBreachSourceModelSource);
        }
        // The toolbar is rebound on every pass, whatever dirty bits were set above.
        executeBindingsOn(include2);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.caldador.utils.ClickViewListener listener = mListener;

        // sourceId is not examined, since only mCallback1 (id 1) routes here; with no listener
        // set, a click does nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.clickEvent();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include2
        flag 1 (0x2L): model
        flag 2 (0x4L): remoteModel
        flag 3 (0x8L): listener
        flag 4 (0x10L): null
        flag 5 (0x20L): model.domineVisibility ? View.VISIBLE : View.GONE
        flag 6 (0x40L): model.domineVisibility ? View.VISIBLE : View.GONE
        flag 7 (0x80L): model.getTypeNo() == 1 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): model.getTypeNo() == 1 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): model.dateVisibility ? View.VISIBLE : View.GONE
        flag 10 (0x400L): model.dateVisibility ? View.VISIBLE : View.GONE
        flag 11 (0x800L): model.getTypeNo() == 2 ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): model.getTypeNo() == 2 ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): model.sourceVisibility ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): model.sourceVisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
