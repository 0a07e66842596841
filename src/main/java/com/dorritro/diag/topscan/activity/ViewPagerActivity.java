/*
 * Shows a swipeable full-screen viewer for the pictures listed in the launching intent's "data"
 * string list, opening on the page given by its "position" extra. init only sets the layout, while
 * initData builds an inline PagerAdapter and attaches it to mPager. Each page is a zoom-enabled
 * PhotoView created on demand. An entry containing "svg" is loaded through Glide as a
 * PictureDrawable; any other entry is read as a local file path and decoded into a bitmap. Tapping
 * any page closes the activity.
 */
package com.dorritro.diag.topscan.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.glide.SvgSoftwareLayerSetter;
import com.dorritro.diag.topscan.widget.PhotoView;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ViewPagerActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager mPager;

    @Override
    protected void init() {
        setContentView(R.layout.activity_view_pager);
    }
    @Override
    protected void initData() {
        super.initData();
        // getExtras() is dereferenced directly, so the intent must carry extras, and "data" must
        // be non-null because getCount calls size() on it.
        final ArrayList<String> dataList = getIntent().getExtras().getStringArrayList("data");
        int currentItem = getIntent().getExtras().getInt("position");
        //设置页面间隙
        int mPageMargin  = (int) (15 * getResources().getDisplayMetrics().density);
        mPager.setPageMargin(mPageMargin);

        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final PhotoView photoView = new PhotoView(ViewPagerActivity.this);
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                String pictureUrl = dataList.get(position);
                // The check matches "svg" anywhere in the string, not just the extension, so a
                // path such as a folder named "svgs" also takes the Glide branch.
                if (pictureUrl.contains("svg")) {
                    Glide.with(mContext)
                            .as(PictureDrawable.class)
                            .listener(new SvgSoftwareLayerSetter())
                            .load(pictureUrl)
                            .into(photoView);
                } else {
                    // If iconDrawable returns null (missing file or empty path), the page is
                    // simply left without an image.
                    photoView.setImageDrawable(iconDrawable(dataList.get(position)));
                }

                // Now just add PhotoView to ViewPager and return it
                container.addView(photoView);

                // Tapping the picture ends the whole viewer, not just the page.
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view itself is the page key, which is why isViewFromObject compares by
                // identity.
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view here keeps pages that ViewPager drops out of its offscreen
                // range from piling up in the container.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        mPager.setAdapter(adapter);
        // Must follow setAdapter; ViewPager clamps an out-of-range position to the first or last
        // page.
        mPager.setCurrentItem(currentItem);
    }

    /**
     * Returns null for a null or empty path, or when opening or reading the file throws an
     * IOException such as FileNotFoundException; try-with-resources closes the stream in every
     * case.
     */
    private Drawable iconDrawable(String path) {
        Drawable drawable = null;
        if (path != null && !path.isEmpty()) {
            try (FileInputStream in = new FileInputStream(path)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                drawable = new BitmapDrawable(getResources(), bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }

}
