package com.dorritro.diag.topscan.tab.fragment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆软件管理fragment适配器
 */
public class VehicleSoftManagerPagerAdapter extends FragmentPagerAdapter {

    /**
     * Fragments are stored at the index of their page position, whether created by getItem or
     * restored by the fragment manager.
     */
    private List<VehicleSoftManagerFragment> fragmentList = new ArrayList<>();

    /**
     * Indexed by page position; getPageTitle reads from it, so it needs at least as many entries
     * as donwTypes.
     */
    private List<String> TAB_TITLES;
    /**
     * One entry per page; its size is the page count, and each value is passed to newInstance for
     * that page.
     */
    private List<Integer> donwTypes;

    public VehicleSoftManagerPagerAdapter(Context context, FragmentManager fm, List<String> TAB_TITLES, List<Integer> donwTypes) {
        super(fm);
        this.TAB_TITLES = TAB_TITLES;
        this.donwTypes = donwTypes;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the fragment manager has no fragment for this position, so each call
        // builds a new fragment.
        VehicleSoftManagerFragment vehicleSoftManagerFragment = VehicleSoftManagerFragment.newInstance(donwTypes.get(position));
        putFragment(position, vehicleSoftManagerFragment);
        return vehicleSoftManagerFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After a state restore the manager can return an existing fragment without calling
        // getItem, so recording it here keeps fragmentList filled.
        Object item = super.instantiateItem(container, position);
        if (item instanceof VehicleSoftManagerFragment) {
            putFragment(position, (VehicleSoftManagerFragment) item);
        }
        return item;
    }

    private void putFragment(int position, VehicleSoftManagerFragment fragment) {
        // Pads with nulls up to the position. Example: an empty list and position 2 gives [null,
        // null, null], and then index 2 is set.
        while (fragmentList.size() <= position) {
            fragmentList.add(null);
        }
        fragmentList.set(position, fragment);
    }

    @Override
    public int getCount() {
        return donwTypes.size();
    }

    public VehicleSoftManagerFragment getCurrentFragment(int position) {
        // Returns null for a padded slot, and throws IndexOutOfBoundsException past the highest
        // page created so far.
        return fragmentList.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES.get(position);
    }
}
