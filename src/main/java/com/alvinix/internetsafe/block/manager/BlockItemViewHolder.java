/*
 * Row holder that keeps the item's data binding, so the adapter can set each row's model without
 * looking up views again.
 */
package com.alvinix.internetsafe.block.manager;

import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.internetsafe.databinding.BlockManagerItemBinding;

class BlockItemViewHolder extends RecyclerView.ViewHolder {

    BlockManagerItemBinding binding;

    BlockItemViewHolder(BlockManagerItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
