/*
 * Lists the apps on the trusted list, one row per TrustedAppItem, each with its name, an optional
 * summary, its icon and a remove button. Removal goes through a confirmation dialog. Choosing yes
 * deletes the app from the trusted list store, drops the row via the base adapter's deleteCell,
 * shows a toast and deletes the app's upload record by package name. The constructor also prepares
 * remote configuration and reads its "yes" string.
 */
package com.alvinix.cisme.antivirus.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.db.helper.SafeListFileUploadDaoHelper;
import com.alvinix.cisme.antivirus.db.helper.TrustedListContentHelper;
import com.alvinix.cisme.antivirus.model.ScannableItemInfo;
import com.alvinix.cisme.antivirus.model.TrustedAppItem;
import com.alvinix.cisme.antivirus.uilib.holder.BaseItemModel;
import com.alvinix.cisme.antivirus.uilib.holder.BaseViewHolder;
import com.alvinix.cisme.antivirus.uilib.view.ImageViewCustom;
import com.alvinix.cisme.antivirus.uilib.view.TextViewCustom;
import com.alvinix.cisme.antivirus.util.Util;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.activity.BaseToolbarLibActivity;
import com.alvinix.cisme.comodolib.util.DefaultAlertDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrustedAppListAdapter extends ComodoBaseAdapter {

	private static final String TAG = TrustedAppListAdapter.class.getSimpleName();
	private final LayoutInflater mInflater;
	private final Context mContext;
	private final ItemDeletedListener mItemDeletedListener;
	JSONObject jsonObject;
	/**
	 * yes receives the remote config "yes" value and stays null when that lookup fails.
	 */
	private String yes, remove;

	public TrustedAppListAdapter(final ItemDeletedListener listener, final Context context, final List<BaseItemModel> dataList) {
		mItemDeletedListener = listener;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		// mDataList is the base class field, set to the caller's list without a copy.
		mDataList = dataList;
		// Remote config is initialised before applyRemoteConfiguration reads from it.
		Util.initializeFirebaseRemoteConfig();
		applyRemoteConfiguration();
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public BaseItemModel getItem(final int i) {
		return mDataList.get(i);
	}

	@Override
	public long getItemId(final int i) {
		// The id is simply the position.
		return i;
	}

	@Override
	public View getView(final int i, View view, final ViewGroup viewGroup) {

		// Every entry must be a TrustedAppItem; any other BaseItemModel causes a
		// ClassCastException here.
		final TrustedAppItem item = (TrustedAppItem) getItem(i);
		ViewHolder viewHolder;

		// A fresh row is inflated when there is no view to reuse or when the recycled view's
		// holder reports it needs inflating, so such a view is never rebound.
		if (view == null || ((ViewHolder) view.getTag()).isNeedInflate()) {
			view = mInflater.inflate(R.layout.list_item_trusted_list, null);

			viewHolder = new ViewHolder();

			viewHolder.itemTitle = view.findViewById(R.id.removable_item_title);
			viewHolder.itemSummary = view.findViewById(R.id.removable_item_summary);
			viewHolder.imageItemRemove = view.findViewById(R.id.imageview_remove_item);
			viewHolder.imageItemIcon = view.findViewById(R.id.imageViewAppIcon);

			// Summary visibility is set here and again on every bind below, so a reused row
			// matches its current item.
			if (item.getAppSummary() == null) {
				viewHolder.itemSummary.setVisibility(View.GONE);
			}
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// The listener is rebuilt on each bind, so the index and view it captures belong to the
		// row as currently shown.
		viewHolder.imageItemRemove.setOnClickListener(new DeleteListener(i, view));

		viewHolder.itemTitle.setText(item.getName());
		viewHolder.itemSummary.setText(item.getAppSummary());
		viewHolder.itemSummary.setVisibility(item.getAppSummary() == null ? View.GONE : View.VISIBLE);

		viewHolder.imageItemIcon.setImageDrawable(item.getIcon());

		return view;
	}

	private void applyRemoteConfiguration() {
		JSONObject remoteConfig = Util.applyRemoteConfig();
		// Any failure is only logged, so construction still succeeds without the value.
		try {
			yes = remoteConfig.getString("yes");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static class ViewHolder extends BaseViewHolder {
		private TextViewCustom itemTitle;
		private TextViewCustom itemSummary;
		private ImageViewCustom imageItemRemove;
		private ImageViewCustom imageItemIcon;
	}

	/**
	 * Holds the index and row view captured at bind time; the dialog's yes action uses both.
	 */
	private final class DeleteListener implements View.OnClickListener {

		private final int mId;
		private final View mView;

		public DeleteListener(final int id, final View view) {
			mId = id;
			mView = view;
		}

		@Override
		public void onClick(final View v) {
			final DefaultAlertDialog dlg = DefaultAlertDialog.newInstance(R.string.remove, R.string.remove_item_from_list_warning);
			dlg.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					// Package and name are copied into a ScannableItemInfo before the row is
					// removed, so the package name is still available for the upload-record delete
					// after deleteCell.
					final ScannableItemInfo itemInfo = new ScannableItemInfo();
					itemInfo.setPkgName(((TrustedAppItem) getItem(mId)).getPkgName());
					itemInfo.setAppName(((TrustedAppItem) getItem(mId)).getName());
					TrustedListContentHelper.deleteTrustedApp(mContext, itemInfo);
					// deleteCell is inherited from the base adapter and receives the row view, its
					// holder, the index and the listener that is told about the deletion.
					deleteCell(mView, (ViewHolder) mView.getTag(), mId, mItemDeletedListener);
					Toast.makeText(mContext, R.string.removed_one_row, Toast.LENGTH_SHORT).show();
					SafeListFileUploadDaoHelper.deleteRecord(mContext, itemInfo.getPkgName());
				}
			});
			dlg.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					// Choosing no only closes the dialog and changes nothing.
					dialog.dismiss();
				}
			});
			// mContext must be a BaseToolbarLibActivity, whose fragment manager shows the dialog
			// under the tag "TrustedListPage".
			dlg.show(((BaseToolbarLibActivity) mContext).getSupportFragmentManager(), "TrustedListPage");
		}
	}

}
