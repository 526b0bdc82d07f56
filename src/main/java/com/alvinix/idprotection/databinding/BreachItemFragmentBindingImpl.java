/*
 * Turns the six bindable variables of a breach item card into view updates, batching changes
 * through a dirty-bit mask. Most setters store their value, set a bit and ask for a rebind.
 * executeBindings later takes and clears the mask and rewrites only the views whose inputs
 * changed. The bits are 0x1 model, 0x2 listener, 0x8 countDesc, 0x10 remoteModel, 0x20
 * breachDetail and 0x40 full refresh. Clicks on imageView6 pass through a callback that reads the
 * current listener at the moment of the click.
 */
package com.alvinix.idprotection.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.idprotection.BR;
import com.alvinix.idprotection.R;

/**
 * Also serves as the target of the click callback, so a click on a bound view comes back into this
 * object with a numbered callback id.
 */
public class BreachItemFragmentBindingImpl extends BreachItemFragmentBinding implements com.alvinix.idprotection.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are found by id and placed in fixed slots
        // 12 to 15 of the 16-slot view array. Slots 0 to 11 are found through the tags that the
        // constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView2, 12);
        sViewsWithIds.put(R.id.imageView3, 13);
        sViewsWithIds.put(R.id.tv_breach_more, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * Bit mask of pending changes, guarded by this object's monitor. It starts with every bit set,
     * but the constructor's invalidateAll replaces it with 0x40 before any binding pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BreachItemFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Locates the 16 view slots in the inflated tree before delegating. The count of 16 is the
        // highest slot, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BreachItemFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then the views in the order the base constructor expects. For
        // example, imageView6 comes from slot 1, textView15 from slot 9 and tvBreachMore from slot
        // 14.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ScrollView) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the lookup tags once the view references are stored, so the views no longer carry
        // the markers used to find them.
        this.appCompatImageView.setTag(null);
        this.imageView6.setTag(null);
        this.imgDBreachLoading.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.space.setTag(null);
        this.textView12.setTag(null);
        this.textView13.setTag(null);
        this.textView14.setTag(null);
        this.textView15.setTag(null);
        this.textView23.setTag(null);
        this.textView24.setTag(null);
        this.tvBreachEmail.setTag(null);
        // Links the root view to this binding, so a later bind call on the same view returns this
        // object.
        setRootTag(root);
        // listeners
        mCallback6 = new com.alvinix.idprotection.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass. That pass also attaches mCallback6, because the handler
        // is only set under bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. The value 0x40 on its own already meets every mask
                // tested in executeBindings, so any bits set earlier add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit, including the full-refresh bit, means the views still lag behind
            // the variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to its typed setter. An id this layout does not declare
        // returns false, and an object of the wrong type fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.alvinix.idprotection.breach.BreachInformation) variable);
        }
        else if (BR.listener == variableId) {
            setListener((com.caldador.utils.ClickViewListener) variable);
        }
        else if (BR.moreData == variableId) {
            setMoreData((java.lang.String) variable);
        }
        else if (BR.countDesc == variableId) {
            setCountDesc((java.lang.String) variable);
        }
        else if (BR.remoteModel == variableId) {
            setRemoteModel((com.alvinix.idprotection.breach.BreachRemoteModel) variable);
        }
        else if (BR.breachDetail == variableId) {
            setBreachDetail((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alvinix.idprotection.breach.BreachInformation Model) {
        // Marking bit 0x1 makes the next pass recompute the icon, the visibilities, the domain and
        // email texts, and the combined source and date texts. Observers of BR.model are notified
        // before the rebind is queued.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.caldador.utils.ClickViewListener Listener) {
        // Bit 0x2 is not part of any mask that writes a view. The click callback reads mListener
        // when the click arrives, so a new listener takes effect without a rebind.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setMoreData(@Nullable String MoreData) {
        this.mMoreData = MoreData;
    }
    @Override
    public void setCountDesc(@Nullable String CountDesc) {
        // Bit 0x8 drives only the text of textView14.
        this.mCountDesc = CountDesc;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.countDesc);
        super.requestRebind();
    }
    @Override
    public void setRemoteModel(@Nullable com.alvinix.idprotection.breach.BreachRemoteModel RemoteModel) {
        // Bit 0x10 refreshes textView12 from highRisk, and the combined texts in textView23 and
        // textView24.
        this.mRemoteModel = RemoteModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.remoteModel);
        super.requestRebind();
    }
    @Override
    public void setBreachDetail(@Nullable String BreachDetail) {
        // Bit 0x20 drives only the text of textView13.
        this.mBreachDetail = BreachDetail;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.breachDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change notifications never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A setter that runs during this pass then
        // sets a fresh bit that schedules the next pass, and that change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvinix.idprotection.breach.BreachInformation model = mModel;
        com.caldador.utils.ClickViewListener listener = mListener;
        java.lang.String countDesc = mCountDesc;
        com.alvinix.idprotection.breach.BreachRemoteModel remoteModel = mRemoteModel;
        java.lang.String breachDetail = mBreachDetail;
        // Each local keeps its default unless its inputs are dirty. Views are written only under
        // the same masks, so a default never reaches a view whose inputs did not change.
        java.lang.String modelGetDomain = null;
        java.lang.String modelGetDomainTrim = null;
        java.lang.String modelParameter = null;
        android.graphics.drawable.Drawable appCompatImageViewAndroidxAppcompatContentResAppCompatResourcesGetDrawableAppCompatImageViewGetContextR2DrawableBgRoundSecondary = null;
        boolean modelTypenoEq1 = false;
        android.graphics.drawable.Drawable appCompatImageViewAndroidxAppcompatContentResAppCompatResourcesGetDrawableAppCompatImageViewGetContextR2DrawableIcCcSmall = null;
        boolean modelDomineVisibility = false;
        float appCompatImageViewAndroidResourcesGetDimensionR2DimenPaddingAt = 0;
        boolean modelSourceVisibility = false;
        int imageView6AndroidVisibilityGone = 0;
        java.lang.String modelGetDate = null;
        boolean modelDateVisibility = false;
        int imgDBreachLoadingAndroidVisibilityVISIBLEModelDomineVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String modelSource = null;
        java.lang.String remoteModelHighRisk = null;
        int textView24AndroidVisibilityVISIBLEModelDateVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String remoteModelBreachSource = null;
        java.lang.String remoteModelBreachSourceModelSource = null;
        java.lang.String remoteModelBreachDate = null;
        int textView23AndroidVisibilityVISIBLEModelSourceVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String remoteModelBreachDateModelDate = null;
        java.lang.String remoteModelBreachSourceModelSourceRemoteModelBreachSource = null;
        java.lang.String remoteModelBreachDateModelDateRemoteModelBreachSource = null;
        int modelTypeno = 0;

        // Mask 0x51 covers a changed model, a changed remoteModel, or a full refresh. The
        // model-only work is nested inside it because 0x41 is a subset of 0x51.
        if ((dirtyFlags & 0x51L) != 0) {


            if ((dirtyFlags & 0x41L) != 0) {

                    // With a null model every flag stays false and typeNo stays 0. The domain,
                    // source and date views are then hidden, and the non-type-1 icon branch is
                    // taken.
                    if (model != null) {
                        // read model.getDomain()
                        modelGetDomain = model.getDomain();
                        // read model.getParameter()
                        modelParameter = model.getParameter();
                        // read model.domineVisibility
                        modelDomineVisibility = model.domineVisibility;
                        // read model.sourceVisibility
                        modelSourceVisibility = model.sourceVisibility;
                        // read model.getTypeNo()
                        modelTypeno = model.getTypeNo();
                        // read model.dateVisibility
                        modelDateVisibility = model.dateVisibility;
                    }


                    if ((dirtyFlags & 0x41L) != 0) {
                        if(modelDomineVisibility) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if ((dirtyFlags & 0x41L) != 0) {
                        if(modelSourceVisibility) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    if ((dirtyFlags & 0x41L) != 0) {
                        if(modelDateVisibility) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                    // read model.getDomain().trim()
                    modelGetDomainTrim = (modelGetDomain != null) ? modelGetDomain.trim() : null;
                    // read model.domineVisibility ? View.VISIBLE : View.GONE
                    imgDBreachLoadingAndroidVisibilityVISIBLEModelDomineVisibilityViewVISIBLEViewGONE = ((modelDomineVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.sourceVisibility ? View.VISIBLE : View.GONE
                    textView23AndroidVisibilityVISIBLEModelSourceVisibilityViewVISIBLEViewGONE = ((modelSourceVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.getTypeNo() == 1
                    modelTypenoEq1 = (modelTypeno) == (1);
                    // read model.dateVisibility ? View.VISIBLE : View.GONE
                    textView24AndroidVisibilityVISIBLEModelDateVisibilityViewVISIBLEViewGONE = ((modelDateVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    if ((dirtyFlags & 0x41L) != 0) {
                        if(modelTypenoEq1) {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x80000L;
                        }
                    }


                    // Only typeNo 1 takes this branch. For typeNo 2, the card gets the ic_cc_small
                    // icon, no background, zero padding and a hidden imageView6. For typeNo 1, it
                    // gets ic_at on bg_round_secondary with padding_at padding and a visible
                    // imageView6.
                    if(modelTypenoEq1) {
                            // read context.getDrawable(R.drawable.bg_round_secondary)
                            appCompatImageViewAndroidxAppcompatContentResAppCompatResourcesGetDrawableAppCompatImageViewGetContextR2DrawableBgRoundSecondary = androidx.appcompat.content.res.AppCompatResources.getDrawable(appCompatImageView.getContext(), R.drawable.bg_round_secondary);
                    }
                    // read model.getTypeNo() == 1 ? View.VISIBLE : View.GONE
                    imageView6AndroidVisibilityGone = ((modelTypenoEq1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read context.getDrawable(modelTypenoEq1 ? R.drawable.ic_at : R.drawable.ic_cc_small)
                    appCompatImageViewAndroidxAppcompatContentResAppCompatResourcesGetDrawableAppCompatImageViewGetContextR2DrawableIcCcSmall = androidx.appcompat.content.res.AppCompatResources.getDrawable(appCompatImageView.getContext(), modelTypenoEq1 ? R.drawable.ic_at : R.drawable.ic_cc_small);
                    // Outside typeNo 1 the padding stays 0, so a card that changes away from type
                    // 1 also loses the extra padding when it is rebound.
                    if(modelTypenoEq1) {
                            // read R.dimen.padding_at
                            appCompatImageViewAndroidResourcesGetDimensionR2DimenPaddingAt = appCompatImageView.getResources().getDimension(R.dimen.padding_at);
                    }
            }

                    // These reads run whenever model or remoteModel changed, because the source
                    // and date texts each combine values from both objects.
                    if (model != null) {
                        // read model.getDate()
                        modelGetDate = model.getDate();
                        // read model.source
                        modelSource = model.source;
                    }

                        if (remoteModel != null) {
                            // read remoteModel.breachSource
                            remoteModelBreachSource = remoteModel.breachSource;
                            // read remoteModel.breachDate
                            remoteModelBreachDate = remoteModel.breachDate;
                        }


                        // read remoteModel.breachSource + " "
                        remoteModelBreachSourceModelSource = (remoteModelBreachSource) + (" ");
                        // read remoteModel.breachDate + " "
                        remoteModelBreachDateModelDate = (remoteModelBreachDate) + (" ");
                        // read (remoteModel.breachSource + " ") + (model.source)
                        remoteModelBreachSourceModelSourceRemoteModelBreachSource = (remoteModelBreachSourceModelSource) + (modelSource);
                        // read (remoteModel.breachDate + " ") + (model.getDate())
                        remoteModelBreachDateModelDateRemoteModelBreachSource = (remoteModelBreachDateModelDate) + (modelGetDate);


                    // highRisk is read only when remoteModel changed or on a full refresh. A
                    // change to the model alone leaves it unread.
                    if((dirtyFlags & 0x50L) != 0) {

                            if (remoteModel != null) {
                                // read remoteModel.highRisk
                                remoteModelHighRisk = remoteModel.highRisk;
                            }
                    }
        }
        // All model-derived view writes happen together under 0x41, using the values computed
        // above. For example, one visibility value drives imgDBreachLoading, space and textView15,
        // so those three always show or hide together.
        if ((dirtyFlags & 0x41L) != 0) {
            // When typeNo is not 1 the drawable is null, so the background set earlier for a
            // type-1 model is removed.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.appCompatImageView, appCompatImageViewAndroidxAppcompatContentResAppCompatResourcesGetDrawableAppCompatImageViewGetContextR2DrawableBgRoundSecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.appCompatImageView, appCompatImageViewAndroidResourcesGetDimensionR2DimenPaddingAt);
            com.caldador.utils.BindingAdapter.setIcon(this.appCompatImageView, appCompatImageViewAndroidxAppcompatContentResAppCompatResourcesGetDrawableAppCompatImageViewGetContextR2DrawableIcCcSmall);
            this.imageView6.setVisibility(imageView6AndroidVisibilityGone);
            this.imgDBreachLoading.setVisibility(imgDBreachLoadingAndroidVisibilityVISIBLEModelDomineVisibilityViewVISIBLEViewGONE);
            this.space.setVisibility(imgDBreachLoadingAndroidVisibilityVISIBLEModelDomineVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView15, modelGetDomainTrim);
            this.textView15.setVisibility(imgDBreachLoadingAndroidVisibilityVISIBLEModelDomineVisibilityViewVISIBLEViewGONE);
            this.textView23.setVisibility(textView23AndroidVisibilityVISIBLEModelSourceVisibilityViewVISIBLEViewGONE);
            this.textView24.setVisibility(textView24AndroidVisibilityVISIBLEModelDateVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBreachEmail, modelParameter);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full refresh, because the handler object never changes after
            // construction.
            this.imageView6.setOnClickListener(mCallback6);
        }
        // Each remaining text is written only when its own bit or the full-refresh bit is set. For
        // example, setCountDesc marks 0x8, which matches mask 0x48 and updates textView14 and
        // nothing else.
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView12, remoteModelHighRisk);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView13, breachDetail);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, countDesc);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Rewritten whenever either source object changed, since each text joins the remote
            // value, a space and the model value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView23, remoteModelBreachSourceModelSourceRemoteModelBreachSource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView24, remoteModelBreachDateModelDateRemoteModelBreachSource);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener.clickEvent()
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.caldador.utils.ClickViewListener listener = mListener;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);


        // The listener is read at click time. With no listener set, the click is ignored.
        if (listenerJavaLangObjectNull) {


            listener.clickEvent();
        }
    }
}
