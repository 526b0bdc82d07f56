/*
 * Exposes the views of breach_item_detail_activity, including the included toolbar binding
 * include2, and declares three bindable variables: a BreachInformation model, a BreachRemoteModel
 * and a ClickViewListener. BreachItemDetailActivityBindingImpl implements the three setters, reads
 * these fields when it rebinds and reports clicks on one image to the listener. The static inflate
 * and bind methods fill in DataBindingUtil.getDefaultComponent() when no component is given. They
 * pass the layout id to the data binding library, which builds the concrete binding.
 */
package com.alvinix.idprotection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.breach.BreachInformation;
import com.alvinix.idprotection.breach.BreachRemoteModel;
import com.caldador.databinding.ToolbarLayout64dpBinding;
import com.caldador.utils.ClickViewListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BreachItemDetailActivityBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    /**
     * Binding of the included toolbar layout; unlike the plain views, it is annotated nullable.
     */
    @Nullable
    public final ToolbarLayout64dpBinding include2;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView textView25;

    @NonNull
    public final TextView tvBreachDate;

    @NonNull
    public final TextView tvBreachEmail;

    @NonNull
    public final TextView tvbritemdesc;

    /**
     * Breach details read by the subclass for the visibility flags, the trimmed domain, the type
     * number, the date and the source.
     */
    @Bindable
    protected BreachInformation mModel;

    /**
     * Supplies the texts placed before the model's date and source, plus the highRisk and
     * breachCcB9 texts.
     */
    @Bindable
    protected BreachRemoteModel mRemoteModel;

    /**
     * Read only when the bound image is clicked, so replacing it needs no rebind of the views.
     */
    @Bindable
    protected ClickViewListener mListener;

    /**
     * Assigns each view once. _localFieldCount counts the observable fields the subclass watches,
     * which here is only the included toolbar binding.
     */
    protected BreachItemDetailActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, BottomNavigationView bottomNavigationView, CardView cardView,
        ImageView imageView3, ImageView imageView7, ImageView imageView8,
        ToolbarLayout64dpBinding include2, RecyclerView recyclerView, TextView textView12,
        TextView textView24, TextView textView25, TextView tvBreachDate, TextView tvBreachEmail,
        TextView tvbritemdesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.cardView = cardView;
        this.imageView3 = imageView3;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.include2 = include2;
        // Makes this binding the container of include2, right after the assignment, so the child
        // is registered before any rebind can run.
        setContainedBinding(this.include2);
        this.recyclerView = recyclerView;
        this.textView12 = textView12;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.tvBreachDate = tvBreachDate;
        this.tvBreachEmail = tvBreachEmail;
        this.tvbritemdesc = tvbritemdesc;
    }

    /**
     * The subclass stores the model and sets its dirty bit; null is accepted.
     */
    public abstract void setModel(@Nullable BreachInformation model);

    @Nullable
    public BreachInformation getModel() {
        return mModel;
    }

    public abstract void setRemoteModel(@Nullable BreachRemoteModel remoteModel);

    @Nullable
    public BreachRemoteModel getRemoteModel() {
        return mRemoteModel;
    }

    /**
     * The subclass only stores the listener; the click callback reads it each time.
     */
    public abstract void setListener(@Nullable ClickViewListener listener);

    @Nullable
    public ClickViewListener getListener() {
        return mListener;
    }

    /**
     * root supplies layout parameters, and the view is added to it only when attachToRoot is true.
     */
    @NonNull
    public static BreachItemDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.breach_item_detail_activity, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static BreachItemDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BreachItemDetailActivityBinding>inflateInternal(inflater, R.layout.breach_item_detail_activity, root, attachToRoot, component);
    }

    @NonNull
    public static BreachItemDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.breach_item_detail_activity, null, false, component)
     */
    @NonNull
    @Deprecated
    public static BreachItemDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BreachItemDetailActivityBinding>inflateInternal(inflater, R.layout.breach_item_detail_activity, null, false, component);
    }

    /**
     * Wraps an already inflated breach_item_detail_activity view, including its toolbar, using the
     * default component.
     */
    @NonNull
    public static BreachItemDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static BreachItemDetailActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (BreachItemDetailActivityBinding)bind(component, view, R.layout.breach_item_detail_activity);
    }
}
