/*
 * Pushes the model's texts and the visibleLimited flag into the bottom-sheet views. Each setter
 * stores its value, sets its dirty bit and requests a rebind. executeBindings later takes all
 * pending bits at once and updates only the views that depend on them. Bit 0x1 is model, 0x2 is
 * visibleLimited and 0x4 is a full invalidation. So the mask 0x5 selects the text work and the
 * mask 0x6 selects the visibility work.
 */
package com.alvinix.vpn.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vpn.BR;
import com.alvinix.vpn.R;

/**
 * Sets the title, the limited-plan note and the button text from the model; the note shows only
 * while visibleLimited is true.
 */
public class VpnBottomSheetBindingImpl extends VpnBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The spinner is looked up by id into slot 4; slots 0 to 3 are filled from the views'
        // binding tags.
        sViewsWithIds.put(R.id.sp_f_vpn_country, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public VpnBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root, title, note, button and spinner.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VpnBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            );
        // The binding tags have served their lookup purpose and are cleared; setRootTag then
        // stores this binding on the root so it can be found again from the view.
        this.btnFVpnCountry.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x4 lies in both masks, so the next pass
                // rewrites every bound view.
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
        // Returns false for ids this layout does not declare, such as BR.data (8); a value of the
        // wrong type throws ClassCastException.
        if (BR.model == variableId) {
            setModel((com.alvinix.vpn.home.VpnRemoteModel) variable);
        }
        else if (BR.visibleLimited == variableId) {
            setVisibleLimited((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alvinix.vpn.home.VpnRemoteModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Set under the lock shared with executeBindings, so the bit is not lost while that
            // method swaps the flags out.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // Schedules executeBindings rather than running it now, so several setters in a row share
        // one pass.
        super.requestRebind();
    }
    public void setVisibleLimited(@Nullable java.lang.Boolean VisibleLimited) {
        this.mVisibleLimited = VisibleLimited;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visibleLimited);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared together under the lock, so a setter running during this pass
            // marks its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alvinix.vpn.home.VpnRemoteModel model = mModel;
        java.lang.String modelVpnLocationTitle = null;
        java.lang.String modelVpnFree = null;
        java.lang.String modelOk = null;
        java.lang.Boolean visibleLimited = mVisibleLimited;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisibleLimited = false;
        int visibleLimitedViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model all three texts stay null and are set that way.
                if (model != null) {
                    // read model.vpnLocationTitle
                    modelVpnLocationTitle = model.vpnLocationTitle;
                    // read model.vpnFree
                    modelVpnFree = model.vpnFree;
                    // read model.ok
                    modelOk = model.ok;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(visibleLimited)
                androidxDatabindingViewDataBindingSafeUnboxVisibleLimited = androidx.databinding.ViewDataBinding.safeUnbox(visibleLimited);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVisibleLimited) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(visibleLimited) ? View.VISIBLE : View.GONE
                visibleLimitedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVisibleLimited) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // mboundView1 is the title and mboundView2 the limited-plan note, which also receives
            // the visibility below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnFVpnCountry, modelOk);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelVpnLocationTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelVpnFree);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // GONE removes the note from the layout rather than leaving a blank gap.
            this.mboundView2.setVisibility(visibleLimitedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): visibleLimited
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(visibleLimited) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(visibleLimited) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
