/*
 * Wraps a platform Dialog that lists InputHistoryBean values in a RecyclerView. It hands the
 * tapped value to a listener together with the input index given at construction. Both
 * constructors inflate the layout, fill the list through initView and size the window from the
 * screen: 70% by 50% in portrait and 40% by 60% in landscape. Only the four-argument constructor
 * registers a dismiss listener, which forwards to OnItemListener.dissmissListener. The inner
 * adapter reads the outer mSelectIndex, mRvList, mVinInputIndex and onItemListener. A row tap
 * therefore dismisses the dialog and then calls callBack.
 */
package com.dorritro.diag.topscan.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.input.bean.InputHistoryBean;
import com.dorritro.framework.widget.RecyclerViewDivider;
import com.dorritro.lms.sdk.utils.SystemUtil;

import java.util.List;

public class VinSelectDialog {
    /**
     * The row index to highlight and scroll to in onBindViewHolder. The value -1 matches no row.
     */
    int mSelectIndex = -1;
    RecyclerView mRvList;
    LinearLayout mLlButton;
    TextView mTvTitle;
    Context mContext;
    List<InputHistoryBean> mArrayList;
    private OnItemListener onItemListener;
    /**
     * Passed back unchanged as the first argument of callBack. The dialog uses it for nothing
     * else.
     */
    int mVinInputIndex;
    private Dialog mDialog = null;
    SelectAdapter mAdapter;

    public VinSelectDialog(Context context, int vinInputIndex, List<InputHistoryBean> arrayList) {
        mContext = context;
        mVinInputIndex = vinInputIndex;
        mArrayList = arrayList;
        mDialog = new Dialog(context, R.style.select_dialog);
        View view = View.inflate(context, R.layout.dialog_select, null);
        initView(view);
        mDialog.setContentView(view);

        // The context must be an Activity, because this cast throws ClassCastException otherwise.
        // For example, a 1080 by 1920 portrait display gives a 756 by 960 window.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        if (SystemUtil.isScreenOriatationPortrait(context)) {
            layoutParams.width = (int) (d.getWidth() * 0.7); // 宽度为屏幕70%
            layoutParams.height = (int) (d.getHeight() * 0.5); // 高度为屏幕50%
        } else {
            layoutParams.width = (int) (d.getWidth() * 0.4); // 宽度为屏幕40%
            layoutParams.height = (int) (d.getHeight() * 0.6); // 高度为屏幕60%
        }
        mDialog.getWindow().setAttributes(layoutParams);


    }

    public VinSelectDialog(Context context, int vinInputIndex, List<InputHistoryBean> arrayList, OnItemListener onItemListener) {
        mContext = context;
        mVinInputIndex = vinInputIndex;
        mArrayList = arrayList;
        this.onItemListener = onItemListener;
        mDialog = new Dialog(context, R.style.select_dialog);
        View view = View.inflate(context, R.layout.dialog_select, null);
        initView(view);
        mDialog.setContentView(view);

        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        if (SystemUtil.isScreenOriatationPortrait(context)) {
            layoutParams.width = (int) (d.getWidth() * 0.7); // 宽度为屏幕70%
            layoutParams.height = (int) (d.getHeight() * 0.5); // 高度为屏幕50%
        } else {
            layoutParams.width = (int) (d.getWidth() * 0.4); // 宽度为屏幕40%
            layoutParams.height = (int) (d.getHeight() * 0.6); // 高度为屏幕60%
        }
        mDialog.getWindow().setAttributes(layoutParams);
        // Fires on every dismissal: a row tap, a call to dismiss(), or a cancel by the back key.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onItemListener != null) {
                    onItemListener.dissmissListener(dialog);
                }
            }
        });
    }

    private void initView(View view) {
        mRvList = (RecyclerView) view.findViewById(R.id.rv_list);
        mLlButton = (LinearLayout) view.findViewById(R.id.ll_button);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);

        // initView runs before setContentView, and mArrayList is already stored by then, so the
        // adapter gets its data at once. A null list leaves the adapter empty because setData
        // ignores null.
        mAdapter = new SelectAdapter(mContext);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerViewDivider divider = new RecyclerViewDivider(LinearLayout.VERTICAL, mContext.getResources().getColor(R.color.gray_line));
        mRvList.addItemDecoration(divider);
        mRvList.setAdapter(mAdapter);
        mAdapter.setData(mArrayList);

    }

    public void show() {
        if (mDialog != null) {
            // Set again on every show, so the back key can cancel the dialog.
            mDialog.setCancelable(true);
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    class SelectAdapter extends RecyclerView.Adapter {
        private List<InputHistoryBean> mDatas;

        public SelectAdapter(Context context) {
            mContext = context;
        }

        /**
         * A null list is ignored and the previous list is kept. Any other list is held by
         * reference and fully redrawn.
         */
        public void setData(List<InputHistoryBean> datas) {
            if (datas != null) {
                this.mDatas = datas;
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.tvVinValue.setText(mDatas.get(position).getValue());
            // Only the row at mSelectIndex gets the grey background and is scrolled into view.
            if (position == mSelectIndex) {
                mRvList.scrollToPosition(position);
                holder1.tvVinValue.setBackgroundColor(Color.parseColor("#eeeeee"));
            }

            // The lambda captures the position at bind time, and callBack receives the bean at
            // that index.
            holder1.tvVinValue.setOnClickListener(v -> {
                // Dismissing here also triggers the dismiss listener when one was registered.
                dismiss();
                if (onItemListener != null) {
                    onItemListener.callBack(mVinInputIndex, mDatas.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero until a non-null list has been set.
            return mDatas == null ? 0 : mDatas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView tvVinValue;

            public ViewHolder(View itemView) {
                super(itemView);
                root = itemView;
                tvVinValue = (TextView) root.findViewById(R.id.tv_vin_value);
            }
        }
    }

    public interface OnItemListener {
        void callBack(int index, InputHistoryBean item);

        void dissmissListener(DialogInterface dialog);
    }


}
