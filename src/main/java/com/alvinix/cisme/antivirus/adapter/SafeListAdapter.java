/*
 * Lists the apps a user has marked as trusted and lets each be removed. Every row shows the app's
 * name, its icon and the same remote-config label. The remove button deletes the trusted entry and
 * its upload record, then drops the row. It then reports the remaining count to a SafeAppListener
 * and refreshes the system status and notification icon. Every list element must be a
 * TrustedAppItem.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.helper.SafeListFileUploadDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.listener.SafeAppListener;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.TrustedAppItem;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatusHelper;
import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;
import com.alvinix.cisme.antivirus.util.NotificationUtil;
import com.alvinix.cisme.antivirus.util.Util;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeListAdapter extends RecyclerView.Adapter<SafeListAdapter.ViewHolder> {

    private final List<BaseItemModel> mArrayList;
    /**
     * Holds only the item from the most recent bind; the click handler reads the list again
     * instead of using this.
     */
    private TrustedAppItem trustedAppItems;
    private final SafeAppListener appListener;
    private Context mContext;
    /**
     * Label from remote config, shown on every row. It stays null when the key or the config is
     * missing.
     */
    private String locked;


    public SafeListAdapter(Context context, List<BaseItemModel> arrayList, SafeAppListener listener) {
        mContext = context;
        mArrayList = arrayList;
        appListener = listener;
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mAppName;
        private final TextView mAppType;
        private final ImageView mAppLogo;
        private final ImageView mRemove;


        public ViewHolder(View itemView) {
            super(itemView);
            // Replaces the adapter's mContext with the item view's context, which the click
            // handler later uses for database calls and toasts.
            mContext = itemView.getContext();
            mRemove = itemView.findViewById(R.id.remove);
            mAppLogo = itemView.findViewById(R.id.app_logo);
            mAppName = itemView.findViewById(R.id.text_app_name);
            mAppType = itemView.findViewById(R.id.text_type);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_safe_app_url, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The cast fails with ClassCastException when the list holds any other BaseItemModel.
        trustedAppItems = (TrustedAppItem) mArrayList.get(position);
        holder.mAppName.setText(trustedAppItems.getName());
        holder.mAppType.setText(locked);
        holder.mAppLogo.setImageDrawable(trustedAppItems.getIcon());

        holder.mRemove.setOnClickListener(v -> {
            try {
                // The position is read at click time because earlier removals shift this row.
                int mPos = holder.getAdapterPosition();
                // A bare ScannableItemInfo carrying only the package and app name is built,
                // because that is what deleteTrustedApp accepts.
                ScannableItemInfo item = new ScannableItemInfo();
                item.setPkgName(((TrustedAppItem) mArrayList.get(mPos)).getPkgName());
                item.setAppName(((TrustedAppItem) mArrayList.get(mPos)).getName());
                TrustedListContentHelper.deleteTrustedApp(mContext, item);
                Toast.makeText(mContext, R.string.removed_one_row, Toast.LENGTH_SHORT).show();
                SafeListFileUploadDaoHelper.deleteRecord(mContext, item.getPkgName());
                mArrayList.remove(mPos);
                notifyItemRemoved(mPos);
                // Passes the count after removal, so the listener gets 0 once the last trusted app
                // is removed.
                appListener.removeList(mArrayList.size());
                SystemStatusHelper.setSystemStatus();
                NotificationUtil.showSystemNotificationIcon(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Reads only the "locked" key. A missing key or a null config leaves locked null, and the
     * exception is printed.
     */
    private void applyRemoteConfiguration() {
        JSONObject safelistJsonObject = Util.applyRemoteConfig();
        try {
            locked = safelistJsonObject.getString("locked");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
