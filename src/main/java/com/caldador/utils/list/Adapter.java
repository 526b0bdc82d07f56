package com.caldador.utils.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter whose rows are data-binding layouts: a subclass names the layout and binds one
 * item into it. A null list shows no rows.
 */
public abstract class Adapter<B extends ViewDataBinding, T> extends RecyclerView.Adapter<ViewHolder<B>> {

    protected List<T> data;

    public Adapter(List<T> data) {
        this.data = data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    protected abstract int getLayout();

    protected abstract void bindData(B binding, T data);

    @Override
    public ViewHolder<B> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), getLayout(), viewGroup, false);
        return new ViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder<B> holder, int position) {
        bindData(holder.binding, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
