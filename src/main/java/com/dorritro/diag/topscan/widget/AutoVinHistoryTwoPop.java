/*
 * Full-width popup window listing input history entries for the input identified by index.
 * Selecting an entry dismisses the popup and then reports the index together with the entry.
 * Deleting removes the entry from the adapter and closes the popup when none remain. A confirmed
 * clear-all, code 0 from the dialog, dismisses the popup and reports a name to allDel. Unlike the
 * VIN-only popup, it has no empty-state toggle and accepts outside touches.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.input.bean.InputHistoryBean;
import com.dorritro.diag.topscan.module.diagnose.vin.AutoVinHistoryTwoAdapter;

import java.util.List;

/**
 * 功能描述：输入历史弹窗
 */
public class AutoVinHistoryTwoPop extends PopupWindow {
    private Context mContext;
    private final View mInflate;
    private MaxHeightRecyclerView mRecycle;
    private AutoVinHistoryTwoAdapter mAdapter;
    private static final String TAG = "AutoVinHistoryTwoPop";


    public AutoVinHistoryTwoPop(Context context, int index, List<InputHistoryBean> list, OnItemListener listener) {
        super(context);
        this.mContext = context;
        this.setWidth(ScreenUtils.getScreenWidth());
        // More than four entries fix the height at 300dp; four or fewer leave the height unset.
        if (list.size() > 4) {
            this.setHeight(ConvertUtils.dp2px(300));
        }
        // With outside touches enabled and the background drawable set below, a tap outside the
        // window dismisses it.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Inflated with a null parent and attachToRoot false, so the root's XML layout params are
        // not applied.
        mInflate = LayoutInflater.from(this.mContext).inflate(R.layout.popup_autonvin_history_two, null, false);
        this.setContentView(mInflate);
        initListener(index, list, listener);

    }


    private void initListener(int index, List<InputHistoryBean> list, OnItemListener onItemListener) {
        mRecycle = mInflate.findViewById(R.id.recyclerView);
        mAdapter = new AutoVinHistoryTwoAdapter(list, new AutoVinHistoryTwoAdapter.OnItemListener() {
            @Override
            public void itemListener(InputHistoryBean inputHistoryBean) {
                LLogNoWrite.w("bcf", "AutoVinHistoryTwoPop--index=" + index + "--inputHistoryBean=" + GsonUtils.toJson(inputHistoryBean));
                // The popup is dismissed before the listener receives the index and the entry.
                dismiss();
                if (onItemListener != null) onItemListener.callBack(index, inputHistoryBean);

            }

            @Override
            public void delListener(int position, InputHistoryBean inputHistoryBean) {
                // Same order as in the VIN list popup: the data is removed first, then the
                // listener is told, then the popup dismisses when empty or otherwise animates the
                // removal.
                mAdapter.getData().remove(position);
                if (onItemListener != null) {
                    onItemListener.delListener(inputHistoryBean);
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
            CommonDialog dialog = new CommonDialog(ActivityUtils.getTopActivity(),
                    code -> {
                        // The name is read when the dialog answers, not when the button is
                        // pressed. It comes from the first element of the constructor's list, so
                        // entries named A then B give A; it is empty when that list is null or
                        // empty.
                        String name = "";
                        if (list != null && !list.isEmpty()) {
                            name = list.get(0).getName();
                        }
                        LLog.w("bcf", "AutoVinHistoryTwoPop--code=" + code + "--name=" + name);
                        if (code == 0) {
                            dismiss();
                            if (onItemListener != null) {
                                onItemListener.allDel(name);
                            }
                        }
                    }, StringUtils.getString(R.string.app_tip),
                    StringUtils.getString(R.string.clear_all_history_tips),
                    StringUtils.getString(R.string.app_cancel),
                    StringUtils.getString(R.string.app_confirm));
            new XPopup.Builder(ActivityUtils.getTopActivity()).navigationBarColor(ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.black)).asCustom(dialog).show();
        });
    }

    /**
     * index identifies which input the popup was opened for and is passed back unchanged with each
     * selection.
     */
    public interface OnItemListener {
        void callBack(int index, InputHistoryBean inputHistoryBean);

        void delListener(InputHistoryBean inputHistoryBean);

        void allDel(String name);
    }


}
