/*
 * Shows a detail screen that lists up to three flagged URLs from the fragment arguments, with a
 * description text and a switch that turns safe browsing on. onCreateView binds the views, reads
 * the arguments and fills the shared static list that the adapter displays. onPause empties that
 * list, and onResume refills it from the same arguments when it is empty, so a pause and resume
 * never duplicates rows. onResume also sets up the host activity's static toolbar views, and
 * onStop blanks the title.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.AntivirusPreferenceManager;
import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.MalwareurlAdapter;
import com.alvinix.cisme.antivirus.db.HomeRepository;
import com.alvinix.cisme.antivirus.model.MalwareUrlModel;
import com.alvinix.cisme.antivirus.ui.activity.NavigationDrawerActivity;
import com.alvinix.cisme.antivirus.util.Util;

import java.util.ArrayList;

public class NotificationDetail extends Fragment {
    MalwareurlAdapter malwareurlAdapter;
    Bundle bundle;
    /**
     * Static, so every instance shares it and it outlives the fragment. The adapter wraps this
     * same list object, so adds and clears here change what it shows after notifyDataSetChanged.
     */
    public static ArrayList<MalwareUrlModel> malwareUrlModelArrayList = new ArrayList<MalwareUrlModel>();
    private Switch safebrowseswitch;
    RecyclerView malwareUrlRecyclerView;
    private AntivirusPreferenceManager mAtivirusPreferenceManager;
    private TextView maliciousCountvalue;
    private Context mContext;

    public int count;
    private MalwareUrlModel malwareUrlModel;
    public String[] url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.malicious_detail_notification, container, false);
        mContext = getActivity();
        mAtivirusPreferenceManager = AntivirusPreferenceManager.getPreferenceManager(getActivity());
        malwareUrlRecyclerView = rootView.findViewById(R.id.malware_url_list);
        maliciousCountvalue = rootView.findViewById(R.id.maliciousCountvalue);
        safebrowseswitch = rootView.findViewById(R.id.safebrowseswitch);
        Util.initializeFirebaseRemoteConfig();
        bundle = this.getArguments();
        setMalwareUrlModelList();
        // Only the switch turning on is acted on; turning it off calls nothing here.
        safebrowseswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    enableSafeBrowsing(getActivity());

                }
            }
        });
        return rootView;
    }
    private void setMalwareUrlModelList(){
        malwareUrlRecyclerView.setFocusable(false);
        malwareUrlRecyclerView.setHasFixedSize(true);
        malwareUrlRecyclerView.setNestedScrollingEnabled(false);
        // Fills the shared list before the adapter is built around it.
        getMalwareList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        malwareUrlRecyclerView.setLayoutManager(layoutManager);
        malwareurlAdapter = new MalwareurlAdapter(mContext, malwareUrlModelArrayList);
        malwareUrlRecyclerView.setAdapter(malwareurlAdapter);
        malwareurlAdapter.notifyDataSetChanged();
    }
    /**
     * Reads the "url" array and the "desc" text from the arguments; with no arguments nothing is
     * added and the count text keeps its layout value. At most the first three URLs become rows:
     * five URLs give rows for url[0] to url[2], and two URLs give both.
     */
    private void getMalwareList(){
        if (bundle != null) {
            url = bundle.getStringArray("url");
            maliciousCountvalue.setText(bundle.getString("desc"));
            if(url.length <3){
                for(int i=0;i<url.length;i++) {
                    malwareUrlModelArrayList.add(new MalwareUrlModel(url[i]));
                }
            }else {
                for (int i = 0; i < 3; i++) {
                    malwareUrlModelArrayList.add(new MalwareUrlModel(url[i]));
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onStop() {
        super.onStop();
        NavigationDrawerActivity.toolbarTitle.setText("");

    }

    @Override
    public void onPause() {
        super.onPause();
        // Emptying the shared list here lets onResume refill it without duplicates. The notify
        // call keeps the adapter in step with the now-empty list.
        malwareUrlModelArrayList.clear();
        malwareurlAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        NavigationDrawerActivity.center_toolbar.setVisibility(View.VISIBLE);
        NavigationDrawerActivity.home_tool_bar_layout.setVisibility(View.GONE);
        NavigationDrawerActivity.sign_in_toolbar.setVisibility(View.GONE);
        NavigationDrawerActivity.toolbarTitle.setText("Detail");
        // The list is refilled only after onPause has cleared it. On the first resume after
        // onCreateView the list already holds the rows and is left alone.
        if (malwareUrlModelArrayList.isEmpty()) {
            getMalwareList();
            malwareurlAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Stores the enabled status through a new repository built on the given context; the fragment
     * keeps no state of its own for it.
     */
    private void enableSafeBrowsing(Context context){
        HomeRepository mHomeRepository = new HomeRepository(context);
        mHomeRepository.setSafeBrowsingStatus(true);
    }


}
