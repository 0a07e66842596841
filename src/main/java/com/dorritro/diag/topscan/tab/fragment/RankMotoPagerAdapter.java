package com.dorritro.diag.topscan.tab.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the ranking screen: one ranking fragment per period, titled by the matching string
 * resource.
 */
public class RankMotoPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final int[] titles;
    private final List<Fragment> fragmentList;

    public RankMotoPagerAdapter(Context context, int[] titles, List<Fragment> fragmentList, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.titles = titles;
        this.fragmentList = fragmentList;
    }

    /**
     * Returns the page's own fragment, so the screen can reach the ranking shown at a position.
     */
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titles[position]);
    }
}
