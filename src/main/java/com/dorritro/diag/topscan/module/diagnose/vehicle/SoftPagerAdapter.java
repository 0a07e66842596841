/*
 * Supplies the tab pages of a pager, with one SoftListFragment per entry of the tab_title array.
 * Each fragment is built for the matching area_value entry and shares the same downType, maintain
 * and functionBean. fragmentList mirrors the fragment at each position so callers can reach it
 * through getCurrentFragment, and both getItem and instantiateItem write into it.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.FunctionBean;

import java.util.ArrayList;
import java.util.List;

public class SoftPagerAdapter extends FragmentPagerAdapter {
    private String TAB_TITLES[];
    private String areaArray[];
    private List<SoftListFragment> fragmentList = new ArrayList<>();

    private Context mContext;
    private int downType;
    private String maintain;
    private FunctionBean functionBean;

    public SoftPagerAdapter(Context context, FragmentManager fm, int downType, String maintain, FunctionBean functionBean) {
        super(fm);
        mContext = context;
        this.downType = downType;
        this.maintain = maintain;
        this.functionBean = functionBean;
        TAB_TITLES = mContext.getResources().getStringArray(R.array.tab_title);
        areaArray = mContext.getResources().getStringArray(R.array.area_value);
        // Prefilling with nulls gives one slot per tab so set(position) does not go out of bounds.
        // A slot stays null until that page is created, and getCurrentFragment returns null until
        // then.
        for (int i = 0; i < TAB_TITLES.length; i++) {
            fragmentList.add(null);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // areaArray needs at least as many entries as TAB_TITLES, because getCount is taken from
        // the titles.
        String area = areaArray[position];
        SoftListFragment softListFragment = SoftListFragment.newInstance(downType, area, maintain, functionBean);
        fragmentList.set(position, softListFragment);
        return softListFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter returns a fragment the FragmentManager already holds without
        // calling getItem, so the slot is refreshed here as well.
        Object item = super.instantiateItem(container, position);
        if (item instanceof SoftListFragment) {
            fragmentList.set(position, (SoftListFragment) item);
        }
        return item;
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }

    public SoftListFragment getCurrentFragment(int position) {
        return fragmentList.get(position);
    }
}
