package com.dorritro.diag.topscan.tab.mall;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.StoreFragment;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.widget.NoscrollViewPager;

/**
 * The store on a screen of its own, opened from diagnosis (gateway, trial expired, renewals) and
 * the developer menu. It shows the store tab's StoreFragment with the section the caller asks
 * for: extra "homeType" (StoreFragment.TYPE_HOME_*), "down_type", "current_vin" and
 * "current_softcode". The serial number is the one for that download type.
 */
public class MallActivity extends BaseActivity {

    @Override
    protected void init() {
        setContentView(R.layout.activity_mall);
    }

    @Override
    protected void initView() {
        super.initView();
        int homeType = getIntent().getIntExtra("homeType", StoreFragment.TYPE_HOME_DEL);
        int downType = getIntent().getIntExtra("down_type", 0);
        String vin = getIntent().getStringExtra("current_vin");
        String softCode = getIntent().getStringExtra("current_softcode");
        // After recreation the pager keeps the fragment the manager restored, so that one gets the data.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_page + ":0");
        StoreFragment storeFragment = restored instanceof StoreFragment ? (StoreFragment) restored : new StoreFragment();
        storeFragment.setData(homeType, 0, vin, DBUtils.getSn(downType), softCode, downType);
        NoscrollViewPager viewPager = findViewById(R.id.view_page);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return storeFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }
}
