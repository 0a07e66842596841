/*
 * Shows a chain of promotional popups, one Dialog at a time, taken in order from a list of
 * discount entries indexed by mShowDiscountType. showNextDialog picks the entry at the current
 * index, inflates the layout, sizes the views and builds the button list and banner (initView),
 * wires the clicks (initListener), shows the dialog and then fills its text, images and
 * accessibility labels (loadData). Each click on a button or the close icon dismisses the current
 * dialog and then either hands that button's extParam to the listener or calls showNextDialog for
 * the following entry. Once the index passes the end of the list, control goes back to the
 * DialogManager. On dismissal, each dialog reports its own remind-checkbox state through a map
 * keyed by the dialog's hash code.
 */
package com.dorritro.diag.topscan.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.adapter.AdBannerAdapter;
import com.dorritro.diag.topscan.tab.bean.AdviceBannerBean;
import com.dorritro.diag.topscan.tab.bean.DialogHashBean;
import com.dorritro.diag.topscan.tab.bean.DiscountListBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.MaxLineLinearLayoutManager;
import com.dorritro.diag.topscan.utils.dialog.DialogManager;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All view fields and mDiscountBean are reassigned every time showNextDialog builds a new dialog,
 * so click lambdas that read these fields always see the most recently built dialog.
 */
public class DiscountDialog {

    private static final String TAG = "DiscountDialog";

    public Dialog mDialog = null;
    private Context mContext;
    private onButtonItemListener onButtonItemListener;
    private DialogManager dialogManager;
    /**
     * Index of the next entry in mDiscountListBean to show. show() advances it only when a
     * listener is set, and showNextDialog resets it to 0 once it reaches the list size.
     */
    private int mShowDiscountType;
    ImageView mIvDiscountBg;
    TextView mTvTitle;
    MaxHeightScrollView maxHeightScrollView;
    TextView mTvContent;
    Banner discountBanner;
    RecyclerView mRecyclerView;
    LinearLayout llBottom;
    TextView tvLeft;
    TextView tvRight;
    ImageView ivClose;
    CheckBox ivCheck;
    DiscountAdapter discountAdapter;
    private boolean isChecked = false;
    /**
     * Entry for the dialog currently being built. showNextDialog sets it before calling initView,
     * and initView, loadData and loadBtnData all read it.
     */
    DiscountListBean.DataBean.DiscountBean mDiscountBean;
    AdBannerAdapter mBannerAdapter;
    /**
     * One list reused by every dialog in the chain, because loadBannerData clears and refills it.
     */
    List<AdviceBannerBean.DataBean.BannerBean> mBannerBeans = new ArrayList<>();
    List<DiscountListBean.DataBean.DiscountBean> mDiscountListBean;
    /**
     * Keyed by Dialog.hashCode(). Each value holds the checkbox and entry of one dialog, so its
     * dismiss listener can report that dialog's own values after the fields have moved on to a
     * later dialog.
     */
    private HashMap<Integer, DialogHashBean> diaglogHashMap = new HashMap<>();
    View view_bottom_line;

    /**
     * Only stores its arguments and builds no view. showDiscountType is the index of the first
     * entry that showNextDialog will display.
     */
    public DiscountDialog(Context context, DialogManager dialogManager, int showDiscountType,
                          List<DiscountListBean.DataBean.DiscountBean> discountBeanList, onButtonItemListener onButtonItemListener) {
        this.mContext = context;
        this.dialogManager = dialogManager;
        mShowDiscountType = showDiscountType;
        mDiscountListBean = discountBeanList;
        this.onButtonItemListener = onButtonItemListener;
    }

