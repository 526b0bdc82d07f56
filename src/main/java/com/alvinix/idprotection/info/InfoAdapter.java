/*
 * Binds each InfoModel to the info_item layout by handing it to the generated binding as its model
 * variable; holding and iterating the list is left to the base Adapter.
 */
package com.alvinix.idprotection.info;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.databinding.InfoItemBinding;
import com.caldador.utils.list.Adapter;

import java.util.List;

/**
 * Recyclerview adapter for info activity screen, it extends parent adapter class.
 */
public class InfoAdapter extends Adapter<InfoItemBinding, InfoModel> {

    public InfoAdapter(List<InfoModel> list) {
        super(list);
    }

    @Override
    protected int getLayout() {
        return R.layout.info_item;
    }

    @Override
    protected void bindData(InfoItemBinding binding, InfoModel data) {
        binding.setModel(data);
    }
}
