/*
 * Exposes the views of the breach_activity layout as typed final fields and holds the
 * BreachHomeModel bound to it, leaving the binding logic to a concrete subclass. Callers get an
 * instance through the static inflate or bind methods. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those hand
 * R.layout.breach_activity to the data binding library, which builds the concrete binding for that
 * layout. Once built, the view fields never change, while the model can be replaced through
 * setModel.
 */
package com.alvinix.idprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.breach.BreachHomeModel;
import com.caldador.utils.CircleView;
import com.caldador.utils.ProgressCircleView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BreachActivityBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final CircleView circleView2;

    @NonNull
    public final FloatingActionButton fabAProtectionAdd;

    @NonNull
    public final AppCompatImageView imgABlockManagerEmpty;

    @NonNull
    public final ImageView imgABreachShare;

    @NonNull
    public final ProgressCircleView pvBreach;

    @NonNull
    public final RecyclerView rvABreach;

    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    @NonNull
    public final Toolbar tbABeach;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView toolbarOption;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvABlockManagerEmpty;

    /**
     * Current model for the layout. It is declared here so getModel can return it, but only a
     * subclass's setModel assigns it, so it stays null until that is called.
     */
    @Bindable
    protected BreachHomeModel mModel;

    /**
     * Stores each view reference exactly once. _localFieldCount tells the base class how many
     * observable fields the subclass will track, and the root view reaches ViewDataBinding before
     * any field here is set.
     */
    protected BreachActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BottomNavigationView bottomNavigationView, CircleView circleView2,
        FloatingActionButton fabAProtectionAdd, AppCompatImageView imgABlockManagerEmpty,
        ImageView imgABreachShare, ProgressCircleView pvBreach, RecyclerView rvABreach,
        ShimmerFrameLayout shimmerViewContainer, Toolbar tbABeach, TextView textView18,
        TextView textView19, TextView textView26, TextView toolbarOption, TextView toolbarTitle,
        TextView tvABlockManagerEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.circleView2 = circleView2;
        this.fabAProtectionAdd = fabAProtectionAdd;
        this.imgABlockManagerEmpty = imgABlockManagerEmpty;
        this.imgABreachShare = imgABreachShare;
        this.pvBreach = pvBreach;
        this.rvABreach = rvABreach;
        this.shimmerViewContainer = shimmerViewContainer;
        this.tbABeach = tbABeach;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView26 = textView26;
        this.toolbarOption = toolbarOption;
        this.toolbarTitle = toolbarTitle;
        this.tvABlockManagerEmpty = tvABlockManagerEmpty;
    }

    /**
     * Implemented by the concrete binding; the parameter is nullable, so a null model is accepted.
     */
    public abstract void setModel(@Nullable BreachHomeModel model);

    @Nullable
    public BreachHomeModel getModel() {
        return mModel;
    }

    /**
     * Inflates with the default component; as with LayoutInflater, root supplies layout
     * parameters, and the view is added to it only when attachToRoot is true.
     */
    @NonNull
    public static BreachActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.breach_activity, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static BreachActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BreachActivityBinding>inflateInternal(inflater, R.layout.breach_activity, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the result is not attached and gets no layout parameters from
     * a container.
     */
    @NonNull
    public static BreachActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.breach_activity, null, false, component)
     */
    @NonNull
    @Deprecated
    public static BreachActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BreachActivityBinding>inflateInternal(inflater, R.layout.breach_activity, null, false, component);
    }

    /**
     * Wraps a view hierarchy that was already inflated from breach_activity, using the default
     * component.
     */
    @NonNull
    public static BreachActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static BreachActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the binding class registered for
        // R.layout.breach_activity.
        return (BreachActivityBinding)bind(component, view, R.layout.breach_activity);
    }
}
