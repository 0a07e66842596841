/*
 * Shows history records grouped under parent rows, each parent holding a nested RecyclerView of
 * its child records. convert fills the parent header (time, child count, expand arrow, and a check
 * box in edit mode) and its spoken description. It then builds a new child adapter, giving it the
 * real child list when the parent is open and an empty list when it is collapsed. The isEidt flag
 * is shared state: setIsEdit rebinds every row, and each child adapter built afterwards copies the
 * flag. Child taps in edit mode toggle the child's check state and report to IChildNumListener;
 * otherwise they go to OnItemClickListener.
 */
package com.dorritro.diag.topscan.history.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.HistoryRecordDiagParentBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoricalDiagnosisAdapter extends BaseQuickAdapter<HistoryRecordDiagParentBean, HistoricalDiagnosisAdapter.ViewHolder> {
    /**
     * Receives child taps outside edit mode: row taps as report requests, image taps as plain item
     * clicks.
     */
    private HistoricalDiagnosisChildAdapter.OnItemClickListener onItemClickListener;
    /**
     * Called after every child check toggle so the owner can recompute whether the parent is fully
     * selected.
     */
    private HistoricalDiagnosisChildAdapter.IChildNumListener iChildNumListener;
    /**
     * Edit (multi-select) mode flag. It is read at bind time for visibility and again inside the
     * child click lambdas at click time.
     */
    private boolean isEidt=false;
    public HistoricalDiagnosisAdapter(@Nullable List<HistoryRecordDiagParentBean> data,
                                      HistoricalDiagnosisChildAdapter.OnItemClickListener onItemClickListener,
                                      HistoricalDiagnosisChildAdapter.IChildNumListener iChildNumListener) {
        super(R.layout.item_historical_diagnosis,data);
        this.onItemClickListener=onItemClickListener;
        this.iChildNumListener=iChildNumListener;
    }

    public void setIsEdit(boolean isEidt){
        this.isEidt=isEidt;
        // Rebinding all rows rebuilds each nested child adapter, so child check boxes appear or
        // disappear together with the parent's.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, HistoryRecordDiagParentBean bean) {
        // When the adapter has no items, nothing is bound.
        if(getItemCount()==0){
            return;
        }
        helper.iv_check.setVisibility(isEidt?View.VISIBLE:View.GONE);
        helper.iv_check.setImageResource(bean.isCheck()?R.mipmap.ic_check:R.mipmap.ic_uncheck);
        helper.tv_time.setText(bean.getTime());
        // With a null child list, tv_num is not set and keeps whatever text it already had.
        if(bean.getHistoricalDiagnosisChildBeanList()!=null){

            helper.tv_num.setText(String.valueOf(bean.getHistoricalDiagnosisChildBeanList().size()));
        }
        helper.iv_arrow.setImageResource(bean.isOpen()?R.mipmap.history_icon_packup:R.mipmap.history_icon_unfold);
        StringBuilder description = new StringBuilder();
        description.append(getContext().getString(R.string.accessibility_time)).append(": ").append(bean.getTime()).append(", ");
        // The count is read back from tv_num so the spoken text matches what is displayed.
        description.append(getContext().getString(R.string.count)).append(": ").append(helper.tv_num.getText()).append(", ");
        description.append(getContext().getString(bean.isOpen()
                ? R.string.put_away
                : R.string.diagnosis_unfold)).append(", ");
        // Selection state is spoken only in edit mode; outside it, the description ends with a
        // trailing ", ".
        description.append(isEidt
                ? getContext().getString(bean.isCheck()
                        ? R.string.accessibility_selected
                        : R.string.accessibility_not_selected)
                : "");
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(helper.itemView, description.toString());
        if (isEidt) {
            // In edit mode the check box gets toggle semantics of its own, labelled with the
            // parent's time.
            AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(
                    helper.iv_check,
                    getContext().getString(R.string.accessibility_time) + " " + bean.getTime(),
                    bean.isCheck()
            );
        }
        // A collapsed parent gets an empty list instead of a hidden view, so its nested list shows
        // no rows.
        if (bean.isOpen()){
            // getItemPosition(bean) gives the parent's position, which the child listeners pass on
            // together with the child position.
            setRecyclerViewData(getItemPosition(bean),helper.recyclerView,bean.getHistoricalDiagnosisChildBeanList(),bean);
        }else {
            setRecyclerViewData(getItemPosition(bean),helper.recyclerView,new ArrayList<>(),bean);
        }

    }

    /**
     * Runs on every bind and creates a new layout manager and adapter, so the click lambdas
     * capture this parent's position and bean as of this bind.
     */
    private void setRecyclerViewData(int position, RecyclerView recyclerView, List<HistoryRecordDiagBean> data, HistoryRecordDiagParentBean bean) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        HistoricalDiagnosisChildAdapter adapter=new HistoricalDiagnosisChildAdapter(data);
        adapter.setOnItemClickListener((adapter1, view1, pos) -> {
            // The child is looked up by the tap position in the child adapter's own list.
            HistoryRecordDiagBean itemBean = (HistoryRecordDiagBean) adapter.getData().get(pos);
            if(isEidt){
                itemBean.setCheck(!itemBean.isCheck());
                if(iChildNumListener!=null){
                    iChildNumListener.selectChildAllCalcCount(position,pos, bean, itemBean);//计算子项是否全选
                }
            }else{
                if(onItemClickListener!=null){
                    onItemClickListener.onItemReportListener(position,pos, itemBean);
                }
            }
        });

        // Taps on these two ids go to the item-child listener below instead of the row listener
        // above.
        adapter.addChildClickViewIds(R.id.iv_img,R.id.iv_check);
        adapter.setOnItemChildClickListener((adapter12, view12, pos) -> {
            HistoryRecordDiagBean itemBean = (HistoryRecordDiagBean) adapter.getData().get(pos);
            // Outside edit mode the image opens through onItemClickListener; in edit mode it
            // toggles selection like a row tap.
            if(view12.getId()==R.id.iv_img){//图片
                if(isEidt){
                    itemBean.setCheck(!itemBean.isCheck());
                    if(iChildNumListener!=null){
                        iChildNumListener.selectChildAllCalcCount(position,pos, bean, itemBean);//计算子项是否全选
                    }
                }else{
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemClickListener(itemBean);
                    }
                }
            }else if(view12.getId()==R.id.iv_check){
                itemBean.setCheck(!itemBean.isCheck());
                if(iChildNumListener!=null){
                    iChildNumListener.selectChildAllCalcCount(position,pos, bean, itemBean);//计算子项是否全选
                }
            }
        });
        // Copies the current mode so the child check boxes match the parent's.
        adapter.setIsEdit(isEidt);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Looks up the row's views once per inflated row so convert can use them directly.
     */
    public class ViewHolder extends BaseViewHolder {
        View itemView;
        TextView tv_time,tv_num;
        ImageView iv_arrow,iv_check;
        RecyclerView recyclerView;
        LinearLayout linear_arrow;
        public ViewHolder(View view) {
            super(view);
            this.itemView=view;
            tv_time=view.findViewById(R.id.tv_time);
            tv_num=view.findViewById(R.id.tv_num);
            linear_arrow=view.findViewById(R.id.linear_arrow);
            iv_arrow=view.findViewById(R.id.iv_arrow);
            iv_check=view.findViewById(R.id.iv_check);
            recyclerView=view.findViewById(R.id.recyclerView);
        }
    }

    public boolean getIsEidt(){
        return isEidt;
    }
}
