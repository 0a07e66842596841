/*
 * Binds the rows of a multi-type list, each row (HomeVPNewBean) holding a list of HomeVPBean
 * entries, to one of five layouts chosen by the row's item type. convert looks up the row's view
 * type and dispatches to one binder. Types 0 and 3 show only the first entry, while types 1, 2 and
 * 4 fill a left and right slot from entries 0 and 1 and hide any slot without an entry. Each
 * filled slot gets the entry's text, an accessibility description from the entry's des, and a
 * click listener that passes that entry to the OnItemClickListener given at construction, or does
 * nothing when that listener is null.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.HomeVPBean;
import com.dorritro.diag.topscan.tab.bean.HomeVPNewBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.List;

/**
 * 诊断条目多类型适配器
 */
public class XctDiagnosisAdapter extends BaseMultiItemQuickAdapter<HomeVPNewBean, BaseViewHolder> {

    /**
     * May be null; every click handler checks before calling it.
     */
    private OnItemClickListener onItemClickListener;

    public XctDiagnosisAdapter(List<HomeVPNewBean> list, OnItemClickListener onItemClickListener) {
        super(list);
        this.onItemClickListener = onItemClickListener;
        // 汽车
        addItemType(0, R.layout.xct_item_diagnosis_one);
        // 摩托车
        addItemType(1, R.layout.xct_item_diagnosis_two);
        // 汽车
        addItemType(2, R.layout.item_diagnosis_one);
        // 摩托车
        addItemType(3, R.layout.item_diagnosis_two);
        // ZX单独条目
        addItemType(4, R.layout.item_diagnosis_zx);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeVPNewBean homeVPNewBean) {
        // Finds the row's position in the data and then its view type; a type outside 0 to 4 binds
        // nothing.
        int itemViewType = getItemViewType(getItemPosition(homeVPNewBean));
        switch (itemViewType) {
            //汽车
            case 0:
                setXctCar(holder, homeVPNewBean);
                break;
            case 1:
                setXctMoto(holder, homeVPNewBean);
                break;
            case 2:
                setCar(holder, homeVPNewBean);
                break;
            //摩托车
            case 3:
                setMoto(holder, homeVPNewBean);
                break;
            case 4:
                setZX(holder, homeVPNewBean);
                break;
        }
    }



    /**
     * holder.getView(R.id.linear_left)--左侧条目
     * holder.getView(R.id.linear_right)--右侧条目
     */
    private void setZX(BaseViewHolder holder, HomeVPNewBean homeVPNewBean) {
        LinearLayout linearLayoutLeft = holder.getView(R.id.linear_left);
        LinearLayout linearLayoutRight = holder.getView(R.id.linear_right);
        ImageView imageViewLeft = holder.getView(R.id.iv_diagnosis_left);
        ImageView imageViewRight = holder.getView(R.id.iv_diagnosis_right);
        TextView tvDiagnosisLeft = holder.getView(R.id.tv_diagnosis_left);
        TextView tvDiagnosisRight = holder.getView(R.id.tv_diagnosis_right);
        TextView tvLeft = holder.getView(R.id.tv_left);
        //初始化
        tvLeft.setVisibility(View.GONE);
        linearLayoutLeft.setVisibility(View.GONE);
        linearLayoutRight.setVisibility(View.GONE);

        // Only entries 0 and 1 are used; an empty list leaves both slots hidden.
        for (int i = 0; i < homeVPNewBean.getList().size(); i++) {
            HomeVPBean bean = homeVPNewBean.getList().get(i);
            switch (i) {
                case 0:
                    // Tag 10 shows the left label; the reset above keeps a recycled row from
                    // keeping an old label.
                    if (bean.getTag() == 10) {
                        tvLeft.setVisibility(View.VISIBLE);
                    }
                    linearLayoutLeft.setVisibility(View.VISIBLE);
                    imageViewLeft.setImageResource(bean.getImgRes());
                    tvDiagnosisLeft.setText(bean.getStrRes());
                    // Each lambda captures its own bean, so a tap forwards the entry of the slot
                    // that was tapped.
                    linearLayoutLeft.setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDiagnosisItemClickListener(bean);
                        }
                    });
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(linearLayoutLeft, bean.getDes());

