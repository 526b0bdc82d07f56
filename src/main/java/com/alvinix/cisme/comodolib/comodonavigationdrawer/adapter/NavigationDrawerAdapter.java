/*
 * Binds a list of NavigationDrawerItem objects into the rows of a RecyclerView navigation drawer,
 * every row inflated from one layout and then shaped in onBindViewHolder by the item's type: 0 is
 * a profile header, 1 shows an icon, 4 shows the switch and 5 shows a second text line. The header
 * shows a rounded picture, taken from a JPEG named after the user's email in the app files
 * directory when the user is logged in and the file exists. Items with sub-items, and a logged-in
 * header, get a container of child views that opens and closes when the row is tapped, with the
 * open state kept in the item's isSubviewVisible field. Row and switch events go to the listener,
 * which the constructor casts to Activity and the sub-item and logout handlers cast to
 * BaseNavigationDrawerLibActivity, so the listener must be that activity.
 */
package com.alvinix.cisme.comodolib.comodonavigationdrawer.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.alvinix.cisme.comodolib.R;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.activity.BaseNavigationDrawerLibActivity;
import com.alvinix.cisme.comodolib.comodonavigationdrawer.model.NavigationDrawerItem;

import java.io.File;
import java.util.List;

/**
 * NavigationDrawerAdapter which is responsible for viewHolder
 */

