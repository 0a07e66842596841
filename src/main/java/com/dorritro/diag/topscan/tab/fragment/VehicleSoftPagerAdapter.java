/*
 * Provides three pager pages, one VehicleSoftFragment for each download type, and records each
 * page's fragment by position. This lets getCurrentFragment return the live instance.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VehicleSoftPagerAdapter extends FragmentPagerAdapter {
    private List<VehicleSoftFragment> fragmentList = new ArrayList<>();
    /**
     * The page index maps to the download type: page 1 is type 1. getCount returns this array's
     * length.
     */
    private int[] donwTypes = {0, 1, 2};

    public VehicleSoftPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        VehicleSoftFragment fragment = VehicleSoftFragment.newInstance(donwTypes[position]);
        // Fragments are recorded at their page position. getCurrentFragment indexes this
        // list, not the pager.
        recordFragment(position, fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The FragmentManager may return a fragment it restored instead of calling getItem, so
        // recording here keeps the list pointing at the instance on screen.
        Object item = super.instantiateItem(container, position);
        recordFragment(position, (VehicleSoftFragment) item);
        return item;
    }

    private void recordFragment(int position, VehicleSoftFragment fragment) {
        // Pads with nulls so any position can be set in any order. Recording position 2 first
        // gives [null, null, f].
        while (fragmentList.size() <= position) {
            fragmentList.add(null);
        }
        fragmentList.set(position, fragment);
    }

    @Override
    public int getCount() {
        return donwTypes.length;
    }

    public VehicleSoftFragment getCurrentFragment(int position){
        // Returns null for a padded slot not yet filled, and throws IndexOutOfBoundsException past
        // the list's end.
        return fragmentList.get(position);
    }
}
