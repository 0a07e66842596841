/*
 * Full-screen dialog that pages through a list of image URLs, loaded with Glide into zoomable
 * PhotoViews, and can save the image on the current page to the public Downloads folder. The
 * caller passes the list, the start page and an interaction type as arguments. onCreateView reads
 * them before initView builds the pager, so the adapter and download work from the same mImageData
 * list. Tapping an image dismisses the dialog.
 */
package com.dorritro.lms.sdk.feedback.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.widget.HackyViewPager;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.DownloadUtil;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewDialogFragment extends DialogFragment {
    /**
     * Stays -1 when no arguments are given.
     */
    private int mCurrentPos = -1;
    private HackyViewPager mViewPager;
    private MyPagerAdapter mPagerAdapter;
    private List<String> mImageData = new ArrayList<>();
    private ImageView ivDown;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog theme depends on isAd800AndAd500.
        if (LMS.getInstance().isAd800AndAd500())
            return new Dialog(getActivity(), R.style.PhotoDialogAD500);
        else
            return new Dialog(getActivity(), R.style.PhotoDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Sizing happens in onStart, when the dialog window exists, and is skipped if there is
        // none.
        if (null != dialog && null != dialog.getWindow()) {
            int statusHeight = 0;
            // The status bar height is looked up by name; if the resource is absent, resourceId is
            // 0 and no offset is applied.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusHeight = getResources().getDimensionPixelSize(resourceId);
            }
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Width and height come from the real display metrics, which include system bars; for
            // example, a 1080x2400 screen with a 63 px status bar gives a 1080x2400 window with y
            // = -63.
            layoutParams.width = dm.widthPixels;
            layoutParams.height = dm.heightPixels;
            layoutParams.y = -statusHeight;
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The open and close animation style is set on the dialog window's attributes once the
        // activity exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PhotoDialogAnimation;
    }

    /**
     * 0 shows the download button and any other value hides it.
     */
    private int interactionType = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments the defaults stay: page -1, an empty list and type 0.
        Bundle args = getArguments();
        if (null != args) {
            mCurrentPos = args.getInt("currentPos");
            mImageData = args.getStringArrayList("imageData");
            interactionType = args.getInt("interactionType");
        }
        View view = inflater.inflate(R.layout.photo_preview_dialog_frag, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mViewPager = view.findViewById(R.id.dialog_photo_vp);
        view.findViewById(R.id.iv_close).setVisibility(View.GONE);
        ivDown = view.findViewById(R.id.iv_down);
        ivDown.setVisibility(interactionType == 0 ? View.VISIBLE : View.GONE);
        mPagerAdapter = new MyPagerAdapter(getActivity(), mImageData, this::close);
        mViewPager.setAdapter(mPagerAdapter);
        // Passing false jumps straight to the start page without a scroll animation.
        mViewPager.setCurrentItem(mCurrentPos, false);
        ivDown.setOnClickListener(v -> {
            download();
        });
        // A car-pal login hides the download button whatever interactionType is; this check runs
        // last so it wins.
        if (LoginTypeToolKt.isCarPal()) {
            ivDown.setVisibility(View.GONE);
        }
    }


    private void close() {
        dismiss();
    }


    /**
     * Builds one page per URL and keeps the caller's list reference rather than its own list.
     */
    public static class MyPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<String> data;
        private Runnable onTapListener;

        public MyPagerAdapter(Context context, List<String> mImageData, Runnable onTapListener) {
            mContext = context;
            data = mImageData;
            this.onTapListener = onTapListener;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and added to the container by hand;
            // destroyItem removes that same view.
            View view = LayoutInflater.from(mContext).inflate(R.layout.lms_item__feedback_frag_photo_preview, null);

            PhotoView photoView = view.findViewById(R.id.photoView);
            Glide.with(mContext).load(data.get(position)).into(photoView);
            // A tap anywhere on the photo runs onTapListener, which the dialog sets to close.
            photoView.setOnViewTapListener((view1, x, y) -> {
                if (onTapListener != null) {
                    onTapListener.run();
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }
    }

    private void download() {
        try {
            if (!NetworkUtil.isConnected(getActivity())) {
                TToast.shortToast(getActivity(), R.string.lms_setting_http_error);
                return;
            }
            // Each click creates its own loading dialog, and both the success and the failure
            // callback dismiss it.
            LmsLoadDialog lmsLoadDialog = new LmsLoadDialog(getActivity());
            lmsLoadDialog.show();
            // The URL comes from whichever page is showing when the button is pressed.
            int position = mViewPager.getCurrentItem();
            String url = mImageData.get(position);
            File sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            String startUrl = url.substring(url.lastIndexOf("/") + 1);
            if (startUrl.contains("?"))
                startUrl = startUrl.split("\\?")[0];
            String downloadPath = sdcard.getPath() + "/" + startUrl;
            TLog.d("bcf", "download url: " + url);
            TLog.d("bcf", "downloadPath: " + downloadPath);
            long startTime = System.currentTimeMillis();
            DownloadUtil.download(url, downloadPath, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    TLog.w("bcf", "onDownload结束时间：" + (System.currentTimeMillis() - startTime));
                    TLog.d("bcf", "onDownloadSuccess: " + path);
                    lmsLoadDialog.dismiss();
                    TToast.shortToast(getActivity(), getString(R.string.download_success));
                }

                @Override
                public void onDownloading(final int progress) {
                    TLog.d("bcf", "onDownloading: " + progress);
                }

                @Override
                public void onDownloadFailed(String errMsg) {
                    TToast.shortToast(getActivity(), getString(R.string.download_fail));
                    lmsLoadDialog.dismiss();
                    TLog.d("bcf", "onDownloadFailed: " + errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
