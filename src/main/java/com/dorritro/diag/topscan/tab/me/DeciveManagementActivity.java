/*
 * Hosts a two-page device screen: a ViewPager holding the VCI list fragment at index 0 and the
 * TDarts list fragment at index 1, with two tab headers above it and an action in the title bar.
 * The field current mirrors the selected page index. Tab taps move the pager, and the pager
 * listener then updates current and repaints the headers. The title-bar right area reads current
 * to choose which connect screen to open, and the starting page comes from the CURRENT_TYPE intent
 * extra.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.commons.util.LLog;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.tab.fragment.DeviceManagerPagerAdapter;
import com.dorritro.diag.topscan.tab.fragment.TdartsManagerFragment;
import com.dorritro.diag.topscan.tab.fragment.VciManagerFragment;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class DeciveManagementActivity extends BaseActivity {
    @BindView(R.id.tv_tdarts)
    TextView tv_tdarts;
    @BindView(R.id.tv_vci)
    TextView tv_vci;
    @BindView(R.id.view_tdarts)
    View view_tdarts;
    @BindView(R.id.view_vci)
    View view_vci;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Selected page index, 0 for VCI and 1 for TDarts; it starts at 0 and is overwritten from the
     * intent in initData and on every page change.
     */
    int current = 0;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Intent extra key that callers set to an int page index to open a given tab first; a missing
     * extra falls back to page 0.
     */
    public static String CURRENT_TYPE = "current_type";

    @Override
    protected void init() {
        setContentView(R.layout.activity_vci_management_new);
    }

    @Override
    protected void initView() {
        super.initView();
        // The left title-bar action simply closes this screen.
        titleBar.setLeftOnViewClickListener(() -> finish());

        // Only index 0 opens the VCI connector and records an analytics event tagged with the
        // email from UMConstants; any other value of current opens the TDarts connector without an
        // event.
        titleBar.getRightLinear().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(current == 0) {
                    DCApp.collectEvent(mContext,"Event_ClickAddVCIActivate","Email", UMConstants.getEmail());
                    Intent intent = new Intent(mContext, ConnectorActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, TDartsConnectorActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The order of this list fixes the page indices that the tab handlers, setTabColor and the
        // title-bar action all assume: VCI first, TDarts second.
        List<Fragment> list = new ArrayList<>();
        list.add(new VciManagerFragment());
        list.add(new TdartsManagerFragment());

        DeviceManagerPagerAdapter adapter = new DeviceManagerPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps both fragments alive, so swiping back does not recreate the page that
        // went off screen.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int current) {
                LLog.w("bcf","切换数据--"+current);
                DeciveManagementActivity.this.current = current;
                setTabColor(current);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // 顶部状态条颜色
        setStatusBar(findViewById(R.id.tb_top_view));

    }

    @Override
    protected void initData() {
        super.initData();
        // Reads the requested starting page, defaulting to 0 when the caller set no extra.
        current = getIntent().getIntExtra(CURRENT_TYPE,0);
        mViewPager.setCurrentItem(current);
        // Called directly because when the requested page is already showing, such as the default
        // 0, setCurrentItem selects nothing new and the page listener does not fire, which would
        // leave the headers unpainted.
        setTabColor(current);
    }


    /**
     * Both tab headers share this handler; it only moves the pager, and the resulting page change
     * updates current and the header colours.
     */
    @OnClick({R.id.tab_vci, R.id.tab_tdarts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_vci:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tab_tdarts:
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * First resets both headers to grey text with the underline hidden, then highlights only the
     * one matching the index, so the previous highlight never lingers. For index 1, VCI stays grey
     * and hidden while TDarts gets the theme colour and a visible underline; any value other than
     * 0 or 1 leaves both headers reset.
     */
    private void setTabColor(int current) {
        tv_vci.setTextColor(ContextCompat.getColor(mContext,R.color.txt_333));
        view_vci.setVisibility(View.INVISIBLE);
        tv_tdarts.setTextColor(ContextCompat.getColor(mContext,R.color.txt_333));
        view_tdarts.setVisibility(View.INVISIBLE);
        switch (current) {
            case 0:
                tv_vci.setTextColor(ContextCompat.getColor(mContext,R.color.color_theme));
                view_vci.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_tdarts.setTextColor(ContextCompat.getColor(mContext,R.color.color_theme));
                view_tdarts.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