//This NavigationDrawerAdapter  Is used To Populate the ListView of the Navigationdrawer
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.ViewHolder> {


    /**
     * Held by reference, not copied; the adapter position is used directly as the index into this
     * list on every bind.
     */
    private final List<NavigationDrawerItem> mDataset;
    /**
     * The same object as mListener, used for its resources and its files directory.
     */
    private final Activity mContext;
    private final OnItemClickListener mListener;
    /**
     * Set only through setDeviceAdminSwitchButtonValue, which changes it only when it is non-null.
     */
    private Switch switchButtonDeviceAdmin;
    private boolean isDeviceAdminActive;
    /**
     * Running index 0..n-1 that tags each sub-item view of the parent being bound; reset at the
     * start of every createSubItems call.
     */
    private int subItemPosition;
    /*
     * ViewHolder Class which is subclassing from RecyclerView.ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        /**
         * The row's root view itself, which takes the row background, padding and click listener.
         */
        private final View mContainer;
        private final TextView mSubItemView;
        private final Switch mRightImageview;
        private final View mDivider;
        private final TextView mItemTextView;
        private final ImageView mLeftImageview;
        private final LinearLayout mLayoutSubItemContainer;

        /**
         * Holds the views looked up once in onCreateViewHolder so that each bind does not need
         * findViewById again.
         */
        public ViewHolder(View itemView,
                          TextView navigationItemTextView,
                          TextView subTextView,
                          ImageView leftImageview,
                          Switch rightImageview,
                          View divider,
                          LinearLayout linearLayoutSubItemContainer) {
            super(itemView);
            this.mItemTextView = navigationItemTextView;
            this.mSubItemView = subTextView;
            this.mContainer = itemView;
            this.mLeftImageview = leftImageview;
            this.mRightImageview = rightImageview;
            this.mDivider = divider;
            this.mLayoutSubItemContainer = linearLayoutSubItemContainer;
        }

    }

    /*
     * On, Constructor
     */
    public NavigationDrawerAdapter(List<NavigationDrawerItem> dataset, OnItemClickListener listener) {
        // Throws ClassCastException if the listener is not an Activity, so the hosting activity is
        // expected to implement OnItemClickListener itself.
        mContext = (Activity) listener;
        mDataset = dataset;
        mListener = listener;
    }

    /*
     * Listener for clicks on drawer items and their switches
     */
    public interface OnItemClickListener {
        public void onClick(View view, int position);

        public void onSwitchClick(View view, int position, boolean isChecked);

    }

    /**
     * Inflates the same layout whatever the viewType; attachToRoot is false because the
     * RecyclerView adds the row to its parent itself.
     */
    @Override
    public NavigationDrawerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_item_navigation_drawer, parent, false);

        TextView navigationItemTextView = v.findViewById(R.id.navigation_drawer_item_text);
        ImageView leftImageview = v.findViewById(R.id.navigation_drawer_left_icon);
        Switch rightImageview = v.findViewById(R.id.navigation_drawer_right_icon);
        View divider = v.findViewById(R.id.divider);
        LinearLayout linearLayoutSubItemContainer = v.findViewById(R.id.SubItemContainer);

        TextView subTextView = v.findViewById(R.id.navigation_drawer_subitem_text);
        ViewHolder vh = new ViewHolder(v,
                navigationItemTextView,
                subTextView,
                leftImageview,
                rightImageview,
                divider,
                linearLayoutSubItemContainer);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.getAdapterPosition();
        // Holders are recycled, so the white background is restored on every bind before the
        // header branch may turn it light gray.
        holder.mContainer.setBackgroundResource(R.color.white);
        if (mDataset.get(position).getmItemText() != "" || mDataset.get(position).getmItemText() != null) {
            holder.mItemTextView.setText(mDataset.get(position).getmItemText());
        }




        if (mDataset.get(position).ismHasTopDivider()) {
            holder.mDivider.setVisibility(View.VISIBLE);
        } else {
            holder.mDivider.setVisibility(View.GONE);
        }
        // The switch is hidden by default and made visible again only for a logged-in header or a
        // type 4 item.
        holder.mRightImageview.setVisibility(View.GONE);

        if (mDataset.get(position).getmItemType() == 1) {
            holder.mLeftImageview.setImageResource(mDataset.get(position).getmItemIcon());
        } else if (mDataset.get(position).getmItemType() == 0) {
            // Header item with the user's profile

            Bitmap mProfileGoogleIcon = null;
            final String mMailAddress = mDataset.get(position).getUserEmail();

            //Profile pic saved in the local storage
            File f = new File(mContext.getFilesDir(), mMailAddress + ".jpg");

            // The item's icon resource is decoded and shown first, so a header always has a
            // picture even when the user is logged out or no saved file exists.
            mProfileGoogleIcon = BitmapFactory.decodeResource(mContext.getResources(),
                    mDataset.get(position).getmItemIcon());
            holder.mLeftImageview.setImageDrawable(getCircularProfilePicture(mProfileGoogleIcon));


            //If the user signed in and he has the his profile picture .
            if (mDataset.get(position).isLoggedIn() && f.exists()) {
                // Replaces the default picture with the saved JPEG only when both the item is
                // logged in and the file exists.
                mProfileGoogleIcon = BitmapFactory.decodeFile(f.getAbsolutePath());
                holder.mLeftImageview.setMinimumHeight(75);
                holder.mLeftImageview.setMinimumWidth(75);
                holder.mLeftImageview.setImageDrawable(getCircularProfilePicture(mProfileGoogleIcon));
            }

            //If user has signed in on settings. we need to have logout button
            if (mDataset.get(position).isLoggedIn()) {
                // A logged-in header's row click opens or closes the logout view; otherwise the
                // click listener is cleared so tapping the header does nothing.
                createLogoutView(holder, mDataset.get(position));
                holder.mRightImageview.setVisibility(View.VISIBLE);
            } else {
                holder.mRightImageview.setVisibility(View.GONE);
                holder.mContainer.setOnClickListener(null);
            }

            //Set the user email id
            if (mMailAddress == null || mMailAddress.trim().isEmpty()) {
                // With no email, or one of only spaces, the header shows no text line at all.
                holder.mItemTextView.setVisibility(View.GONE);
            } else {
                holder.mItemTextView.setVisibility(View.VISIBLE);
                holder.mItemTextView.setText(mMailAddress);
            }

            //Set user image
            RelativeLayout.LayoutParams recImage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            recImage.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            recImage.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            recImage.setMargins(0, 15, 0, 0);

            holder.mLeftImageview.setLayoutParams(recImage);


            //Set the user name
            RelativeLayout.LayoutParams layoutParamsTextView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsTextView.addRule(RelativeLayout.BELOW, R.id.navigation_drawer_left_icon);
            layoutParamsTextView.setMargins(0, 15, 0, 15);
            holder.mItemTextView.setLayoutParams(layoutParamsTextView);


            //Log Out
            RelativeLayout.LayoutParams layoutParamslogout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamslogout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamslogout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.mRightImageview.setLayoutParams(layoutParamslogout);


            //Apply padding to contrainer linear layout
            holder.mContainer.setPadding(16, 10, 0, 20);
            holder.mContainer.setBackgroundResource(R.color.light_gray);
            // The header returns here, skipping the sub-text, sub-item and click wiring below,
            // because its click handling was set above.
            return;
        } else if (mDataset.get(position).getmItemType() == 4) {
            holder.mRightImageview.setVisibility(View.VISIBLE);

        }

        if (mDataset.get(position).getmItemType() == 5) {

            // The second line is shown for type 5 only, and its text is replaced only when the
            // item's sub-text is not empty.
            holder.mSubItemView.setVisibility(View.VISIBLE);
            String subText = mDataset.get(position).getSubItemText();
            if (!TextUtils.isEmpty(subText)) {
                holder.mSubItemView.setText(subText);
            }
        } else {
            holder.mSubItemView.setVisibility(View.GONE);
        }


        // Rows with sub-items only open and close their container on tap; all other rows forward
        // row taps and switch changes with the position captured at bind time.
        if (mDataset.get(position).hasSubItems()) {
            createSubItems(holder, mDataset.get(position), position);
        } else {
            holder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClick(v, position);
                }
            });
            holder.mRightImageview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton switchbtn, boolean isChecked) {

                        // The switch already holds the state being set here, so these setChecked
                        // calls leave it unchanged and do not fire this listener again.
                        if (switchbtn.isChecked()) {
                            Log.e("Checked", "Checked");
                            switchbtn.setChecked(true);
                            mListener.onSwitchClick(switchbtn, position, isChecked);


                        } else {
                            Log.e("Checkedfalse", "Checkedfalse");
                            mListener.onSwitchClick(switchbtn, position, isChecked);
                            switchbtn.setChecked(false);


                        }

                    }
                }
            );


        }

    }

    /**
     * Records the mode even when no switch is stored, so the flag and the switch stay in step
     * whenever a switch exists.
     */
    public void setDeviceAdminSwitchButtonValue(boolean mode) {

        if (switchButtonDeviceAdmin != null)
            switchButtonDeviceAdmin.setChecked(mode);
        isDeviceAdminActive = mode;
    }


    @Override
    public int getItemViewType(int position) {
        // Headers get view type 1 and every other item 0, so header holders, with their
        // header-only layout params and padding, are reused only for other headers.
        return mDataset.get(position).getmItemType() == 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    /*
     * this Method is used to have an subitems
     */
    private void createSubItems(final ViewHolder holder, final NavigationDrawerItem mainItem, final int position) {

        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag lives on the model item, so it is flipped together with the container's
                // visibility on every tap.
                if (mainItem.isSubviewVisible) {
                    holder.mLayoutSubItemContainer.setVisibility(View.GONE);
                    mainItem.isSubviewVisible = false;
                } else {
                    holder.mLayoutSubItemContainer.setVisibility(View.VISIBLE);
                    mainItem.isSubviewVisible = true;

                }


            }
        });
        // Casts the listener to BaseNavigationDrawerLibActivity, which throws ClassCastException
        // if the host is some other activity.
        LayoutInflater mInflator = LayoutInflater.from((BaseNavigationDrawerLibActivity) mListener);
        subItemPosition = 0;
        // Cleared first because a recycled holder may still hold the children of an earlier bind,
        // which would otherwise be shown twice.
        holder.mLayoutSubItemContainer.removeAllViews();
        for (NavigationDrawerItem subitem : mainItem.getSubItems()) {
            // Inflated with no parent, so the layout_ attributes on the root of the sub-item
            // layout are dropped and the LinearLayout's default params apply.
            View view = mInflator.inflate(R.layout.drawer_list_item_sub, null);

            ImageView leftImageview = view.findViewById(R.id.navigation_drawer_left_icon);
            TextView itemName = view.findViewById(R.id.navigation_drawer_item_text);
            view.setBackgroundResource(R.color.white);
            if (subitem.getmItemType() == 1) {
                leftImageview.setImageResource(subitem.getmItemIcon());

            }
            itemName.setText(subitem.getmItemText());
            view.setPadding(32, 0, 0, 0);
            holder.mLayoutSubItemContainer.addView(view);
            // The tag is the sub-item's index within its parent, so the receiver can tell
            // sub-items apart even though they all report the same position.
            view.setTag(subItemPosition);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BaseNavigationDrawerLibActivity mContext = (BaseNavigationDrawerLibActivity) mListener;
                    // Sends the parent row's position, not the sub-item index: tapping the third
                    // sub-item of row 4 reports position 4 with a view tagged 2.
                    mContext.onNaviItemSelected(v, position);
                }


            });
            subItemPosition++;
        }

    }

    /*
    * Adds the logout and guest login view below the header item
    */
    private void createLogoutView(final ViewHolder holder, final NavigationDrawerItem mainItem) {
        // Same open and close toggle as createSubItems, driven by the header item's own
        // isSubviewVisible flag.
        holder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mainItem.isSubviewVisible) {
                    holder.mLayoutSubItemContainer.setVisibility(View.GONE);
                    mainItem.isSubviewVisible = false;
                } else {
                    holder.mLayoutSubItemContainer.setVisibility(View.VISIBLE);
                    mainItem.isSubviewVisible = true;

                }


            }
        });


        BaseNavigationDrawerLibActivity mContext = (BaseNavigationDrawerLibActivity) mListener;
        LayoutInflater mInflator = LayoutInflater.from(mContext);
        View logoutView = mInflator.inflate(R.layout.logout_guestlogin_view, null);
        TextView logout = logoutView.findViewById(R.id.logout);
        TextView guestLogin = logoutView.findViewById(R.id.guestLogin);
        logoutView.setPadding(32, 0, 0, 0);
        // The container of a logged-in header holds exactly one logout view, so earlier content is
        // removed before it is added.
        holder.mLayoutSubItemContainer.removeAllViews();
        holder.mLayoutSubItemContainer.addView(logoutView);
        logoutView.setBackgroundResource(R.color.light_gray);
        logout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((BaseNavigationDrawerLibActivity) mListener).onNaviItemSelected(v, v.getId());
            }


        });
        guestLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((BaseNavigationDrawerLibActivity) mListener).onNaviItemSelected(v, v.getId());
            }


        });

    }

    /**
     * Creates a drawable with rounded corners from the given bitmap.
     *
     * @param imageBitmap the bitmap to round
     * @return : Rounded Bitmap Drawable
     */
    private RoundedBitmapDrawable getCircularProfilePicture(Bitmap imageBitmap) {

        // Create circular Bitmap
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), imageBitmap);
        // The radius is in drawable pixels: a picture drawn at 100 by 100 becomes a full circle,
        // while a larger one becomes a square with rounded corners.
        roundedBitmapDrawable.setCornerRadius(50.0f);
        roundedBitmapDrawable.setAntiAlias(true);
        return roundedBitmapDrawable;
    }
}
