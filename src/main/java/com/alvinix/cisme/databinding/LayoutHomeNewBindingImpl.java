/*
 * Binds the home screen layout to a MainModel, a HomeListener and a few plain values. The layout
 * is a scroll view whose top section holds eight copies of the footer layout, several images, a
 * progress view and three text views. Setters store a variable, set its bit in mDirtyFlags and
 * request a rebind. Observable fields of the model report through onFieldChange, which sets one
 * low bit per registration slot. executeBindings takes and clears those bits under the lock, reads
 * only the values whose masks match, re-registers observables and writes visibility, text, color
 * and click listeners. It then hands each footer binding its GridModel and the listener, and runs
 * the footers' own pending bindings.
 */
package com.alvinix.cisme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.cisme.R;

public class LayoutHomeNewBindingImpl extends LayoutHomeNewBinding implements com.alvinix.cisme.generated.callback.OnClickListener.Listener {

    /**
     * Describes the 23-slot view table that mapBindings fills: slot 1, the ConstraintLayout passed
     * first to the base constructor, contains eight included footer layouts that occupy slots 9 to
     * 16, and each becomes a nested LayoutHomeFooterBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 23 must equal the slot count passed to mapBindings in the public constructor, since both
        // describe the same array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // The three arrays run in parallel, one entry per footer: layout name, slot index and
        // layout resource, all nested under slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_footer", "layout_home_footer", "layout_home_footer", "layout_home_footer", "layout_home_footer", "layout_home_footer", "layout_home_footer", "layout_home_footer"},
            new int[] {9, 10, 11, 12, 13, 14, 15, 16},
            new int[] {com.alvinix.cisme.R.layout.layout_home_footer,
                com.alvinix.cisme.R.layout.layout_home_footer,
                com.alvinix.cisme.R.layout.layout_home_footer,
                com.alvinix.cisme.R.layout.layout_home_footer,
                com.alvinix.cisme.R.layout.layout_home_footer,
                com.alvinix.cisme.R.layout.layout_home_footer,
                com.alvinix.cisme.R.layout.layout_home_footer,
                com.alvinix.cisme.R.layout.layout_home_footer});
        // Views that have an id but no binding expression; each id maps to its slot, 17 to 22, in
        // the array mapBindings returns, and the private constructor casts those slots to
        // ImageView and View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView78, 17);
        sViewsWithIds.put(R.id.tv_offset, 18);
        sViewsWithIds.put(R.id.view, 19);
        sViewsWithIds.put(R.id.view2, 20);
        sViewsWithIds.put(R.id.view3, 21);
        sViewsWithIds.put(R.id.view4, 22);
    }

    /**
     * Walks the root view once through mapBindings, which fills an array of 23 views and nested
     * bindings using the two static tables, then hands that array to the private constructor.
     */
    public LayoutHomeNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private LayoutHomeNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of observable slots, matching localFieldId 0 to 18 handled in
        // onFieldChange. Each array slot is cast to the type the base class expects in that
        // position; slot 0 is the root NestedScrollView.
        super(bindingComponent, root, 19
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (com.alvinix.cisme.databinding.LayoutHomeFooterBinding) bindings[9]
            , (com.alvinix.cisme.databinding.LayoutHomeFooterBinding) bindings[16]
            , (com.alvinix.cisme.databinding.LayoutHomeFooterBinding) bindings[10]
            , (com.alvinix.cisme.databinding.LayoutHomeFooterBinding) bindings[11]
            , (com.alvinix.cisme.databinding.LayoutHomeFooterBinding) bindings[12]
            , (com.alvinix.cisme.databinding.LayoutHomeFooterBinding) bindings[13]
            , (com.alvinix.cisme.databinding.LayoutHomeFooterBinding) bindings[14]
            , (com.alvinix.cisme.databinding.LayoutHomeFooterBinding) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.alvinix.cisme.antivirus.ui.view.ProgressView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            );
        // Clears the tags the bound views carried so mapping could find them, leaving the tags
        // free for other use.
        this.homeTop.setTag(null);
        this.imageView12.setTag(null);
        this.imageView6.setTag(null);
        this.imageView7.setTag(null);
        this.nestedScrollView.setTag(null);
        this.pvMain.setTag(null);
        this.textView23.setTag(null);
        this.textView28.setTag(null);
        this.textView29.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.alvinix.cisme.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.alvinix.cisme.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.alvinix.cisme.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones starting flags with the full-refresh bit and schedules the first
        // pass; the callbacks must be created before this, because that first pass attaches them.
        invalidateAll();
    }

    /**
     * Forces a complete rebind of this layout and of all eight footers on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x4000000 is part of every mask tested in
                // executeBindings, so it alone forces a full refresh. For example, mask 0x6000080
                // for imageView12 contains it, so the view updates even if premiumStatus never
                // changed.
                mDirtyFlags = 0x4000000L;
        }
        // Each footer binding is invalidated too, so its own views refresh when executeBindingsOn
        // runs it at the end of this binding's pass.
        include.invalidateAll();
        include2.invalidateAll();
        include3.invalidateAll();
        include4.invalidateAll();
        include5.invalidateAll();
        include8.invalidateAll();
        include88.invalidateAll();
        include11.invalidateAll();
        requestRebind();
    }

    /**
     * Reports whether a pass is still owed by this binding or any footer.
     */
    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's flags under the same lock the setters use, then asks each footer
        // in turn; the first footer with pending work ends the search with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        if (include2.hasPendingBindings()) {
            return true;
        }
        if (include3.hasPendingBindings()) {
            return true;
        }
        if (include4.hasPendingBindings()) {
            return true;
        }
        if (include5.hasPendingBindings()) {
            return true;
        }
        if (include8.hasPendingBindings()) {
            return true;
        }
        if (include88.hasPendingBindings()) {
            return true;
        }
        if (include11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setStatus((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setColorstatus((java.lang.Integer) variable);
        }
        else if (12 == variableId) {
            setListener((com.alvinix.cisme.antivirus.listener.HomeListener) variable);
        }
        else if (19 == variableId) {
            setScoreText((java.lang.String) variable);
        }
        else if (22 == variableId) {
            setStatusText((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setSchedulescan((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setGridModel((com.alvinix.cisme.antivirus.model.MainModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatus(@Nullable java.lang.Integer Status) {
        this.mStatus = Status;
    }
    /**
     * Stores the color and marks bit 0x100000, which executeBindings tests through mask 0x4100000
     * to redo textView29's text color. It then notifies observers of this binding with id 5 and
     * schedules a rebind.
     */
    public void setColorstatus(@Nullable java.lang.Integer Colorstatus) {
        this.mColorstatus = Colorstatus;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 drives mask 0x4200000, which passes the listener on to the footer bindings. The
     * three click handlers here read mListener at click time, so they see a new listener without
     * being reattached.
     */
    public void setListener(@Nullable com.alvinix.cisme.antivirus.listener.HomeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x400000, tested as mask 0x4400000, reapplies scoreText to textView29 and touches no
     * other view.
     */
    public void setScoreText(@Nullable java.lang.String ScoreText) {
        this.mScoreText = ScoreText;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setStatusText(@Nullable java.lang.String StatusText) {
        this.mStatusText = StatusText;
    }
    /**
     * Bit 0x1000000, tested as mask 0x5000000, recomputes only the visibility of imageView7.
     */
    public void setSchedulescan(@Nullable java.lang.Boolean Schedulescan) {
        this.mSchedulescan = Schedulescan;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x2000000 is in every model mask (0x6000000 plus one field bit), so replacing the model
     * rereads all its fields and moves every observable registration to the new object's fields.
     * It also resets every footer model; a null model clears them all.
     */
    public void setGridModel(@Nullable com.alvinix.cisme.antivirus.model.MainModel GridModel) {
        this.mGridModel = GridModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * The base class is updated first. The same owner is then forwarded to every footer, so any
     * lifecycle-aware values they observe follow this binding's owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
        include2.setLifecycleOwner(lifecycleOwner);
        include3.setLifecycleOwner(lifecycleOwner);
        include4.setLifecycleOwner(lifecycleOwner);
        include5.setLifecycleOwner(lifecycleOwner);
        include8.setLifecycleOwner(lifecycleOwner);
        include88.setLifecycleOwner(lifecycleOwner);
        include11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGridModelVault((com.alvinix.cisme.antivirus.model.GridModel) object, fieldId);
            case 1 :
                return onChangeGridModelVpnCountry((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInclude3((com.alvinix.cisme.databinding.LayoutHomeFooterBinding) object, fieldId);
            case 3 :
                return onChangeGridModelVisibleLocation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeGridModelIdProtection((com.alvinix.cisme.antivirus.model.GridModel) object, fieldId);
            case 5 :
                return onChangeInclude11((com.alvinix.cisme.databinding.LayoutHomeFooterBinding) object, fieldId);
            case 6 :
                return onChangeGridModelSafeBrowsing((com.alvinix.cisme.antivirus.model.GridModel) object, fieldId);
            case 7 :
                return onChangeGridModelPremiumStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeInclude2((com.alvinix.cisme.databinding.LayoutHomeFooterBinding) object, fieldId);
            case 9 :
                return onChangeGridModelWifi((com.alvinix.cisme.antivirus.model.GridModel) object, fieldId);
            case 10 :
                return onChangeInclude((com.alvinix.cisme.databinding.LayoutHomeFooterBinding) object, fieldId);
            case 11 :
                return onChangeInclude5((com.alvinix.cisme.databinding.LayoutHomeFooterBinding) object, fieldId);
            case 12 :
                return onChangeGridModelFirewall((com.alvinix.cisme.antivirus.model.GridModel) object, fieldId);
            case 13 :
                return onChangeGridModelBoost((com.alvinix.cisme.antivirus.model.GridModel) object, fieldId);
            case 14 :
                return onChangeGridModelAppLock((com.alvinix.cisme.antivirus.model.GridModel) object, fieldId);
            case 15 :
                return onChangeInclude8((com.alvinix.cisme.databinding.LayoutHomeFooterBinding) object, fieldId);
            case 16 :
                return onChangeInclude4((com.alvinix.cisme.databinding.LayoutHomeFooterBinding) object, fieldId);
            case 17 :
                return onChangeInclude88((com.alvinix.cisme.databinding.LayoutHomeFooterBinding) object, fieldId);
            case 18 :
                return onChangeGridModelVpn((com.alvinix.cisme.antivirus.model.GridModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGridModelVault(com.alvinix.cisme.antivirus.model.GridModel GridModelVault, int fieldId) {
        // Only a notification for property id 0, the whole-object change, marks the vault slot
        // dirty. A notification naming a specific property returns false and leaves the flags as
        // they are; the same rule holds in every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGridModelVpnCountry(androidx.databinding.ObservableField<java.lang.String> GridModelVpnCountry, int fieldId) {
        // Bit 0x2 later reloads textView23's text from vpnCountry.get().
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude3(com.alvinix.cisme.databinding.LayoutHomeFooterBinding Include3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGridModelVisibleLocation(androidx.databinding.ObservableBoolean GridModelVisibleLocation, int fieldId) {
        // Bit 0x8 makes executeBindings re-evaluate the shared visibility of imageView6 and
        // textView23.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGridModelIdProtection(com.alvinix.cisme.antivirus.model.GridModel GridModelIdProtection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude11(com.alvinix.cisme.databinding.LayoutHomeFooterBinding Include11, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGridModelSafeBrowsing(com.alvinix.cisme.antivirus.model.GridModel GridModelSafeBrowsing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGridModelPremiumStatus(androidx.databinding.ObservableBoolean GridModelPremiumStatus, int fieldId) {
        // Bit 0x80 makes executeBindings re-evaluate imageView12's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude2(com.alvinix.cisme.databinding.LayoutHomeFooterBinding Include2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGridModelWifi(com.alvinix.cisme.antivirus.model.GridModel GridModelWifi, int fieldId) {
        // Bit 0x200 causes the wifi GridModel to be re-registered and handed again to include5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.alvinix.cisme.databinding.LayoutHomeFooterBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude5(com.alvinix.cisme.databinding.LayoutHomeFooterBinding Include5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGridModelFirewall(com.alvinix.cisme.antivirus.model.GridModel GridModelFirewall, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGridModelBoost(com.alvinix.cisme.antivirus.model.GridModel GridModelBoost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGridModelAppLock(com.alvinix.cisme.antivirus.model.GridModel GridModelAppLock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude8(com.alvinix.cisme.databinding.LayoutHomeFooterBinding Include8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude4(com.alvinix.cisme.databinding.LayoutHomeFooterBinding Include4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude88(com.alvinix.cisme.databinding.LayoutHomeFooterBinding Include88, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGridModelVpn(com.alvinix.cisme.antivirus.model.GridModel GridModelVpn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them inside the lock. A change that arrives
        // during this pass sets fresh bits and is handled by the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied into locals once, so the whole pass works on one consistent set of
        // values even if a setter runs meanwhile.
        java.lang.Integer colorstatus = mColorstatus;
        com.alvinix.cisme.antivirus.listener.HomeListener listener = mListener;
        com.alvinix.cisme.antivirus.model.GridModel gridModelVault = null;
        int androidxDatabindingViewDataBindingSafeUnboxColorstatus = 0;
        java.lang.String scoreText = mScoreText;
        java.lang.Boolean schedulescan = mSchedulescan;
        com.alvinix.cisme.antivirus.model.GridModel gridModelVpn = null;
        java.lang.String gridModelSecurityLevel = null;
        boolean schedulescanGetValue = false;
        java.lang.String gridModelVpnCountryGet = null;
        androidx.databinding.ObservableField<java.lang.String> gridModelVpnCountry = null;
        com.alvinix.cisme.antivirus.model.MainModel gridModel = mGridModel;
        androidx.databinding.ObservableBoolean gridModelVisibleLocation = null;
        com.alvinix.cisme.antivirus.model.GridModel gridModelIdProtection = null;
        com.alvinix.cisme.antivirus.model.GridModel gridModelSafeBrowsing = null;
        com.alvinix.cisme.antivirus.model.GridModel gridModelWifi = null;
        com.alvinix.cisme.antivirus.model.GridModel gridModelFirewall = null;
        com.alvinix.cisme.antivirus.model.GridModel gridModelBoost = null;
        androidx.databinding.ObservableBoolean gridModelPremiumStatus = null;
        com.alvinix.cisme.antivirus.model.GridModel gridModelAppLock = null;
        int androidxDatabindingViewDataBindingSafeUnboxScheduleGetValueViewVISIBLEViewGONE = 0;
        boolean gridModelPremiumStatusGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxGridModelPremiumStatusGetViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxGridModelVisibleLocationGetViewVISIBLEViewGONE = 0;
        boolean gridModelVisibleLocationGet = false;

        // safeUnbox turns a null Integer into 0, so a null colorstatus gives text color 0, which
        // is fully transparent.
        if ((dirtyFlags & 0x4100000L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(colorstatus)
            androidxDatabindingViewDataBindingSafeUnboxColorstatus = androidx.databinding.ViewDataBinding.safeUnbox(colorstatus);
        }
        // A null schedulescan unboxes to false, so imageView7 ends up GONE; true gives VISIBLE.
        if ((dirtyFlags & 0x5000000L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(schedulescan)
                schedulescanGetValue = androidx.databinding.ViewDataBinding.safeUnbox(schedulescan);
            if((dirtyFlags & 0x5000000L) != 0) {
                if(schedulescanGetValue) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }


                // read schedulescan ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxScheduleGetValueViewVISIBLEViewGONE = ((schedulescanGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x60472db is the full-refresh bit, the model bit, and the eleven slots read from the
        // model (0, 1, 3, 4, 6, 7, 9, 12, 13, 14, 18). Footer bits such as 0x4 or 0x400 never
        // enter this block.
        if ((dirtyFlags & 0x60472dbL) != 0) {


            // With a null model the field stays null. updateRegistration with null drops the
            // listener on the old object in that slot, and with a new object moves it there, so
            // only the current model's vault can set bit 0x1.
            if ((dirtyFlags & 0x6000001L) != 0) {

                    if (gridModel != null) {
                        // read gridModel.vault
                        gridModelVault = gridModel.vault;
                    }
                    updateRegistration(0, gridModelVault);
            }
            // vpnCountry is registered before its value is read, so a later set() on it reaches
            // onFieldChange as slot 1. A null model or field leaves the text null.
            if ((dirtyFlags & 0x6000002L) != 0) {

                    if (gridModel != null) {
                        // read gridModel.vpnCountry
                        gridModelVpnCountry = gridModel.vpnCountry;
                    }
                    updateRegistration(1, gridModelVpnCountry);

                    if (gridModelVpnCountry != null) {
                        // read gridModel.vpnCountry.get()
                        gridModelVpnCountryGet = gridModelVpnCountry.get();
                    }
            }
            // securityLevel is read as a plain field without registration, so textView28 refreshes
            // only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x6000000L) != 0) {

                    if (gridModel != null) {
                        // read gridModel.securityLevel
                        gridModelSecurityLevel = gridModel.securityLevel;
                    }
            }
            // Example: visibleLocation.get() returning true gives VISIBLE. false, a null model or
            // a null field all leave the boolean false, which gives GONE.
            if ((dirtyFlags & 0x6000008L) != 0) {

                    if (gridModel != null) {
                        // read gridModel.visibleLocation
                        gridModelVisibleLocation = gridModel.visibleLocation;
                    }
                    updateRegistration(3, gridModelVisibleLocation);

                    if (gridModelVisibleLocation != null) {
                        // read gridModel.visibleLocation.get()
                        gridModelVisibleLocationGet = gridModelVisibleLocation.get();
                    }
                if((dirtyFlags & 0x6000008L) != 0) {
                    if(gridModelVisibleLocationGet) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }


                    // read gridModel.visibleLocation.get() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxGridModelVisibleLocationGetViewVISIBLEViewGONE = ((gridModelVisibleLocationGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6000010L) != 0) {

                    if (gridModel != null) {
                        // read gridModel.idProtection
                        gridModelIdProtection = gridModel.idProtection;
                    }
                    updateRegistration(4, gridModelIdProtection);
            }
            if ((dirtyFlags & 0x6000040L) != 0) {

                    if (gridModel != null) {
                        // read gridModel.safeBrowsing
                        gridModelSafeBrowsing = gridModel.safeBrowsing;
                    }
                    updateRegistration(6, gridModelSafeBrowsing);
            }
            // Same pattern as visibleLocation: premiumStatus registers in slot 7, and true maps to
            // VISIBLE and anything else to GONE for imageView12.
            if ((dirtyFlags & 0x6000080L) != 0) {

                    if (gridModel != null) {
                        // read gridModel.premiumStatus
                        gridModelPremiumStatus = gridModel.premiumStatus;
                    }
                    updateRegistration(7, gridModelPremiumStatus);

                    if (gridModelPremiumStatus != null) {
                        // read gridModel.premiumStatus.get()
                        gridModelPremiumStatusGet = gridModelPremiumStatus.get();
                    }
                if((dirtyFlags & 0x6000080L) != 0) {
                    if(gridModelPremiumStatusGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read gridModel.premiumStatus.get() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxGridModelPremiumStatusGetViewVISIBLEViewGONE = ((gridModelPremiumStatusGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6000200L) != 0) {

                    if (gridModel != null) {
                        // read gridModel.wifi
                        gridModelWifi = gridModel.wifi;
                    }
                    updateRegistration(9, gridModelWifi);
            }
            if ((dirtyFlags & 0x6001000L) != 0) {

                    if (gridModel != null) {
                        // read gridModel.firewall
                        gridModelFirewall = gridModel.firewall;
                    }
                    updateRegistration(12, gridModelFirewall);
            }
            if ((dirtyFlags & 0x6002000L) != 0) {

                    if (gridModel != null) {
                        // read gridModel.boost
                        gridModelBoost = gridModel.boost;
                    }
                    updateRegistration(13, gridModelBoost);
            }
            if ((dirtyFlags & 0x6004000L) != 0) {

                    if (gridModel != null) {
                        // read gridModel.appLock
                        gridModelAppLock = gridModel.appLock;
                    }
                    updateRegistration(14, gridModelAppLock);
            }
            if ((dirtyFlags & 0x6040000L) != 0) {

                    if (gridModel != null) {
                        // read gridModel.vpn
                        gridModelVpn = gridModel.vpn;
                    }
                    updateRegistration(18, gridModelVpn);
            }
        }
        // Only views whose mask matches are written. A change to scoreText alone (0x400000)
        // updates textView29's text and nothing else.
        if ((dirtyFlags & 0x6000080L) != 0) {
            this.imageView12.setVisibility(androidxDatabindingViewDataBindingSafeUnboxGridModelPremiumStatusGetViewVISIBLEViewGONE);
        }
        // Click listeners are attached only on a full refresh, which the constructor triggers.
        // They depend on no data, so later passes leave them alone.
        if ((dirtyFlags & 0x4000000L) != 0) {
            this.imageView6.setOnClickListener(mCallback2);
            this.imageView7.setOnClickListener(mCallback1);
            this.pvMain.setOnClickListener(mCallback3);
        }
        // imageView6 and textView23 share one visibility value taken from visibleLocation.
        if ((dirtyFlags & 0x6000008L) != 0) {
            this.imageView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxGridModelVisibleLocationGetViewVISIBLEViewGONE);
            this.textView23.setVisibility(androidxDatabindingViewDataBindingSafeUnboxGridModelVisibleLocationGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5000000L) != 0) {
            this.imageView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxScheduleGetValueViewVISIBLEViewGONE);
        }
        // Footers receive the listener only when it changed or on a full refresh.
        if ((dirtyFlags & 0x4200000L) != 0) {
                include.setListener(listener);
                include2.setListener(listener);
                include3.setListener(listener);
                include4.setListener(listener);
                include5.setListener(listener);
                include8.setListener(listener);
                include88.setListener(listener);
        }
        // Each footer is handed its own GridModel only when that object's slot bit, the model bit
        // or the full-refresh bit is set. A notification from one GridModel therefore rebinds just
        // one footer: vpn goes to include and boost to include11.
        if ((dirtyFlags & 0x6040000L) != 0) {
            this.include.setModel(gridModelVpn);
        }
        if ((dirtyFlags & 0x6002000L) != 0) {
            this.include11.setModel(gridModelBoost);
        }
        if ((dirtyFlags & 0x6000040L) != 0) {
            this.include2.setModel(gridModelSafeBrowsing);
        }
        if ((dirtyFlags & 0x6000010L) != 0) {
            this.include3.setModel(gridModelIdProtection);
        }
        if ((dirtyFlags & 0x6004000L) != 0) {
            this.include4.setModel(gridModelAppLock);
        }
        if ((dirtyFlags & 0x6000200L) != 0) {
            this.include5.setModel(gridModelWifi);
        }
        if ((dirtyFlags & 0x6001000L) != 0) {
            this.include8.setModel(gridModelFirewall);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            this.include88.setModel(gridModelVault);
        }
        if ((dirtyFlags & 0x6000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView23, gridModelVpnCountryGet);
        }
        if ((dirtyFlags & 0x6000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView28, gridModelSecurityLevel);
        }
        // textView29 gets its text from scoreText and its color from colorstatus, tracked by
        // separate bits so each can change alone.
        if ((dirtyFlags & 0x4400000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, scoreText);
        }
        if ((dirtyFlags & 0x4100000L) != 0) {
            this.textView29.setTextColor(androidxDatabindingViewDataBindingSafeUnboxColorstatus);
        }
        // Runs the footers' pending bindings now, after the models and listener above were set, so
        // they show the new values in this same pass rather than on a later one.
        executeBindingsOn(include);
        executeBindingsOn(include2);
        executeBindingsOn(include3);
        executeBindingsOn(include4);
        executeBindingsOn(include5);
        executeBindingsOn(include8);
        executeBindingsOn(include88);
        executeBindingsOn(include11);
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Created once in the constructor and never replaced, so attaching them a second time on a
     * full refresh sets the same objects again.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener
                com.alvinix.cisme.antivirus.listener.HomeListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Reached from imageView6, whose callback carries id 2.
                    listener.locationClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener
                com.alvinix.cisme.antivirus.listener.HomeListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Reached from imageView7, whose callback carries id 1.
                    listener.onScheduleScanClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                com.alvinix.cisme.antivirus.listener.HomeListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Reached from pvMain, whose callback carries id 3.
                    listener.onScanClick();
                }
                break;
            }
        }
    }
    // dirty flag: low bits mark changed observables and includes, higher bits mark changed variables and derived values
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
