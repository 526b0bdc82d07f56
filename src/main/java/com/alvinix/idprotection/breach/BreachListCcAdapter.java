/*
 * Shows credit-card breach records as list rows and opens a detail screen when a row is tapped.
 * Each row's binding receives the record and the shared remote-config text model. The adapter is
 * set as each row's click listener, so a tap calls clickEvent with that row's record.
 */
package com.alvinix.idprotection.breach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.databinding.BreachListItemCcBinding;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.ClickModelListener;
import com.caldador.utils.list.Adapter;
import com.caldador.utils.list.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BreachListCcAdapter extends Adapter<BreachListItemCcBinding, BreachInformation> implements ClickModelListener<BreachInformation> {

    private final Context context;

    private final BreachRemoteModel remoteModel;

    public BreachListCcAdapter(List<BreachInformation> items, BreachRemoteModel remoteModel, Context context) {
        super(items);
        this.remoteModel = remoteModel;
        this.context = context;
    }

    @Override
    public ViewHolder<BreachListItemCcBinding> onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder<BreachListItemCcBinding> viewHolder = super.onCreateViewHolder(viewGroup, i);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(viewGroup.getContext());
        // The listener is set once, when the holder is created; bindData only swaps the model and
        // text on reuse.
        viewHolder.binding.setListener(this);
        return viewHolder;

    }

    @Override
    protected int getLayout() {
        return R.layout.breach_list_item_cc;
    }

    @Override
    protected void bindData(BreachListItemCcBinding binding, BreachInformation breachInformation) {
        binding.setModel(breachInformation);
        binding.setRemoteModel(remoteModel);
    }

    @Override
    public void clickEvent(BreachInformation breachInformation) {
        // The detail screen gets three extras: the record, the text model, and the record's single
        // password wrapped in a one-element list under "passwords". After the screen starts, an
        // analytics event is sent.
        Intent intent = new Intent(context, BreachItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BreachDetails", breachInformation);
        bundle.putSerializable("BreachUIDetails", remoteModel);
        ArrayList<String> passwordList = new ArrayList<>();
        passwordList.add(breachInformation.password);
        bundle.putStringArrayList("passwords", passwordList);
        intent.putExtras(bundle);
        context.startActivity(intent);
        AnalyticEvents.sendSuccess(context, "Open_CreditCardDetailsScr", "CreditCardBreachScr");
    }
}
