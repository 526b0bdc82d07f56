/*
 * Shows a list of plain strings, one row per string in the breach_pwd_item layout. Each row's
 * binding receives its string through the data variable.
 */
package com.alvinix.idprotection.breach;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.databinding.BreachPwdItemBinding;
import com.caldador.utils.list.Adapter;

import java.util.List;

public class BreachPasswordAdapter extends Adapter<BreachPwdItemBinding, String> {


    public BreachPasswordAdapter(List<String> items) {
        super(items);
    }

    @Override
    protected int getLayout() {
        return R.layout.breach_pwd_item;
    }

    @Override
    protected void bindData(BreachPwdItemBinding binding, String s) {
        binding.setData(s);
    }
}
