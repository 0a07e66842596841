/*
 * Shows a single fault-code image, loaded from a URL passed in the intent, in a zoomable photo
 * view under a title bar. The overridden hooks split the setup: init sets the layout, initTitle
 * fits the top view to the status bar, initView wires the back button, and initData checks
 * connectivity before handing the URL to Glide, which decodes it as a PictureDrawable. Tapping the
 * image or the left title button closes the screen.
 */
package com.dorritro.diag.topscan.activity;

import android.graphics.drawable.PictureDrawable;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.photoview.PhotoView;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.glide.SvgSoftwareLayerSetter;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.weiget.TToast;

public class FaultCodeSVGActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.photoView)
    PhotoView photoView;

    @Override
    protected void init() {
        setContentView(R.layout.activity_fault_code_svg);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        titleBar.setLeftOnViewClickListener(() -> finish());
    }

    @Override
    protected void initData() {
        super.initData();
        // With no network the screen keeps its empty layout and only shows a toast, because no
        // load is started.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        String urlStr = getIntent().getStringExtra("down_url");
        // Rounds the corners of bitmap resources with a 2 dp radius, converted to pixels for the current density.
        RequestOptions requestOptions = new RequestOptions().optionalTransform(new RoundedCorners(ConvertUtils.dp2px(2)));
        Glide.with(mContext)
                .as(PictureDrawable.class)
                .listener(new SvgSoftwareLayerSetter())
                .placeholder(R.drawable.shape_gray_f5f5f5_5_radius_bg)
                .error(R.mipmap.img_error)
                .load(urlStr)
                .apply(requestOptions)
                .into(photoView);
        // The tap listener is attached after the load is requested, and a tap anywhere on the
        // photo view finishes the activity.
        photoView.setOnPhotoTapListener((view, x, y) -> { finish(); });
    }

}
