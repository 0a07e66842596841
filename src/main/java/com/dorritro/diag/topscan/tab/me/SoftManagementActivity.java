/*
 * Hosts the software management screen: a tabbed pager plus a search box in the title bar. The
 * tabs start as a fixed list of five download types and are filtered by bits of the current
 * record's soft type total and by whether a tdarts serial is stored. Typing in the search box
 * updates keyWord and, after a 500 ms debounce, posts it as an EBConstants event on the default
 * EventBus. The back key and the title bar's left button both go through backPage, which closes an
 * open search bar first and only finishes the activity when none is open. The view fields are
 * filled by the companion binding class.
 */
package com.dorritro.diag.topscan.tab.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.tabs.TabLayout;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.bean.VehicleTypeBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.fragment.SoftManagerPagerAdapter;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.TabLayoutUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SoftManagementActivity extends BaseActivity {
    private static final String TAG = "VehicleManagementActivity";
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.view_line)
    View view_line;

    /**
     * Latest search text, read by myRunable when it runs rather than when it is posted, so a
     * delayed post always sends the newest text.
     */
    public String keyWord = "";
    /**
     * Posts the search event carrying keyWord. It is scheduled only through searchListByKey, which
     * keeps at most one pending copy on mHandler.
     */
    Runnable myRunable = () -> {
        LLog.w("bcf", TAG + "--keyWord=" + keyWord + "--ThreadName=" + Thread.currentThread().getName());
        EventBus.getDefault().post(new EBConstants(EBConstants.VEHICLEMANAGEMENTACTIVITY_SEARCH_VEHICEL, keyWord));
    };

    @Override
    protected void init() {
        setContentView(R.layout.activity_vehicle_management);
    }

    @Override
    protected void initView() {
        super.initView();

        // Candidate tabs in display order. The numbers match the getDownType values tested below,
        // and the strings are the tab titles.
        List<VehicleTypeBean> typeBeans = new ArrayList<>();
        typeBeans.add(new VehicleTypeBean(0, getString(R.string.diagnosis)));
        typeBeans.add(new VehicleTypeBean(1, getString(R.string.index_home_title2)));
        typeBeans.add(new VehicleTypeBean(4, getString(R.string.mall_motor)));
        typeBeans.add(new VehicleTypeBean(2, getString(R.string.t_darts)));
        typeBeans.add(new VehicleTypeBean(16, getString(R.string.home_brush_hidden)));

        // Tabs to drop are collected first and removed in one removeAll, because removing while
        // iterating typeBeans would throw ConcurrentModificationException. A tab may be collected
        // more than once, which removeAll tolerates.
        List<VehicleTypeBean> removeBean = new ArrayList<>();
        VciBean.DataBean.RecordsBean recordsBean = DiagUtils.getRecordsBean();
        if (recordsBean != null) {
            LLogNoWrite.w("bcf", TAG + "--softTypeTotal=" + recordsBean.getSoftTypeTotal());
            // A clear bit gives a masked value of 0, which is below 1, so the matching tab is
            // dropped. Example: softTypeTotal 0x03 keeps types 0 and 1, and drops type 4 (bit 0x04
            // clear) and type 16 (bit 0x40 clear).
            if ((recordsBean.getSoftTypeTotal() & 0x02) < 1) {
                for (VehicleTypeBean typeBean : typeBeans) {
                    if (typeBean.getDownType() == 0) {
                        removeBean.add(typeBean);
                    }
                }
            }
            if ((recordsBean.getSoftTypeTotal() & 0x01) < 1) {
                for (VehicleTypeBean typeBean : typeBeans) {
                    if (typeBean.getDownType() == 1) {
                        removeBean.add(typeBean);
                    }
                }
            }
            if ((recordsBean.getSoftTypeTotal() & 0x04) < 1) {
                for (VehicleTypeBean typeBean : typeBeans) {
                    if (typeBean.getDownType() == 4) {
                        removeBean.add(typeBean);
                    }
                }
            }
            if ((recordsBean.getSoftTypeTotal() & 0x40) < 1) {
                for (VehicleTypeBean typeBean : typeBeans) {
                    if (typeBean.getDownType() == 16) {
                        removeBean.add(typeBean);
                    }
                }
            }
            // The type 2 tab depends on a stored serial rather than a bit. TextUtils.isEmpty
            // treats null and "" alike, so either one removes that tab.
            String tdartsSn = DBUtils.getTdartsSn();
            LLogNoWrite.w("bcf", TAG + "--tdartsSn=" + tdartsSn);
            if (TextUtils.isEmpty(tdartsSn)) {
                for (VehicleTypeBean typeBean : typeBeans) {
                    if (typeBean.getDownType() == 2) {
                        removeBean.add(typeBean);
                    }
                }
            }
            typeBeans.removeAll(removeBean);
        } else {
            LLogNoWrite.w("bcf", TAG + "--recordsBean 为空");
            // Without a record, only the type 0 tab survives.
            for (VehicleTypeBean typeBean : typeBeans) {
                if (typeBean.getDownType() != 0) {
                    removeBean.add(typeBean);
                }
            }
            typeBeans.removeAll(removeBean);
        }
        // With exactly one tab, the tab strip and its divider are hidden. With zero or several
        // tabs they stay as laid out.
        if (typeBeans.size() == 1) {
            view_line.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
        }
        SoftManagerPagerAdapter pagerAdapter = new SoftManagerPagerAdapter(mContext, getSupportFragmentManager(), typeBeans);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps every page attached, so switching tabs does not
        // recreate their fragments.
        mViewPager.setOffscreenPageLimit(typeBeans.size());
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LLog.w("bcf", "切换数据--" + position);
                announcePageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the adapter is set so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(mViewPager);
        TabLayoutUtil layoutUtil = TabLayoutUtil.Companion.build(tabLayout);
        layoutUtil.setTextSizes(16, 14);
        layoutUtil.enableChangeStyle(this);
        // The style setup is repeated on each tab selection, using the text sizes set above.
        layoutUtil.setOnSelectedListener(tabStr -> {
            LLogNoWrite.w("bcf", "tabStr=" + tabStr);
            layoutUtil.enableChangeStyle(this);
        });

        // 设置无障碍访问支持
        setupAccessibility();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Newlines in the title become spaces so it shows on one line; for example "Soft\nManage"
        // becomes "Soft Manage".
        String text = titleBar.getTitle().getText().toString();
        String tabStr = text.replace("\n", " ");
        titleBar.getTitle().setText(tabStr);

        // 设置标题栏描述，确保软管理页面有描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_tv_title, 
                titleBar.tb_tv_title.getText().toString());

        titleBar.setLeftOnViewClickListener(this::backPage);

        setStatusBar(findViewById(R.id.tb_top_view));
        // The search cursor is shown only while the soft keyboard is open, that is, while the
        // reported height is nonzero.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            LLogNoWrite.w("bcf", TAG + "--键盘监听--height=" + height);
            titleBar.tb_et_search.setCursorVisible(height != 0);
        });

        // 设置搜索按钮的辅助功能描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getRightLinear(), R.string.app_search);
        // Opening search swaps the title for the search bar. The clear, cursor move and keyboard
        // request run 150 ms later on mHandler. The clear fires afterTextChanged, so an empty
        // keyword is also posted after the debounce.
        titleBar.getRightLinear().setOnClickListener(v -> {
            titleBar.tb_linear_search.setVisibility(View.VISIBLE);
            titleBar.tb_tv_title.setVisibility(View.GONE);
            try {
                mHandler.postDelayed(() -> {
                    titleBar.tb_et_search.setText("");
                    titleBar.tb_et_search.setSelection(titleBar.tb_et_search.getText().length());
                    Utils.showKeyboard(mContext, titleBar.tb_et_search);
                }, 150);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        titleBar.tb_iv_close.setOnClickListener(v -> titleBar.tb_et_search.setText(""));
        titleBar.tb_et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including programmatic clears, updates keyWord, toggles the close
                // icon and restarts the debounce.
                keyWord = s.toString();
                titleBar.tb_iv_close.setVisibility(keyWord.isEmpty() ? View.GONE : View.VISIBLE);
                searchListByKey();
            }
        });
    }

    /**
     * 搜索延迟,做成防抖
     */
    private void searchListByKey() {
        // Cancelling the pending post before rescheduling means only the last edit within 500 ms
        // is sent. For example, edits at 0 ms and 200 ms produce one post at 700 ms, carrying the
        // text from the second edit.
        mHandler.removeCallbacks(myRunable);
        mHandler.postDelayed(myRunable, 500);
    }

    @Override
    protected void initData() {
        super.initData();
        // Routes the system back key through backPage, so back closes an open search before it
        // leaves the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPage();
            }
        });
    }

    private void backPage() {
        // Clearing the text here also fires afterTextChanged, so an empty search is posted 500 ms
        // later.
        if (titleBar.tb_linear_search.getVisibility() == View.VISIBLE) {
            titleBar.tb_linear_search.setVisibility(View.GONE);
            titleBar.tb_tv_title.setVisibility(View.VISIBLE);
            titleBar.tb_et_search.setText("");
        } else {
            finish();
        }
    }

    /**
     * 设置无障碍访问支持
     */
    private void setupAccessibility() {
        // 为ViewPager添加无障碍描述
        if (mViewPager != null) {
            mViewPager.setContentDescription(getString(R.string.vehicle_management));
            mViewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        
        // 为TabLayout添加无障碍描述
        if (tabLayout != null && tabLayout.getVisibility() == View.VISIBLE) {
            // This runs after initView has decided visibility, so a hidden single-tab strip gets
            // no description.
            tabLayout.setContentDescription(getString(R.string.vehicle_management));
            tabLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }
    
    /**
     * 页面切换时检查无障碍服务是否开启
     */
    private void announcePageChange(int position) {
        AccessibilityUtils.INSTANCE.isAccessibilityEnabled(mContext);
    }
}
