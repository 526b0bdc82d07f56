/*
 * Binds a list of BreachInformation to breach_list_item rows, giving each row its item, the shared
 * remote texts and this adapter as click listener. A click opens BreachItemDetailActivity only
 * when the item's passwordVisibility is true, passing the item with a one-entry password list, and
 * then logs an analytics event. The history flag picks the source screen name in that event.
 */
package com.alvinix.idprotection.breach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvinix.idprotection.R;
import com.alvinix.idprotection.databinding.BreachListItemBinding;
import com.caldador.utils.AnalyticEvents;
import com.caldador.utils.ClickModelListener;
import com.caldador.utils.list.Adapter;

import java.util.ArrayList;
import java.util.List;

public class BreachListAdapter extends Adapter<BreachListItemBinding, BreachInformation> implements ClickModelListener<BreachInformation> {
    private final BreachRemoteModel remoteModel;
    private final Context context;
    /**
     * Chosen at construction; only used to pick the screen name in the analytics event.
     */
    private final boolean history;

    public BreachListAdapter(List<BreachInformation> items, BreachRemoteModel remoteModel, Context context, boolean history) {
        super(items);
        this.remoteModel = remoteModel;
        this.context = context;
        this.history = history;
    }


    @Override
    protected int getLayout() {
        return R.layout.breach_list_item;
    }

    /**
     * Every row gets the same remoteModel and listener; only the model differs per row.
     */
    @Override
    protected void bindData(BreachListItemBinding dataBind, BreachInformation data) {
        dataBind.setModel(data);
        dataBind.setRemoteModel(remoteModel);
        dataBind.setListener(this);
    }


    @Override
    public void clickEvent(BreachInformation details) {
        // Items whose passwordVisibility is false ignore the click: no screen opens and no event
        // is logged.
        if (details.passwordVisibility) {
            Intent intent = new Intent(context, BreachItemDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BreachDetails", details);
            bundle.putSerializable("BreachUIDetails", remoteModel);
            // A one-entry list built from the item's single password, which may hold null, so the
            // detail screen lists just that one.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(details.password);
            bundle.putStringArrayList("passwords", arrayList);
            intent.putExtras(bundle);
            context.startActivity(intent);
            // true logs the history screen as the source, false logs the breaches screen.
            if (history)
                AnalyticEvents.sendSuccess(context,"Open_EmailBreachDetailsScr","EmailBreachHistoryScr");

            else
            AnalyticEvents.sendSuccess(context,"Open_EmailBreachDetailsScr","IDPEmailBreachesScr");
        }

    }
}
