/*
 * Builds the firewall page each time the view is created. It inflates the layout and hides the
 * explanatory header when the firewall preference is on. It then fills the list with the labels of
 * installed apps that are not system apps. Both header and list reflect the state at that moment;
 * nothing in this class refreshes them later.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alvinix.cisme.AppPreferences;
import com.alvinix.cisme.antivirus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The firewall page body: a header that explains the switch (hidden while the firewall is on)
 * and the list of installed apps whose traffic goes through it.
 */
public class FirewallFragment extends Fragment {

  public static final String TAG = "FirewallFragment";

  public AppPreferences prefs;
  public Context context;
  public View headerView;
  public ListView listView;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    context = getActivity();
    prefs = AppPreferences.getInstance(context);
    View view = inflater.inflate(R.layout.fragment_firewall, container, false);
    headerView = view.findViewById(R.id.firewallHeader);
    listView = view.findViewById(R.id.firewallAppList);
    headerView.setVisibility(prefs.isFirewallEnabled() ? View.GONE : View.VISIBLE);
    PackageManager pm = context.getPackageManager();
    List<String> apps = new ArrayList<>();
    for (ApplicationInfo info : pm.getInstalledApplications(0)) {
      // Flags 0 asks for no extra metadata. Any app with the FLAG_SYSTEM bit is skipped, and
      // updated system apps keep that bit, so they are skipped as well.
      if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) apps.add(String.valueOf(pm.getApplicationLabel(info)));
    }
    // The adapter holds display labels only, not package names, so two apps with the same label
    // produce identical rows.
    listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, apps));
    return view;
  }
}
