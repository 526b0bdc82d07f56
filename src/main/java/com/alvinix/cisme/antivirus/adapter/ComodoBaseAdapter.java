package com.alvinix.cisme.antivirus.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;
import com.alvinix.cisme.antivirus.uilib.holder.BaseViewHolder;

import java.util.List;

/**
 * List adapter over BaseItemModel rows whose cells can be deleted one by one.
 */
public abstract class ComodoBaseAdapter extends BaseAdapter {

  public interface ItemDeletedListener {
    void itemDeleted();
  }

  protected List<BaseItemModel> mDataList;

  public void refreshData(List<BaseItemModel> dataList) {
    mDataList = dataList;
    notifyDataSetChanged();
  }

  /**
   * Drops the row at the position; its view is inflated afresh when reused, and the listener is
   * told once the list has changed.
   */
  protected void deleteCell(View view, BaseViewHolder holder, int position, ItemDeletedListener listener) {
    holder.setNeedInflate(true);
    mDataList.remove(position);
    notifyDataSetChanged();
    if (listener != null) listener.itemDeleted();
  }
}
