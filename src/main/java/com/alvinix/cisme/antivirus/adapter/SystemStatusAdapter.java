/*
 * Serves the system status list to a ListView by handing count, items and row views to a
 * SystemStatusAdapterHelper that owns the card list. A removal or refresh first rebuilds the
 * helper's list and only then calls notifyDataSetChanged.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class SystemStatusAdapter extends BaseAdapter {

	private final SystemStatusAdapterHelper mHelper;
	private static final String TAG = "SystemStatusAdapter";


	public SystemStatusAdapter(Context context, Handler handler, boolean fromScanningView) {
		mHelper = new SystemStatusAdapterHelper(context, handler, fromScanningView);
	}

	@Override
	public int getCount() {
		return mHelper.size();
	}

	@Override
	public Object getItem(int position) {
		return mHelper.getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored; the helper builds the card view on each call.
		return mHelper.getView(position);

	}

	public SystemStatusAdapterHelper getHelper() {
		return mHelper;
	}

	public void removeFromContentList(Object object) {
		mHelper.removeFromContent(object);
		// Refreshing after removal rebuilds the list, so cards whose condition still holds come
		// back.
		refresh();
	}

	public void refresh() {
		mHelper.refresh();
		// The list is rebuilt before the change is announced, so the ListView reads the new list.
		notifyDataSetChanged();
	}
}
