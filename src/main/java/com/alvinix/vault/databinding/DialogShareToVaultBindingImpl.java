/*
 * Binds the share-to-vault dialog layout to four variables: a ShareModel that supplies the file
 * icon, name and type, a RemoteModel that supplies the dialog's label strings, a
 * VaultManagerViewModel whose showBottomNavigation gates the back button, and a Boolean
 * visibleBack. Setters and observable callbacks record each change as a bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits and updates only the views
 * whose inputs changed. The two observables, showBottomNavigation and model.fileIcon, are watched
 * through slots 0 and 1 and are re-registered on each pass that reads them, so a replaced model or
 * view model moves the watch to the new object.
 */
package com.alvinix.vault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.BR;
import com.alvinix.vault.R;

public class DialogShareToVaultBindingImpl extends DialogShareToVaultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The RecyclerView has no binding expression, so mapBindings finds it by id and places it
        // at index 11, the last of the 12 slots the public constructor requests.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView6;

    public DialogShareToVaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each index of the 12-element array must match a cast in the private constructor below,
        // so a layout change has to keep the two in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogShareToVaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for showBottomNavigation and slot 1 for
        // model.fileIcon, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag each bound view carried in the layout once mapBindings has placed it.
        this.cancelBtn.setTag(null);
        this.fabABack.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.okBtn.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.text5.setTag(null);
        this.viewContent.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone meets each group mask that
                // executeBindings tests on entry (0x46, 0x44, 0x50, 0x69).
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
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
            // An id not listed returns false. A listed id given a value of the wrong type fails
            // the cast with ClassCastException.
            if (BR.model == variableId) {
                setModel((com.alvinix.vault.model.ShareModel) variable);
            }
            else if (BR.vaultModel == variableId) {
                setVaultModel((com.alvinix.vault.manager.VaultManagerViewModel) variable);
            }
            else if (BR.uiModel == variableId) {
                setUiModel((com.alvinix.vault.model.RemoteModel) variable);
            }
            else if (BR.visibleBack == variableId) {
                setVisibleBack((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alvinix.vault.model.ShareModel Model) {
        // Each setter stores the value before it sets the bit, so a pass that sees the bit also
        // sees the new value. notifyPropertyChanged then informs observers of this binding, and
        // requestRebind asks for executeBindings to run.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setVaultModel(@Nullable com.alvinix.vault.manager.VaultManagerViewModel VaultModel) {
        this.mVaultModel = VaultModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vaultModel);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable com.alvinix.vault.model.RemoteModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }
    @Override
    public void setVisibleBack(@Nullable java.lang.Boolean VisibleBack) {
        this.mVisibleBack = VisibleBack;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.visibleBack);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, which is why slot 0 is cast to
        // ObservableBoolean and slot 1 to ObservableInt. Returns true only when a dirty bit was
        // set.
        switch (localFieldId) {
            case 0 :
                return onChangeVaultModelShowBottomNavigation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelFileIcon((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVaultModelShowBottomNavigation(androidx.databinding.ObservableBoolean VaultModelShowBottomNavigation, int fieldId) {
        // Only a change reported for the whole object (BR._all) marks 0x1. Other property ids
        // leave the flags alone and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFileIcon(androidx.databinding.ObservableInt ModelFileIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelFileType = null;
        java.lang.String modelFileName = null;
        int modelFileIconGet = 0;
        com.alvinix.vault.model.ShareModel model = mModel;
        com.alvinix.vault.model.RemoteModel uiModel = mUiModel;
        boolean vaultModelShowBottomNavigationInverse = false;
        androidx.databinding.ObservableBoolean vaultModelShowBottomNavigation = null;
        com.alvinix.vault.manager.VaultManagerViewModel vaultModel = mVaultModel;
        java.lang.Boolean visibleBack = mVisibleBack;
        boolean androidxDatabindingViewDataBindingSafeUnboxVisibleBack = false;
        int visibleBackViewVISIBLEViewGONE = 0;
        java.lang.String uiModelFileName = null;
        int vaultModelShowBottomNavigationViewGONEVaultModelShowBottomNavigationViewVISIBLE = 0;
        java.lang.String uiModelAddToFolder = null;
        androidx.databinding.ObservableInt modelFileIcon = null;
        java.lang.String uiModelFileInfo = null;
        java.lang.String uiModelCancel = null;
        java.lang.String uiModelFileType = null;
        java.lang.String uiModelOk = null;
        boolean vaultModelShowBottomNavigationGet = false;

        if ((dirtyFlags & 0x46L) != 0) {



                // fileType and fileName are plain fields, not observables, so they are re-read
                // only when model or all is dirty (0x44), not when only the icon fires.
                if ((dirtyFlags & 0x44L) != 0) {
                        if (model != null) {
                            // read model.fileType
                            modelFileType = model.fileType;
                            // read model.fileName
                            modelFileName = model.fileName;
                        }
                }
                if (model != null) {
                    // read model.fileIcon
                    modelFileIcon = model.fileIcon;
                }
                // Registers slot 1 on the current icon, or drops the registration when it is null,
                // so an old model's icon stops triggering this binding.
                updateRegistration(1, modelFileIcon);


                // With no model or icon the value stays 0, and 0 is still passed to setIcon below.
                if (modelFileIcon != null) {
                    // read model.fileIcon.get()
                    modelFileIconGet = modelFileIcon.get();
                }
        }
        // 0x69 combines showBottomNavigation, vaultModel, visibleBack and all, which are every
        // input of the back button's visibility.
        if ((dirtyFlags & 0x69L) != 0) {



                if (vaultModel != null) {
                    // read VaultModel.showBottomNavigation
                    vaultModelShowBottomNavigation = vaultModel.showBottomNavigation;
                }
                updateRegistration(0, vaultModelShowBottomNavigation);


                if (vaultModelShowBottomNavigation != null) {
                    // read VaultModel.showBottomNavigation.get()
                    vaultModelShowBottomNavigationGet = vaultModelShowBottomNavigation.get();
                }


                // read !VaultModel.showBottomNavigation.get()
                vaultModelShowBottomNavigationInverse = !vaultModelShowBottomNavigationGet;
            // Picks the live branch of the conditional. Only 0x80 lets the visibleBack block below
            // run, so visibleBack is evaluated only when showBottomNavigation is true.
            if((dirtyFlags & 0x69L) != 0) {
                if(vaultModelShowBottomNavigationInverse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // 0x50 is uiModel or all. A null uiModel leaves every label string null, and setText
        // receives it as is.
        if ((dirtyFlags & 0x50L) != 0) {



                if (uiModel != null) {
                    // read UiModel.fileName
                    uiModelFileName = uiModel.fileName;
                    // read UiModel.add_to_folder
                    uiModelAddToFolder = uiModel.add_to_folder;
                    // read UiModel.cancel
                    uiModelCancel = uiModel.cancel;
                    // read UiModel.ok
                    uiModelOk = uiModel.ok;
                    // read UiModel.fileInfo
                    uiModelFileInfo = uiModel.fileInfo;
                    // read UiModel.fileType
                    uiModelFileType = uiModel.fileType;
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(visibleBack)
                androidxDatabindingViewDataBindingSafeUnboxVisibleBack = androidx.databinding.ViewDataBinding.safeUnbox(visibleBack);
            if((dirtyFlags & 0x80L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVisibleBack) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(visibleBack) ? View.VISIBLE : View.GONE
                visibleBackViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVisibleBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x69L) != 0) {

                // read !VaultModel.showBottomNavigation.get() ? View.GONE : (androidx.databinding.ViewDataBinding.safeUnbox(visibleBack) ? View.VISIBLE : View.GONE)
                vaultModelShowBottomNavigationViewGONEVaultModelShowBottomNavigationViewVISIBLE = ((vaultModelShowBottomNavigationInverse) ? (android.view.View.GONE) : (visibleBackViewVISIBLEViewGONE));
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelBtn, uiModelCancel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.okBtn, uiModelOk);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text1, uiModelAddToFolder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text2, uiModelFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text3, uiModelFileType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewContent, uiModelFileInfo);
        }
        if ((dirtyFlags & 0x69L) != 0) {

            this.fabABack.setVisibility(vaultModelShowBottomNavigationViewGONEVaultModelShowBottomNavigationViewVISIBLE);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // Passes the int read above, 0 when no icon was available, to
            // com.caldador.utils.BindingAdapter.setIcon.
            com.caldador.utils.BindingAdapter.setIcon(this.mboundView6, modelFileIconGet);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // text4 and text5 show the ShareModel's own name and type, while text2 and text3 show
            // the RemoteModel's fileName and fileType strings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text4, modelFileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text5, modelFileType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vaultModel.showBottomNavigation
        flag 1 (0x2L): model.fileIcon
        flag 2 (0x4L): model
        flag 3 (0x8L): vaultModel
        flag 4 (0x10L): uiModel
        flag 5 (0x20L): visibleBack
        flag 6 (0x40L): all
        flag 7 (0x80L): vaultModel.showBottomNavigation.get() is true, visibleBack decides
        flag 8 (0x100L): vaultModel.showBottomNavigation.get() is false
        flag 9 (0x200L): safeUnbox(visibleBack) is false
        flag 10 (0x400L): safeUnbox(visibleBack) is true
    flag mapping end*/
}
