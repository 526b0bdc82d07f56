/*
 * Binds a list of navigation drawer rows into a RecyclerView and picks each row's look from its
 * item type: an icon row, a profile row with a round picture and a logout/guest-login panel, a
 * switch row, an accent-coloured text row, or a row with sub text. Rows with sub items get a
 * collapsible container filled with indented sub rows. The constructor casts the listener to an
 * Activity, which is used for resources, permissions and system services. Sub-row and logout
 * clicks cast it again to BaseNavigationDrawerLibActivity. Plain taps and switch toggles go back
 * through OnItemClickListener, but turning a switch on first passes storage-permission and
 * fingerprint-enrolment checks that can stop it or turn it back off.
 */
package com.alvinix.cisme.comodolib.comodonavigationdrawer.adapter;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.comodolib.R;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.activity.BaseNavigationDrawerLibActivity;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.model.NavigationDrawerItem;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.model.RemoteConfigModel;
import com.caldador.dialog.userconfirm.NetworkConfirmDialog;
import com.caldador.dialog.userconfirm.UserConfirmModel;
import com.caldador.utils.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

public class NavigationDrawerAdapterNew extends RecyclerView.Adapter<NavigationDrawerAdapterNew.ViewHolder> {

    /**
     * Held by reference as passed in; every bind, type lookup and count reads this list directly.
     */
    private final List<NavigationDrawerItem> mDataset;
    private final OnItemClickListener mListener;
    /**
     * Only written by setDeviceAdminSwitchButtonValue; nothing in this class reads it.
     */
    private boolean isDeviceAdminActive;
    private Switch switchButtonDeviceAdmin;
    /**
     * Filled by applyRemoteConfig and read by showEnrolledFingerPrintDialog, so the config must be
     * applied before the dialog is built.
     */
    private String scr_lck_msg;
    private final Activity mContext;

