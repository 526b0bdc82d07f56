/*
 * Shows HomeModel rows using the protection_home_item layout, whose id getLayout supplies to the
 * base Adapter. bindData gives each row binding its item and the one HomeListener shared by every
 * row, so a row can report which model it belongs to.
 */
package com.alvinix.idprotection.home;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.databinding.ProtectionHomeItemBinding;
import com.caldador.utils.list.Adapter;

import java.util.List;

public class HomeAdapter extends Adapter<ProtectionHomeItemBinding, HomeModel> {

    private final HomeListener homeListener;

    public HomeAdapter(List<HomeModel> items, HomeListener listener) {
        super(items);
        homeListener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.protection_home_item;
    }

    @Override
    protected void bindData(ProtectionHomeItemBinding binding, HomeModel item) {
        binding.setModel(item);
        binding.setListener(homeListener);
    }
}
