/*
 * Binds a list of BreachData to RecyclerView rows, one breach per row; the description is rendered
 * as HTML and the other fields as plain text.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.BreachData;

import java.util.ArrayList;

/**
 * Rows of the breach-check screen: one breach each, with its title, domain, date, the kinds of
 * data it exposed and its description.
 */
public class BreachDataAdapter extends RecyclerView.Adapter<BreachDataAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<BreachData> breaches;

    public BreachDataAdapter(Context context, ArrayList<BreachData> breaches) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show only after the
        // adapter is notified.
        this.breaches = breaches;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the parent's layout params apply while
        // RecyclerView itself attaches the row.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.breach_data_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BreachData breach = breaches.get(position);
        holder.title.setText(breach.getTitle());
        holder.domain.setText(breach.getDomain());
        holder.date.setText(breach.getBreachDate());
        holder.dataClasses.setText(breach.getDataClasses());
        // Html.fromHtml turns the description's markup into styled text instead of showing the
        // tags.
        holder.description.setText(Html.fromHtml(breach.getDescription()));
    }

    @Override
    public int getItemCount() {
        return breaches.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, domain, date, dataClasses, description;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            title = itemView.findViewById(R.id.breach_title);
            domain = itemView.findViewById(R.id.breach_domain);
            date = itemView.findViewById(R.id.breach_date);
            dataClasses = itemView.findViewById(R.id.breach_data_classes);
            description = itemView.findViewById(R.id.breach_description);
        }
    }
}
