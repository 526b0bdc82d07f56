/*
 * Keeps a home-screen footer item's views in step with a GridModel and sends clicks on the whole
 * item to a HomeListener. setModel and setListener store their value, set a bit in mDirtyFlags and
 * request a rebind. The model and its seven observable fields are registered in slots 0 to 7, so
 * their changes reach onFieldChange and set bits too. executeBindings later takes and clears the
 * bits, reads only the model parts those bits cover, and writes only the views that depend on
 * them. After construction, every read and write of mDirtyFlags happens under the binding's own
 * lock.
 */
package com.alvinix.cisme.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.alvinix.cisme.R;
import com.alvinix.cisme.antivirus.listener.HomeListener;
import com.alvinix.cisme.antivirus.model.GridModel;
import com.caldador.utils.BindingAdapter;

/**
 * Implements the click-callback interface so the one listener object built in the constructor can
 * call back into _internalCallbackOnClick.
 */
public class LayoutHomeFooterHorizontalBindingImpl extends LayoutHomeFooterHorizontalBinding implements com.alvinix.cisme.generated.callback.OnClickListener.Listener {

    /**
     * This layout has no included layouts and no id-only views, so both tables stay null when
     * passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Pending-work bits: 0x1 model, 0x2 loading, 0x4 upcoming, 0x8 newItem, 0x10 visibleTransfer,
     * 0x20 quotaVisible, 0x40 active, 0x80 progress, 0x100 listener, 0x200 full refresh. The -1
     * start marks everything dirty until the constructor's invalidateAll sets 0x200. Higher bits
     * appear only in executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback9;

    /**
     * mapBindings walks root and returns eight views at indices 0 to 7, which the private
     * constructor casts to the expected widget types.
     */
    public LayoutHomeFooterHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 passed to super is the number of observable slots, matching cases 0 to 7 in
     * onFieldChange. Array positions map to the root layout (0), textView24 (1), imgAMainVpn (2),
     * textView2 (3), pbLoading (4), pbVpn (5), textView16 (6) and imageView5 (7).
     */
    private LayoutHomeFooterHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.imageView5.setTag(null);
        this.imgAMainVpn.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.pbLoading.setTag(null);
        this.pbVpn.setTag(null);
        this.textView16.setTag(null);
        this.textView2.setTag(null);
        this.textView24.setTag(null);
        setRootTag(root);
        // listeners
        callback9 = new com.alvinix.cisme.generated.callback.OnClickListener(this, 1);
        // Must come last, once the views and callback exist, because the first pass uses all of
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x200 alone is enough, since every mask tested in
        // executeBindings includes it.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, while a setter or observed field has changed since
     * executeBindings last cleared the flags.
     */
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
        // Id 15 is the model and id 12 the listener; any other id sets nothing and returns false.
        if (15 == variableId) {
            setModel((com.alvinix.cisme.antivirus.model.GridModel) variable);
        }
        else if (12 == variableId) {
            setListener((com.alvinix.cisme.antivirus.listener.HomeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alvinix.cisme.antivirus.model.GridModel Model) {
        // Observes the new model in slot 0, replacing whatever that slot held before, so later
        // whole-model changes arrive as onFieldChange case 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 15 changed, then schedules
        // executeBindings; the views are updated later, not here.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * No view receives the listener: _internalCallbackOnClick reads mListener at click time, so a
     * new listener applies from the next click.
     */
    public void setListener(@Nullable com.alvinix.cisme.antivirus.listener.HomeListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Runs when an object in slots 0 to 7 reports a change; each handler marks its own bit, and a
     * true result lets the base class schedule a rebind. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alvinix.cisme.antivirus.model.GridModel) object, fieldId);
            case 1 :
                return onChangeModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelUpcoming((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelNewItem((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelVisibleTransfer((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelQuotaVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelActive((androidx.databinding.ObservableField<com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus>) object, fieldId);
            case 7 :
                return onChangeModelProgress((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alvinix.cisme.antivirus.model.GridModel Model, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks bit 0x1; other property ids return
        // false. The handlers below follow the same rule with bits 0x2 to 0x80.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(androidx.databinding.ObservableBoolean ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUpcoming(androidx.databinding.ObservableBoolean ModelUpcoming, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNewItem(androidx.databinding.ObservableBoolean ModelNewItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibleTransfer(androidx.databinding.ObservableBoolean ModelVisibleTransfer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelQuotaVisible(androidx.databinding.ObservableBoolean ModelQuotaVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelActive(androidx.databinding.ObservableField<com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus> ModelActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgress(androidx.databinding.ObservableInt ModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads every model value into a local first and writes the views at the end, so all views get
     * values from the same snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GridModel Model = mModel;
        HomeListener Listener = mListener;
        int pbLoadingVisibility = 0;
        boolean modelNewItemGet = false;
        int textView24TextColor = 0;
        int imgAMainVpnAlpha = 0;
        Drawable textView2Background = null;
        boolean modelVisibleTransferGet = false;
        int textView24Visibility = 0;
        boolean modelActiveIsActive = false;
        int modelProgressGet = 0;
        String progressText = null;
        String modelTitle = null;
        int quotaVisibility = 0;
        int textView2Visibility = 0;

        // When only 0x100 (listener) is set, no branch below matches and nothing is read.
        if ((dirtyFlags & 0x2ffL) != 0) {

            // Each branch tests its field's bit plus 0x1 and 0x200, since a new model or full
            // refresh may bring a new field object. Example: after loading toggles the flags are
            // 0x2; 0x2 & 0x203 is nonzero but 0x2 & 0x20d is zero, so only this branch runs.
            if ((dirtyFlags & 0x203L) != 0) {
                ObservableBoolean modelLoading = null;
                if (Model != null) {
                    modelLoading = Model.loading;
                }
                // Re-registering slot 1 moves the observer to the current model's
                // ObservableBoolean; with no model the value stays false and the spinner is GONE.
                updateRegistration(1, modelLoading);

                boolean modelLoadingGet = false;
                if (modelLoading != null) {
                    modelLoadingGet = modelLoading.get();
                }
                // Bits from 0x1000 up are set only in the local copy and record which side of a
                // condition was taken; they are never written back to mDirtyFlags.
                if ((dirtyFlags & 0x203L) != 0) {
                    if (modelLoadingGet) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // model.loading.get() ? View.VISIBLE : View.GONE
                pbLoadingVisibility = modelLoadingGet ? View.VISIBLE : View.GONE;
            }
            // Upcoming and newItem share a branch because textView2's visibility depends on both;
            // mask 0x20d includes 0x4 and 0x8.
            if ((dirtyFlags & 0x20dL) != 0) {
                ObservableBoolean modelUpcoming = null;
                ObservableBoolean modelNewItem = null;
                if (Model != null) {
                    modelUpcoming = Model.upcoming;
                    modelNewItem = Model.newItem;
                }
                updateRegistration(2, modelUpcoming);
                updateRegistration(3, modelNewItem);

                boolean modelUpcomingGet = false;
                if (modelUpcoming != null) {
                    modelUpcomingGet = modelUpcoming.get();
                }
                if ((dirtyFlags & 0x205L) != 0) {
                    if (modelUpcomingGet) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                    }
                }

                if (modelNewItem != null) {
                    modelNewItemGet = modelNewItem.get();
                }
                // True sets 0x2000000, which later allows reading newKey; false sets 0x1000000,
                // which allows reading upComingText, so only the text that is shown gets fetched.
                if ((dirtyFlags & 0x209L) != 0) {
                    if (modelNewItemGet) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                    }
                }

                if ((dirtyFlags & 0x205L) != 0) {
                    textView24TextColor = getColorFromResource(textView24,
                            modelUpcomingGet ? R.color.colorDivider : R.color.toggle_unselected_background);
                    // ImageView alpha uses a 0 to 255 scale: 100 dims the icon for upcoming
                    // features, while 225 leaves it nearly opaque.
                    imgAMainVpnAlpha = modelUpcomingGet ? 100 : 225;
                }

                // Example: upcoming false and newItem true gives true, so textView2 is VISIBLE;
                // both false gives GONE.
                boolean upcomingOrNewItem = modelUpcomingGet | modelNewItemGet;
                if ((dirtyFlags & 0x20dL) != 0) {
                    if (upcomingOrNewItem) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                textView2Visibility = upcomingOrNewItem ? View.VISIBLE : View.GONE;

                // The background depends only on newItem, so it is rebuilt under mask 0x209 rather
                // than the wider 0x20d.
                if ((dirtyFlags & 0x209L) != 0) {
                    textView2Background = AppCompatResources.getDrawable(textView2.getContext(),
                            modelNewItemGet ? R.drawable.bg_blue_round_corner : R.drawable.bg_orange_round_corner_16dp);
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                ObservableBoolean modelVisibleTransfer = null;
                if (Model != null) {
                    modelVisibleTransfer = Model.visibleTransfer;
                }
                updateRegistration(4, modelVisibleTransfer);

                if (modelVisibleTransfer != null) {
                    modelVisibleTransferGet = modelVisibleTransfer.get();
                }
            }
            // One flag drives three views: when true, pbVpn and textView16 are VISIBLE and
            // textView24 is INVISIBLE, keeping its space; when false, the first two are GONE and
            // textView24 is VISIBLE.
            if ((dirtyFlags & 0x221L) != 0) {
                ObservableBoolean modelQuotaVisible = null;
                if (Model != null) {
                    modelQuotaVisible = Model.quotaVisible;
                }
                updateRegistration(5, modelQuotaVisible);

                boolean modelQuotaVisibleGet = false;
                if (modelQuotaVisible != null) {
                    modelQuotaVisibleGet = modelQuotaVisible.get();
                }
                if ((dirtyFlags & 0x221L) != 0) {
                    if (modelQuotaVisibleGet) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    }
                }

                // model.quotaVisible.get() ? View.VISIBLE : View.GONE
                quotaVisibility = modelQuotaVisibleGet ? View.VISIBLE : View.GONE;
                // model.quotaVisible.get() ? View.INVISIBLE : View.VISIBLE
                textView24Visibility = modelQuotaVisibleGet ? View.INVISIBLE : View.VISIBLE;
            }
            // A missing active field or null status compares unequal to ACTIVE, so the disabled
            // icon is chosen. The result sets 0x8000 (read icon) or 0x4000 (read iconDisable) for
            // the reads further down.
            if ((dirtyFlags & 0x241L) != 0) {
                ObservableField<GridModel.FeatureStatus> modelActive = null;
                if (Model != null) {
                    modelActive = Model.active;
                }
                updateRegistration(6, modelActive);

                GridModel.FeatureStatus modelActiveGet = null;
                if (modelActive != null) {
                    modelActiveGet = modelActive.get();
                }

                // model.active.get() == GridModel.FeatureStatus.ACTIVE
                modelActiveIsActive = (modelActiveGet) == (GridModel.FeatureStatus.ACTIVE);
                if ((dirtyFlags & 0x241L) != 0) {
                    if (modelActiveIsActive) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }
            // With no progress field the value stays 0, giving "0% Of 1gb"; progress 40 gives "40%
            // Of 1gb", and the same number goes to pbVpn.
            if ((dirtyFlags & 0x281L) != 0) {
                ObservableInt modelProgress = null;
                if (Model != null) {
                    modelProgress = Model.progress;
                }
                updateRegistration(7, modelProgress);

                if (modelProgress != null) {
                    modelProgressGet = modelProgress.get();
                }

                // model.progress.get() + "% Of 1gb"
                progressText = (modelProgressGet) + ("% Of 1gb");
            }
            // title has no observable wrapper, so it refreshes only when the model is set or the
            // binding is fully invalidated.
            if ((dirtyFlags & 0x201L) != 0) {
                if (Model != null) {
                    modelTitle = Model.title;
                }
            }
        }

        // Each read below is gated by an outcome bit set above, so it runs only when its value is
        // shown; the other stays 0 or null.
        int modelIcon = 0;
        if ((dirtyFlags & 0x8000L) != 0) {
            if (Model != null) {
                modelIcon = Model.icon;
            }
        }
        String modelNewKey = null;
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (Model != null) {
                modelNewKey = Model.newKey;
            }
        }
        int modelIconDisable = 0;
        if ((dirtyFlags & 0x4000L) != 0) {
            if (Model != null) {
                modelIconDisable = Model.iconDisable;
            }
        }
        String modelUpComingText = null;
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (Model != null) {
                modelUpComingText = Model.upComingText;
            }
        }

        // active features show their icon, the rest the disabled one
        int imgAMainVpnIcon = ((dirtyFlags & 0x241L) != 0) ? (modelActiveIsActive ? modelIcon : modelIconDisable) : 0;
        // new items show their key, upcoming ones the upcoming text
        String textView2Text = ((dirtyFlags & 0x209L) != 0) ? (modelNewItemGet ? modelNewKey : modelUpComingText) : null;

        // batch finished
        if ((dirtyFlags & 0x211L) != 0) {
            // Runs on a visibleTransfer change, a new model or a full refresh; with no model it
            // passes false.
            BindingAdapter.showVpnTransfer(this.imageView5, modelVisibleTransferGet);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            this.imgAMainVpn.setAlpha(imgAMainVpnAlpha);
            this.textView24.setTextColor(textView24TextColor);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // The API-level check guards setContentDescription; the same title also becomes
            // textView24's text.
            if (getBuildSdkInt() >= 4) {
                this.imgAMainVpn.setContentDescription(modelTitle);
            }
            TextViewBindingAdapter.setText(this.textView24, modelTitle);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // Example: active ACTIVE with icon 5 calls setIcon(imgAMainVpn, 5); any other status
            // passes iconDisable instead.
            BindingAdapter.setIcon(this.imgAMainVpn, imgAMainVpnIcon);
        }
        // callback9 never changes, so it is attached only on a full refresh such as the first
        // pass.
        if ((dirtyFlags & 0x200L) != 0) {
            this.boundView0.setOnClickListener(callback9);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            this.pbLoading.setVisibility(pbLoadingVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.pbVpn.setVisibility(quotaVisibility);
            this.textView16.setVisibility(quotaVisibility);
            this.textView24.setVisibility(textView24Visibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            BindingAdapter.setProgressWithColor(this.pbVpn, modelProgressGet);
            TextViewBindingAdapter.setText(this.textView16, progressText);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            ViewBindingAdapter.setBackground(this.textView2, textView2Background);
            TextViewBindingAdapter.setText(this.textView2, textView2Text);
        }
        // Uses the wider mask 0x20d because upcoming alone can change visibility, while background
        // and text depend only on newItem and the model.
        if ((dirtyFlags & 0x20dL) != 0) {
            this.textView2.setVisibility(textView2Visibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.alvinix.cisme.antivirus.model.GridModel Model = mModel;
        com.alvinix.cisme.antivirus.listener.HomeListener listener = mListener;
        // listener != null
        boolean listenerNotNull = (listener != null);
        // listener.onFeatureClick(model)
        if (listenerNotNull) {
            // Model is passed as is, even when null; sourceId is not checked because callback9 is
            // the only click source.
            listener.onFeatureClick(Model);
        }
    }
}
