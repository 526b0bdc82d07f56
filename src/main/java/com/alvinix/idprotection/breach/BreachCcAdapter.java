/*
 * Hands a list of card-breach items to the shared Adapter base. getLayout names the row layout,
 * and bindData puts each item into that row's data variable.
 */
package com.alvinix.idprotection.breach;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.databinding.BreachCcItemBinding;
import com.caldador.utils.list.Adapter;

import java.util.List;

/**
 * Shows the leaked fields of one card breach, one "label: value" row each.
 */
public class BreachCcAdapter extends Adapter<BreachCcItemBinding, BreachInformation.CardItem> {

    /**
     * The list goes to the base constructor unchanged, and this class keeps no field of its own.
     */
    public BreachCcAdapter(List<BreachInformation.CardItem> items) {
        super(items);
    }

    @Override
    protected int getLayout() {
        return R.layout.breach_cc_item;
    }

    @Override
    protected void bindData(BreachCcItemBinding binding, BreachInformation.CardItem item) {
        binding.setData(item);
    }
}