    private void initView(View view) {
        maxHeightScrollView = view.findViewById(R.id.maxHeightScrollView);
        // Caps the scrollable content at 65% of screen height. For example, a 2000 px screen gives
        // a 1300 px maximum.
        maxHeightScrollView.setMaxHeight((int) (DensityUtil.getScreenHeight() * 0.65));
        mIvDiscountBg = view.findViewById(R.id.iv_discount_bg);
        // The cast requires the background image to sit inside a LinearLayout in dialog_discount.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvDiscountBg.getLayoutParams();
        if (SystemUtil.isScreenOriatationPortrait(mContext)) {
            params.width = (int) (DensityUtil.getScreenWidth() * 0.76);
        } else {
            params.width = (int) (DensityUtil.getScreenWidth() * 0.45);
        }
        if (SystemUtil.isScreenOriatationPortrait(mContext)) {
            // Keeps a 1130:480 width-to-height ratio. The cast truncates before the multiply: a
            // 1080 px portrait width gives (int)820.8 = 820, then 820 * 480 / 1130 = 348 px by
            // integer division.
            params.height = (int) (DensityUtil.getScreenWidth() * 0.76) * 480 / 1130;
        } else {
            params.height = (int) (DensityUtil.getScreenWidth() * 0.45) * 480 / 1130;
        }
        mIvDiscountBg.setLayoutParams(params);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_describe_content);
        discountBanner = view.findViewById(R.id.banner_discount);
        ViewGroup.LayoutParams layoutParams = discountBanner.getLayoutParams();
        // popUpShowType 2 selects the tall 342.5dp banner. Any other value gets 137dp.
        if (mDiscountBean.popUpShowType == 2) {
            layoutParams.height = ConvertUtils.dp2px(342.5f);
        } else {
            layoutParams.height = ConvertUtils.dp2px(137);
        }
        discountBanner.setLayoutParams(layoutParams);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);
        ivClose = view.findViewById(R.id.iv_discount_close);
        ivCheck = view.findViewById(R.id.iv_check);
        view_bottom_line = view.findViewById(R.id.view_bottom_line);
        llBottom = view.findViewById(R.id.ll_bottom);
        // Passing false lets the banner's parent intercept touch events again.
        discountBanner.getParent().requestDisallowInterceptTouchEvent(false);
        mRecyclerView.setLayoutManager(new MaxLineLinearLayoutManager(mContext, 3));

        // The adapter is bound directly to the entry's popButtonList. It is only made visible when
        // loadBtnData finds three or more buttons.
        discountAdapter = new DiscountAdapter(R.layout.item_discount_btn_list, mDiscountBean.popButtonList);
        discountAdapter.setOnItemClickListener((adapter, viewHolder, position) -> {
            dismiss();
            // Offsets the position by 3 because "button1" and "button2" are used by tvRight and
            // tvLeft. Row 0 reports "button3", row 1 reports "button4".
            sendMapEvent("button" + (position + 3));
            DiscountListBean.DataBean.DiscountBean.PopButtonList bean = discountAdapter.getData().get(position);
            // Only type 2 triggers an action through onStartButton, and that path does not
            // continue the chain here. Any other type just moves on to the next entry.
            if (bean.type == 2) {
                onStartButton(bean.extParam);
            } else {
                LLog.w("bcf", "DiscountDialog--discountAdapter--type=1");
                showNextDialog();
            }
        });
        mRecyclerView.setAdapter(discountAdapter);
        mBannerAdapter = new AdBannerAdapter(mBannerBeans);
        // Posting with zero delay defers banner setup until after the current call chain. By then
        // showNextDialog has run show() and loadData, and loadBannerData has already pushed URLs
        // into mBannerAdapter. The cast requires mContext to be a LifecycleOwner, or a
        // ClassCastException is thrown when this runs.
        discountBanner.postDelayed(new Runnable() {
            @Override
            public void run() {
                discountBanner.setAdapter(mBannerAdapter)
                        .isAutoLoop(true)
                        //轮播时间
                        .setLoopTime(3000)
                        .addBannerLifecycleObserver((LifecycleOwner) mContext)
                        .setIndicator(new CircleIndicator(mContext))
                        .setIndicatorSelectedWidth(SizeUtils.dp2px(8))
                        .setIndicatorSpace(SizeUtils.dp2px(8))
                        .setIndicatorNormalWidth(SizeUtils.dp2px(8))
                        .setIndicatorNormalColorRes(R.color.indicator_normal_color)
                        .setIndicatorSelectedColorRes(R.color.color_theme)
                        //设置点击事件
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(Object data, int position) {
                            }
                        });
            }
        }, 0);
        // Must run after discountAdapter and the bottom views are assigned above, since it toggles
        // their visibility.
        loadBtnData();
    }

    private void initListener(){
        // The new state is announced for screen readers and sent to the listener at once. The
        // value reported on dismissal is read separately from the checkbox itself.
        ivCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.isChecked = isChecked;
            String state = mContext.getString(isChecked ? R.string.accessibility_have_open : R.string.accessibility_have_close);
            AccessibilityUtils.INSTANCE.sendAccessibilityEvent(buttonView, AccessibilityEvent.TYPE_ANNOUNCEMENT, state);
            onCheckButton(isChecked);
        });
        // Closing counts as a click for analytics and always moves on to the next entry.
        ivClose.setOnClickListener(v -> {
            dismiss();
            sendMapEvent("closebutton");
            showNextDialog();
        });
        tvLeft.setOnClickListener(v -> {
            dismiss();
            sendMapEvent("button2");
            // tvLeft is only visible when there are exactly two buttons, so popButtonList is
            // non-null here. A null list hides llBottom and with it this view.
            if (mDiscountBean.popButtonList.isEmpty()) {
                LLog.w("bcf", "DiscountDialog--tvLeft--无数据");
                showNextDialog();
            } else {
                // tvLeft shows item 1, matching the text set in loadBtnData. The size check guards
                // that index.
                if (mDiscountBean.popButtonList.size() > 1 && mDiscountBean.popButtonList.get(1).type == 2) {
                    onStartButton(mDiscountBean.popButtonList.get(1).extParam);
                } else {
                    LLog.w("bcf", "DiscountDialog--tvLeft--type=1");
                    showNextDialog();
                }
            }

        });
        tvRight.setOnClickListener(v -> {
            dismiss();
            sendMapEvent("button1");
            if (mDiscountBean.popButtonList.isEmpty()) {
                LLog.w("bcf", "DiscountDialog--tvRight--无数据");
                showNextDialog();
            } else {
                // tvRight always maps to item 0, which is the only button in the one-button
                // layout.
                if (mDiscountBean.popButtonList.get(0).type == 2) {
                    onStartButton(mDiscountBean.popButtonList.get(0).extParam);
                } else {
                    LLog.w("bcf", "DiscountDialog--tvRight--type=1");
                    showNextDialog();
                }
            }
        });
    }

    /**
     * Reads the checkbox straight from the view at click time. Nothing is sent while no entry has
     * been chosen yet.
     */
    private void sendMapEvent(String clickButton) {
        if(mDiscountBean != null){
            HashMap<String,String> map = new HashMap<>();
            map.put("ID","" +mDiscountBean.id);
            map.put("Clickbutton",clickButton);
            map.put("NoLongerRremind",ivCheck.isChecked() ? "Yes" : "No");
            LLogNoWrite.w("bcf", "DiscountDialog--sendMapEvent--map=" + GsonUtils.toJson(map));
            DCApp.collectMapEvent(mContext, "Event_Cus_ClickCustomNotification", map);
        }
    }

    /**
     * Runs after show(). An empty background URL hides the image. Otherwise Glide shows
     * dialog_img_bg while loading and img_error if the load fails.
     */
    private void loadData() {
        if (TextUtils.isEmpty(mDiscountBean.popUpBgPic)) {
            mIvDiscountBg.setVisibility(View.GONE);
        } else {
            mIvDiscountBg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mDiscountBean.popUpBgPic).placeholder(R.mipmap.dialog_img_bg).error(R.mipmap.img_error).into(mIvDiscountBg);
        }
        mTvTitle.setText(mDiscountBean.popUpTitle);
        mTvTitle.setVisibility(TextUtils.isEmpty(mDiscountBean.popUpTitle) ? View.GONE : View.VISIBLE);

        mTvContent.setText(mDiscountBean.popUpContent);
        mTvContent.setVisibility(TextUtils.isEmpty(mDiscountBean.popUpContent) ? View.GONE : View.VISIBLE);
        if (mDiscountBean.popUpIllusPic == null || mDiscountBean.popUpIllusPic.isEmpty()) {
            discountBanner.setVisibility(View.GONE);
        } else {
            discountBanner.setVisibility(View.VISIBLE);
            loadBannerData(mDiscountBean);
        }

        // popUpRemindBtnStatus 0 hides the checkbox, and the same 0 value stops the dismiss
        // listener from reporting it. Only popUpCloseBtnStatus 1 shows the close icon.
        ivCheck.setVisibility(mDiscountBean.popUpRemindBtnStatus == 0 ? View.GONE : View.VISIBLE);
        ivClose.setVisibility(mDiscountBean.popUpCloseBtnStatus == 1 ? View.VISIBLE : View.GONE);

        // Has to come after every visibility above is set, because each accessibility choice
        // branches on visibility.
        applyDialogAccessibility();
    }

    /**
     * Visible views get spoken labels and hidden ones are marked decorative. The list and the two
     * text buttons already have their final visibility, because loadBtnData ran in initView.
     */
    private void applyDialogAccessibility() {
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(
                maxHeightScrollView,
                mContext.getString(R.string.accessibility_discount_offer_content)
        );

        if (mIvDiscountBg.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.INSTANCE.setImageAccessibility(
                    mIvDiscountBg,
                    mContext.getString(R.string.accessibility_discount_promo_image)
            );
        } else {
            AccessibilityUtils.INSTANCE.setDecorativeAccessibility(mIvDiscountBg);
        }

        AccessibilityUtils.INSTANCE.setAccessibilityHeading(
                mTvTitle,
                mTvTitle.getText() != null ? mTvTitle.getText().toString() : ""
        );
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mTvContent,
                mTvContent.getText() != null ? mTvContent.getText().toString() : ""
        );

        if (discountBanner.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    discountBanner,
                    mContext.getString(R.string.accessibility_discount_banner)
            );
        } else {
            AccessibilityUtils.INSTANCE.setDecorativeAccessibility(discountBanner);
        }

        if (ivClose.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    ivClose,
                    mContext.getString(R.string.accessibility_close)
            );
        } else {
            AccessibilityUtils.INSTANCE.setDecorativeAccessibility(ivClose);
        }

        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.INSTANCE.setScrollableAccessibility(
                    mRecyclerView,
                    mContext.getString(R.string.accessibility_discount_actions)
            );
        }
        if (tvLeft.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    tvLeft,
                    tvLeft.getText() != null ? tvLeft.getText().toString() : ""
            );
        }
        if (tvRight.getVisibility() == View.VISIBLE) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    tvRight,
                    tvRight.getText() != null ? tvRight.getText().toString() : ""
            );
        }
    }

    /**
     * Wraps each picture URL in a banner bean with flag 0. Clearing first stops pictures from an
     * earlier dialog in the chain from building up.
     */
    private void loadBannerData(DiscountListBean.DataBean.DiscountBean popUpIllusPic) {
        mBannerBeans.clear();
        for (String picUrl : popUpIllusPic.popUpIllusPic) {
            AdviceBannerBean.DataBean.BannerBean bannerBean = new AdviceBannerBean.DataBean.BannerBean();
            bannerBean.flag = 0;
            bannerBean.picUrl = picUrl;
            mBannerBeans.add(bannerBean);
        }
        mBannerAdapter.updateData(mBannerBeans);
    }

    /**
     * Picks the button layout by count: null or empty hides both button areas and shows
     * view_bottom_line, three or more uses the list, two uses both text buttons, one uses tvRight
     * alone. For example, a list of "Buy", "Later" shows "Buy" on the right and "Later" on the
     * left.
     */
    private void loadBtnData() {
        if (mDiscountBean.popButtonList == null) {
            LLogNoWrite.w("bcf", "DiscountDialog--loadBtnData--无按钮");
            llBottom.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            view_bottom_line.setVisibility(View.VISIBLE);
        } else {
            if (mDiscountBean.popButtonList.size() >= 3) {
                llBottom.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                discountAdapter.notifyDataSetChanged();
            } else if (mDiscountBean.popButtonList.size() == 2) {
                llBottom.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvLeft.setText(mDiscountBean.popButtonList.get(1).popUpBtnName);
                tvRight.setText(mDiscountBean.popButtonList.get(0).popUpBtnName);
            } else if (mDiscountBean.popButtonList.size() == 1) {
                llBottom.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(mDiscountBean.popButtonList.get(0).popUpBtnName);
            } else {
                llBottom.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                view_bottom_line.setVisibility(View.VISIBLE);
            }
        }
    }

    // 检查是否有下一个弹框，如果有则显示
    public void showNextDialog() {

        // Called first with the starting index, then again after each button that does not start
        // an action.
        LLog.w("bcf", "DiscountDialog--showNextDialog--mShowDiscountType=" + mShowDiscountType + "--mDiscountListBean=" + mDiscountListBean.size());

        // Past the last entry no dialog is built. The index resets to 0, the manager's discount
        // list is cleared, and the manager is asked to show its next dialog.
        if (mShowDiscountType >= mDiscountListBean.size()) {
            mShowDiscountType = 0;
            if (null != dialogManager) {
                dialogManager.getListDisCountBeanList().clear();
                dialogManager.showDialog();
            }
            return;
        }
        // Must be set before initView, which reads it to size the banner and build the button
        // adapter.
        mDiscountBean = mDiscountListBean.get(mShowDiscountType);
        // 初始化对话框视图
        mDialog = new Dialog(mContext, R.style.input_dialog);
        View view = View.inflate(mContext, R.layout.dialog_discount, null);
        initView(view);
        initListener();
        mDialog.setContentView(view);
        // Uses the same 76%/45% width rule as the background image, so the image fills the
        // dialog's width.
        if (mDialog.getWindow() != null) {
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            if (SystemUtil.isScreenOriatationPortrait(mContext)) {
                lp.width = (int) (DensityUtil.getScreenWidth() * 0.76); // 设置dialog宽度
            } else {
                lp.width = (int) (DensityUtil.getScreenWidth() * 0.45); // 设置dialog宽度
            }
            mDialog.getWindow().setAttributes(lp); // 将属性设置给窗体
        }
        // Back and outside taps cannot dismiss it, so only the close icon and the buttons end it.
        mDialog.setCancelable(false);
        // show() advances mShowDiscountType, so the next call to showNextDialog picks the
        // following entry.
        show();

        loadData();

        // Captures this dialog's checkbox and entry before a later call overwrites ivCheck and
        // mDiscountBean.
        DialogHashBean dialogHashBean = new DialogHashBean();
        dialogHashBean. setIvCheck(ivCheck);
        dialogHashBean. setmDiscountBean(mDiscountBean);

        int hashCode = mDialog.hashCode();
        diaglogHashMap.put(hashCode, dialogHashBean);
        LLogNoWrite.w("bcf", "DiscountDialog--showNextDialog--hashCode=" + hashCode);
        // Android delivers this listener through a posted message, so it can run after a click
        // handler has already built the next dialog. Looking up by the dismissed dialog's hash
        // recovers its own pair. A report is sent only when the entry's remind checkbox was
        // enabled.
        mDialog.setOnDismissListener(dialog -> {
            int currentHashCode = dialog.hashCode();
            LLogNoWrite.d("bcf", "DiscountDialog--showNextDialog--setOnDismissListener--currentHashCode=" + currentHashCode);
            DialogHashBean dialogHashBean1 = diaglogHashMap.get(currentHashCode);
            if(dialogHashBean1 != null){
                LLogNoWrite.d("bcf", "DiscountDialog--showNextDialog--setOnDismissListener--id=" + dialogHashBean1.getmDiscountBean().id + "--isCheck=" + dialogHashBean1.getIvCheck().isChecked());
                if(dialogHashBean1.getmDiscountBean() != null && dialogHashBean1.getmDiscountBean().popUpRemindBtnStatus != 0){
                    if(onButtonItemListener != null){
                        onButtonItemListener.OnDismissListener(dialogHashBean1.getmDiscountBean(), dialogHashBean1.getIvCheck().isChecked());
                    }
                }
            }
        });
    }

    /**
     * Reports against whichever entry mDiscountBean currently holds.
     */
    private void onCheckButton(boolean isCheck){
        if(onButtonItemListener != null){
            onButtonItemListener.onCheckItemListener(mDiscountBean, isCheck);
        }
    }

    /**
     * Sends the current entry's id together with the button's extParam. The listener decides what
     * happens next, since the chain does not continue here.
     */
    private void onStartButton(DiscountListBean.DataBean.DiscountBean.PopButtonList.ExtParam extParam){
        if(onButtonItemListener != null){
            onButtonItemListener.onBtnItemListener(mDiscountBean.id,extParam);
        }
    }

    /**
     * Does nothing when there is no dialog or it is already showing. The index advance and popup
     * report both depend on a listener being set.
     */
    public void show() {
        // 弹出提示框，显示当前对话框
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            if(onButtonItemListener != null){
                mShowDiscountType ++;
                onButtonItemListener.onPopupItemListener(mDiscountBean);
            }
        }
    }

    /**
     * Click handlers call this first, so a second call on an already dismissed dialog does
     * nothing.
     */
    public void dismiss() {
        // 关闭提示框，关闭当前对话框
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    /**
     * Binds one row per button. The first row is drawn red with white text and the rest gray, and
     * each row gets a spoken label.
     */
    class DiscountAdapter extends BaseQuickAdapter<DiscountListBean.DataBean.DiscountBean.PopButtonList, DiscountAdapter.ViewHolder> {

        public DiscountAdapter(int layoutResId, @Nullable List<DiscountListBean.DataBean.DiscountBean.PopButtonList> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull ViewHolder holder, DiscountListBean.DataBean.DiscountBean.PopButtonList item) {
            // The row index comes from looking the item up in the adapter's data, not from the
            // holder.
            if (getItemPosition(item) == 0) {
                holder.tvRenewNow.setBackgroundResource(R.drawable.shape_red_dicount_bg);
                holder.tvRenewNow.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                holder.tvRenewNow.setBackgroundResource(R.drawable.shape_gray_discount_bg);
                holder.tvRenewNow.setTextColor(ContextCompat.getColor(mContext, R.color.txt_999));
            }
            holder.tvRenewNow.setText(item.popUpBtnName);
            // Builds the spoken label from the name (or a no-data fallback), then the row's place
            // in the list, then an activation hint. For the second of four rows named "Later":
            // "Later. " plus the position string filled with 2 and 4, plus ". " and the hint. The
            // guard leaves out the position text when the lookup gives a negative index.
            String name = TextUtils.isEmpty(item.popUpBtnName) ? mContext.getString(R.string.accessibility_no_data) : item.popUpBtnName;
            int index = getItemPosition(item);
            int total = getData().size();
            StringBuilder sb = new StringBuilder(name);
            if (index >= 0 && total > 0) {
                sb.append(". ").append(mContext.getString(R.string.accessibility_list_position, index + 1, total));
            }
            sb.append(". ").append(mContext.getString(R.string.accessibility_discount_button_activate));
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, sb.toString());
            // Silences the inner text so the row's label is read only once.
            AccessibilityUtils.INSTANCE.setDecorativeAccessibility(holder.tvRenewNow);
        }

        public class ViewHolder extends BaseViewHolder {
            TextView tvRenewNow;
            View itemView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                tvRenewNow = itemView.findViewById(R.id.tv_renew_now);
            }
        }
    }

    /**
     * 执行点击回调
     */

    public interface onButtonItemListener {

        /**
         * Called for a type-2 button, with the entry's id and that button's extParam.
         */
        void onBtnItemListener(int id, DiscountListBean.DataBean.DiscountBean.PopButtonList.ExtParam extParam);

        /**
         * Called each time a dialog is actually shown, provided show() found it not already
         * showing.
         */
        void onPopupItemListener(DiscountListBean.DataBean.DiscountBean discountBean);

        /**
         * Called on every checkbox change while the dialog is open.
         */
        void onCheckItemListener(DiscountListBean.DataBean.DiscountBean discountBean, boolean isChecked);

        /**
         * Called when a dialog whose entry enables the remind checkbox is dismissed, with that
         * dialog's final checkbox state.
         */
        void OnDismissListener(DiscountListBean.DataBean.DiscountBean discountBean, boolean isChecked);

    }
}
