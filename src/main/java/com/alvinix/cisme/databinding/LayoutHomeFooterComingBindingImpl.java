/*
 * Binds a GridModel and a HomeListener to a card layout of four views: a root CardView, a status
 * image, an icon image and a badge text. Setters and observable-field callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, and derives and applies view values only for the groups whose bits are set. Bits 0x1, 0x2,
 * 0x4 and 0x8 mark the model and its active, upcoming and newItem fields, 0x10 the listener and
 * 0x20 a full invalidation. Higher bits are set locally during one pass to record which branch of
 * a condition was taken. Clicks on the card go through a generated callback to the listener.
 */
package com.alvinix.cisme.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvinix.cisme.R;

public class LayoutHomeFooterComingBindingImpl extends LayoutHomeFooterComingBinding implements com.alvinix.cisme.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null, so mapBindings is given no included layouts and no id-to-index table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Starting at -1L marks every bit dirty until the constructor's invalidateAll replaces the
     * value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public LayoutHomeFooterComingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's four bound views into an array indexed 0 (the card) to 3 (the
        // text) before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutHomeFooterComingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here is the number of observable slots, 0 to 3, used by updateRegistration
        // and onFieldChange. Array slots 1 to 3 become the superclass's imageView, imgAMainVpn and
        // textView2 fields.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.imgAMainVpn.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback8 = new com.alvinix.cisme.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind with every group marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 instead of OR-ing it in. 0x20 is part of every group mask
                // executeBindings tests (0x21, 0x23, 0x25, 0x29, 0x2d, 0x2f and 0x20), so this one
                // bit forces a full rebind.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the listener bit 0x10, which no view update
            // uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id that setModel notifies and 12 the one that setListener notifies. Any other
        // id leaves both fields untouched and returns false.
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

    @Override
    public void setModel(@Nullable com.alvinix.cisme.antivirus.model.GridModel Model) {
        // Slot 0 observes the GridModel itself, so the model's change notifications reach
        // onChangeModel. Registering a new model replaces the observer on the previous one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.alvinix.cisme.antivirus.listener.HomeListener Listener) {
        // Sets only bit 0x10, which no branch of executeBindings tests. The click callback reads
        // mListener at click time, so a new listener takes effect without any view being rebound.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the model, 1 for active, 2
        // for upcoming and 3 for newItem. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alvinix.cisme.antivirus.model.GridModel) object, fieldId);
            case 1 :
                return onChangeModelActive((androidx.databinding.ObservableField<com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus>) object, fieldId);
            case 2 :
                return onChangeModelUpcoming((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelNewItem((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alvinix.cisme.antivirus.model.GridModel Model, int fieldId) {
        // Only fieldId 0 marks the model dirty. Notifications for any other property id return
        // false and trigger no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern as onChangeModel. Bit 0x2 reaches mask 0x23, which recomputes the status
     * image's drawable, description and tint.
     */
    private boolean onChangeModelActive(androidx.databinding.ObservableField<com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus> ModelActive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 reaches masks 0x25 and 0x2d, which cover the status image's visibility, the icon
     * alpha and the badge visibility.
     */
    private boolean onChangeModelUpcoming(androidx.databinding.ObservableBoolean ModelUpcoming, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 reaches masks 0x29 and 0x2d, which cover the badge background, text and visibility.
     */
    private boolean onChangeModelNewItem(androidx.databinding.ObservableBoolean ModelNewItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once into locals gives the whole pass one consistent model and
        // listener.
        com.alvinix.cisme.antivirus.model.GridModel model = mModel;
        com.alvinix.cisme.antivirus.listener.HomeListener listener = mListener;
        androidx.databinding.ObservableField<com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus> modelActive = null;
        android.graphics.drawable.Drawable textView2Background = null;
        androidx.databinding.ObservableBoolean modelUpcoming = null;
        java.lang.String textView2Text = null;
        com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus modelActiveGet = null;
        boolean modelUpcomingGet = false;
        java.lang.String modelNewKey = null;
        java.lang.String imageViewContentDescription = null;
        androidx.databinding.ObservableBoolean modelNewItem = null;
        int imageViewVisibility = 0;
        int imgAMainVpnAlpha = 0;
        boolean modelNewItemGet = false;
        int modelIcon = 0;
        boolean modelActiveGetInactive = false;
        java.lang.String modelUpComingText = null;
        boolean modelUpcomingOrNewItem = false;
        int textView2ViewVISIBLEViewGONE = 0;
        java.lang.String modelTitle = null;
        int imageViewTint = 0;
        boolean modelActiveGetEnableInactive = false;
        android.graphics.drawable.Drawable imageViewDrawable = null;
        int imageViewNotActiveTint = 0;
        boolean modelActiveGetActive = false;

        // 0x2f covers the model, its three observable fields and a full invalidation; the listener
        // bit 0x10 is left out.
        if ((dirtyFlags & 0x2fL) != 0) {


            // The icon and title depend only on the model reference, so their mask is 0x21.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (model != null) {
                        // read model.icon
                        modelIcon = model.icon;
                        // read model.title
                        modelTitle = model.title;
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (model != null) {
                        // read model.active
                        modelActive = model.active;
                    }
                    // Re-registers slot 1 on the current active field. With a null model, null is
                    // registered.
                    updateRegistration(1, modelActive);


                    if (modelActive != null) {
                        // read model.active.get()
                        modelActiveGet = modelActive.get();
                    }


                    // read ModelActiveGetActive
                    modelActiveGetActive = (modelActiveGet) == (com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus.ACTIVE);
                    // read ModelActiveGetInactive
                    modelActiveGetInactive = (modelActiveGet) == (com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus.INACTIVE);
                // An ACTIVE status sets 0x800 and 0x20000, and any other status sets 0x400 and
                // 0x10000. Bit 0x400 later triggers the ENABLE_INACTIVE tint check. A null status
                // counts as neither active nor inactive.
                if((dirtyFlags & 0x23L) != 0) {
                    if(modelActiveGetActive) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    // Only INACTIVE selects ic_circle. ACTIVE, ENABLE_INACTIVE and a null status
                    // all get the check-circle outline drawable.
                    if(modelActiveGetInactive) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read ModelActiveGetActive ? @string/active : @string/inactive
                    imageViewContentDescription = ((modelActiveGetActive) ? (imageView.getResources().getString(R.string.active)) : (imageView.getResources().getString(R.string.inactive)));

                    // read ModelActiveGetInactive ? @drawable/ic_circle : @drawable/ic_checkbox_marked_circle_outline
                    imageViewDrawable = ((modelActiveGetInactive) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_circle)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.ic_checkbox_marked_circle_outline)));
            }
            // Both fields are read under 0x2d because the badge visibility needs upcoming and
            // newItem together.
            if ((dirtyFlags & 0x2dL) != 0) {

                    if (model != null) {
                        // read model.upcoming
                        modelUpcoming = model.upcoming;
                        // read model.newItem
                        modelNewItem = model.newItem;
                    }
                    updateRegistration(2, modelUpcoming);
                    updateRegistration(3, modelNewItem);


                    if (modelUpcoming != null) {
                        // read model.upcoming.get()
                        modelUpcomingGet = modelUpcoming.get();
                    }
                // A null upcoming field reads as false, which leads to the 0x40 and 0x400000
                // branch.
                if((dirtyFlags & 0x25L) != 0) {
                    if(modelUpcomingGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    if (modelNewItem != null) {
                        // read model.newItem.get()
                        modelNewItemGet = modelNewItem.get();
                    }
                // When newItem is true, bit 0x80000 is set, and later model.newKey is read. When
                // it is false, bit 0x40000 is set, and model.upComingText is read instead.
                if((dirtyFlags & 0x29L) != 0) {
                    if(modelNewItemGet) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }

                // Example: if upcoming is true, the icon alpha is 100 and imageView is GONE (8);
                // if false, the alpha is 225 and imageView is VISIBLE (0).
                if((dirtyFlags & 0x25L) != 0) {
                    // read model.upcoming.get() ? 100 : 225
                    imgAMainVpnAlpha = ((modelUpcomingGet) ? (100) : (225));
                    // read model.upcoming.get() ? View.GONE : View.VISIBLE
                    imageViewVisibility = ((modelUpcomingGet) ? (8) : (0));
                }
                    // read model.upcoming.get() || model.newItem.get()
                    modelUpcomingOrNewItem = modelUpcomingGet | modelNewItemGet;
                // The badge shows when either flag is true. For example, upcoming false with
                // newItem true gives VISIBLE (0), and both false gives GONE (8).
                if((dirtyFlags & 0x2dL) != 0) {
                    if(modelUpcomingOrNewItem) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read model.upcoming.get() || model.newItem.get() ? View.VISIBLE : View.GONE
                    textView2ViewVISIBLEViewGONE = ((modelUpcomingOrNewItem) ? (0) : (8));

                // Only newItem picks the blue background, so an upcoming item that is not new gets
                // the orange one.
                if((dirtyFlags & 0x29L) != 0) {
                    // read model.newItem.get() ? @drawable/bg_blue_round_corner : @drawable/bg_orange_round_corner_16dp
                    textView2Background = ((modelNewItemGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(textView2.getContext(), R.drawable.bg_blue_round_corner)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(textView2.getContext(), R.drawable.bg_orange_round_corner_16dp)));
                }
            }
        }
        // Bit 0x400 is set only when the status was not ACTIVE in this pass, so active items skip
        // the ENABLE_INACTIVE check.
        if ((dirtyFlags & 0x400L) != 0) {

                // read ModelActiveGetEnableInactive
                modelActiveGetEnableInactive = (modelActiveGet) == (com.alvinix.cisme.antivirus.model.GridModel.FeatureStatus.ENABLE_INACTIVE);
            if((dirtyFlags & 0x400L) != 0) {
                if(modelActiveGetEnableInactive) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // ENABLE_INACTIVE gives colorRedCircle3. Every other non-active status, including
            // INACTIVE and null, gives colorDivider.
            if(modelActiveGetEnableInactive) {
                // read model.active.get() == GridModel.FeatureStatus.ENABLE_INACTIVE ? @color/colorRedCircle3 : @color/colorDivider
                imageViewNotActiveTint = (getColorFromResource(imageView, R.color.colorRedCircle3));
            }
            else {
                // read model.active.get() == GridModel.FeatureStatus.ENABLE_INACTIVE ? @color/colorRedCircle3 : @color/colorDivider
                imageViewNotActiveTint = (getColorFromResource(imageView, R.color.colorDivider));
            }
        }
        // Only the string chosen by the newItem branch is read; the other stays null.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (model != null) {
                    // read model.newKey
                    modelNewKey = model.newKey;
                }
        }
        if ((dirtyFlags & 0x40000L) != 0) {

                if (model != null) {
                    // read model.upComingText
                    modelUpComingText = model.upComingText;
                }
        }
        // Example: ACTIVE gives colorSPrimaryText, ENABLE_INACTIVE gives colorRedCircle3, and
        // INACTIVE gives colorDivider. For ACTIVE, imageViewNotActiveTint stays 0 and is not used.
        if ((dirtyFlags & 0x23L) != 0) {

            // read ModelActiveGetActive ? @color/colorSPrimaryText : the not-active tint
            imageViewTint = ((modelActiveGetActive) ? (getColorFromResource(imageView, R.color.colorSPrimaryText)) : (imageViewNotActiveTint));
        }
        // With a null model, both strings stay null, so the badge text is set to null.
        if ((dirtyFlags & 0x29L) != 0) {

            // read model.newItem.get() ? model.newKey : model.upComingText
            textView2Text = ((modelNewItemGet) ? (modelNewKey) : (modelUpComingText));
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Content description is applied from API 4 up and the tint list only from API 21 up,
            // so earlier releases show the drawable untinted.
            if (getBuildSdkInt() >= 4) {
                imageView.setContentDescription(imageViewContentDescription);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, imageViewDrawable);
            if (getBuildSdkInt() >= 21) {
                imageView.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(imageViewTint));
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.imageView.setVisibility(imageViewVisibility);

                // ImageView's int setAlpha uses a 0 to 255 scale, so 100 dims the icon and 225
                // leaves it nearly opaque.
                imgAMainVpn.setAlpha(imgAMainVpnAlpha);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            if (getBuildSdkInt() >= 4) {
                imgAMainVpn.setContentDescription(modelTitle);
            }
            // Receives model.icon, or 0 when the model is null.
            com.caldador.utils.BindingAdapter.setIcon(imgAMainVpn, modelIcon);
        }
        // The click listener does not depend on the model or listener, so only a full invalidation
        // attaches it.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView0.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView2, textView2Background);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, textView2Text);
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // Uses mask 0x2d instead of the text's 0x29 because visibility also depends on
            // upcoming.
            this.textView2.setVisibility(textView2ViewVISIBLEViewGONE);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // model
        com.alvinix.cisme.antivirus.model.GridModel model = mModel;
        // listener
        com.alvinix.cisme.antivirus.listener.HomeListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Reads the listener once into a local. When no listener is set, a click does nothing.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // The model is passed through even when null. Neither sourceId nor the clicked view is
            // used.
            listener.onFeatureClick(model);
        }
    }
}
