/*
 * Serves each tab's fragment and title from two parallel lists, held by reference, so later
 * changes to those lists show through. The page count comes from fragment_list alone, so
 * title_list needs at least as many entries or getPageTitle fails for the extra positions.
 */
package com.evdavik.caocaoclient.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager of the order tabs; titles and fragments are paired by position.
 */
public class HomePageAdapter extends FragmentPagerAdapter {

    private ArrayList<String> title_list;
    private ArrayList<Fragment> fragment_list;

    public HomePageAdapter(FragmentManager fm, ArrayList<String> title_list, ArrayList<Fragment> fragment_list) {
        super(fm);
        this.title_list = title_list;
        this.fragment_list = fragment_list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment_list.get(position);
    }

    @Override
    public int getCount() {
        return fragment_list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title_list.get(position);
    }
}
