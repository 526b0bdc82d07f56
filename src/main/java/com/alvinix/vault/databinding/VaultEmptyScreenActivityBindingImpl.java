/*
 * Binds the vault manager screen's views to a VaultManagerViewModel and six plain variables,
 * turning their values into visibility, tint colours and text. Setters and observable-field
 * callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings later snapshots and
 * clears those bits, recomputes only the expressions whose masks they touch, and writes the
 * results to the views. The model's four ObservableBoolean fields are registered as local fields 0
 * to 3, so a change in any of them comes back through onFieldChange and sets its own bit. Input
 * bits are 0x1 isGrid, 0x2 showBottomNavigation, 0x4 blankView, 0x8 ascending, 0x10 model, 0x40
 * empty, 0x80 searching, 0x100 visibleStatus, 0x200 addtoVault, 0x400 visibleBack and 0x800 for
 * everything.
 */
package com.alvinix.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.alvinix.vault.BR;
import com.alvinix.vault.R;
import com.alvinix.vault.manager.VaultManagerViewModel;
import com.caldador.utils.BindingAdapter;

public class VaultEmptyScreenActivityBindingImpl extends VaultEmptyScreenActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get slots 11 to 13 of the bindings array,
        // after the eleven tagged views in slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.rv_a_block_manager, 12);
        sViewsWithIds.put(R.id.tv_folder_name, 13);
    }

    public VaultEmptyScreenActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the eleven tagged views plus the three id-only views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private VaultEmptyScreenActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four ObservableBoolean registrations handled in
        // onFieldChange; each cast must match the view type in the same slot.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        // The layout tags these views so mapBindings can find them; once they are held in fields
        // the tags are cleared.
        this.addToVault.setTag(null);
        this.bottomNavigationView.setTag(null);
        this.clMain.setTag(null);
        this.fabABack.setTag(null);
        this.fabABlockManager.setTag(null);
        this.imgAManageCredentialEmpty.setTag(null);
        this.list.setTag(null);
        this.search.setTag(null);
        this.sort.setTag(null);
        this.testView.setTag(null);
        this.tvAManageCredentialEmpty.setTag(null);
        setRootTag(root);
        // Calling this here replaces the all-ones initial value of mDirtyFlags with the single
        // "everything" bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x800, so the next pass recomputes
                // and writes every view; pending bits are replaced rather than ORed because that
                // pass covers their work anyway.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including one set by a setter or a field callback that has not been
            // bound yet.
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
            setModel((com.alvinix.vault.manager.VaultManagerViewModel) variable);
        }
        else if (BR.blankView == variableId) {
            setBlankView((java.lang.Boolean) variable);
        }
        else if (BR.empty == variableId) {
            setEmpty((java.lang.String) variable);
        }
        else if (BR.searching == variableId) {
            setSearching((java.lang.Boolean) variable);
        }
        else if (BR.visibleStatus == variableId) {
            setVisibleStatus((java.lang.Boolean) variable);
        }
        else if (BR.addtoVault == variableId) {
            setAddtoVault((java.lang.String) variable);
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
    public void setModel(@Nullable com.alvinix.vault.manager.VaultManagerViewModel Model) {
        // Setters here store the value, set their bit under the lock that guards mDirtyFlags,
        // notify observers and request a rebind; 0x10 is in every model-derived mask, so a new
        // model re-reads all four observable fields and re-registers their listeners.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setBlankView(@Nullable java.lang.Boolean BlankView) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and testView's
        // visibility comes from model.blankView rather than this field.
        this.mBlankView = BlankView;
    }
    @Override
    public void setEmpty(@Nullable java.lang.String Empty) {
        this.mEmpty = Empty;
        synchronized(this) {
            // 0x40 appears only in the 0x840 mask, so a new empty text updates
            // tvAManageCredentialEmpty's text and nothing else.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.empty);
        super.requestRebind();
    }
    @Override
    public void setSearching(@Nullable java.lang.Boolean Searching) {
        this.mSearching = Searching;
        synchronized(this) {
            // 0x80 is in the 0x980 and 0xd92 masks, so a change in searching recomputes list,
            // sort, search and addToVault visibility.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.searching);
        super.requestRebind();
    }
    @Override
    public void setVisibleStatus(@Nullable java.lang.Boolean VisibleStatus) {
        this.mVisibleStatus = VisibleStatus;
        synchronized(this) {
            // 0x100 reaches the empty-state views through 0x900 as well as the list, sort, search,
            // addToVault and block-manager masks.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.visibleStatus);
        super.requestRebind();
    }
    @Override
    public void setAddtoVault(@Nullable java.lang.String Addto_vault) {
        this.mAddtoVault = Addto_vault;
        synchronized(this) {
            // 0x200 appears only in the 0xa00 mask, which sets addToVault's text.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.addtoVault);
        super.requestRebind();
    }
    @Override
    public void setVisibleBack(@Nullable java.lang.Boolean VisibleBack) {
        this.mVisibleBack = VisibleBack;
        synchronized(this) {
            // 0x400 feeds fabABack, fabABlockManager and addToVault visibility through the 0xc12,
            // 0xd12 and 0xd92 masks.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.visibleBack);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateRegistration for that
        // field; any other id changes nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsGrid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelShowBottomNavigation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelBlankView((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelAscending((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsGrid(androidx.databinding.ObservableBoolean ModelIsGrid, int fieldId) {
        // ObservableBoolean reports a change through notifyChange with the BR._all field id, so
        // that is the only id acted on; returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowBottomNavigation(androidx.databinding.ObservableBoolean ModelShowBottomNavigation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBlankView(androidx.databinding.ObservableBoolean ModelBlankView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAscending(androidx.databinding.ObservableBoolean ModelAscending, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass on one set of values even if a setter changes a field
        // meanwhile.
        VaultManagerViewModel model = mModel;
        java.lang.String emptyName = mEmpty;
        java.lang.Boolean searching = mSearching;
        java.lang.Boolean visibleStatus = mVisibleStatus;
        java.lang.String addtoVault = mAddtoVault;
        java.lang.Boolean visibleBack = mVisibleBack;
        int listTintColor;
        boolean modelShowBottomNavigationGet;
        boolean hideBack;
        int testViewVisibility;
        int sortTintColor;
        int bottomNavigationVisibility;

        // flag bits above 0x800 only record which branches of the bound expressions are evaluated
        if ((dirtyFlags & 0xd9fL) != 0) {
            if ((dirtyFlags & 0x811L) != 0) {
                ObservableBoolean modelIsGrid = null;
                if (model != null) {
                    // read model.isGrid
                    modelIsGrid = model.isGrid;
                }
                // Moves the listener for local field 0 to the current model's isGrid; with a null
                // model the field is null and nothing is observed in that slot.
                updateRegistration(0, modelIsGrid);
                // A null model or a null field reads as false, which gives the dark grey tint.
                boolean modelIsGridGet = false;
                if (modelIsGrid != null) {
                    modelIsGridGet = modelIsGrid.get();
                }
                if (modelIsGridGet) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
                // read model.isGrid ? @color/colorGray : @color/colorDarkGray
                listTintColor = getColorFromResource(list, modelIsGridGet ? R.color.colorGray : R.color.colorDarkGray);
            } else {
                listTintColor = 0;
            }
            if ((dirtyFlags & 0xd92L) != 0) {
                ObservableBoolean modelShowBottomNavigation = null;
                if (model != null) {
                    // read model.showBottomNavigation
                    modelShowBottomNavigation = model.showBottomNavigation;
                }
                // Local field 1 now follows showBottomNavigation; the value is read once here and
                // reused by the bottom bar, the back button, the block-manager button and
                // addToVault.
                updateRegistration(1, modelShowBottomNavigation);
                modelShowBottomNavigationGet = false;
                if (modelShowBottomNavigation != null) {
                    modelShowBottomNavigationGet = modelShowBottomNavigation.get();
                }
                if ((dirtyFlags & 0x812L) != 0) {
                    if (modelShowBottomNavigationGet) {
                        // The branch bits set below mean "bottom navigation shown": 0x200000000000
                        // and 0x800000000000 later enable the visibleBack and visibleStatus
                        // expressions, and 0x400000000 marks hideBack as false.
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0xd92L) != 0) {
                    if (modelShowBottomNavigationGet) {
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                if ((dirtyFlags & 0xd12L) != 0) {
                    if (modelShowBottomNavigationGet) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
                if ((dirtyFlags & 0xc12L) != 0) {
                    hideBack = !modelShowBottomNavigationGet;
                    if (hideBack) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                } else {
                    hideBack = false;
                }
                // The bottom bar is GONE only when showBottomNavigation is false; otherwise 0
                // leaves it visible.
                if ((dirtyFlags & 0x812L) != 0 && !modelShowBottomNavigationGet) {
                    bottomNavigationVisibility = View.GONE;
                } else {
                    bottomNavigationVisibility = 0;
                }
            } else {
                modelShowBottomNavigationGet = false;
                hideBack = false;
                bottomNavigationVisibility = 0;
            }
            if ((dirtyFlags & 0x814L) != 0) {
                ObservableBoolean modelBlankView = null;
                if (model != null) {
                    // read model.blankView
                    modelBlankView = model.blankView;
                }
                updateRegistration(2, modelBlankView);
                // testView is shown only when model.blankView is true; a null model or field gives
                // false, so the view is GONE.
                boolean hideTestView = !(modelBlankView != null ? modelBlankView.get() : false);
                if (hideTestView) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
                testViewVisibility = hideTestView ? View.GONE : View.VISIBLE;
            } else {
                testViewVisibility = 0;
            }
            if ((dirtyFlags & 0x818L) != 0) {
                ObservableBoolean modelAscending = null;
                if (model != null) {
                    // read model.ascending
                    modelAscending = model.ascending;
                }
                // Local field 3 follows ascending, which selects the sort icon tint the same way
                // isGrid selects the list tint.
                updateRegistration(3, modelAscending);
                boolean modelAscendingGet = false;
                if (modelAscending != null) {
                    modelAscendingGet = modelAscending.get();
                }
                if (modelAscendingGet) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
                // read model.ascending ? @color/colorGray : @color/colorDarkGray
                sortTintColor = getColorFromResource(sort, modelAscendingGet ? R.color.colorGray : R.color.colorDarkGray);
            } else {
                sortTintColor = 0;
            }
        } else {
            sortTintColor = 0;
            listTintColor = 0;
            modelShowBottomNavigationGet = false;
            testViewVisibility = 0;
            bottomNavigationVisibility = 0;
            hideBack = false;
        }

        boolean visibleStatusValue;
        int emptyVisibility;
        if ((dirtyFlags & 0x980L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(visibleStatus)
            visibleStatusValue = ViewDataBinding.safeUnbox(visibleStatus);
            if ((dirtyFlags & 0x900L) != 0) {
                if (visibleStatusValue) {
                    // The bits set for a true visibleStatus (0x80000000 and 0x2000000000) are what
                    // enable the searching expressions further down.
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x980L) != 0) {
                if (visibleStatusValue) {
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                if (visibleStatusValue) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0x900L) != 0) {
                // read visibleStatus ? View.VISIBLE : View.GONE
                emptyVisibility = visibleStatusValue ? View.VISIBLE : View.GONE;
            } else {
                emptyVisibility = 0;
            }
        } else {
            emptyVisibility = 0;
            visibleStatusValue = false;
        }

        boolean visibleStatusHidden;
        // Runs only when bottom navigation is shown, and inverts visibleStatus for the
        // block-manager rule.
        if ((dirtyFlags & 0x800000000000L) != 0) {
            visibleStatusValue = ViewDataBinding.safeUnbox(visibleStatus);
            if ((dirtyFlags & 0x900L) != 0) {
                if (visibleStatusValue) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x980L) != 0) {
                if (visibleStatusValue) {
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                if (visibleStatusValue) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
            visibleStatusHidden = !visibleStatusValue;
            if (visibleStatusHidden) {
                dirtyFlags |= 0x200000000L;
            } else {
                dirtyFlags |= 0x100000000L;
            }
        } else {
            visibleStatusHidden = false;
        }

        boolean visibleBackValue;
        int backVisibility;
        // Runs when bottom navigation is shown (0x200000000000) or hideBack is false
        // (0x400000000); visibleBack then decides the back button and later the addToVault rule.
        if ((dirtyFlags & 0x200400000000L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(visibleBack)
            visibleBackValue = ViewDataBinding.safeUnbox(visibleBack);
            if ((dirtyFlags & 0x200000000000L) != 0) {
                if (visibleBackValue) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                if (visibleBackValue) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                // read visibleBack ? View.VISIBLE : View.GONE
                backVisibility = visibleBackValue ? View.VISIBLE : View.GONE;
            } else {
                backVisibility = 0;
            }
        } else {
            visibleBackValue = false;
            backVisibility = 0;
        }
        // Example: showBottomNavigation true and visibleBack false gives hideBack false, so
        // backVisibility is GONE and fabABack is GONE; with visibleBack true it becomes VISIBLE,
        // and with the bar hidden it is always GONE.
        int fabBackVisibility = (dirtyFlags & 0xc12L) != 0 ? (hideBack ? View.GONE : backVisibility) : 0;

        if ((dirtyFlags & 0x100000000L) != 0) {
            // 0x100000000 means the bar is shown and visibleStatus is true; visibleBack is read
            // again here and its branch bits are refreshed.
            visibleBackValue = ViewDataBinding.safeUnbox(visibleBack);
            if ((dirtyFlags & 0x200000000000L) != 0) {
                if (visibleBackValue) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                if (visibleBackValue) {
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
        }

        int blockManagerVisibility;
        if ((dirtyFlags & 0x800000000000L) != 0) {
            // Example: bar shown, visibleStatus false, visibleBack false gives true, so the
            // block-manager button is VISIBLE; with visibleStatus true and visibleBack false it is
            // GONE.
            boolean showBlockManager = visibleStatusHidden || visibleBackValue;
            if (showBlockManager) {
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x1000000L;
            }
            blockManagerVisibility = showBlockManager ? View.VISIBLE : View.GONE;
        } else {
            blockManagerVisibility = 0;
        }
        if ((dirtyFlags & 0xd12L) != 0) {
            // A hidden bottom bar overrides the rule above and always hides the block-manager
            // button.
            if (!modelShowBottomNavigationGet) {
                blockManagerVisibility = View.GONE;
            }
        } else {
            blockManagerVisibility = 0;
        }

        if ((dirtyFlags & 0x100000L) != 0) {
            // 0x100000 means the bar is shown and visibleBack is false, the case where
            // visibleStatus decides whether addToVault can appear.
            visibleStatusValue = ViewDataBinding.safeUnbox(visibleStatus);
            if ((dirtyFlags & 0x900L) != 0) {
                if (visibleStatusValue) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x980L) != 0) {
                if (visibleStatusValue) {
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x1000000000L;
                }
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                if (visibleStatusValue) {
                    dirtyFlags |= 0x80000000000L;
                } else {
                    dirtyFlags |= 0x40000000000L;
                }
            }
        }

        int listSortSearchingVisibility;
        int searchVisibility;
        int addToVaultStatusVisibility;
        // The three bits here all come from a true visibleStatus, so searching is read only in
        // that case.
        if ((dirtyFlags & 0x82080000000L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(searching)
            boolean searchingValue = ViewDataBinding.safeUnbox(searching);
            if ((dirtyFlags & 0x2000000000L) != 0) {
                if (searchingValue) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x80000000L) != 0) {
                if (searchingValue) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x80000000000L) != 0) {
                boolean notSearching = !searchingValue;
                if (notSearching) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
                // addToVault's first candidate: VISIBLE when not searching, GONE while searching.
                addToVaultStatusVisibility = notSearching ? View.VISIBLE : View.GONE;
            } else {
                addToVaultStatusVisibility = 0;
            }
            // INVISIBLE rather than GONE keeps the list and sort icons' space in the layout while
            // they are hidden.
            listSortSearchingVisibility = (dirtyFlags & 0x2000000000L) != 0 && !searchingValue ? View.INVISIBLE : 0;
            searchVisibility = (dirtyFlags & 0x80000000L) != 0 && !searchingValue ? View.GONE : 0;
        } else {
            searchVisibility = 0;
            addToVaultStatusVisibility = 0;
            listSortSearchingVisibility = 0;
        }

        int listSortVisibility;
        if ((dirtyFlags & 0x980L) != 0) {
            if (!visibleStatusValue) {
                searchVisibility = 0;
            }
            // Example: visibleStatus false leaves list, sort and search visible; true and not
            // searching makes list and sort INVISIBLE and search GONE; true and searching shows
            // all three.
            listSortVisibility = !visibleStatusValue ? 0 : listSortSearchingVisibility;
        } else {
            searchVisibility = 0;
            listSortVisibility = 0;
        }
        if ((dirtyFlags & 0x100000L) != 0) {
            if (!visibleStatusValue) {
                // With the bar shown and visibleBack false, a false visibleStatus hides
                // addToVault.
                addToVaultStatusVisibility = View.GONE;
            }
        } else {
            addToVaultStatusVisibility = 0;
        }
        if ((dirtyFlags & 0x200000000000L) != 0) {
            if (visibleBackValue) {
                addToVaultStatusVisibility = View.GONE;
            }
        } else {
            addToVaultStatusVisibility = 0;
        }
        // Example: bar shown, visibleBack false, visibleStatus true and searching false leave
        // addToVault VISIBLE; a true searching, a true visibleBack or a hidden bar each make it
        // GONE.
        int addToVaultVisibility = (dirtyFlags & 0xd92L) != 0 ? (!modelShowBottomNavigationGet ? View.GONE : addToVaultStatusVisibility) : 0;

        // Each view is written only when its mask intersects the dirty bits, so unrelated changes
        // leave the other views untouched.
        if ((dirtyFlags & 0xa00L) != 0) {
            TextViewBindingAdapter.setText(this.addToVault, addtoVault);
        }
        if ((dirtyFlags & 0xd92L) != 0) {
            this.addToVault.setVisibility(addToVaultVisibility);
        }
        if ((dirtyFlags & 0x812L) != 0) {
            this.bottomNavigationView.setVisibility(bottomNavigationVisibility);
        }
        if ((dirtyFlags & 0xc12L) != 0) {
            this.fabABack.setVisibility(fabBackVisibility);
        }
        if ((dirtyFlags & 0xd12L) != 0) {
            this.fabABlockManager.setVisibility(blockManagerVisibility);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            this.imgAManageCredentialEmpty.setVisibility(emptyVisibility);
            this.tvAManageCredentialEmpty.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x980L) != 0) {
            this.list.setVisibility(listSortVisibility);
            this.search.setVisibility(searchVisibility);
            this.sort.setVisibility(listSortVisibility);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            // The tint computed from isGrid is applied to the list icon through the project's own
            // BindingAdapter.
            BindingAdapter.setImageTintColor(this.list, listTintColor);
        }
        if ((dirtyFlags & 0x818L) != 0) {
            BindingAdapter.setImageTintColor(this.sort, sortTintColor);
        }
        if ((dirtyFlags & 0x814L) != 0) {
            this.testView.setVisibility(testViewVisibility);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            TextViewBindingAdapter.setText(this.tvAManageCredentialEmpty, emptyName);
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x800
     * before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
