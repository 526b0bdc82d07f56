/*
 * Declares the binding for the list item layout file_list_view_item. It holds the layout's icon,
 * name and type views and its root ConstraintLayout, plus the same three bindable variables as the
 * grid item binding: a FileModel, a ClickListener and a LongClickListener. The setters are
 * abstract for a subclass, and the getters return the last value set, possibly null. Each static
 * factory resolves to inflateInternal or bind with this layout's id, using DataBindingUtil's
 * default component unless one is passed.
 */
package com.alvinix.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvinix.vault.R;
import com.alvinix.vault.adapter.LongClickListener;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.manager.FileModel;

public abstract class FileListViewItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView folderIcon;
    @NonNull
    public final TextView folderName;
    @NonNull
    public final TextView folderType;
    @NonNull
    public final ConstraintLayout relativeLayout;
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
     * _localFieldCount tells the base class how many observable slots the subclass watches. The
     * four views are stored once in final fields.
     */
    protected FileListViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView folderIcon
        , TextView folderName
        , TextView folderType
        , ConstraintLayout relativeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.folderIcon = folderIcon;
        this.folderName = folderName;
        this.folderType = folderType;
        this.relativeLayout = relativeLayout;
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
    public static FileListViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FileListViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FileListViewItemBinding)ViewDataBinding.<FileListViewItemBinding>inflateInternal(inflater, R.layout.file_list_view_item, root, attachToRoot, component);
    }
    @NonNull
    public static FileListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FileListViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FileListViewItemBinding)ViewDataBinding.<FileListViewItemBinding>inflateInternal(inflater, R.layout.file_list_view_item, null, false, component);
    }
    @NonNull
    public static FileListViewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FileListViewItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (FileListViewItemBinding)bind(component, view, R.layout.file_list_view_item);
    }
}
