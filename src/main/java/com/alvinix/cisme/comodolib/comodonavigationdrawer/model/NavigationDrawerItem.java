package com.alvinix.cisme.comodolib.comodonavigationdrawer.model;

import java.util.List;

/**
 * <p>
 * Navigation drawer Item model
 * </p>
 * <p>
 * Holds the view type , text of item and icon
 * </p>
 * <p>
 * also includes a boolean to indicate whether to show a divider
 * </p>
 *
 */
public class NavigationDrawerItem {


    /**
     * Type codes stored in mItemType and returned by getmItemType. Each value from 0 to 5 is
     * distinct.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_LEFT_ICON = 1;
    public static final int ITEM_TYPE_RIGHT_ICON = 2;
    public static final int ITEM_TYPE_TEXT_ONLY = 3;
    public static final int ITEM_TYPE_SWITCH_BUTTON = 4;
    public static final int ITEM_TYPE_SUB_ITEM = 5;

    /**
     * Starts empty. The account constructor never assigns it, so it stays empty there; other
     * constructors replace it with whatever text is passed, null included.
     */
    private String mItemText = "";
    private String mSubItemText;
    private boolean mHasTopDivider = false;    // false by default
    private boolean mPreferenceManager = false;    // false by default
    public boolean isSubviewVisible = false;
    private String userEmail;
    private boolean isLoggedIn;
    private List<NavigationDrawerItem> subItems;
    private boolean hasSubItems;

    private int mItemIcon;
    private int mItemType;


    /**
     * @param type   Navigation drawer item type
     * @param itemText  text to be displayed on item
     * @param iconId    Icon resource id (-1 if no icon)
     * @param hasDivider true for divider after the item
     */
    public NavigationDrawerItem(int type, String itemText, int iconId, boolean hasDivider, boolean isPreferenceEnable) {
        mItemText = itemText;
        mItemIcon = iconId;
        mItemType = type;
        mHasTopDivider = hasDivider;
        mPreferenceManager = isPreferenceEnable;
    }

    /**
     * To support sub item, as we need sub title also while creating
     * @param itemType
     * @param itemTitle
     * @param itemContent
     */
    public NavigationDrawerItem(int itemType, String itemTitle, String itemContent) {
        // The icon is left at 0 here, not the -1 "no icon" value the delegating constructors use.
        mItemType = itemType;
        mItemText = itemTitle;
        mSubItemText = itemContent;

    }

    /**
     * Account item. itemText is stored as the user email, not as mItemText, which stays empty.
     * smilyId is stored as the item icon.
     */
    public NavigationDrawerItem(int itemType, String itemText, boolean isLoggedIn, int smilyId) {
        this.userEmail = itemText;
        this.isLoggedIn = isLoggedIn;
        mItemType = itemType;
        mItemIcon = smilyId;
    }

    /**
     * @param type    Navigation drawer Item type
     * @param itemText text to be displayed on item
     */
    public NavigationDrawerItem(int type, String itemText) {
        // Delegates with icon -1, meaning no icon, and both the divider and preference flags
        // false.
        this(type, itemText, -1, false, false);
    }

    /**
     * @param type           Navigation drawer Item type
     * @param itemText      text to be displayed on item
     * @param isPreferenceEnable
     */
    public NavigationDrawerItem(int type, String itemText, boolean isPreferenceEnable) {
        this(type, itemText, -1, false, isPreferenceEnable);
    }
    /**
     * @param type    Navigation drawer Item type
     * @param itemText text to be displayed on item
     * @param hasDivider true for divider after the item
     * @param isPreferenceEnable
     */
    public NavigationDrawerItem(int type, String itemText, boolean hasDivider, boolean isPreferenceEnable) {
        this(type, itemText, -1, hasDivider, isPreferenceEnable);
    }
    /**
     * @param type    Navigation drawer Item type
     * @param itemText text to be displayed on item
     * @param resourceId    Icon resource id (-1 if no icon)
     */
    public NavigationDrawerItem(int type, String itemText, int resourceId) {
        this(type, itemText, resourceId, false, false);
    }



    public int getmItemIcon() {
        return mItemIcon;
    }

    public void setmItemIcon(int mItemIcon) {
        this.mItemIcon = mItemIcon;
    }

    public String getmItemText() {
        return mItemText;
    }

    public void setmItemText(String mItemText) {
        this.mItemText = mItemText;
    }



    public int getmItemType() {
        return mItemType;
    }

    public void setmItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    public boolean ismHasTopDivider() {
        return mHasTopDivider;
    }

    public void setmHasTopDivider(boolean mHasTopDivider) {
        this.mHasTopDivider = mHasTopDivider;
    }

    public boolean ismPreferenceManager() {
        return mPreferenceManager;
    }

    public void setmPreferenceManager(boolean mPreferenceManager) {
        this.mPreferenceManager = mPreferenceManager;
    }


    public List<NavigationDrawerItem> getSubItems() {
        return subItems;
    }

    /**
     * Marks the item as having sub items even when the list passed is null or empty. Nothing
     * resets hasSubItems to false.
     */
    public void setSubItems(List<NavigationDrawerItem> subItems) {
        this.hasSubItems = true;
        this.subItems = subItems;
    }

    /**
     * True only if setSubItems was called, whatever the list holds.
     */
    public boolean hasSubItems() {
        return hasSubItems;
    }


    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public String getSubItemText() {
        return mSubItemText;
    }

    public void setSubItemText(String subItemText) {
        mSubItemText = subItemText;
    }
}
