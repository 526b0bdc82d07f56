/*
 * Supplies at most one card asking for missing permissions. init clears the static map and adds a
 * card only when storage permission is absent. hasNextFeature and getNextFeature then hand that
 * card out once, removing it as it is taken.
 */
package com.alvinix.cisme.antivirus.cardview.permission;

import android.app.Activity;
import android.content.Context;

import com.alvinix.cisme.antivirus.R;
import com.alvinix.cisme.antivirus.cardview.AbstractCardModel;
import com.alvinix.cisme.antivirus.model.CardViewItemType;
import com.alvinix.cisme.antivirus.util.PermissionUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MissingPermissionProvider {

    private static final Map<String, MissingPermissionCardModel> MISSING_PERMISSION = new HashMap<>();

    public static void init(final Context mContext) {
        MISSING_PERMISSION.clear();

        if (!PermissionUtil.hasStoragePermission(mContext)) {

            AbstractCardModel mMissingPermissionCardModel = new MissingPermissionCardModel(
                    mContext.getResources().getString(R.string.missing_permissions),
                    mContext.getResources().getString(R.string.missing_permissions_summary),
                    CardViewItemType.MISSING_PERMISSION
            );

            MissingPermissionCardModel mCardModel = (MissingPermissionCardModel) mMissingPermissionCardModel;
            mCardModel.setCardContext(getMissingPermissionNames(mContext));
            mMissingPermissionCardModel.setCardSmallIconId(R.drawable.ic_folder_lock_open);
            mMissingPermissionCardModel.setCardImageBackgroundColorId(R.color.light_gray);
            // The context passed to init must be an Activity, or this cast throws
            // ClassCastException; the action later uses it to request permissions.
            mMissingPermissionCardModel.setPrimaryAction(new MissingPermissionAction(mCardModel, (Activity) mContext));

            // The map only ever holds this single key, so getNextFeature returns the card once and
            // then null.
            MISSING_PERMISSION.put("facebook_share_click", mCardModel);
        }
    }

    public static boolean hasNextFeature() {
        return !MISSING_PERMISSION.isEmpty();
    }

    public static MissingPermissionCardModel getNextFeature() {
        MissingPermissionCardModel mNewFeatureCardModel = null;
        Iterator<String> mIterator = MISSING_PERMISSION.keySet().iterator();

        if (mIterator.hasNext()) {
            String messageId = mIterator.next();
            mNewFeatureCardModel = MISSING_PERMISSION.get(messageId);
            MISSING_PERMISSION.remove(messageId);
        }

        return mNewFeatureCardModel;
    }

    /**
     * Builds one line per missing permission, each a dash, the permission name and a newline. With
     * storage missing the result is one such line; with nothing missing it is an empty string.
     */
    private static String getMissingPermissionNames(Context mContext) {
        StringBuilder mMissingPermissions = new StringBuilder();

        if (!PermissionUtil.hasStoragePermission(mContext)) {
            mMissingPermissions.append("- ")
                    .append(mContext.getString(R.string.missing_permission_storage))
                    .append("\n");
        }

        return mMissingPermissions.toString();
    }

}
