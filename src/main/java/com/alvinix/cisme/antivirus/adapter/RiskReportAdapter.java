/*
 * Shows the risky apps and files found by a scan in a RecyclerView and handles the actions offered
 * on each row. "Ignore" adds the app to the trusted list, records it for upload and schedules an
 * upload job. "Uninstall" deletes a stored file or starts a package uninstall. The info icon opens
 * a threat details dialog. The ignore and successful file-delete paths also remove the item from
 * the shared AntivirusConstants.systemStatusList and from this adapter's list. When the last row
 * goes, the screen is replaced by a success fragment. Labels come from a remote config JSON, read
 * once in the constructor.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alvinix.cisme.antivirus.AntivirusConstants;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.AntivirusScanResultDao;
import com.alvinix.cisme.antivirus.db.helper.SafeListFileUploadDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.model.BeanClass;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.ScannableItemType;
import com.alvinix.cisme.antivirus.service.SafeListFileUpload;
import com.alvinix.cisme.antivirus.systemstatus.SystemStatusHelper;
import com.alvinix.cisme.antivirus.ui.fragment.SuccessSafeFragment;
import com.alvinix.cisme.antivirus.util.ApplicationOperations;
import com.alvinix.cisme.antivirus.util.NotificationUtil;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.utils.AnalyticEvents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskReportAdapter extends RecyclerView.Adapter<RiskReportAdapter.ViewHolder> {

    /**
     * Set by the constructor and then overwritten by each new ViewHolder with its item view's
     * context.
     */
    private Context mContext;
    private final List<BeanClass> mArrayList;
    private final FragmentManager mFragmentManager;
    /**
     * Shared by all holders, not per row. Each ViewHolder constructor and each bind point it at
     * the current row's risk label before writing to it.
     */
    private TextView mRisky;
    OneTimeWorkRequest safeListWork;
    ScannableItemInfo item;
    private String type;
    private String file_deleted;
    private String risky;
    private String ok;

    /**
     * Remote config is initialised and applied here, before any holder is created, so the label
     * fields are already set when holders and binds read them.
     */
    public RiskReportAdapter(Context context, List<BeanClass> arrayList, FragmentManager fragmentManager) {
        mArrayList = arrayList;
        mContext = context;
        mFragmentManager = fragmentManager;
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mAppName;
        private final ImageView img_app;
        private final TextView mUninstall;
        private final TextView mIgnore;
        private final TextView mRiskType;
        private final ImageView infoVirusApp;
        /**
         * Compound drawables (left, top, right, bottom) captured from the layout when the holder
         * is created. Binds restore them after an "Unknown" row has swapped in the warning icon.
         */
        private final Drawable[] mRiskyIcons;


        /**
         * Besides caching its child views, this constructor also changes adapter fields: it
         * replaces mContext, repoints mRisky at this row's label, and sets that label to the
         * remote "risky" text.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            mAppName = itemView.findViewById(R.id.text_app_name);
            mRiskType = itemView.findViewById(R.id.text_risk_type);
            mIgnore = itemView.findViewById(R.id.text_ignore);
            mUninstall = itemView.findViewById(R.id.text_uninstall);
            mRisky = itemView.findViewById(R.id.text_risky);
            mRiskyIcons = mRisky.getCompoundDrawables();
            img_app = itemView.findViewById(R.id.img_app);
            infoVirusApp = itemView.findViewById(R.id.info_image);
            setRemoteConfigValues();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_at_risk, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.mAppName.setText(mArrayList.get(position).getText());
        // A null remote prefix is replaced by an empty string, because concatenating null would
        // print the word "null". For example, a prefix "Type: " and a malware type "Trojan" give
        // "Type: Trojan".
        holder.mRiskType.setText((type == null ? "" : type) + mArrayList.get(position).getMalwareType());
        holder.img_app.setImageDrawable(mArrayList.get(position).getAppIcon());
        // Rebinds the shared mRisky to this holder's label, because the last assignment may come
        // from a different row.
        mRisky = holder.itemView.findViewById(R.id.text_risky);
        // An empty malware type shows "Unknown" with a warning icon. The bounds are set by hand
        // because setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing without
        // bounds.
        if (mArrayList.get(position).getMalwareType().equals("")) {
            mRisky.setText("Unknown");
            Drawable myIcon = mContext.getResources().getDrawable(R.drawable.warning);
            myIcon.setBounds(0, 0, 60, 60);
            mRisky.setCompoundDrawables(myIcon, null, null, null);
        } else {
            setRemoteConfigValues();
            // Restores the layout's original icons in case this recycled row last showed the
            // "Unknown" warning icon.
            mRisky.setCompoundDrawables(holder.mRiskyIcons[0], holder.mRiskyIcons[1], holder.mRiskyIcons[2], holder.mRiskyIcons[3]);
        }

        holder.mIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The position is read at click time, not from the bind argument, because
                    // earlier removals shift the rows after it.
                    int pos = holder.getAdapterPosition();
                    TrustedListContentHelper.insertTrustedApp(mContext, mArrayList.get(pos).getItem());
                    SafeListFileUploadDaoHelper.insertRecord(mContext, 0, mArrayList.get(pos).getItem().getPkgName(), mArrayList.get(pos).getItem().getSourceDir(), 0);
                    AnalyticEvents.sendIgnoreMalwareApp(mContext, "Ignore_MalwareApp",
                            "RiskReportScr", mArrayList.get(pos).getItem().getPkgName());
                    // Only the first entry with a matching package name is removed. The break also
                    // stops the for-each loop before it would advance an iterator over the list it
                    // just modified, which would throw ConcurrentModificationException.
                    for (ScannableItemInfo local : AntivirusConstants.systemStatusList) {
                        if (local.getPkgName().equals(mArrayList.get(pos).getItem().getPkgName())) {
                            AntivirusConstants.systemStatusList.remove(local);
                            break;
                        }
                    }
                    mArrayList.remove(pos);
                    notifyItemRemoved(pos);
                    // Called on every ignore. The job replaces any pending upload, so repeated
                    // ignores leave one queued upload.
                    startJobToUploadFalsePositiveAPK();
                    // With no rows left, the report is swapped for the success fragment. The back
                    // stack is popped up to and including the "FRAGMENT_OTHER" entry.
                    if (mArrayList.size() == 0) {
                        SuccessSafeFragment mSuccessSafeFragment = new SuccessSafeFragment();
                        FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                        transaction.replace(R.id.content_frame, mSuccessSafeFragment);
                        fragmentManager.popBackStack("FRAGMENT_OTHER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        transaction.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.mUninstall.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Guards against clicks on a row that is being removed or is not yet laid out, where
            // there is no valid position to index.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // Files on storage are deleted here and the row is updated at once. Installed packages
            // instead go to uninstallPackage, and this handler leaves their rows in place.
            if (mArrayList.get(pos).getItem().getScannableItemType() == ScannableItemType.SDCARD_FILE) {
                boolean fileDeleted = ApplicationOperations.deleteFile(mArrayList.get(pos).getItem(), mContext);
                if (fileDeleted) {
                    AnalyticEvents.sendUninstallApp(mContext, "Uninstall_MalwareApp",
                            "RiskReportScr", mArrayList.get(pos).getItem().getPkgName(), "savedApkFile");
                    Toast.makeText(mContext, R.string.file_deleted, Toast.LENGTH_LONG).show();
                    // Drops the stored scan result for this package from the "scanresultapps"
                    // table, so the item does not come back when results are reloaded.
                    new AntivirusScanResultDao(mContext).deleteItem("scanresultapps",
                            mArrayList.get(pos).getItem().getPkgName());
                    for (ScannableItemInfo local : AntivirusConstants.systemStatusList) {
                        if (local.getPkgName().equals(mArrayList.get(pos).getItem().getPkgName())) {
                            AntivirusConstants.systemStatusList.remove(local);
                            break;
                        }
                    }
                    mArrayList.remove(pos);
                    notifyItemRemoved(pos);
                    if (mArrayList.size() == 0) {
                        SuccessSafeFragment mSuccessSafeFragment = new SuccessSafeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("un_install", true);
                        // The un_install flag tells the success fragment that the list was emptied
                        // by deletion rather than by ignoring. Only this path then refreshes the
                        // system status and notification icon.
                        mSuccessSafeFragment.setArguments(bundle);
                        FragmentManager fragmentManager = ((AppCompatActivity) mContext).getSupportFragmentManager();
                        FragmentTransaction transaction = mFragmentManager.beginTransaction();
                        transaction.replace(R.id.content_frame, mSuccessSafeFragment);
                        fragmentManager.popBackStack("FRAGMENT_OTHER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        transaction.commit();
                        SystemStatusHelper.setSystemStatus();
                        NotificationUtil.showSystemNotificationIcon(mContext);
                    }

                } else {
                    Toast.makeText(mContext, R.string.unable_to_delete_file, Toast.LENGTH_LONG).show();
                    AnalyticEvents.sendUninstallAppFail(mContext, "Uninstall_MalwareApp",
                            "RiskReportScr", mArrayList.get(pos).getItem().getPkgName(), "savedApkFile");
                }
            } else {
                // The row is not removed here.
                ApplicationOperations.uninstallPackage(mArrayList.get(pos).getItem(), mContext);
            }
        });

        holder.infoVirusApp.setOnClickListener(v -> showPopup(v.getContext(), holder.getAdapterPosition()));

    }

    /**
     * Builds a dialog with no title and a transparent window background, so only the dialog
     * layout's own shape shows. It fills the dialog with the app name, malware type, verdict and
     * threat level of the given row. Any exception, including an invalid position, is printed and
     * no dialog appears.
     */
    private void showPopup(Context context, int position) {
        try {
            final Dialog mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setContentView(R.layout.virus_info_dialog);

            TextView ok = mDialog.findViewById(R.id.btn_ok);
            // A rounded accent-coloured background for the OK button, with a corner radius of 10
            // pixels. It is applied only on API 16 and up, where View.setBackground exists.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(10);
            shape.setColor(mContext.getResources().getColor(R.color.colorAccent));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ok.setBackground(shape);
            }
            TextView actual_app_name = mDialog.findViewById(R.id.app_actual_name);
            TextView actual_thread_name = mDialog.findViewById(R.id.actual_thread_name);
            TextView actual_verdict = mDialog.findViewById(R.id.actual_verdict);
            TextView actual_thread_number = mDialog.findViewById(R.id.actual_thread_number);

            actual_app_name.setText(mArrayList.get(position).getText());
            actual_thread_name.setText(mArrayList.get(position).getMalwareType());
            actual_verdict.setText(mArrayList.get(position).getVerdictName());
            actual_thread_number.setText(mArrayList.get(position).getThreatLevel());

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            // Uses the remote "ok" label when it was loaded, otherwise the packaged string.
            ok.setText(this.ok != null ? this.ok : mContext.getString(R.string.ok));
            AnalyticEvents.sendSuccess(mContext, "Open_ThreatDetailsPopup", "RiskReportScr");
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    /**
     * Reads four labels from the remote config. getString throws on the first missing key, so keys
     * read before it keep their values and the rest stay null. A null config object throws
     * NullPointerException, which the second catch absorbs, leaving all four null.
     */
    private void applyRemoteConfiguration(){
        JSONObject riskConfigJsonObject = Util.applyRemoteConfig();
        try{
            type = riskConfigJsonObject.getString("type");
            file_deleted = riskConfigJsonObject.getString("file_deleted");
            risky = riskConfigJsonObject.getString("risky");
            ok = riskConfigJsonObject.getString("ok");
        }catch (JSONException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Cancels work tagged "SafeListUpload", then enqueues a one-time SafeListFileUpload job under
     * the same unique name with the REPLACE policy. It runs only on an unmetered network.
     */
    private void startJobToUploadFalsePositiveAPK() {
        WorkManager.getInstance(mContext).cancelAllWorkByTag("SafeListUpload");
        safeListWork = new OneTimeWorkRequest.Builder(SafeListFileUpload.class)
                .addTag("SafeListUpload")
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build())
                .build();
        WorkManager.getInstance(mContext).enqueueUniqueWork("SafeListUpload", ExistingWorkPolicy.REPLACE, safeListWork);
    }

    /**
     * Writes the remote "risky" text to whichever row label mRisky currently refers to.
     */
    private void setRemoteConfigValues() {
        mRisky.setText(risky);
    }
}
