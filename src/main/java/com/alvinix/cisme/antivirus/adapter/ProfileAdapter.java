/*
 * Shows ProfileBeanClass items in a RecyclerView, one user_recycle row per item. Each row sets a
 * CircleView's center icon from the item's image and a TextView from its text. The list is held by
 * reference and getItemCount reads its size live, so the caller must notify the adapter after
 * changing it.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.ProfileBeanClass;
import com.caldador.utils.CircleView;

import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileHolder> {

    private final Context mContext;
    private final List<ProfileBeanClass> beanClassList;

    public ProfileAdapter(Context context, List<ProfileBeanClass> beanClassList) {
        this.mContext = context;
        this.beanClassList = beanClassList;
    }

    @NonNull
    @Override
    public ProfileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_recycle, parent, false);
        return new ProfileHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileHolder holder, int position) {


        // Both values are read by position from the same list on every bind, so a recycled holder
        // always shows its current item.
        holder.customView.setCenterIcon(beanClassList.get(position).getImage());
        holder.mTextName.setText(beanClassList.get(position).getText());
    }

    @Override
    public int getItemCount() {
        return beanClassList.size();
    }


    public class ProfileHolder extends RecyclerView.ViewHolder {

        private final CircleView customView;
        private final TextView mTextName;

        public ProfileHolder(@NonNull View itemView) {
            super(itemView);

            customView = itemView.findViewById(R.id.imageView);
            mTextName = itemView.findViewById(R.id.text_name);
        }
    }

}
