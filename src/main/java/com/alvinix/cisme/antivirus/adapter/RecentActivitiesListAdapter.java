/*
 * Binds recent activity log entries to rows of a list view. Each row is inflated from a log-item
 * layout, and a ViewHolder stored in the row's tag caches its title, date, two description lines
 * and remove icon. getView reuses a recycled row unless its holder asks for a fresh inflate, then
 * setItemValues fills the cached views from the entry. The data list is kept in the inherited
 * mDataList field and is used as given.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.model.RecentActivitiesItem;
import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;
import com.alvinix.cisme.antivirus.uilib.holder.BaseViewHolder;
import com.alvinix.cisme.antivirus.uilib.view.ImageViewCustom;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;
import com.alvinix.cisme.antivirus.util.DateUtil;

import java.util.List;

/**
 * "Recent Activites" list adapter.
 */

public class RecentActivitiesListAdapter extends ComodoBaseAdapter {

    /**
     * Inflater built once from the constructor's context, so getView does not look it up for every
     * row.
     */
    private final LayoutInflater mInflater;
    /**
     * Kept so each entry can resolve its localized title through getTitle.
     */
    private final Context mContext;

    public RecentActivitiesListAdapter(
            final Context context,
            final List<BaseItemModel> dataList
    ) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Stored in the base adapter's field; getCount, getItem and getView all read this same
        // list, so changes to it show on the next refresh.
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public BaseItemModel getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when entries are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(
            final int position,
            final View convertView,
            final ViewGroup viewGroup
    ) {

        // get current scan log item
        final RecentActivitiesItem currLogItem = (RecentActivitiesItem) getItem(position);
        // The cast above assumes every element of the data list is a RecentActivitiesItem; any
        // other BaseItemModel throws ClassCastException here.
        final ViewHolder viewHolder;

        View row = convertView;
        // A recycled row is reused only when its tag holder does not request a new inflate. A
        // holder that sets that flag forces a fresh layout and holder.
        if (row == null || ((ViewHolder) row.getTag()).isNeedInflate()) {
            //set view and holder
            row = mInflater.inflate(R.layout.list_item_scan_log_as_dates, null);
            // Must run before the getTag read below, because a freshly inflated row has no holder
            // tag until this call sets one.
            setViewHolder(row);
        }


        viewHolder = (ViewHolder) row.getTag();


        setItemValues(viewHolder, currLogItem);
        return row;
    }

    /**
     * Looks up the row's child views once and caches them in a new holder. The holder is marked as
     * not needing inflation, so the row can be reused later.
     */
    private void setViewHolder(View view) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.itemTitle = (TextViewCustom) view.findViewById(R.id.removable_item_title);
        viewHolder.operationDate = (TextViewCustom) view.findViewById(R.id.removable_item_date);
        viewHolder.itemDescLine1 = (TextViewCustom) view.findViewById(R.id.removable_descrition_line_1);
        viewHolder.itemDescLine2 = (TextViewCustom) view.findViewById(R.id.removable_descrition_line_2);
        viewHolder.itemRemove = (ImageViewCustom) view.findViewById(R.id.imageview_remove_item);
        viewHolder.setNeedInflate(false);
        view.setTag(viewHolder);
    }

    /**
     * Shows the title, the date formatted by DateUtil and the summary on the second description
     * line. The first description line and the remove icon are always hidden, because recycled
     * rows could carry a visible state from earlier use.
     */
    private void setItemValues(ViewHolder viewHolder, RecentActivitiesItem currLogItem) {
        // get log item params
        String itemTitle = currLogItem.getTitle(mContext);
        String operationDate = DateUtil.getDateWithCommas(currLogItem.getDate());
        String itemDesc = currLogItem.getSummary();

        viewHolder.itemTitle.setText(itemTitle);
        viewHolder.operationDate.setText(operationDate);
        viewHolder.itemDescLine1.setVisibility(View.GONE);
        viewHolder.itemDescLine2.setText(itemDesc);
        viewHolder.itemRemove.setVisibility(View.GONE);
    }

    static class ViewHolder extends BaseViewHolder {
        private TextViewCustom itemTitle;
        private TextViewCustom operationDate;
        private TextViewCustom itemDescLine1;
        private TextViewCustom itemDescLine2;
        private ImageViewCustom itemRemove;
    }
}
