/*
 * Binds trouble-code rows from popup items: each item's string array fills a code, a collapsible
 * description and a status, and translated entries replace them when the translate flag is on.
 * Tapping the search icon opens a web search for the vehicle name held by DiagnoseUtil plus the
 * code. The help, freeze and report icons share the single click listener given at construction.
 * setNewInstance also takes an AI flag that picks the report icon for every row.
 */
package com.dorritro.diag.topscan.module.diagnose.pop;

import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.widget.ExpandTextView;
import com.dorritro.diagnose.service.jni.diagnostic.bean.PopupBean;

import java.util.List;

public class PopupAdapter extends BaseQuickAdapter<PopupBean.PopupItem, PopupAdapter.ViewHolder> {

    /**
     * Shared by the help, freeze and report icons of every row, and the callback receives
     * whichever view was tapped.
     */
    private final View.OnClickListener mOnClickListener;
    private boolean mTranslate = false;
    private boolean mSupportAi;

    public void setTranslate(boolean isTranslate) {
        this.mTranslate = isTranslate;
        notifyDataSetChanged();
    }

    public void setNewInstance(List<PopupBean.PopupItem> data, boolean supportAi) {
        this.mSupportAi = supportAi;
        // The AI flag is stored before the data is replaced, so rows bound from the new list
        // already see it.
        setNewInstance(data);
    }

    public PopupAdapter(int layoutResId, View.OnClickListener listener) {
        super(layoutResId);
        mOnClickListener = listener;
    }

    @Override
    protected void convert(ViewHolder helper, PopupBean.PopupItem item) {
        // Row layout depends on the array length. With 0 entries search is disabled and nothing is
        // set. With 1 only the code is shown, with 2 the description is added, and with 3 or more
        // the status is added. Views without an entry are cleared. Entries past index 2 are ignored.
        final String[] items = item.items;
        if (items.length < 1) {
            helper.mInfo.setClickable(false);
        } else if (items.length < 2) {
            helper.mInfo.setClickable(true);
            helper.mCode.setText(items[0]);
            setExpandTextViewName(helper.mDesc, "");
            helper.mTvStatus.setText("");
        } else if (items.length < 3) {
            helper.mInfo.setClickable(true);
            helper.mCode.setText(items[0]);
            helper.mTvStatus.setText("");
            String str = items[1];
            if (mTranslate) {
                // The translation is used only when its array reaches index 1; otherwise the
                // original description stays.
                if (item.itemsTranslate != null && item.itemsTranslate.length > 1) {
                    str = item.itemsTranslate[1];
                }
            }
            setExpandTextViewName(helper.mDesc,str);
        } else {
            helper.mInfo.setClickable(true);
            helper.mCode.setText(items[0]);
            String strDesc,strStatus;
            if (mTranslate) {
                // Translated description and status are taken together only when the array reaches
                // index 2, so a shorter array keeps both originals even if it holds a description
                // translation.
                if (item.itemsTranslate != null && item.itemsTranslate.length > 2) {
                    strDesc = item.itemsTranslate[1];
                    strStatus = item.itemsTranslate[2];
                } else {
                    strDesc =items[1];
                    strStatus =items[2];
                }
            } else {
                strDesc =items[1];
                strStatus =items[2];
            }
            setExpandTextViewName(helper.mDesc,strDesc);
            helper.mTvStatus.setText(strStatus);
        }
        // A new listener is set on each bind and captures this item's array, so a recycled row
        // searches for its current code.
        helper.mInfo.setOnClickListener(v -> {
            try {
                //1、创建Intent对象
                Intent intent = new Intent();
                //2、设置Action
                intent.setAction(Intent.ACTION_VIEW);
                //3、设置跳转的链接
                intent.setData(Uri.parse("https://www.google.com/search?q=" + Uri.encode(DiagnoseUtil.vehicleInfoBean.getName() + " " + items[0])));
                //4、启动Activity
                getContext().startActivity(intent);
            } catch (Exception exception) {
                // A failure to start the activity, such as no app being able to open the URL, is
                // only logged.
                LLog.d("PopupAdapter","错误： " + exception.getMessage());
            }
        });

        helper.mReportInfo.setImageResource(mSupportAi ? R.mipmap.ic_dtc_report_info_ai : R.mipmap.ic_popup_report_info_select);
        helper.mHelp.setOnClickListener(mOnClickListener);
        helper.mFreeze.setOnClickListener(mOnClickListener);
        helper.mReportInfo.setOnClickListener(mOnClickListener);
    }

    public void resetTranslate(){
    }

    /**
     * Setup is deferred with post so that the view has been laid out and its layout width is
     * known; if no layout exists yet, no width is passed on. The text starts collapsed at three
     * lines with a learn-more string, and the callback lifts the line limit, shows the full text
     * and makes its links clickable.
     */
    private void setExpandTextViewName(ExpandTextView expandTextView, String strContent) {
        try {
            expandTextView.post(() -> {
                if (expandTextView.getLayout() != null) {
                    expandTextView.initWidth(expandTextView.getLayout().getWidth());
                }
                expandTextView.setMaxLines(3);
                expandTextView.setAppendText(true);
                String strSee = expandTextView.getContext().getString(R.string.search_learn_more);
                expandTextView.setOpenString(strSee);
                expandTextView.setCloseText(strContent);
                expandTextView.setCallBackListener(() -> {
                    expandTextView.setMaxLines(Integer.MAX_VALUE);
                    expandTextView.setExpandText(strContent);
                    expandTextView.setMovementMethod(LinkMovementMethod.getInstance());
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView mCode;
        public TextView mTvStatus;
        public ExpandTextView mDesc;
        public ImageView mInfo, mHelp, mFreeze, mReportInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            mCode = itemView.findViewById(R.id.tv_code);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mDesc = itemView.findViewById(R.id.tv_desc);
            mInfo = itemView.findViewById(R.id.iv_search);
            mHelp = itemView.findViewById(R.id.iv_help);
            mFreeze = itemView.findViewById(R.id.iv_freeze);
            mReportInfo = itemView.findViewById(R.id.iv_report_info);
        }
    }
}
