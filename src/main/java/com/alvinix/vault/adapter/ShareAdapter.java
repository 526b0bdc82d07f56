/*
 * Lists files as plain rows, always using the list-item binding, and sends taps to the given
 * ClickListener. It has no grid mode and no long-press menu. The data is supplied by setFileList,
 * and nothing is shown before that call.
 */
package com.alvinix.vault.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.vault.databinding.FileListViewItemBinding;
import com.alvinix.vault.listner.ClickListener;
import com.alvinix.vault.manager.FileModel;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.FileHolder> {
    private final ClickListener<FileModel> clickListener;
    private List<FileModel> fileList;

    public ShareAdapter(ClickListener<FileModel> clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        // viewType is ignored because every row uses the same list layout.
        binding = FileListViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FileHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FileHolder holder, int position) {
        ((FileListViewItemBinding) holder.binding).setModel(fileList.get(position));
        ((FileListViewItemBinding) holder.binding).setListener(clickListener);
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty.
        return fileList != null ? fileList.size() : 0;
    }


    public void setFileList(List<FileModel> fileList) {
        this.fileList = fileList;
        // Stores the caller's list itself and redraws every row.
        notifyDataSetChanged();
    }


    class FileHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        FileHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
