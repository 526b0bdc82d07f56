/*
 * Embedded version of the blocked-URL list, sharing the activity's layout. The view model's
 * LiveData, observed with the view lifecycle, fills the adapter and shows an image and text when
 * the list is empty; the text comes from the "show_empty" argument. The floating button opens
 * AddUrlFragment, whose inserts go to the same DAO that feeds this list. A row's delete first asks
 * for confirmation in a dialog built from remote-config strings, and the view model removes the
 * row only on accept. Opening, cancelling and accepting the dialog each send an analytics event.
 */
package com.alvinix.internetsafe.block.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.internetsafe.R;
import com.alvinix.internetsafe.block.URLModel;
import com.alvinix.internetsafe.block.add.AddUrlFragment;
import com.caldador.dialog.feature.DisableFeatureDialog;
import com.caldador.dialog.feature.DisableFeatureListener;
import com.caldador.dialog.feature.DisableFeatureModel;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class BlockManagerFragment extends Fragment implements BlockManagerItemListener, View.OnClickListener {

    private BlockManagerViewModel viewModel;
    private final BlockManagerAdapter adapter = new BlockManagerAdapter(this);
    private AddUrlFragment addUrlFragment;
    private TextView emptyTV;
    Bundle bundle;
    String show_empty;
    private AppCompatImageView emptyIMG;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.block_manager_activity, container, false);
        bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments, show_empty stays null, and setText(null) leaves the empty text
            // blank.
            show_empty = bundle.getString("show_empty");

        }
        emptyTV = view.findViewById(R.id.tv_a_block_manager_empty);
        emptyTV.setText(show_empty);
        emptyIMG = view.findViewById(R.id.img_a_block_manager_empty);

        view.findViewById(R.id.fab_a_block_manager).setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.rv_a_block_manager);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), LinearLayout.VERTICAL));
        recyclerView.setAdapter(adapter);
        bindViewModel();
        return view;
    }


    private void bindViewModel() {
        viewModel = ViewModelProviders.of(this).get(BlockManagerViewModel.class);
        viewModel.setUrlDao(getContext());
        // Observing with the view's lifecycle owner removes the observer when this view is
        // destroyed, even if the fragment itself lives on.
        viewModel.getUrlList().observe(getViewLifecycleOwner(), list -> {
            adapter.setUrlModels(list);
            adapter.notifyDataSetChanged();

            // A null or empty list shows both empty-state views; any row hides them.
            if (list == null || list.size() == 0) {
                emptyIMG.setVisibility(View.VISIBLE);
                emptyTV.setVisibility(View.VISIBLE);
            } else {
                emptyTV.setVisibility(View.GONE);
                emptyIMG.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDelete(URLModel tag) {
        showDeleteDialog(tag);
    }

    @Override
    public void onClick(View v) {
        // One sheet instance is kept and reused, and the isAdded check stops a second tap from
        // showing it twice.
        if(addUrlFragment == null)
            addUrlFragment = new AddUrlFragment();
        if (!addUrlFragment.isAdded()) {
            addUrlFragment.show(getChildFragmentManager(), "AddSafeURL");
            AnalyticEvents.sendSuccess(getContext(), "Open_AddUrlHalfScr", "SafeListScr");
        }
    }

    private void showDeleteDialog(URLModel tag) {
        DisableFeatureModel model = new DisableFeatureModel();
        // The config is parsed on every delete; if it lacks the keys, the title, question and
        // button texts are null.
        BlockRemoteModel blockRemoteModel = new Gson().fromJson(PreferenceUtil.getRemoteConfig(), new TypeToken<BlockRemoteModel>() {
        }.getType());
        model.tag = tag;
        model.title = blockRemoteModel.title;
        // Long URLs are cut for display: a 150-character URL shows its first 100 characters plus
        // "...", 103 in all, while a URL of 100 characters or fewer is shown whole.
        model.desc = tag.url.length() > 100 ? tag.url.substring(0, 100) + "..." : tag.url;
        model.question = blockRemoteModel.desc;
        model.okButton = blockRemoteModel.yes;
        model.cancelButton = blockRemoteModel.no;
        model.leftIcon = R.drawable.ic_safe_browsing;
        new DisableFeatureDialog(getContext(), model).setListener(new DisableFeatureListener() {
            @Override
            public void onCancel(DisableFeatureModel tag) {
                AnalyticEvents.sendCancel(getContext(), "Delete_Url", "DeleteUrlHalfScr");
            }

            @Override
            public void onAccept(DisableFeatureModel tag) {
                // The row removed is the URLModel stored as the dialog model's tag, cast back
                // here.
                viewModel.removeURL((URLModel) tag.tag);
                AnalyticEvents.sendSafeUrl(getContext(), "Delete_Url", "DeleteUrlHalfScr", ((URLModel) tag.tag).url);
            }
        }).show();
        AnalyticEvents.sendSuccess(getContext(), "Open_DeleteUrlHalfScr", "SafeListScr");
    }
}
