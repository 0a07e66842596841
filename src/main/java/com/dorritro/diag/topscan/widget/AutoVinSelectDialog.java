/*
 * Shows a modal dialog that lists vehicle software choices and lets the user pick exactly one. The
 * constructor copies the given beans, inflates the layout and sizes the window by screen
 * orientation. The inner adapter draws the rows, and a row tap clears every selection before
 * marking the tapped one. Confirm passes the first selected bean's records to the listener, or
 * shows a toast when nothing is selected. Cancel notifies the listener and dismisses the dialog,
 * while confirm leaves dismissing to the listener.
 */
package com.dorritro.diag.topscan.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.AutoVinSelectBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.List;

public class AutoVinSelectDialog {
    private static final String TAG = "AutoVinSelectDialog";
    Context mContext;
    RecyclerView mRvList;
    private SelectAdapter mAdapter;
    /**
     * The dialog keeps its own copy of the caller's list, and the adapter reads and changes this
     * same list object.
     */
    List<AutoVinSelectBean> mAutoVinSelectBeans = new ArrayList<>();
    private TextView mTvCancel;
    private TextView mTvConfirm;
    private Dialog mDialog = null;
    private OnButtonClickListener listener;

    public AutoVinSelectDialog(Context context, ArrayList<AutoVinSelectBean> autoVinSelectBeans) {
        this.mContext = context;
        mAutoVinSelectBeans.clear();
        mAutoVinSelectBeans.addAll(autoVinSelectBeans);
        if (mDialog == null) {
            mDialog = new Dialog(context, R.style.select_dialog);
            View view = View.inflate(context, R.layout.dialog_autovin_select, null);
            initView(view);
            mDialog.setContentView(view);

            // The cast requires an Activity context; any other Context type throws here.
            WindowManager window = ((Activity) context).getWindowManager();

            Display display = window.getDefaultDisplay();
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();

            // For example, a 1080×2340 portrait screen with 5 items gives 756×1170, while 3 or
            // fewer items keep the 756 width with wrapped height. A 2340×1080 landscape screen
            // gives 936×648 whatever the item count.
            if (SystemUtil.isScreenOriatationPortrait(context)){
                //竖屏
                params.width = (int)(display.getWidth() * 0.7); // 宽度设置为屏幕的0.7
                LLogNoWrite.w("bcf",TAG+"--mAutoVinSelectBeans="+mAutoVinSelectBeans.size());
                if (mAutoVinSelectBeans.size() > 3){
                    params.height = (int)(display.getHeight() * 0.5); // 高度设置为屏幕的0.5
                }else {
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应
                }
            }else {
                //横屏
                params.width = (int)(display.getWidth() * 0.4); // 宽度设置为屏幕的0.4
                params.height = (int)(display.getHeight() * 0.6); // 高度设置为屏幕的0.6
            }

            mDialog.getWindow().setAttributes(params);
        }
    }

    private void initView(View view) {
        mRvList = view.findViewById(R.id.rv_list);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mAdapter = new SelectAdapter(mContext);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.setAdapter(mAdapter);
        // The adapter is given the dialog's own list reference, so the selection flags it sets are
        // the ones confirm later reads.
        mAdapter.setData(mAutoVinSelectBeans);
        mTvCancel.setOnClickListener(v -> {
            if (listener != null){
                listener.onCancel();
            }
            dismiss();
        });
        mTvConfirm.setOnClickListener(v -> {
            // Scans in list order and reports only the first selected bean. The return skips the
            // toast, and the dialog stays open.
            for (int i = 0; i < mAutoVinSelectBeans.size(); i++) {
                if (mAutoVinSelectBeans.get(i).isSelect()){

                    if (listener != null) {
                        listener.onConfirm(mAutoVinSelectBeans.get(i).getRecords());
                    }
                    return;
                }
            }
            TToast.shortToast(ArtiApp.getContext(),R.string.select_at_least_one);
        });
    }

    public void show() {
        if (mDialog != null) {
            // Because the dialog is not cancelable, back presses and outside touches are ignored,
            // and only the two buttons react.
            mDialog.setCancelable(false);
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        // mDialog is always set by the constructor, so this never sees null after construction.
        return mDialog.isShowing();
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {

        void onConfirm(VehicleSoftBean.Records records);

        void onCancel();
    }

    /**
     * This is an inner class, so it reads and writes the outer dialog's fields directly.
     */
    class SelectAdapter extends RecyclerView.Adapter {
        private List<AutoVinSelectBean> mDatas;

        /**
         * Assigns the outer dialog's mContext, which the row click later uses for its announcement
         * text.
         */
        public SelectAdapter(Context context) {
            mContext = context;
        }

        public void setData(List<AutoVinSelectBean> list) {
            if (list != null) {
                mDatas = list;
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_vin_select, parent, false);
            return new ViewHolder(inflate);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder)holder;
            // Row content comes from mDatas, while the click handler and getItemCount use
            // mAutoVinSelectBeans. setData makes both refer to the same list.
            final VehicleSoftBean.Records records = mDatas.get(position).getRecords();
            vh.tvLogo.setBackgroundResource(getBgDrawable(position));
            vh.tvLogo.setText(SoftCodeUtils.getVehicleName(records.getSoftCode()));
            vh.tvVinValue.setText(records.getSoftName());
            vh.cb.setContentDescription(SoftCodeUtils.getVehicleName(records.getSoftCode()));
            vh.cb.setChecked(mDatas.get(position).isSelect());
            // The tap clears every flag, selects the bound position and redraws all rows, so
            // exactly one checkbox stays checked. It then sends an accessibility announcement from
            // the checkbox.
            vh.ll.setOnClickListener(v -> {
                clean();
                mAutoVinSelectBeans.get(position).setSelect(true);
                notifyDataSetChanged();
                String s = mContext.getString(R.string.accessibility_have_open);
                AccessibilityUtils.INSTANCE.sendAccessibilityEvent(vh.cb, AccessibilityEvent.TYPE_ANNOUNCEMENT, s);
            });
            // Hides the divider under the last row only.
            vh.view_line.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        }

        private int getBgDrawable(int position) {
            // Cycles through three backgrounds by position; for example, position 4 gives 4 % 3 =
            // 1, which picks software_bg2. The final return is reached only for negative
            // positions.
            int i = position % 3;
            if (i == 0) {
                return R.mipmap.software_bg1;
            } else if (i == 1) {
                return R.mipmap.software_bg2;
            } else if (i == 2) {
                return R.mipmap.software_bg3;
            }
            return R.mipmap.software_bg1;
        }

        /**
         * Resets every bean before a new selection, which keeps the choice single.
         */
        private void clean() {
            for (int i = 0; i < mAutoVinSelectBeans.size(); i++) {
                mAutoVinSelectBeans.get(i).setSelect(false);
            }
        }


        @Override
        public int getItemCount() {
            // The count is taken from the dialog's list, which is the same list object as mDatas.
            return mAutoVinSelectBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            View root;
            TextView tvVinValue;
            TextView tvLogo;
            LinearLayout ll;
            CheckBox cb;
            View view_line;

            public ViewHolder(View rootView) {
                super(rootView);
                root = rootView;
                ll = root.findViewById(R.id.ll);
                tvVinValue = root.findViewById(R.id.tv_vin_value);
                tvLogo = root.findViewById(R.id.tv_logo);
                cb = root.findViewById(R.id.cb);
                view_line = root.findViewById(R.id.view_line);
            }
        }
    }

}
