/*
 * Shows a list of SafeFragmentBean rows, each with a title, a description and a CircleView icon,
 * and sends a tap on a row to the matching feature. A row's list position doubles as its feature
 * identity: both the icon choice and the tap action switch on indexes 0–6, so the list must keep
 * that fixed order. Tapping row 1 starts ProtectionHomeActivity for a result. Tapping any other
 * row puts HomeFragment in the main container and posts a feature key to the activity-scoped
 * NaviationActViewModel, so whatever observes scanClick can open that feature.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.SafeFragmentBean;
import com.alvinix.cisme.antivirus.ui.activity.NaviationActViewModel;
import com.alvinix.cisme.antivirus.ui.fragment.HomeFragment;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.idprotection.home.ProtectionHomeActivity;
import com.caldador.utils.CircleView;

import java.util.List;

public class SuccessFragmentAdapter extends RecyclerView.Adapter<SuccessFragmentAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Kept as the caller's list, with no copy, so count and binding always read its current
     * contents.
     */
    private final List<SafeFragmentBean> mArrayList;
    /**
     * Only tested for null to decide whether the feature key is posted; the view model itself is
     * obtained through mContext.
     */
    private final AppCompatActivity appCompatActivity;

    public SuccessFragmentAdapter(final Context context, final List<SafeFragmentBean> arrayList, AppCompatActivity appCompatActivity) {
        this.mContext = context;
        this.mArrayList = arrayList;
        this.appCompatActivity = appCompatActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout parameters resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_success_scan_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mTitle.setText(mArrayList.get(position).getTitle());
        holder.mDescription.setText(mArrayList.get(position).getDesc());
        // The icon is chosen by position, not by any field of the bean, so the bean at each index
        // must describe the feature the index stands for.
        setImageStatus(position, holder);
        // A new listener is set on every bind, replacing the one a recycled holder kept from its
        // previous row.
        holder.totalLayout.setOnClickListener(view -> {
            if (position == 1) {
                // The activity is started from mContext with request code 1212, so mContext must
                // be an Activity and the result comes back to that activity's onActivityResult.
                final Intent identityProtectionIntent = new Intent(mContext,
                        ProtectionHomeActivity.class);
                ((Activity) mContext).startActivityForResult(identityProtectionIntent, 1212);
            } else {
                Util.replaceFragmentMain(new HomeFragment(), mContext, 0);
                if (appCompatActivity != null) {
                    // ViewModelProviders.of on an activity returns the view model scoped to that
                    // activity, so fragments of the same activity that observe scanClick share
                    // this instance.
                    NaviationActViewModel naviationActViewModel = ViewModelProviders.of((AppCompatActivity) mContext).
                            get(NaviationActViewModel.class);
                    // Maps the position to the key: for example, tapping row 4 posts "AppLock" and
                    // row 6 posts "Vault"; a position outside 0–6 swaps in HomeFragment but posts
                    // nothing.
                    switch (position) {
                        case 0:
                            naviationActViewModel.scanClick.postValue("VPN");
                            break;
                        case 2:
                            naviationActViewModel.scanClick.postValue("SafeBrowsing");
                            break;
                        case 3:
                            naviationActViewModel.scanClick.postValue("FireWall");
                            break;
                        case 4:
                            naviationActViewModel.scanClick.postValue("AppLock");
                            break;
                        case 5:
                            naviationActViewModel.scanClick.postValue("Wifi");
                            break;
                        case 6:
                            naviationActViewModel.scanClick.postValue("Vault");
                            break;
                    }
                }
            }
        });
    }

    private void setImageStatus(final int position, final ViewHolder holder) {
        // When the status is true, the green icon for the position is shown and the circle is
        // filled with colorCircle3; when it is false, only the plain icon is set and the circle
        // colour is left as it was.
        if (mArrayList.get(position).getStatus()) {
            // Positions past 6 match no case and leave the holder's icon as it was.
            switch (position) {
                case 0:
                    holder.mImage.setCenterIcon(R.drawable.group_vpn_green);
                    holder.mImage.setColor(mContext.getResources().getColor(R.color.colorCircle3));
                    break;
                case 1:
                    holder.mImage.setCenterIcon(R.drawable.group_id_protection_green);
                    holder.mImage.setColor(mContext.getResources().getColor(R.color.colorCircle3));
                    break;
                case 2:
                    holder.mImage.setCenterIcon(R.drawable.group_safe_browsing_green);
                    holder.mImage.setColor(mContext.getResources().getColor(R.color.colorCircle3));
                    break;
                case 3:
                    holder.mImage.setCenterIcon(R.drawable.group_firewall_green);
                    holder.mImage.setColor(mContext.getResources().getColor(R.color.colorCircle3));
                    break;
                case 4:
                    holder.mImage.setCenterIcon(R.drawable.group_applock_green);
                    holder.mImage.setColor(mContext.getResources().getColor(R.color.colorCircle3));
                    break;
                case 5:
                    holder.mImage.setCenterIcon(R.drawable.group_wifi_security_green);
                    holder.mImage.setColor(mContext.getResources().getColor(R.color.colorCircle3));
                    break;
                case 6:
                    holder.mImage.setCenterIcon(R.drawable.group_vault_green);
                    holder.mImage.setColor(mContext.getResources().getColor(R.color.colorCircle3));
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    holder.mImage.setCenterIcon(R.drawable.group_vpn);
                    break;
                case 1:
                    holder.mImage.setCenterIcon(R.drawable.group_id_protection);
                    break;
                case 2:
                    holder.mImage.setCenterIcon(R.drawable.group_safebrowsing);
                    break;
                case 3:
                    holder.mImage.setCenterIcon(R.drawable.group_firewall);
                    break;
                case 4:
                    holder.mImage.setCenterIcon(R.drawable.group_applock);
                    break;
                case 5:
                    holder.mImage.setCenterIcon(R.drawable.group_wifi_security);
                    break;
                case 6:
                    holder.mImage.setCenterIcon(R.drawable.group_vault);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per bean; an empty list shows no rows.
        return mArrayList.size();
    }

    /**
     * Looks up the row's views once, so binding does no findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final TextView mDescription;
        private final CircleView mImage;
        private final LinearLayout totalLayout;

        public ViewHolder(final View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.textTitle);
            mDescription = itemView.findViewById(R.id.textDesc);
            mImage = itemView.findViewById(R.id.circleView2);
            // The whole row layout is the click target that onBindViewHolder wires up.
            totalLayout = itemView.findViewById(R.id.totalLayout);
        }
    }
}
