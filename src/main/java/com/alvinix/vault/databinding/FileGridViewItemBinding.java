/*
 * Declares the binding for the grid item layout file_grid_view_item: three bound views and three
 * bindable variables, a FileModel, a ClickListener and a LongClickListener. The setters are left
 * abstract for a subclass, and the getters return what those setters stored. Each static factory
 * ends in ViewDataBinding.inflateInternal or bind with the same layout id. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.alvinix.vault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.adapter.LongClickListener;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.manager.FileModel;

public abstract class FileGridViewItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView folderIcon;
    @NonNull
    public final android.widget.TextView folderName;
    @NonNull
    public final ConstraintLayout linearLayout2;
    /**
     * These fields are protected so that the subclass setters can assign them. They stay null
     * until a value is set.
     */
    @Bindable
    protected FileModel mModel;
    @Bindable
    protected ClickListener mListener;
    @Bindable
    protected LongClickListener mLongClickListener;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. The three views
     * come from the subclass's bindings array and are stored once in final fields.
     */
    protected FileGridViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView folderIcon
        , android.widget.TextView folderName
        , ConstraintLayout linearLayout2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.folderIcon = folderIcon;
        this.folderName = folderName;
        this.linearLayout2 = linearLayout2;
    }
    public abstract void setModel(@Nullable FileModel Model);
    @Nullable
    public FileModel getModel() {
        return mModel;
    }
    public abstract void setListener(@Nullable ClickListener Listener);
    @Nullable
    public ClickListener getListener() {
        return mListener;
    }
    public abstract void setLongClickListener(@Nullable LongClickListener LongClickListener);
    @Nullable
    public LongClickListener getLongClickListener() {
        return mLongClickListener;
    }
    @NonNull
    public static FileGridViewItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FileGridViewItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FileGridViewItemBinding)androidx.databinding.ViewDataBinding.<FileGridViewItemBinding>inflateInternal(inflater, com.alvinix.vault.R.layout.file_grid_view_item, root, attachToRoot, component);
    }
    @NonNull
    public static FileGridViewItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FileGridViewItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FileGridViewItemBinding)androidx.databinding.ViewDataBinding.<FileGridViewItemBinding>inflateInternal(inflater, com.alvinix.vault.R.layout.file_grid_view_item, null, false, component);
    }
    @NonNull
    public static FileGridViewItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FileGridViewItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FileGridViewItemBinding)bind(component, view, com.alvinix.vault.R.layout.file_grid_view_item);
    }
}
