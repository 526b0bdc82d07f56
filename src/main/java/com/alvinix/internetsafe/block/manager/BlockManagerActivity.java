/*
 * Full-screen list of blocked URLs backed by BlockManagerViewModel. onCreate inflates the layout
 * and attaches the adapter before binding the view model, whose LiveData then feeds the adapter
 * and toggles the empty-state text. A row's delete goes straight to the view model with no
 * confirmation, and pausing ends the activity.
 */
package com.alvinix.internetsafe.block.manager;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.internetsafe.R;
import com.alvinix.internetsafe.block.URLModel;

public class BlockManagerActivity extends AppCompatActivity implements BlockManagerItemListener {

    private BlockManagerViewModel viewModel;
    private final BlockManagerAdapter adapter = new BlockManagerAdapter(this);
    private TextView emptyTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        bindViewModel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    private void init() {
        setContentView(R.layout.block_manager_activity);
        emptyTV = findViewById(R.id.tv_a_block_manager_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_a_block_manager);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void bindViewModel() {
        viewModel = ViewModelProviders.of(this).get(BlockManagerViewModel.class);
        // Must run before getUrlList, which reads the DAO that this call sets.
        viewModel.setUrlDao(this);
        viewModel.getUrlList().observe(this, list -> {
            adapter.setUrlModels(list);
            adapter.notifyDataSetChanged();
            if (list.size() == 0) {

                emptyTV.setVisibility(View.VISIBLE);
            } else {
                emptyTV.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onDelete(URLModel tag) {
        viewModel.removeURL(tag);
    }
}
