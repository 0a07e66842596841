/*
 * Hosts a tabbed screen of order lists: one MallOrderFragment page sits in a ViewPager through
 * MallOrderTitleAdapter, and a TabLayout mirrors it. The title bar's right button toggles edit
 * mode on the fragment at the index held in current. A page change first runs resetData and then
 * updates current. When accessibility is on, the button's description, spoken hints and page
 * switches are updated or announced. Clicks and page events both read orderTitleAdapter, so
 * initView must have built it before either can fire.
 */
package com.dorritro.diag.topscan.tab.me;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.fragment.MallOrderFragment;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.TabLayoutUtil;
import com.dorritro.diag.topscan.widget.NoscrollViewPager;
import com.dorritro.diag.topscan.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MallOrderActivity extends BaseActivity {
    public interface onMallOrderFragmentListener {
        void onEdit(boolean edit);
    }

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpage)
    NoscrollViewPager mViewPager;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private MallOrderTitleAdapter orderTitleAdapter;

    /**
     * Index of the selected page. onPageSelected writes it and the edit button reads it to pick
     * the fragment to toggle; it starts at 0 to match setCurrentItem(0).
     */
    private int current = 0;

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_mall_order);
    }

    @Override
    protected void initView() {
        super.initView();
        // Newlines in the layout's title become spaces so it shows on one line; "My\nOrders", for
        // example, becomes "My Orders".
        String title = titleBar.getTitle().getText().toString().replace("\n", " ");
        titleBar.getTitle().setText(title);
        titleBar.setLeftOnViewClickListener(this::finish);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_linear_left, R.string.back);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_linear_right,R.string.app_edit);
        titleBar.getRightLinear().setOnClickListener((v) -> {
            // The edit state is read from the fragment's adapter and its opposite is sent back, so
            // each tap flips it.
            boolean isEdit = orderTitleAdapter.getItem(this.current).adapter.getIsEdit();
            orderTitleAdapter.getItem(current).onEdit(!isEdit);
            String editTitleTextCancel = getString(R.string.app_cancel);
            String editTitleTextEnter = getString(R.string.app_edit);
            // The description is chosen from the state before the tap: leaving edit mode (isEdit
            // true) restores the plain edit text, while entering it gives the cancel text followed
            // by the edit text.
            String contentDescription = isEdit ? editTitleTextEnter : (editTitleTextCancel + editTitleTextEnter);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_linear_right,contentDescription);
            // The hint also uses the old state: entering edit mode announces the begin text plus
            // edit, and leaving it announces cancel plus edit.
            String accessibilityHint = !isEdit ? getString(R.string.accessibility_begin)+getString(R.string.app_edit) : getString(R.string.app_cancel)+getString(R.string.app_edit);
            AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar.tb_linear_right, accessibilityHint);
        });
        ArrayList<MallOrderFragment> list = new ArrayList<>();
        // Only the page for position 0 is created, so getCount returns 1.
        list.add(MallOrderFragment.newInstance(0));

        orderTitleAdapter=new MallOrderTitleAdapter(list,getSupportFragmentManager());
        mViewPager.setAdapter(orderTitleAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LLog.d("bcf", "title select: " + position);
                // Edit mode is switched off before current moves to the new position.
                resetData();
                current = position;
                announcePageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(0);
        // Runs after setAdapter, because setupWithViewPager builds its tabs from the adapter's
        // count and getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);

        TabLayoutUtil tabLayoutUtil = TabLayoutUtil.Companion.build(mTabLayout);
        tabLayoutUtil.setTextSizes(16, 14);
        tabLayoutUtil.enableChangeStyle(this);
        // On each tab selection the tab style is applied again, on top of the call made just
        // above.
        tabLayoutUtil.setOnSelectedListener(tabStr -> {
            LLogNoWrite.w("bcf", "tabStr=" + tabStr);
            tabLayoutUtil.enableChangeStyle(MallOrderActivity.this);
        });



    }

    /* Retore the editing status of the trading list */
    private void resetData() {
        orderTitleAdapter.getItem(0).onEdit(false);
        orderTitleAdapter.getItem(1).onEdit(false);
        orderTitleAdapter.getItem(2).onEdit(false);
    }

    /**
     * While editing, the right slot shows its text view and hides its icon; otherwise it shows the
     * icon and hides the text.
     */
    public void setTitleBar(boolean isEdit) {
        if (isEdit) {
            titleBar.tb_iv_right.setVisibility(View.GONE);
            titleBar.tb_tv_right.setVisibility(View.VISIBLE);
        } else {
            titleBar.tb_iv_right.setVisibility(View.VISIBLE);
            titleBar.tb_tv_right.setVisibility(View.GONE);
        }
    }

    /**
     * getItem returns entries of the list passed in, so the edit button and resetData call onEdit
     * on those same fragment objects.
     */
    class MallOrderTitleAdapter extends FragmentPagerAdapter {
        private List<MallOrderFragment> mList;

        public MallOrderTitleAdapter(List<MallOrderFragment> mList, FragmentManager fm) {
            super(fm);
            this.mList = mList;
        }

        @Override
        public MallOrderFragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 maps to region_all and 1 to mall_car; any other position falls through to
            // mall_motor.
            if (position == 0)
                return getString(R.string.region_all);
            else if (position == 1)
                return getString(R.string.mall_car);
            else
                return getString(R.string.mall_motor);
        }
    }

    /**
     * 当页面切换时，播报布局改变
     * @param position 页面切换到的位置
     */
    private void announcePageChange(int position) {
        // Nothing is built or spoken while accessibility is off.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) return;

        String pageTitle = "";
        if (position == 0){
            pageTitle = getString(R.string.region_all);
        } else if (position == 1){
            pageTitle = getString(R.string.mall_car);
        } else if (position == 2){
            pageTitle = getString(R.string.mall_motor);
        }

        // A position outside 0 to 2 leaves pageTitle empty, so nothing is announced. Otherwise
        // page_changed is formatted with the title; position 1, for example, fills it with the
        // mall_car text.
        if (!TextUtils.isEmpty(pageTitle)) {
            String accessibilityHint = getString(R.string.page_changed, pageTitle);
            AccessibilityUtils.INSTANCE.announceForAccessibility(mViewPager, accessibilityHint);
        }
    }

    /**
     * Get TitleBar object for use in fragments
     * @return TitleBar objects
     */
    public TitleBar getTitleBar() {
        return titleBar;
    }
}
