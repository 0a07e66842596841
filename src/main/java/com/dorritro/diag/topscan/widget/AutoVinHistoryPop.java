/*
 * Popup window listing previously entered VIN strings in a RecyclerView. Taps and deletes on a row
 * go to the caller's OnItemListener, and a delete removes the row from the adapter's data, closing
 * the popup once none remain. A clear-all button opens a confirmation dialog. The content view is
 * made invisible rather than removed when the list is empty.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.vin.AutoVinHistoryAdapter;

import java.util.List;

/**
 * 功能描述：VIN输入历史弹窗
 */
public class AutoVinHistoryPop extends PopupWindow {
    private Context mContext;
    private final View mInflate;
    private RecyclerView mRecycle;
    private AutoVinHistoryAdapter mAdapter;
    private static final String TAG = "AutoVinHistoryPop";
    private OnItemListener onItemListener;


    public AutoVinHistoryPop(Context context, View layout, List<String> list, OnItemListener listener) {
        super(context);
        LLogNoWrite.w("bcf", "AutoVinHistoryPop---创建--" + "AutoVinHistoryPop");
        this.mContext = context;
        // Width is 70% of the screen with integer division, so 1080px gives 756px. The height is
        // fixed at 300dp only for more than four entries; otherwise it is left unset.
        this.setWidth(ScreenUtils.getScreenWidth() * 7 / 10);
        if (list.size() > 4) {
            this.setHeight(ConvertUtils.dp2px(300));
        }
        // A transparent drawable lets the inflated layout's own background show through.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mInflate = LayoutInflater.from(this.mContext).inflate(R.layout.popup_autonvin_history, null);
        this.setContentView(mInflate);
        initListener(list, listener);
        showNoData(list);

    }


    private void initListener(List<String> list, OnItemListener onItemListener) {
        mRecycle = mInflate.findViewById(R.id.recyclerView);
        mAdapter = new AutoVinHistoryAdapter(list, new AutoVinHistoryAdapter.OnItemListener() {
            @Override
            public void itemListener(String name) {
                // A tap only forwards the text, and the popup stays open.
                if (onItemListener != null) onItemListener.callBack(name);
            }

            @Override
            public void delListener(int position, String name) {
                // The row leaves the adapter's data before the listener is told. The removal
                // animation runs only while rows remain; removing the last row dismisses the popup
                // instead.
                mAdapter.getData().remove(position);
                if (onItemListener != null) {
                    onItemListener.delListener(name);
                }
                if (mAdapter.getData().isEmpty()) {
                    dismiss();
                } else {
                    mAdapter.notifyItemRemoved(position);
                }
            }
        });
        mRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycle.setAdapter(mAdapter);
        mInflate.findViewById(R.id.tv_del).setOnClickListener(view -> {
            // The confirmation dialog is built on the current top activity, not on mContext. Only
            // code 0 from it dismisses the popup and calls allDel; any other code changes nothing.
            CommonDialog dialog = new CommonDialog(ActivityUtils.getTopActivity(),
                    code -> {
                        LLog.w("bcf", "AutoVinHistoryPop--code=" + code);
                        if (code == 0) {
                            dismiss();
                            if (onItemListener != null) {
                                onItemListener.allDel();
                            }
                        }
                    }, StringUtils.getString(R.string.app_tip),
                    StringUtils.getString(R.string.clear_all_history_tips),
                    StringUtils.getString(R.string.app_cancel),
                    StringUtils.getString(R.string.app_confirm));
            new XPopup.Builder(ActivityUtils.getTopActivity()).navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.black)).asCustom(dialog).show();
        });
    }

    public void setSearchData(List<String> list) {
        if (mAdapter != null && mRecycle != null) {
            // Replaces the adapter's rows and re-runs the empty check, so an empty list hides the
            // content.
            mAdapter.setList(list);
            showNoData(list);
        }
    }


    private void showNoData(List<String> searchList) {
        if (getContentView() != null) {
            LLogNoWrite.w("bcf", "AutoVinHistoryPop---showNoData---searchList=" + searchList.size() + "--ThreadName=" + Thread.currentThread().getName());
            // INVISIBLE keeps the content's space in the window, so the popup itself stays shown
            // with nothing visible.
            getContentView().setVisibility(searchList.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Callbacks for a tapped entry, a single deleted entry and a confirmed clear-all.
     */
    public interface OnItemListener {
        void callBack(String name);

        void delListener(String name);

        void allDel();
    }


}
