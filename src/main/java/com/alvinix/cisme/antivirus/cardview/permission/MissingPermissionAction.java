/*
 * Tap action for the missing-permission card that asks the activity given at construction to
 * request any permissions still missing.
 */
package com.alvinix.cisme.antivirus.cardview.permission;

import android.app.Activity;
import android.view.View;

import com.alvinix.cisme.antivirus.cardview.AbstractOnClickListener;
import com.alvinix.cisme.antivirus.util.PermissionUtil;

public class MissingPermissionAction extends AbstractOnClickListener {

    private final Activity mActivity;

    public MissingPermissionAction(MissingPermissionCardModel mCardModel, Activity mActivity) {
        this.mCardModel = mCardModel;
        this.mActivity = mActivity;
    }

    @Override
    public void onClick(View v) {
        // mContext is refreshed from the model, but the request itself goes through the stored
        // activity.
        mContext = mCardModel.getItemContext();
        PermissionUtil.requestMissingPermissions(mActivity);
    }
}
