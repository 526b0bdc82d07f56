/*
 * Feeds a fixed array of fragments to a FragmentPagerAdapter, with the page count equal to the
 * array length and one title shared by all pages.
 */
package com.alvinix.cisme.comodolib.pager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Locale;

public class IntroPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] mPages;
    private final String mTitle;

    public IntroPagerAdapter(Fragment[] pages, FragmentManager fm, String title) {
        super(fm);
        mPages = pages;
        mTitle = title;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..length-1 throws ArrayIndexOutOfBoundsException.
        return mPages[position];
    }

    @Override
    public int getCount() {
        return mPages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every position returns the same title, upper-cased with the device's default locale.
        Locale l = Locale.getDefault();
        return mTitle.toUpperCase(l);
    }
}
