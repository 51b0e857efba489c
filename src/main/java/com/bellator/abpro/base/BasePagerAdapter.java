/*
 * Hands a pager its pages and tab titles, one position at a time, from two lists the caller
 * supplies.
 */
package com.bellator.abpro.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a fixed list of fragments with one title each.
 */
public class BasePagerAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;
    private final ArrayList<Fragment> mFragments;

    /**
     * Both lists are kept as the same references, not copied. titles needs an entry at every
     * fragment position.
     */
    public BasePagerAdapter(FragmentManager fm, List<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragments alone, so titles past that count are never read.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