                    break;
                case 1:
                    linearLayoutRight.setVisibility(View.VISIBLE);
                    imageViewRight.setImageResource(bean.getImgRes());
                    tvDiagnosisRight.setText(bean.getStrRes());
                    linearLayoutRight.setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDiagnosisItemClickListener(bean);
                        }
                    });
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(linearLayoutRight, bean.getDes());

                    break;
            }
        }

    }

    /**
     * 汽车
     */
    private void setXctCar(final BaseViewHolder holder, final HomeVPNewBean item) {
        // With a null or empty list this binds nothing.
        if (item.getList() != null && !item.getList().isEmpty()) {
            HomeVPBean homeVPBean = item.getList().get(0);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvDes = holder.getView(R.id.tv_des);
            tvName.setText(homeVPBean.getStrRes());
            // des is both the visible subtitle and the accessibility description.
            tvDes.setText(homeVPBean.getDes());
            holder.getView(R.id.itemView).setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onDiagnosisItemClickListener(homeVPBean);
                }
            });
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.getView(R.id.itemView), homeVPBean.getDes());

        }
    }

    /**
     * 摩托车
     */
    private void setXctMoto(final BaseViewHolder holder, final HomeVPNewBean homeVPNewBean) {
        ConstraintLayout consLeft = holder.getView(R.id.cons_left);
        TextView tvLeftName = holder.getView(R.id.tv_left_name);
        TextView tvLeftDes = holder.getView(R.id.tv_left_des);
        ConstraintLayout consRight = holder.getView(R.id.cons_right);
        TextView tvRightName = holder.getView(R.id.tv_right_name);
        TextView tvRightDes = holder.getView(R.id.tv_right_des);
        //初始化
        consLeft.setVisibility(View.INVISIBLE);
        consRight.setVisibility(View.INVISIBLE);
        for (int i = 0; i < homeVPNewBean.getList().size(); i++) {
            HomeVPBean homeVPBean = homeVPNewBean.getList().get(i);
            switch (i) {

                case 0: {
                    consLeft.setVisibility(View.VISIBLE);
                    tvLeftName.setText(homeVPBean.getStrRes());
                    tvLeftDes.setText(homeVPBean.getDes());
                    consLeft.setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDiagnosisItemClickListener(homeVPBean);
                        }
                    });
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(consLeft, homeVPBean.getDes());

                    // The left slot takes the entry's left background and the right slot its right
                    // background, so one entry can style either side.
                    consLeft.setBackgroundResource(homeVPBean.getLeftBgRes());
                    break;
                }
                case 1:
                    consRight.setVisibility(View.VISIBLE);
                    tvRightName.setText(homeVPBean.getStrRes());
                    tvRightDes.setText(homeVPBean.getDes());
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(consRight, homeVPBean.getDes());
                    consRight.setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDiagnosisItemClickListener(homeVPBean);
                        }
                    });
                    consRight.setBackgroundResource(homeVPBean.getRightBgRes());
                    break;
            }
        }
    }

    /**
     * 汽车
     * holder.getView(R.id.cons_left)--左侧条目
     * holder.getView(R.id.cons_right)--右侧条目
     */
    private void setCar(final BaseViewHolder holder, final HomeVPNewBean homeVPNewBean) {
        ConstraintLayout consLeft = holder.getView(R.id.cons_left);
        ConstraintLayout consRight = holder.getView(R.id.cons_right);
        ImageView imageViewLeft = holder.getView(R.id.iv_diagnosis_left);
        ImageView imageViewRight = holder.getView(R.id.iv_diagnosis_right);
        TextView tvDiagnosisLeft = holder.getView(R.id.tv_diagnosis_left);
        TextView tvDiagnosisRight = holder.getView(R.id.tv_diagnosis_right);
        TextView tvLeft = holder.getView(R.id.tv_left);
        TextView tvRight = holder.getView(R.id.tv_right);
        //初始化
        consLeft.setVisibility(View.GONE);
        consRight.setVisibility(View.GONE);
        tvLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);

        for (int i = 0; i < homeVPNewBean.getList().size(); i++) {
            HomeVPBean bean = homeVPNewBean.getList().get(i);
            switch (i) {
                case 0:
                    // Tag 10 shows the label on the same side as the entry, the left here and the
                    // right for entry 1.
                    if (bean.getTag() == 10) {
                        tvLeft.setVisibility(View.VISIBLE);
                    }
                    consLeft.setVisibility(View.VISIBLE);
                    imageViewLeft.setImageResource(bean.getImgRes());
                    tvDiagnosisLeft.setText(bean.getStrRes());
                    consLeft.setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDiagnosisItemClickListener(bean);
                        }
                    });
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(consLeft, bean.getDes());

                    break;
                case 1:
                    if (bean.getTag() == 10) {
                        tvRight.setVisibility(View.VISIBLE);
                    }
                    consRight.setVisibility(View.VISIBLE);
                    imageViewRight.setImageResource(bean.getImgRes());
                    tvDiagnosisRight.setText(bean.getStrRes());
                    consRight.setOnClickListener(v -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDiagnosisItemClickListener(bean);
                        }
                    });
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(consRight, bean.getDes());

                    break;
            }
        }

    }

    /**
     * 摩托车
     * holder.getView(R.id.itemView)--大条目
     */
    private void setMoto(final BaseViewHolder holder, final HomeVPNewBean item) {
        // Uses the first entry only, with its name and image, and makes the whole item clickable.
        if (item.getList() != null && !item.getList().isEmpty()) {
            HomeVPBean homeVPBean = item.getList().get(0);
            TextView tvName = holder.getView(R.id.tv_name);
            ImageView ivImg = holder.getView(R.id.iv_img);
            tvName.setText(homeVPBean.getStrRes());
            ivImg.setImageResource(homeVPBean.getImgRes());
            holder.getView(R.id.itemView).setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onDiagnosisItemClickListener(homeVPBean);
                }
            });
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.getView(R.id.itemView), homeVPBean.getDes());
        }

    }

    /**
     * Receives the single HomeVPBean of the tapped slot, not the whole row.
     */
    public interface OnItemClickListener {
        void onDiagnosisItemClickListener(HomeVPBean homeVPBean);
    }
}
