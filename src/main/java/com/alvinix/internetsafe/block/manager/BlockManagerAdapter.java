/*
 * Binds a list of URLModel rows to RecyclerView items and hands every row the same delete
 * listener.
 */
package com.alvinix.internetsafe.block.manager;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.internetsafe.block.URLModel;
import com.alvinix.internetsafe.databinding.BlockManagerItemBinding;

import java.util.List;

public class BlockManagerAdapter extends RecyclerView.Adapter<BlockItemViewHolder> {

    private final BlockManagerItemListener listener;
    /**
     * Null until the first list is set; getItemCount treats null as zero rows.
     */
    private List<URLModel> urlModels;

    BlockManagerAdapter(BlockManagerItemListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BlockItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BlockManagerItemBinding binding = BlockManagerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The listener is set once per created view, because holders are reused across positions.
        binding.setListener(listener);
        return new BlockItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BlockItemViewHolder holder, int position) {
        holder.binding.setModel(urlModels.get(position));
    }

    @Override
    public int getItemCount() {
        return urlModels == null ? 0 : urlModels.size();
    }

    void setUrlModels(List<URLModel> urlModels) {
        // Stores the caller's list as it is; the caller must call notifyDataSetChanged afterwards.
        this.urlModels = urlModels;
    }
}
