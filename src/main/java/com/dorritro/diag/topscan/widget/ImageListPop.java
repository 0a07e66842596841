/*
 * Bottom popup that shows candidate images in a three-column grid, lets the user pick some and
 * hands the picks to a listener on confirm. The adapter reports each toggled ImageBean through a
 * callback, which keeps checkImageList in step and pushes its size back to the adapter and into
 * the confirm button label. haveCount is subtracted from totalCount, so the label shows picks
 * against the remaining quota.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.adapter.ImageListAdapter;
import com.dorritro.diag.topscan.bean.ImageBean;
import com.dorritro.lms.sdk.weiget.BaseBottomPopupView;

import java.util.ArrayList;
import java.util.List;

public class ImageListPop extends BaseBottomPopupView {
    private Context mContext;
    private RecyclerView recyclerView;
    private ImageListAdapter imageListAdapter;
    private Button bt_next;
    private LinearLayout ll_no_date;
    private OnClickListener onClickListener;
    private List<ImageBean> imageList;
    /**
     * Selection in toggle order; starts empty on each construction.
     */
    private List<ImageBean> checkImageList;
    private int haveCount;
    /**
     * The initializer of 4 is always replaced by the constructor argument.
     */
    private int totalCount = 4;

    public ImageListPop(Context context, OnClickListener onClickListener, List<ImageBean> imageList, int haveCount, int totalCount) {
        super(context);
        this.mContext = context;
        this.onClickListener = onClickListener;
        this.imageList = imageList;
        this.checkImageList = new ArrayList<>();
        this.haveCount = haveCount;
        this.totalCount = totalCount;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The lambda reads bt_next when it runs, not when it is created, so it relies on the
        // assignment further down having happened.
        imageListAdapter = new ImageListAdapter(mContext, imageList, totalCount, haveCount,(imageBean) -> {
            if (imageBean.isCheck()) {
                // The contains checks keep duplicates out and make removing an item that was never
                // picked a no-op.
                if (!checkImageList.contains(imageBean)) {
                    checkImageList.add(imageBean);
                }
            } else {
                if (checkImageList.contains(imageBean)) {
                    checkImageList.remove(imageBean);
                }
            }
            imageListAdapter.setCount(checkImageList.size());
            // With totalCount 4, haveCount 1 and two picks the label is the confirm text followed
            // by (2/3).
            bt_next.setText(mContext.getString(R.string.app_confirm) + "(" + checkImageList.size() + "/" + (totalCount - haveCount) + ")");
        });
        recyclerView.setAdapter(imageListAdapter);

        bt_next = findViewById(R.id.bt_next);
        ll_no_date = findViewById(R.id.ll_no_date);

        bt_next.setText(mContext.getString(R.string.app_confirm) + "(" + checkImageList.size() + "/" + (totalCount - haveCount) + ")");
        // The count starts at zero because checkImageList is fresh.
        imageListAdapter.setCount(checkImageList.size());

        showNoDateView();

        bt_next.setOnClickListener(v -> {
            // The popup is dismissed before the listener runs, and the listener gets the live
            // checkImageList reference.
            dismiss();
            if (onClickListener != null) {
                onClickListener.sureListener(checkImageList);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_image_list_pop;
    }

    /**
     * An empty image list hides the grid and shows the no-data layout instead.
     */
    private void showNoDateView() {
        recyclerView.setVisibility(imageListAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        ll_no_date.setVisibility(imageListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    public interface OnClickListener {
        void sureListener(List<ImageBean> imageBeanList);
    }
}