    /**
     * onClick reports taps on rows without sub items; onSwitchClick reports the switch state left
     * after the adapter's own checks, which may differ from what the user tapped.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onSwitchClick(View view, int position, boolean checked);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mItemTextView;
        private final View mContainer;
        private final ImageView mLeftImageview;
        private final SwitchCompat mRightImageview;
        private final FrameLayout mDivider;
        private final LinearLayout mLayoutSubItemContainer;
        private final TextView mSubItemView;

        /**
         * Views are looked up once in onCreateViewHolder and kept here, so binding never repeats
         * findViewById.
         */
        public ViewHolder(View container, TextView item, TextView subItem, ImageView img, SwitchCompat img2, FrameLayout divider, LinearLayout subitemlayout) {
            super(container);
            mItemTextView = item;
            mSubItemView = subItem;
            mContainer = container;
            mLeftImageview = img;
            mRightImageview = img2;
            mDivider = divider;
            mLayoutSubItemContainer = subitemlayout;
        }
    }

    /**
     * Shared counter reused by every createSubItems call; it is reset at the start of each call
     * and only used within that call's loop.
     */
    private int subItemPosition;
    // Provide a suitable constructor (depends on the kind of dataset)
    public NavigationDrawerAdapterNew(List<NavigationDrawerItem> myDataset, @NonNull OnItemClickListener listener) {
        // Throws ClassCastException unless the listener is also an Activity.
        this.mContext = (Activity) listener;

        mDataset = myDataset;
        mListener = listener;
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // create a new view
        View container = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_navigation_drawer, parent, false);
        // All view types inflate the same layout, so every holder has every view and binding shows
        // or hides them per type.
        TextView item = container.findViewById(R.id.navigation_drawer_item_text);
        ImageView img = container.findViewById(R.id.navigation_drawer_left_icon);
        SwitchCompat img2 = container.findViewById(R.id.navigation_drawer_right_icon);
        FrameLayout divider = container.findViewById(R.id.divider);
        LinearLayout subitemlayout = container.findViewById(R.id.SubItemContainer);
        TextView subItem = container.findViewById(R.id.navigation_drawer_subitem_text);

        ViewHolder vh = new ViewHolder(container, item, subItem, img, img2, divider, subitemlayout);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        if (mDataset.get(position).getmItemText() != "" || mDataset.get(position).getmItemText() != null) {
            holder.mItemTextView.setText(mDataset.get(position).getmItemText());
        }
        if (mDataset.get(position).ismHasTopDivider()) {
            holder.mDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mDivider.setVisibility(View.GONE);
        }

        // Types are dispatched here: 1 sets the icon, 0 builds the profile row and returns early,
        // 4 shows the switch, 3 hides the icon and colours the text; type 5 is checked separately
        // below.
        if (mDataset.get(position).getmItemType() == 1) { // type is icon
            holder.mLeftImageview.setImageResource(mDataset.get(position).getmItemIcon());
        } else if (mDataset.get(position).getmItemType() == 0) { // type is image (user profile)
            holder.mLeftImageview.setVisibility(View.GONE);
            String userEmail = mDataset.get(position).getUserEmail();
            // The saved picture is looked up in the app's private files directory under the user's
            // email plus ".jpg".
            File file = new File(mContext.getFilesDir(), userEmail + ".jpg");

            // The item's icon resource is decoded first as a placeholder, so a logged-out user or
            // a missing file still shows a round image.
            Bitmap btm = BitmapFactory.decodeResource(mContext.getResources(), mDataset.get(position).getmItemIcon());
            holder.mLeftImageview.setImageDrawable(getCircularProfilePicture(btm));

            // Replaces the placeholder only when both conditions hold; a logged-in user without a
            // saved file keeps the placeholder.
            if (mDataset.get(position).isLoggedIn() && file.exists()) {
                Bitmap profileBitmap = ((BitmapFactory.decodeFile(file.getAbsolutePath())));
                holder.mLeftImageview.setImageDrawable(getCircularProfilePicture(profileBitmap));
            }
            // Logged-in profile rows get the logout panel, and their container tap is handled by
            // createLogoutView. INVISIBLE keeps the switch's space in the layout, so the text does
            // not shift.
            if (mDataset.get(position).isLoggedIn()) {
                createLogoutView(holder, mDataset.get(position));
                holder.mRightImageview.setVisibility(View.VISIBLE);
            } else {
                holder.mRightImageview.setVisibility(View.INVISIBLE);
            }
            // The trim check means an email of only spaces hides the text, just as null or empty
            // does.
            if (userEmail != null && !userEmail.trim().isEmpty()) {
                holder.mItemTextView.setText(userEmail);
            } else {
                holder.mItemTextView.setVisibility(View.GONE);
            }

            // Returning here skips the click and switch listeners below, so a profile row's taps
            // come only from what createLogoutView set.
            return;
        }  else if (mDataset.get(position).getmItemType() == 4) { // type is switch
            holder.mRightImageview.setVisibility(View.VISIBLE);
            holder.mLeftImageview.setVisibility(View.GONE);
            // The switch shows the state stored on the item, not the holder's previous state.
            holder.mRightImageview.setChecked(mDataset.get(position).ismPreferenceManager()); // For getting saved switch status
        } else if (mDataset.get(position).getmItemType() == 3) { // type is text
            holder.mLeftImageview.setVisibility(View.GONE);
            holder.mItemTextView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        }
            // Only type 5 shows the sub text; every other type hides it, which also clears a
            // recycled holder's sub text.
            if (mDataset.get(position).getmItemType() == 5) { // If sub item is exist
                holder.mSubItemView.setVisibility(View.VISIBLE);

                String nameStr = mDataset.get(position).getSubItemText(); // getting sub item text and setting
                // Empty or null sub text leaves whatever text the view already had.
                if (!TextUtils.isEmpty(nameStr)) {
                    holder.mSubItemView.setText(nameStr);
                }

            }else {
                holder.mSubItemView.setVisibility(View.GONE);
            }
            // Create sub item views
            if (mDataset.get(position).hasSubItems()) { // If sub item is exist, it will create here
                // Rows with sub items get an expand/collapse tap and no switch listener.
                createSubItems(holder, mDataset.get(position), position);
            } else { // If sub item is not exist, only main item
                holder.mContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the position captured when this row was bound.
                        mListener.onClick(view, position);
                    }
                });

                // When this runs the switch has already toggled, so isChecked is the new state.
                // Turning on: the storage check applies to adapter position 3 when fingerprint
                // hardware exists, else position 2. If permission is missing, it is requested and
                // onSwitchClick is not called. Position 1 goes through the fingerprint checks.
                // Turning off always reports false.
                holder.mRightImageview.setOnClickListener(v -> {
                    if (holder.mRightImageview.isChecked()) {
                        // check that we have storage permission
                        if (isFingerPrintHardwareAvailable()) {
                            if (holder.getAdapterPosition() == 3) {
                                if (!checkPermission()) {
                                    requestPermission();
                                    return;
                                }
                            }
                        } else {
                            if (holder.getAdapterPosition() == 2) {
                                if (!checkPermission()) {
                                    requestPermission();
                                    return;
                                }
                            }
                        }
                        if (holder.getAdapterPosition() == 1) {
                            if (isFingerPrintAvailable()) {
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        // Only reached when isFingerPrintAvailable returned true,
                                        // which already requires API 23 or higher.
                                        FingerprintManager fingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
                                        if (!fingerprintManager.hasEnrolledFingerprints()) {
                                            holder.mRightImageview.setChecked(false);
                                            // Loads the message before the dialog reads it. The
                                            // switch is turned off first, so the onSwitchClick
                                            // below reports false.
                                            applyRemoteConfig();
                                            showEnrolledFingerPrintDialog();
                                        }
                                    }
                                    // Reports the final state and returns, so position 1 with
                                    // fingerprint hardware gets exactly one callback.
                                    mListener.onSwitchClick(holder.mRightImageview, holder.getAdapterPosition(), holder.mRightImageview.isChecked());
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Enrolment could not be confirmed, so the switch stays off.
                                    holder.mRightImageview.setChecked(false);
                                    mListener.onSwitchClick(holder.mRightImageview, holder.getAdapterPosition(), false);
                                    return;
                                }
                            } else {
                                // Without fingerprint hardware, control continues past this block,
                                // so onSwitchClick is called here and again below, both times with
                                // true.
                                holder.mRightImageview.setChecked(true);
                                mListener.onSwitchClick(holder.mRightImageview, holder.getAdapterPosition(), holder.mRightImageview.isChecked());
                            }
                        }
                        Log.e("Checked", "Checked");
                        // Reached for any position that passed the checks above; it sets the
                        // switch on again and reports true.
                        holder.mRightImageview.setChecked(true);
                        mListener.onSwitchClick(holder.mRightImageview, holder.getAdapterPosition(), holder.mRightImageview.isChecked());
                    }
                    else {
                        Log.e("Checkedfalse", "Checkedfalse");
                        holder.mRightImageview.setChecked(false);
                        mListener.onSwitchClick(holder.mRightImageview, holder.getAdapterPosition(), holder.mRightImageview.isChecked());
                    }
                });
            }
        }

        /**
         * Stores the flag and updates the switch only when one is attached.
         */
        public void setDeviceAdminSwitchButtonValue(boolean isDeviceAdminActive1) {
            if (switchButtonDeviceAdmin != null)
                switchButtonDeviceAdmin.setChecked(isDeviceAdminActive1);
            this.isDeviceAdminActive = isDeviceAdminActive1;
        }

        // Rows of one kind share holders, so a recycled holder keeps no other kind's icon or colour.
        @Override
        public int getItemViewType(int position) {
            // Each item type becomes its own view type, so a holder is only rebound to rows of the
            // same type.
            return mDataset.get(position).getmItemType();
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return mDataset.size();
        }

    /**
     * True only when the host activity already holds WRITE_EXTERNAL_STORAGE.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(mContext, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches send the same request with code 1, so the rationale check does not change the
     * outcome. The result is delivered to the host activity.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(mContext, new String[]{WRITE_EXTERNAL_STORAGE}, 1);

        } else {
            ActivityCompat.requestPermissions(mContext, new String[]{WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

// INFO: This method is used for creating sub items
    private void createSubItems(ViewHolder holder, final NavigationDrawerItem mainItem,final int position) {

        // The expanded state lives on the item, so it is kept across holder reuse. Each tap flips
        // both the flag and the container's visibility.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainItem.isSubviewVisible) {
                    holder.mLayoutSubItemContainer.setVisibility(View.GONE);
                    mainItem.isSubviewVisible = false;
                } else {
                    holder.mLayoutSubItemContainer.setVisibility(View.VISIBLE);
                    mainItem.isSubviewVisible = true;
                }
            }
        });

        // Create sub category
        LayoutInflater inflater = LayoutInflater.from((BaseNavigationDrawerLibActivity) mListener);
        // Tags restart at 0 for each main item; three sub items get tags 0, 1 and 2.
        subItemPosition = 0;
        // Clearing first stops a rebound or recycled holder from stacking duplicate sub rows.
        holder.mLayoutSubItemContainer.removeAllViews();
        for (NavigationDrawerItem item : mainItem.getSubItems()) {

            // Inflating with a null parent means the XML root's layout parameters are not applied;
            // addView supplies defaults instead.
            View view = inflater.inflate(R.layout.drawer_list_item_sub, null);
            ImageView subItemIcon = view.findViewById(R.id.navigation_drawer_left_icon);
            TextView subItemTitle = view.findViewById(R.id.navigation_drawer_item_text);

            // Only sub items of type 1 get an icon; others keep the layout's default image.
            if (item.getmItemType() == 1) {
                subItemIcon.setImageResource(item.getmItemIcon());
            }

            subItemTitle.setText(item.getmItemText());
            // The 32 is in pixels, indenting sub rows from their parent.
            view.setPadding(32, 0, 0, 0);

            holder.mLayoutSubItemContainer.addView(view);

            view.setTag(subItemPosition);

            // Sends the parent row's position, not the sub index; the activity can read the sub
            // index from the view's tag.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((BaseNavigationDrawerLibActivity) mListener).onNaviItemSelected(view, position);

                }
            });
            subItemPosition++;
        }
    }

    /**
     * Uses the same item-level expand toggle as createSubItems, but fills the container with one
     * logout/guest-login panel.
     */
    private void createLogoutView(ViewHolder holder, final NavigationDrawerItem mainItem) {

        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainItem.isSubviewVisible) {
                    holder.mLayoutSubItemContainer.setVisibility(View.GONE);
                    mainItem.isSubviewVisible = false;
                } else {
                    holder.mLayoutSubItemContainer.setVisibility(View.VISIBLE);
                    mainItem.isSubviewVisible = true;
                }
            }
        });

        // Create sub category
        LayoutInflater inflater = LayoutInflater.from((BaseNavigationDrawerLibActivity) mListener);

        View view = inflater.inflate(R.layout.logout_guestlogin_view, null);
        TextView logout = view.findViewById(R.id.logout);
        TextView guestLogin = view.findViewById(R.id.guestLogin);
        view.setPadding(32, 0, 0, 0);
        // Clearing before adding keeps a single panel when the profile row is bound again.
        holder.mLayoutSubItemContainer.removeAllViews();
        holder.mLayoutSubItemContainer.addView(view);

        view.setBackgroundResource(R.color.light_gray);

        // The view id is passed in place of a position, so the activity can tell R.id.logout from
        // R.id.guestLogin by the value it receives.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((BaseNavigationDrawerLibActivity) mListener).onNaviItemSelected(view, view.getId());

            }
        });

        guestLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((BaseNavigationDrawerLibActivity) mListener).onNaviItemSelected(view, view.getId());

            }
        });

    }

    /**
     * The corner radius is a fixed 50 pixels, so only a bitmap about 100 pixels across looks fully
     * round; larger ones get rounded corners.
     */
    private RoundedBitmapDrawable getCircularProfilePicture(Bitmap profileBitmap) {
        RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(mContext.getResources(), profileBitmap);
        dr.setCornerRadius(50.0f);
        dr.setAntiAlias(true);
        return dr;
    }

    /**
     * Requests storage permission with code 100, and only on API 23 or higher, where
     * Activity.requestPermissions exists.
     */
    private void askForPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permissions[] = {WRITE_EXTERNAL_STORAGE};
            mContext.requestPermissions(permissions, 100);
        }
    }

    /**
     * True only on API 23 or higher with fingerprint hardware present. Any exception, such as a
     * missing service, gives false.
     */
    private boolean isFingerPrintAvailable() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
                if (fingerprintManager.isHardwareDetected()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The dialog is built from scr_lck_msg, and the cast requires the host activity to be a
     * LifecycleOwner.
     */
    private void showEnrolledFingerPrintDialog() {
        UserConfirmModel isBackground = NetworkConfirmDialog.showBackground(scr_lck_msg);
        NetworkConfirmDialog enrolledAlert = new NetworkConfirmDialog(mContext, isBackground, (LifecycleOwner) mContext);
        enrolledAlert.show();
    }

    /**
     * Opens the system security settings screen from the host activity.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        mContext.startActivity(intent);
    }

    /**
     * Parses the remote config JSON held by PreferenceUtil and keeps only scr_lck_msg. For a
     * non-generic class, the TypeToken gives the same type as the class itself.
     */
    private void applyRemoteConfig() {
        Gson gson = new Gson();
        Type type = new TypeToken<RemoteConfigModel>() {
        }.getType();
        // Gson returns null for a null or empty JSON string, and the field read below then throws.
        // On the fingerprint path that exception lands in the catch around the enrolment check,
        // which turns the switch off.
        RemoteConfigModel remoteConfigModel = gson.fromJson(PreferenceUtil.getRemoteConfig(), type);

        scr_lck_msg = remoteConfigModel.scr_lck_msg;
    }

    /**
     * Picks which switch row needs storage permission: position 3 when this returns true, position
     * 2 otherwise. It uses the same test as isFingerPrintAvailable.
     */
    private boolean isFingerPrintHardwareAvailable() {
        try {
            // Check if we're running on Android 6.0 (M) or higher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Retrieve an instance of the FingerprintManager which is required to interact with the fingerprint hardware
                FingerprintManager fingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
                // Check if device supports fingerprint hardware
                if (fingerprintManager.isHardwareDetected()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
