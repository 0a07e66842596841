package com.dorritro.diag.topscan.tab.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the device management screen, one fragment per device kind, in the order given.
 */
public class DeviceManagerPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;

    public DeviceManagerPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
