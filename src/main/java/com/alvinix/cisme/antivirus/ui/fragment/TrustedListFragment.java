/*
 * Lists the apps on the trusted list under a header with a status line, and offers a Remove all
 * button. refreshTrustedListviewUI reloads the list from TrustedListContentHelper, passes it to
 * the adapter and shows the button only when there are entries. Removing all asks for
 * confirmation, deletes every trusted app and refreshes. A content observer on the trusted-list
 * URI is registered in onResume and unregistered in onPause and again in onDestroy, with failures
 * only logged.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.ComodoBaseAdapter;
import com.alvinix.cisme.antivirus.adapter.TrustedAppListAdapter;
import com.alvinix.cisme.antivirus.db.conf.TrustedListDbConfig;
import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.observer.TrustedListContentObserver;
import com.alvinix.cisme.antivirus.uilib.fragment.BaseFragment;
import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.view.ButtonView;
import com.alvinix.cisme.comodolib.util.DefaultAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrustedListFragment extends BaseFragment implements ComodoBaseAdapter.ItemDeletedListener {
    public static final String TAG = "TrustedListPage";
    private TrustedListContentObserver mTrustedListContentObserver;
    private TrustedAppListAdapter mTrustedAppListAdapter;
    private ListView mAntivirusTrustedListview;
    /**
     * Replaced by a new list on each refresh; itemDeleted checks this reference to decide whether
     * to hide the button.
     */
    private List<BaseItemModel> mDataList = new ArrayList<BaseItemModel>();
    private ButtonView mRemoveAllButton;
    /**
     * Remote-config strings loaded in applyRemoteConfiguration: sl_s is the header status text and
     * remove_all_items_warning is the confirmation message.
     */
    private String remove_all_items_warning, sl_s;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    private final View.OnClickListener removeAllButtonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The dialog opens only when the adapter holds at least one item, so with an empty
            // list the button does nothing.
            if (mTrustedAppListAdapter != null && mTrustedAppListAdapter.getCount() >= 1) {
                final DefaultAlertDialog defaultAlertDialog = DefaultAlertDialog.newInstance(R.string.remove, remove_all_items_warning);
                defaultAlertDialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Deletes every trusted entry before refreshing, so the reload shows the
                        // empty view and hides the button.
                        TrustedListContentHelper.deleteAllTrustedApps(getActivity());
                        refreshTrustedListviewUI();
                        dialog.dismiss();
                    }
                });
                defaultAlertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }

                });
                defaultAlertDialog.show(getFragmentManager(), TAG);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Remote config is applied before setHeader, which reads sl_s.
        View view = inflater.inflate(R.layout.fragment_antivirus_trusted_list, null, false);
        Util.initializeFirebaseRemoteConfig();
        applyRemoteConfiguration();

        mAntivirusTrustedListview = view.findViewById(R.id.antiviurus_trusted_list_item_container);
        mAntivirusTrustedListview.setEmptyView(view.findViewById(R.id.emptyView));
        mTrustedAppListAdapter = new TrustedAppListAdapter(this, getActivity(), mDataList);
        // The non-selectable header is added before setAdapter, the order ListView required for
        // addHeaderView on older Android versions.
        setHeader();
        mAntivirusTrustedListview.setAdapter(mTrustedAppListAdapter);

        mRemoveAllButton = view.findViewById(R.id.footerButton);
        mRemoveAllButton.setText(R.string.antivirus_remove_all);
        mRemoveAllButton.setOnClickListener(removeAllButtonClickListener);

        //Get trusted list and update the values to UI
        refreshTrustedListviewUI();
        return view;
    }

    private void registerTrustedListObserver() {
        // Change notifications are delivered through mHandler; the true flag also matches URIs
        // below TRUST_CONTENT_URI.
        mTrustedListContentObserver = new TrustedListContentObserver(mHandler);
        getActivity().getContentResolver().registerContentObserver(
                TrustedListDbConfig.TrustedListTableConfig.TRUST_CONTENT_URI, true, mTrustedListContentObserver);
    }

    private void unRegisterTrustedListObserver() {
        try {
            // Exceptions, such as getActivity() returning null once detached, are logged and not
            // rethrown, so this can be called from both onPause and onDestroy.
            getActivity().getContentResolver().unregisterContentObserver(mTrustedListContentObserver);
        } catch (Exception e) {
            Log.e(TAG, "unRegisterTrustedListObserver: ", e);
        }
    }

    /**
     * Reloads the trusted list and updates the UI with it
     */
    private void refreshTrustedListviewUI() {
        //Get trusted list and update the values to UI
        mDataList = TrustedListContentHelper.loadTrustedInstallList(getActivity());
        // An empty list hides Remove all; the list view then shows its empty view by itself.
        if (mDataList.isEmpty()) {
            mRemoveAllButton.setVisibility(View.GONE);
        } else {
            mRemoveAllButton.setVisibility(View.VISIBLE);
        }
        mTrustedAppListAdapter.refreshData(mDataList);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerTrustedListObserver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterTrustedListObserver();
    }

    @Override
    public void updateUIOnResume() {
        // Reapplies the button background when the base fragment's resume hook runs.
        mRemoveAllButton.setBackgroundResource(R.drawable.safe_button_bg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterTrustedListObserver();
    }

    private void setHeader() {
        ViewGroup header = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.scan_result_listview_header, null);
        header.setBackgroundResource(R.color.safe_primary);

        ImageView imageViewSystemStatus = header.findViewById(R.id.imageViewSystemStatus);

        imageViewSystemStatus.setImageResource(R.drawable.secure_small);
        TextViewCustom textViewSystemStatus = header.findViewById(R.id.textViewSystemStatus);
        textViewSystemStatus.setText(sl_s);
        mAntivirusTrustedListview.addHeaderView(header, null, false);
    }

    @Override
    public void itemDeleted() {
        // Called by the adapter after a single deletion; the null check covers calls made before
        // onCreateView has bound the button.
        if (mDataList.isEmpty() && mRemoveAllButton != null)
            mRemoveAllButton.setVisibility(View.GONE);

    }

    private void applyRemoteConfiguration() {
        // If the config lacks sl_s, both fields stay null and the exception is printed.
        JSONObject jsonObject = Util.applyRemoteConfig();
        try {
            sl_s = jsonObject.getString("sl_s");
            remove_all_items_warning = jsonObject.getString("sl_s");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
