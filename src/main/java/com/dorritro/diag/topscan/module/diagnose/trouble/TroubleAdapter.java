/*
 * Binds a list of trouble-code items to RecyclerView rows, each showing the code, an expandable
 * description, a status text or icon, and help, freeze-frame, report and search buttons. setData,
 * addData and clear change the list and redraw every row, and setTranslate switches each text to
 * its translated field wherever that field is non-empty. On each bind, onBindViewHolder uses the
 * lock flag, AI support and the current vehicle name to decide whether a button runs its own
 * action or the TroubleOnClick lock callback. The RecyclerView reference, kept by the attach and
 * detach hooks, serves both row clicks and the delayed AI hint popup.
 */
package com.dorritro.diag.topscan.module.diagnose.trouble;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.utils.StreamUtils;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.diag.topscan.widget.ExpandTextView;
import com.dorritro.diag.topscan.widget.TroubleAIHintPop;
import com.dorritro.diag.topscan.widget.TroubleItemStatusMorePop;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：故障码适配器
 */
public class TroubleAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final String TAG = "TroubleAdapter";

    /**
     * Backing list for all rows. setData stores the caller's list reference rather than a copy, so
     * clear and addData afterwards change that same list.
     */
    private List<TroubleBean.Item> mValues = new ArrayList<>();
    private int mIndex = -1;
    private OnItemClickListener onItemClickListener;
    /**
     * Set on attach and nulled on detach; read by onClick to find a tapped row's position and by
     * the delayed AI hint task to find row 0.
     */
    private RecyclerView mRecyclerView;
    /**
     * When true, description, help and status use their translated fields, falling back to the
     * originals when a translation is empty.
     */
    private boolean mTranslate = false;
    private TroubleOnClick mTroubleOnClick;
    //是否处于锁屏状态
    private boolean isLock = false;
    /**
     * Context used for dialogs, popups, strings, colours, preferences and starting the search
     * activity.
     */
    private Context mContext;
    /**
     * Holds the latest status popup; a new one replaces it on each status-icon tap.
     */
    private TroubleItemStatusMorePop mTroubleItemStatusMorePop;

    /**
     * False means the AI hint popup is still due; the delayed task sets it to true before showing
     * the popup, so it appears once until setData passes false again.
     */
    private boolean isEnterPop=true;

    /**
     * Chooses the AI report icon and keeps the report button clickable for vehicles outside the
     * supported list.
     */
    private boolean isSupportAi=false;


    /**
     * Records the adapter's class name in the crash log and keeps the context and AI flag that
     * every later bind reads.
     */
    public TroubleAdapter(Context context,boolean isSupportAi) {
        mContext = context;
        this.isSupportAi=isSupportAi;
        FirebaseCrashlyticsUtils.setLog(TroubleAdapter.this.getClass().getSimpleName());

    }


    /**
     * Empties the current list in place and redraws, leaving the lock and popup flags as they are.
     */
    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and the lock and popup flags together, then redraws all rows, since the
     * lock state changes the button wiring of every row.
     */
    public void setData(List<TroubleBean.Item> values,boolean isLock,boolean isEnterPop) {
        mValues = values;
        this.isLock=isLock;
        this.isEnterPop = isEnterPop;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so that list must be mutable; after setData it is the
     * list the caller passed.
     */
    public void addData(List<TroubleBean.Item> values) {
        mValues.addAll(values);
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so descriptions, help texts and statuses switch between original and
     * translated text.
     */
    public void setTranslate(boolean isTranslate) {
        mTranslate = isTranslate;
        notifyDataSetChanged();
    }

    /**
     * Each row view gets this adapter as its click listener, so a tap on the row body reaches
     * onClick, which maps the view back to its position.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trouble_new, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    /**
     * Fills a row in a fixed order: code and description, then the button wiring for locked or
     * normal mode, then the status, the search button, and for row 0 the one-time AI hint.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.mItem = mValues.get(position);
        holder.mCode.setText(holder.mItem.troubleCode);

        String ds;
        // With mTranslate true and troubleDescTranslate empty, the original troubleDesc is used,
        // so a missing translation falls back rather than showing nothing.
        if (mTranslate) {
            if (TextUtils.isEmpty(mValues.get(position).troubleDescTranslate)) {
                ds = mValues.get(position).troubleDesc;
            } else {
                ds = mValues.get(position).troubleDescTranslate;
            }
        } else {
            ds = mValues.get(position).troubleDesc;
        }
        setExpandTextViewName(holder.mDesc, ds);
        LLog.w("bcf","TroubleAdapter: " + GsonUtils.toJson(holder.mItem));
        //检测是否需要锁屏，显示锁图标和设置锁屏监听
        if (isLock && !DiagUtils.isTopScanMater()) {
            holder.mIvHelpLock.setVisibility(View.VISIBLE);
            holder.mHelp.setImageResource(R.mipmap.ic_popup_question);
            holder.mIvFreezeLock.setVisibility(View.VISIBLE);
            holder.mFreeze.setImageResource(R.mipmap.ic_popup_frezee);
            holder.mIvReportLock.setVisibility(View.VISIBLE);
            holder.mReportInfo.setImageResource(isSupportAi? R.mipmap.ic_dtc_report_info_ai : R.mipmap.ic_popup_report_info_select);
            holder.mHelp.setOnClickListener(view -> mTroubleOnClick.onLockClick());
            holder.mIvHelpLock.setOnClickListener(view -> mTroubleOnClick.onLockClick());
            // A disabled view delivers no clicks, so freeze is re-enabled here to let the tap
            // reach the lock callback even for items without freeze data.
            holder.mFreeze.setEnabled(true);
            holder.mFreeze.setOnClickListener(view -> mTroubleOnClick.onLockClick());
            holder.mIvFreezeLock.setOnClickListener(view -> mTroubleOnClick.onLockClick());
            holder.mReportInfo.setOnClickListener(view -> mTroubleOnClick.onLockClick());
            holder.mIvReportLock.setOnClickListener(view -> mTroubleOnClick.onLockClick());
        } else {
            holder.mIvHelpLock.setVisibility(View.GONE);
            holder.mIvFreezeLock.setVisibility(View.GONE);
            // The report lock badge shows only when locked, with AI support and isTopScanMater()
            // true; in that case the report listener itself checks the lock at tap time.
            holder.mIvReportLock.setVisibility(isLock&&isSupportAi&&DiagUtils.isTopScanMater()?View.VISIBLE : View.GONE);
            // Help text made only of spaces trims to empty, so the icon greys out and its listener
            // is removed, which matters for recycled rows.
            if (TextUtils.isEmpty((holder.mItem.troubleHelp).trim())) {
                holder.mHelp.setImageResource(R.mipmap.ic_popup_question_unavailable);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mHelp, mContext.getString(R.string.accessibility_help_unavailable));
                holder.mHelp.setOnClickListener(null);
            } else {
                // The chosen help text is captured here so the dialog shows the text that was
                // current at bind time.
                String s = mTranslate ? (TextUtils.isEmpty(mValues.get(position).troubleHelpTranslate) ?
                        mValues.get(position).troubleHelp : mValues.get(position).troubleHelpTranslate) : mValues.get(position).troubleHelp;
                holder.mHelp.setImageResource(R.mipmap.ic_popup_question);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mHelp, mContext.getString(R.string.diagnosis_help));
                holder.mHelp.setOnClickListener(view -> {
                    ClassicDialog dialog = new ClassicDialog(mContext, 0.5f);
                    dialog.setTitile(holder.mItem.troubleCode);
                    dialog.setContentText(s, 3);
                    dialog.setRightTxt(R.string.app_confirm, null);
                    dialog.show();
                    DCApp.collectEvent(mContext, "Event_Troublecodehelp");
                });
            }

            //Freeze
            if (holder.mItem.freezeStatus) {
                holder.mFreeze.setEnabled(true);
                holder.mFreeze.setImageResource(R.mipmap.ic_popup_frezee);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mFreeze, mContext.getString(R.string.accessibility_freeze_frame));
            } else {
                holder.mFreeze.setEnabled(false);
                holder.mFreeze.setImageResource(R.mipmap.ic_popup_frezee_unavailable);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mFreeze, mContext.getString(R.string.accessibility_freeze_frame_unavailable));
            }
            // Because a disabled button delivers no clicks, only items with freezeStatus reach
            // onClick with this row's bound position.
            holder.mFreeze.setOnClickListener(view -> {
                mTroubleOnClick.onClick(position);
                DCApp.collectEvent(mContext, "Event_Troublecodefreezeframe");
            });

            // The report button is enabled only when a vehicle name is known.
            String systemName = DiagnoseUtil.vehicleInfoBean.getName();
            // Without a vehicle name the report button is greyed out, loses its listener and is
            // not clickable.
            if(!TextUtils.isEmpty(systemName)){
                // A stored preference switch, default false, makes the report button usable for
                // any vehicle name.
                boolean isSwitch = PreUtil.getInstance(mContext).get("fault_code_details_remove_vehicle", false);
                LLog.w("bcf","TroubleAdapter--isSwitch=" + isSwitch + "--name=" + systemName);
                //开关打开或车型在列表中时，报告按钮始终可点击
                if(isSwitch || systemName.equals("CHRYSLER") || systemName.equals("DODGE") || systemName.equals("JEEP") || systemName.equals("FIAT") || systemName.equals("DEMO") || systemName.equals("TOYOTA") || systemName.equals("SCION") ||
                    systemName.equals("LEXUS") || systemName.equals("NISSAN") || systemName.equals("INFINITI") || systemName.equals("HONDA") || systemName.equals("ACURA") || systemName.equals("BUICK") || systemName.equals("CADILLAC") ||
                            systemName.equals("CHEVROLET") || systemName.equals("GM") || systemName.equals("GMC") || systemName.equals("SAAB") ){
                    // Reached when the switch is on or the name exactly matches, case included,
                    // one of the listed names; with AI support and lock both on, a tap goes to
                    // onLockClick instead of the report.
                    holder.mReportInfo.setClickable(true);
                    holder.mReportInfo.setImageResource(isSupportAi ? R.mipmap.ic_dtc_report_info_ai : R.mipmap.ic_popup_report_info_select );
                    holder.mReportInfo.setOnClickListener(view -> {
                        if(isSupportAi&&isLock){
                            mTroubleOnClick.onLockClick();
                        }else {
                            mTroubleOnClick.onReportCLick(position);
                        }
                    });
                }else {
                    // For a name outside the list, the button is clickable only with AI support,
                    // and taps then go to onReportAiNoVehicleType.
                    holder.mReportInfo.setClickable(isSupportAi);
                    holder.mReportInfo.setImageResource(isSupportAi ? R.mipmap.ic_dtc_report_info_ai : R.mipmap.ic_popup_report_info_select_unavailable);
                    if(isSupportAi){
                        holder.mReportInfo.setOnClickListener(view -> mTroubleOnClick.onReportAiNoVehicleType(position));
                    }
                }
            }else {
                holder.mReportInfo.setOnClickListener(null);
                holder.mReportInfo.setClickable(false);
                holder.mReportInfo.setImageResource(R.mipmap.ic_popup_report_info_select_unavailable);
            }
        }

        // Status uses the same fallback as the description: its translation when translating and
        // non-empty, otherwise the original.
        String status = "";
        if (mTranslate) {
            if (TextUtils.isEmpty(mValues.get(position).troubleStatusTranslate)) {
                status = mValues.get(position).troubleStatus;
            } else {
                status = mValues.get(position).troubleStatusTranslate;
            }
        } else {
            status = mValues.get(position).troubleStatus;
        }
        //显示故障码颜色标识
        if(status.length()>20){

            // A status longer than 20 characters, say 25, is replaced by an icon that opens a
            // popup with the full text; 20 characters or fewer are shown inline.
            final String finalStatus = status;
            // Computed once at bind time so the popup can show the red style without decoding the
            // colour bits again.
            final boolean isRed = setRed(holder.mItem.troubleColorStatus);
            holder.mTvStatus.setVisibility(View.GONE);
            holder.mIvStatus.setVisibility(View.VISIBLE);

            holder.mIvStatus.setOnClickListener(view -> {
                // A new popup is built for each tap, about 69% of the screen wide and anchored to
                // the status icon, and is destroyed on dismiss.
                mTroubleItemStatusMorePop = new TroubleItemStatusMorePop(mContext, finalStatus,isRed);
                new XPopup.Builder(mContext)
                        .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                        .isDestroyOnDismiss(true)
                        .popupWidth((int) (ScreenUtil.getScreenWidth(mContext) * 0.69))
                        .atView(holder.mIvStatus)
                        .asCustom(mTroubleItemStatusMorePop).show();
            });
        }else {
            final String finalStatus1 = status;
            holder.mTvStatus.setVisibility(View.VISIBLE);
            holder.mIvStatus.setVisibility(View.GONE);

            holder.mTvStatus.setText(finalStatus1);
            // A value of -1 means no colour data, so the text is blue. Otherwise bits 7 down to 3
            // are checked in turn and each later match overwrites the colour: bit 7 alone gives
            // red, and bit 7 with bit 4 ends on the selected-tab colour.
            if (holder.mItem.troubleColorStatus != -1) {
                byte[] bit = StreamUtils.getIntToBit(holder.mItem.troubleColorStatus);
                if (bit[7] == 1) {
                    setTextColor(holder.mTvStatus, R.color.report_red);
                }
                if (bit[6] == 1) {
                    setTextColor(holder.mTvStatus, R.color.tab_text_selected_bg);
                }
                if (bit[5] == 1) {
                    setTextColor(holder.mTvStatus, R.color.tab_text_selected_bg);
                }
                if (bit[4] == 1) {
                    setTextColor(holder.mTvStatus, R.color.tab_text_selected_bg);
                }
                if (bit[3] == 1) {
                    setTextColor(holder.mTvStatus, R.color.tab_text_selected_bg);
                }
            } else {
                setTextColor(holder.mTvStatus, R.color.main_blue_color);
            }
        }

        //查看代码解释
        holder.mInfo.setOnClickListener(view -> {
            // startActivity throws if no app can open the search; the exception is logged and the
            // event is still recorded.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The query is the vehicle name, a space and the code, URI-encoded; name "X" with
                // code "P0300" becomes "X%20P0300".
                intent.setData(Uri.parse("https://www.google.com/search?q=" +
                        Uri.encode(DiagnoseUtil.vehicleInfoBean.getName() + " " + holder.mItem.troubleCode)));
                mContext.startActivity(intent);
            } catch (Exception e) {
                LLog.d(TAG, "错误： " + e.getMessage());
            }
            DCApp.collectEvent(mContext, "Event_Troublecodesearch");
        });

        // The AI hint is considered only for row 0, with AI support, while the popup is still due.
        if(isSupportAi && !isEnterPop && position == 0){
            // The 500 ms delay lets the list lay out row 0 before its view is looked up and its
            // top edge measured.
            holder.mViewPositoningTop.postDelayed(() -> {
                    // 适配器可能已在延迟期间解除绑定
                    if(!isEnterPop && mRecyclerView!=null && mRecyclerView.getLayoutManager()!=null){

                        View view = mRecyclerView.getLayoutManager().findViewByPosition(0);
                        if(view != null){
                            // A negative top means row 0 is partly scrolled above the list's edge,
                            // so the popup anchors to the bottom positioning view instead of the
                            // top one.
                            int isShowTop = view.getTop();
                            TroubleAIHintPop pop=new TroubleAIHintPop(mContext, view1 -> {
                                // Dismissing the hint stores a preference flag and marks the popup
                                // as done for this adapter.
                                PreUtil.getInstance(mContext).put("IS_ENTER_TROUBLE_AI",true);
                                isEnterPop=true;
                            });
                            // Set before showing, so another delayed task queued by a rebind of
                            // row 0 finds the flag true and shows nothing.
                            isEnterPop=true;
                            new XPopup.Builder(mContext)
                                    .isDestroyOnDismiss(true)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .popupWidth((int)(ScreenUtil.getScreenWidth(mContext)*0.69))
                                    .offsetX(SizeUtils.dp2px(-12))
                                    .offsetY(SizeUtils.dp2px(-3))
                                    .animationDuration(0)
                                    .atView(isShowTop < 0 ? holder.mViewPositoningBottom : holder.mViewPositoningTop)
                                    .asCustom(pop).show();
                        }
                    }
            },500);
        }
    }

    /**
     * Returns true only when the value is not -1, bit 7 of the array from StreamUtils.getIntToBit
     * is 1 and bits 6 to 3 are all 0; bit 7 with bit 5 gives false, matching the inline colour
     * rule.
     */
    private boolean setRed(int linghtStr) {
        boolean isRed=false;
        if(linghtStr!=-1){
            byte[] bit = StreamUtils.getIntToBit(linghtStr);
            if (bit[7] == 1) {
                isRed=true;
            } if (bit[6] == 1) {
                isRed=false;
            } if (bit[5] == 1) {
                isRed=false;
            } if (bit[4] == 1) {
                isRed=false;
            } if (bit[3] == 1) {
                isRed=false;
            }
        }
        return isRed;
    }

    /**
     * function:设置expandTextView
     **/
    private void setExpandTextViewName(ExpandTextView expandTextView, String decTxt) {
        try {
            // Posting defers setup until the view is laid out, so getLayout can supply the width;
            // before layout it is null and the width is not set.
            expandTextView.post(() -> {
                if (expandTextView.getLayout() != null) {
                    expandTextView.initWidth(expandTextView.getLayout().getWidth());
                }
                // The text starts collapsed at three lines with a learn-more marker; the callback
                // expands it to unlimited lines and turns on link handling so links in the text
                // respond to taps.
                expandTextView.setMaxLines(3);
                expandTextView.setAppendText(true);
                expandTextView.setOpenString(expandTextView.getContext().getString(R.string.search_learn_more));
                expandTextView.setCloseText(decTxt);
                expandTextView.setCallBackListener(() -> {
                    expandTextView.setMaxLines(Integer.MAX_VALUE);
                    expandTextView.setExpandText(decTxt);
                    expandTextView.setMovementMethod(LinkMovementMethod.getInstance());
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the colour resource through the adapter's context and applies it to the text.
     */
    private void setTextColor(TextView textView, int color) {
        textView.setTextColor(mContext.getResources().getColor(color));
        textView.setTextColor(mContext.getResources().getColor(color));
        textView.setTextColor(mContext.getResources().getColor(color));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Maps the tapped row back to its adapter position; NO_POSITION, for example during a pending
     * layout update, ends the tap silently, and the listener is optional.
     */
    @Override
    public void onClick(View v) {
        int itemPosition = mRecyclerView.getChildAdapterPosition(v);
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(mRecyclerView, v, itemPosition, mValues.get(itemPosition));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so row clicks and the delayed hint task can reach the list and its layout manager.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so the delayed hint task sees null and skips the popup after the adapter is
        // detached.
        mRecyclerView = null;
    }

    /**
     * Uses the position as the id, so ids shift when items are added or removed before a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds each row's views once per holder; mItem is the only field reassigned, once per bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mCode;
        public final ExpandTextView mDesc;
        public TroubleBean.Item mItem;
        public final TextView mTvStatus;
        public final ImageView mIvStatus,mHelp, mReportInfo, mFreeze, mInfo, mIvHelpLock, mIvFreezeLock, mIvReportLock;

        /**
         * Anchor views for the AI hint popup; the bottom one is used when row 0's top is above the
         * list's edge.
         */
        public final View mViewPositoningTop,mViewPositoningBottom;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mCode = view.findViewById(R.id.tv_code);
            mDesc = view.findViewById(R.id.tv_desc);
            mTvStatus = view.findViewById(R.id.tv_status);
            mIvStatus = view.findViewById(R.id.iv_status);
            mHelp = view.findViewById(R.id.iv_help);
            mReportInfo = view.findViewById(R.id.iv_report_info);
            mFreeze = view.findViewById(R.id.iv_freeze);
            mInfo = view.findViewById(R.id.iv_search);
            mIvHelpLock = view.findViewById(R.id.iv_help_lock);
            mIvFreezeLock = view.findViewById(R.id.iv_freeze_lock);
            mIvReportLock = view.findViewById(R.id.iv_report_info_lock);
            mViewPositoningTop = view.findViewById(R.id.view_report_positioning_top);
            mViewPositoningBottom = view.findViewById(R.id.view_report_positioning_bottom);
        }
    }

    //重置翻译状态
    public void resetTranslate() {
        // Unlike setTranslate this does not redraw; rows change only at the next notify or rebind.
        mTranslate = false;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    /**
     * Optional; onClick checks it for null before passing the tapped item.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Button listeners call this callback without a null check, so it must be set before any row
     * button is tapped.
     */
    public void setTroubleOnClick(TroubleOnClick troubleOnClick) {
        mTroubleOnClick = troubleOnClick;
    }

    /**
     * Callbacks for the row buttons; the position-taking methods get the position captured when
     * the row was bound, and onLockClick receives every tap on a locked row.
     */
    public interface TroubleOnClick {
        /**
         * Freeze Frame点击
         *
         * @param position
         */
        void onClick(int position);

        /**
         * 函数名:输出报告的点击
         *
         * @param position
         */
        void onReportCLick(int position);

        /**
         * 锁屏监听
         *
         */
        void onLockClick();

        /**
         * 支持AI且车型不在列表中时的报告点击
         * @param position
         */
        void onReportAiNoVehicleType(int position);
    }
}
