/*
 * Shows a bottom popup with a three-column grid of images the user can tick, and hands the ticked
 * ones back on confirm. The constructor only stores the list and the two counts; onCreate builds
 * the adapter, keeps checkImageList in step with each tick and refreshes the confirm label.
 * Pressing confirm dismisses the popup and then passes checkImageList to the OnClickListener, if
 * one was given.
 */
package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.adapter.ImageListAdapter;
import com.dorritro.lms.sdk.bean.ImageBean;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class ImageListPop extends BaseBottomPopupView {
    private Context mContext;
    private OnClickListener onClickListener;
    private List<ImageBean> imageList;
    private RecyclerView recyclerView;
    private ImageListAdapter imageListAdapter;
    private Button bt_next;
    private LinearLayout ll_no_date;
    /**
     * Ticked images in the order they were ticked. This same list instance, not a copy, is what
     * sureListener receives.
     */
    private List<ImageBean> checkImageList;
    /**
     * The label's limit is allCount - haveCount; for example, allCount 9 and haveCount 3 give a
     * limit of 6.
     */
    private int haveCount;
    private int allCount;

    private LinearLayout rootView;

    public ImageListPop(Context mContext, OnClickListener onClickListener, List<ImageBean> imageList, int allCount, int haveCount) {
        super(mContext);
        this.mContext = mContext;
        this.onClickListener = onClickListener;
        this.imageList = imageList;
        checkImageList = new ArrayList<>();
        this.haveCount = haveCount;
        this.allCount = allCount;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_image_list_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rootView = (LinearLayout) findViewById(R.id.rootView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The callback runs when an item's check state changes. A ticked image is added once,
        // since contains stops duplicates, and an unticked one is removed. The adapter and the
        // label then get the new count, e.g. "(2/6)". bt_next is assigned a few lines below,
        // before any user tap can reach this callback.
        imageListAdapter = new ImageListAdapter(mContext, imageList, allCount, haveCount, imageBean -> {
            if (imageBean.isCheck()) {
                if (!checkImageList.contains(imageBean)) {
                    checkImageList.add(imageBean);
                }
            } else {
                checkImageList.remove(imageBean);
            }
            imageListAdapter.setCount(checkImageList.size());
            bt_next.setText(mContext.getString(R.string.app_confirm) + "(" + checkImageList.size() + "/" + (allCount - haveCount) + ")");
        });
        recyclerView.setAdapter(imageListAdapter);
        bt_next = (Button) findViewById(R.id.bt_next);
        ll_no_date = (LinearLayout) findViewById(R.id.ll_no_date);
        // Sets the initial label with zero ticked, e.g. "(0/6)", and tells the adapter the count
        // is 0.
        bt_next.setText(mContext.getString(R.string.app_confirm) + "(" + checkImageList.size() + "/" + (allCount - haveCount) + ")");
        imageListAdapter.setCount(checkImageList.size());
        // Chooses between the grid and the empty-state layout from the adapter's item count. It
        // runs only here, so later list changes do not switch between them.
        showNoDateView();
        // Dismisses first, then reports the selection. With no listener, the selection is dropped.
        bt_next.setOnClickListener(v -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.sureListener(checkImageList);
            }
        });
        ConfigurationUtilsKt.updateAppBg(rootView, 1);
        ConfigurationUtilsKt.updatebtnConfirmBg(bt_next);
    }

    private void showNoDateView() {
        // An adapter with no items hides the grid and shows ll_no_date; otherwise the reverse.
        recyclerView.setVisibility(imageListAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        ll_no_date.setVisibility(imageListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    public interface OnClickListener {
        void sureListener(List<ImageBean> checkList);
    }
}
