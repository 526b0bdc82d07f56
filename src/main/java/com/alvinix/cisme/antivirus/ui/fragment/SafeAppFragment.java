/*
 * Shows the trusted-install list in a RecyclerView, or an empty-state text and image when the list
 * has no items. onCreateView loads the empty text from remote config, loads the list and builds
 * the adapter with this fragment as its SafeAppListener. It also logs an analytics event for the
 * screen. removeList toggles the same three views when the list size changes later.
 */
package com.alvinix.cisme.antivirus.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.adapter.SafeListAdapter;
import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.listener.SafeAppListener;
import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;
import com.alvinix.cisme.antivirus.util.Util;
import com.caldador.utils.AnalyticEvents;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeAppFragment extends Fragment implements SafeAppListener {
    private RecyclerView recyclerView;

    String show_empty;
    private TextView emptyTV;
    private AppCompatImageView emptyIMG;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_safe_app_url, container, false);
        Context context = rootView.getContext();
        // Must run before emptyTV.setText so that show_empty holds the config value. If the config
        // is null or lacks "show_empty", the exception is caught and the text gets null.
        applyRemoteConfiguration();
        // get a reference to the views
        recyclerView = rootView.findViewById(R.id.safe_list_recycler_view);

        emptyTV = rootView.findViewById(R.id.tv_a_block_manager_empty);
        emptyTV.setText(show_empty);
        emptyIMG = rootView.findViewById(R.id.img_a_block_manager_empty);
        recyclerView.setHasFixedSize(true);

        final List<BaseItemModel> dataList = prepareData(getActivity());

        // set the layout manager to position the items
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The initial visibility follows the same rule as removeList: zero items shows the empty
        // text and image and hides the list.
        if (dataList.isEmpty()){
            recyclerView.setVisibility(View.GONE);
            emptyTV.setVisibility(View.VISIBLE);
            emptyIMG.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyTV.setVisibility(View.GONE);
            emptyIMG.setVisibility(View.GONE);
        }
        // specify an adapter
        SafeListAdapter sliderAdapter = new SafeListAdapter(context, dataList, this);
        recyclerView.setAdapter(sliderAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Sent each time the view is created, including when the fragment comes back from the back
        // stack.
        AnalyticEvents.sendSuccess(getContext(), "Open_SafeListScr", "LeftSideMenu");
        return rootView;
    }

    /**
     * Loads the trusted-install list with the given context. Whether the result is empty decides
     * the initial view state in onCreateView.
     */
    private List<BaseItemModel> prepareData(Context mContext) {
        return TrustedListContentHelper.loadTrustedInstallList(mContext);
    }

    @Override
    public void removeList(int size) {
        // A size of zero hides the list and shows the empty text and image; any other size shows
        // the list and hides both.
        if (size == 0){
            recyclerView.setVisibility(View.GONE);
            emptyTV.setVisibility(View.VISIBLE);
            emptyIMG.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyTV.setVisibility(View.GONE);
            emptyIMG.setVisibility(View.GONE);
        }
    }

    private void applyRemoteConfiguration() {
        JSONObject jsonObject;
        jsonObject = Util.applyRemoteConfig();
        try {
            // Only this key is read. On failure show_empty stays null and the handlers print the
            // stack trace.
            show_empty = jsonObject.getString("show_empty");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
