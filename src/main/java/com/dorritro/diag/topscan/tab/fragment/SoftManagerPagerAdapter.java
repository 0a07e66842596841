/*
 * FragmentPagerAdapter with one SoftManagerFragment page per VehicleTypeBean. Each page is created
 * from the bean's downType and titled with its title. It also keeps fragmentList, indexed by page
 * position, so that getCurrentFragment can return the fragment for a page. The list is filled both
 * in getItem and in instantiateItem. This second path covers fragments the FragmentManager
 * supplies without calling getItem.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorritro.diag.topscan.tab.bean.VehicleTypeBean;

import java.util.ArrayList;
import java.util.List;

public class SoftManagerPagerAdapter extends FragmentPagerAdapter   {

    private List<SoftManagerFragment> fragmentList = new ArrayList<>();
    private List<VehicleTypeBean> vehicleTypeBeans;

    public SoftManagerPagerAdapter(Context context, FragmentManager fm,
                                   List<VehicleTypeBean> vehicleTypeBeans) {
        super(fm);
        this.vehicleTypeBeans = vehicleTypeBeans;
    }

    @Override
    public Fragment getItem(int position) {
        SoftManagerFragment fragment = SoftManagerFragment.newInstance(vehicleTypeBeans.get(position).getDownType());
        // The list is indexed by page position, so getCurrentFragment(position) matches the page.
        putFragment(position, fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // The base class returns a fragment it already holds without calling getItem, so that
        // fragment is recorded here as well.
        if (item instanceof SoftManagerFragment) {
            putFragment(position, (SoftManagerFragment) item);
        }
        return item;
    }

    private void putFragment(int position, SoftManagerFragment fragment) {
        // Pads the list with nulls up to the position. For example, with size 1 and position 3,
        // three nulls are added and index 3 is then set, which leaves indices 1 and 2 null until
        // their pages are created.
        while (fragmentList.size() <= position) {
            fragmentList.add(null);
        }
        fragmentList.set(position, fragment);
    }

    @Override
    public int getCount() {
        // The count comes from the list passed to the constructor, which is kept as the same
        // object rather than copied.
        return vehicleTypeBeans.size();
    }

    /**
     * Throws IndexOutOfBoundsException, or returns null, for a position not yet created.
     */
    public SoftManagerFragment getCurrentFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return vehicleTypeBeans.get(position).getTitle();
    }

}
