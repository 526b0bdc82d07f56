/*
 * Fills a RecyclerView with one row per WifiModelClass entry, showing its name, MAC address and
 * type, and picks a status icon for each row. A row whose SSID and BSSID both match the values
 * reported by CommonUtil is treated as the connected network. If that row is open, "open" is
 * written to the shared Wi-Fi state preference; if it is not open, its icon is chosen from the
 * state stored there. When the stored Wi-Fi button status is true, tapping a row logs an analytics
 * event, opens WifiDetailActivityNew with the row's fields and finishes the host activity.
 */
package cms.com.wifisecurity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cms.com.wifisecurity.R;
import cms.com.wifisecurity.activity.WifiDetailActivityNew;
import cms.com.wifisecurity.activity.WifiHomeActivity;
import cms.com.wifisecurity.model.WifiModelClass;
import cms.com.wifisecurity.utils.CommonUtil;
import cms.com.wifisecurity.utils.WifiSecuirtyPreferenceClass;

import com.caldador.utils.AnalyticEvents;

import java.util.List;

public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.WifiHolder> {
    private final Context mContext;
    /**
     * The caller's list is stored as given, so getItemCount and every bind read the caller's
     * current contents.
     */
    private final List<WifiModelClass> mArraylist;
    /**
     * Supplies the current SSID and BSSID, which are compared with each row to find the connected
     * network.
     */
    private final CommonUtil commonUtil;

    public WifiAdapter(Context argContext, List<WifiModelClass> argList) {
        this.mContext = argContext;
        this.mArraylist = argList;
        commonUtil = new CommonUtil(argContext);
    }

    @NonNull
    @Override
    public WifiAdapter.WifiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row view to the parent itself.
        return new WifiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wifi_list_row, parent, false));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull WifiAdapter.WifiHolder argHolder, @SuppressLint("RecyclerView") final int argPosition) {
        argHolder.mWifiName.setText(mArraylist.get(argPosition).getWifiName());
        argHolder.mMacAddess.setText(mArraylist.get(argPosition).getMacAddress());
        argHolder.mWifiType.setText(mArraylist.get(argPosition).getWifiType());
        // The SSID comparison ignores case but the MAC comparison is exact, so a row counts as
        // connected only when both match.
        if (mArraylist.get(argPosition).getWifiName().equalsIgnoreCase(commonUtil.getCurrentSsid()) && mArraylist.get(argPosition).getMacAddress().equals(commonUtil.getCurrentBssid())) {
            argHolder.wifi_status_icon.setVisibility(View.VISIBLE);
            if (mArraylist.get(argPosition).isWifiStatus()) {
                // The "open" state is written again each time this row is bound, and later binds
                // of a secured connected row read it back.
                WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).setWifiState("open");
                argHolder.wifi_status_icon.setImageDrawable(mContext.getResources().getDrawable(
                        R.drawable.ic_open));
            } else {
                // The stored state decides the icon: "safe" and "not_safe" have their own icons,
                // and any other value, "open" included, shows the Wi-Fi-off icon.
                if (WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).getWifiState().equals("safe"))
                    argHolder.wifi_status_icon.setImageDrawable(mContext.getResources().getDrawable(
                            R.drawable.ic_safe));
                else if (WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).getWifiState().equals("not_safe"))
                    argHolder.wifi_status_icon.setImageDrawable(mContext.getResources().getDrawable(
                            R.drawable.ic_nt_safe));
                else
                    argHolder.wifi_status_icon.setImageDrawable(mContext.getResources().getDrawable(
                            R.drawable.ic_wifi_off));
            }
        } else {
            // Rows for other networks show only open or not open and never consult the stored
            // state.
            if (mArraylist.get(argPosition).isWifiStatus())
                argHolder.wifi_status_icon.setImageDrawable(mContext.getResources().getDrawable(
                        R.drawable.ic_open));
            else
                argHolder.wifi_status_icon.setImageDrawable(mContext.getResources().getDrawable(
                        R.drawable.ic_wifi_off));
        }
        // The holder's position at bind time, used in the click handler for the connected-network
        // check.
        final int pos = argHolder.getAdapterPosition();
        argHolder.mTotalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while the stored Wi-Fi button status is false.
                if (WifiSecuirtyPreferenceClass.getPreferenceManager(mContext).getWifiButtonStatus()) {
                    AnalyticEvents.sendSuccess(mContext, "Open_RouterDetailScr", "WiFiSecMainScr");
                    // The extras "ssid", "mac", "security" and "signal" carry the row's fields,
                    // while "wifi_type" carries the boolean open flag rather than the type text.
                    Intent wifidetail = new Intent(mContext, WifiDetailActivityNew.class);
                    wifidetail.putExtra("ssid", mArraylist.get(argPosition).getWifiName());
                    wifidetail.putExtra("mac", mArraylist.get(argPosition).getMacAddress());
                    wifidetail.putExtra("security", mArraylist.get(argPosition).getWifiType());
                    wifidetail.putExtra("signal", mArraylist.get(argPosition).getSignalPower());
                    wifidetail.putExtra("wifi_type", mArraylist.get(argPosition).isWifiStatus());
                    // The result is "success" only if, at click time, the row still matches the
                    // current SSID and BSSID; otherwise it is "failure".
                    if (mArraylist.get(pos).getWifiName().equalsIgnoreCase(commonUtil.getCurrentSsid()) && mArraylist.get(pos).getMacAddress().equals(commonUtil.getCurrentBssid())) {
                        wifidetail.putExtra("connect_status", "success");
                    } else {
                        wifidetail.putExtra("connect_status", "failure");
                    }
                    // The context is then cast to WifiHomeActivity and finished, so the adapter
                    // must be built with that activity as its context.
                    mContext.startActivity(wifidetail);
                    ((WifiHomeActivity) mContext).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mArraylist.size();
    }

    /**
     * Looks up the row's views once per inflated layout so that each bind reuses them.
     */
    class WifiHolder extends RecyclerView.ViewHolder {

        private final TextView mWifiName;
        private final TextView mMacAddess;
        private final TextView mWifiType;
        private final ImageView wifi_status_icon;
        private final RelativeLayout mTotalLayout;

        WifiHolder(@NonNull View itemView) {
            super(itemView);
            mWifiName = itemView.findViewById(R.id.wifi_name);
            mMacAddess = itemView.findViewById(R.id.wifi_mac);
            mWifiType = itemView.findViewById(R.id.wifi_type);
            wifi_status_icon = itemView.findViewById(R.id.wifi_status_icon);
            mTotalLayout = itemView.findViewById(R.id.totalLayout);
        }
    }
}
