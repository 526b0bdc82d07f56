/*
 * Binds a list of Device objects to device_list_item rows, one row per entry, showing OS and OS
 * version as the name and the hardware id below it. Each row's remove icon calls removeFromList on
 * the context given at construction, cast to AccountPremiumActivity, and passes that row's
 * hardware id. The adapter reads the list it was given on every bind and count, so the caller
 * changes that list and then notifies the adapter.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.retrofit.pojo.Device;
import com.alvinix.cisme.antivirus.ui.activity.AccountPremiumActivity;

import java.util.ArrayList;

/**
 * The devices signed in to the account, on the premium profile screen; each row's remove button
 * asks AccountPremiumActivity to delete that device from the account.
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceHolder> {

    /**
     * Must be an AccountPremiumActivity, because the remove click casts it to that type; any other
     * context throws ClassCastException on the click.
     */
    private final Context mContext;
    /**
     * Kept by reference, so entries the owner later adds or removes show up after a notify call.
     */
    private final ArrayList<Device> devices;

    public DeviceListAdapter(Context context, ArrayList<Device> devices) {
        this.mContext = context;
        this.devices = devices;
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        Device device = devices.get(position);
        // For example, OS "Android" and version "12" display as "Android 12".
        holder.name.setText(device.getOs() + " " + device.getOsVersion());
        holder.hardwareId.setText(device.getHardwareId());
        // The lambda captures this row's device, so the id sent is the one bound here; rebinding a
        // reused holder replaces the listener.
        holder.remove.setOnClickListener(v -> ((AccountPremiumActivity) mContext).removeFromList(device.getHardwareId()));
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class DeviceHolder extends RecyclerView.ViewHolder {
        final TextView name, hardwareId;
        final ImageView remove;

        DeviceHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.device_name);
            hardwareId = itemView.findViewById(R.id.device_hardware_id);
            remove = itemView.findViewById(R.id.device_remove);
        }
    }
}
