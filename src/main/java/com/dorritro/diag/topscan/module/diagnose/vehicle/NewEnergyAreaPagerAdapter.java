/*
 * Supplies the region tabs for the new-energy vehicle list: each page is a NewEnergyAreaFragment
 * built with an area key, and each tab title is a string resource from TAB_TITLES.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorritro.diag.topscan.R;

public class NewEnergyAreaPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must stay in the same order as the branches in getItem, since both are indexed by position;
     * its length also sets the page count.
     */
    private static final int[] TAB_TITLES = new int[]{
            R.string.region_all,
            R.string.region_common,
            R.string.region_americas,
            R.string.region_europe,
            R.string.region_asia
    };
    private final Context mContext;

    public NewEnergyAreaPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 4 map to All, Common, America, Europe and Asia; the "All" key makes the
        // fragment skip its area filter.
        if (position == 0) {
            return NewEnergyAreaFragment.newInstance("All");
        } else if (position == 1) {
            return NewEnergyAreaFragment.newInstance("Common");
        } else if (position == 2) {
            return NewEnergyAreaFragment.newInstance("America");
        } else if (position == 3) {
            return NewEnergyAreaFragment.newInstance("Europe");
        } else if (position == 4) {
            return NewEnergyAreaFragment.newInstance("Asia");
        } else if (position == 5) {
            return NewEnergyAreaFragment.newInstance("Australia");
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Resolves the title through the stored context, so it follows that context's resource
        // locale.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
