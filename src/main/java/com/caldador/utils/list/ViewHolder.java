/*
 * Holds one row's data binding, whose root view is the row that RecyclerView recycles.
 */
package com.caldador.utils.list;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final B binding;

    public ViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
