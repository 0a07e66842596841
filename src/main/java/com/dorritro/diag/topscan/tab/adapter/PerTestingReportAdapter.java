/*
 * Shows recorded test reports as collapsible rows, each of which expands into two nested lists:
 * results and speed splits. setPerTestingReportBeans supplies the rows and setUnitType sets the
 * display unit. For an open row, onBindViewHolder builds fresh child adapters and gives them the
 * display unit and the unit the report was recorded in; the results adapter also gets the matching
 * distance labels. Tapping a row title calls setIndexOpen, which leaves at most one row open, and
 * then rebinds every row so the others collapse.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.report.CenterItemDecoration;
import com.dorritro.diag.topscan.tab.bean.PerTestingReportBean;
import com.dorritro.diag.topscan.tab.bean.PerTestingResultsBean;
import com.dorritro.diag.topscan.tab.bean.PerTestingSplitsBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PerTestingReportAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private Context context;
  private List<PerTestingReportBean> perTestingReportBeans = new ArrayList<>();
  private OnItemClickListener onItemClickListener;
  /**
   * Distance label arrays, loaded once in the constructor. The plain arrays are used when the
   * display and recorded units match; the change arrays are used when the report was recorded in
   * the other unit.
   */
  private String[] arrMetric;
  private String[] arrMetricChange;
  private String[] arrBritish;
  private String[] arrBritishChange;
  /**
   * Reassigned on every bind of an open row. A nested list keeps only the first instance it
   * receives, because later adds are skipped.
   */
  private CenterItemDecoration itemDecoration;
  public static final int METRIC = 0;
  public static final int BRITISH = 1;
  /**
   * Display unit for every row, METRIC or BRITISH. Each report carries its own recorded unit
   * separately.
   */
  private int unitType = 0;

  public PerTestingReportAdapter(Context context) {
    this.context = context;
    arrMetric = context.getResources().getStringArray(R.array.per_testing_metric_system_distance);
    arrMetricChange =
        context.getResources().getStringArray(R.array.per_testing_metric_system_change_distance);
    arrBritish = context.getResources().getStringArray(R.array.per_testing_british_system_distance);
    arrBritishChange =
        context.getResources().getStringArray(R.array.per_testing_british_system_change_distance);
  }

  /**
   * Accordion rule: the row at index gets isOpen and every other row is closed. For three rows,
   * setIndexOpen(1, true) leaves row 1 open and rows 0 and 2 closed; an index outside the list
   * closes all rows. Only the flags change here.
   */
  public void setIndexOpen(int index, boolean isOpen) {
    if (perTestingReportBeans.size() > 0) {
      for (int i = 0; i < perTestingReportBeans.size(); i++) {
        PerTestingReportBean bean = perTestingReportBeans.get(i);
        if (i == index) {
          bean.setOpen(isOpen);
        } else {
          bean.setOpen(false);
        }
      }
    }
  }

  /**
   * A null or empty list is ignored and the previous rows stay. No notify is sent, so the view
   * updates only on a later refresh.
   */
  public void setPerTestingReportBeans(List<PerTestingReportBean> perTestingReportBeans) {
    if (perTestingReportBeans != null && perTestingReportBeans.size() > 0) {
      this.perTestingReportBeans = perTestingReportBeans;
    }
  }

  @Override
  public int getItemViewType(int position) {
    return 0;

  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ListViewHolder(
        inflater.inflate(R.layout.item_per_testing_report_item, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ListViewHolder listViewHolder = (ListViewHolder) holder;
    if (perTestingReportBeans.size() > 0) {
      PerTestingReportBean perTestingReportBean = perTestingReportBeans.get(position);
      int currUnit = perTestingReportBean.getCurrUnit();
      listViewHolder.rlTitle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The position is read when tapped rather than captured at bind time.
          // notifyDataSetChanged then rebinds all rows, so a previously open row also collapses.
          setIndexOpen(holder.getBindingAdapterPosition(), !perTestingReportBean.isOpen());
          notifyDataSetChanged();
        }
      });

      listViewHolder.tvTime.setText(perTestingReportBean.getTimeStr());
      if (perTestingReportBean.isOpen()) {
        listViewHolder.ivRight.setImageResource(R.mipmap.ic_per_testing_report_down);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(listViewHolder.ivRight, context.getString(R.string.accessibility_collapse_details));
        listViewHolder.llContent.setVisibility(View.VISIBLE);
        // The decoration is added to a nested list only while that list has none, so rebinding a
        // recycled holder does not stack dividers.
        itemDecoration = new CenterItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(
            Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.bg_per_testing_line_v)));
        // Each nested list gets its own layout manager, since one manager can serve only one
        // RecyclerView.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        List<PerTestingResultsBean> perTestingResultsBeans =
            perTestingReportBean.getPerTestingResultsBeans();
        if (perTestingResultsBeans != null && perTestingResultsBeans.size() > 0) {
          if (listViewHolder.rvResults.getItemDecorationCount() == 0) {
            listViewHolder.rvResults.addItemDecoration(itemDecoration);
          }
          listViewHolder.rvResults.setLayoutManager(layoutManager1);
          // A fresh child adapter is built on every bind, so a recycled holder never keeps another
          // report's results.
          PerTestingReportResultsAdapter adapter = new PerTestingReportResultsAdapter();
          adapter.setUnitCurr(unitType);
          adapter.setUnitRecord(currUnit);
          listViewHolder.rvResults.setAdapter(adapter);
          // 按当前单位与记录时的单位选择距离文案
          if (unitType == METRIC && currUnit == METRIC) {
            adapter.setArrDistance(arrMetric);
          } else if (unitType == METRIC && currUnit == BRITISH) {
            // A report recorded in British units but shown in metric takes the British change
            // labels, and the mirror case takes the metric change labels. Unit values other than 0
            // and 1 match no branch, so no labels are set.
            adapter.setArrDistance(arrBritishChange);
          } else if (unitType == BRITISH && currUnit == METRIC) {
            adapter.setArrDistance(arrMetricChange);
          } else if (unitType == BRITISH && currUnit == BRITISH) {
            adapter.setArrDistance(arrBritish);
          }

          // The data arrives after setAdapter, so the explicit notify is what makes the child list
          // draw it.
          adapter.setPerTestingResultsBeans(perTestingResultsBeans);
          adapter.notifyDataSetChanged();
        }
        List<PerTestingSplitsBean> perTestingSplitsBeans =
            perTestingReportBean.getPerTestingSplitsBeans();
        if (perTestingSplitsBeans != null && perTestingSplitsBeans.size() > 0) {
          if (listViewHolder.rvSpeed.getItemDecorationCount() == 0) {
            listViewHolder.rvSpeed.addItemDecoration(itemDecoration);
          }
          listViewHolder.rvSpeed.setLayoutManager(layoutManager2);
          PerTestingReportSpeedAdapter adapter = new PerTestingReportSpeedAdapter();
          adapter.setUnitCurr(unitType);
          adapter.setUnitRecord(currUnit);
          listViewHolder.rvSpeed.setAdapter(adapter);
          adapter.setPerTestingSplitsBeans(perTestingSplitsBeans);
          adapter.notifyDataSetChanged();
        }
      } else {
        listViewHolder.ivRight.setImageResource(R.mipmap.ic_per_testing_report_right);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(listViewHolder.ivRight, context.getString(R.string.accessibility_expand_details));
        listViewHolder.llContent.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public int getItemCount() {
    return perTestingReportBeans.size();
  }

  static class ListViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout rlTitle;
    private TextView tvTime;
    private ImageView ivRight;
    private LinearLayout llContent;
    private RecyclerView rvResults;
    private RecyclerView rvSpeed;

    public ListViewHolder(View view) {
      super(view);
      rlTitle = view.findViewById(R.id.rl_per_testing_item_title);
      tvTime = view.findViewById(R.id.tv_per_testing_report_time);
      ivRight = view.findViewById(R.id.iv_per_testing_report_right);
      llContent = view.findViewById(R.id.ll_per_testing_item_content);
      rvResults = view.findViewById(R.id.rv_per_testing_report_results);
      rvSpeed = view.findViewById(R.id.rv_per_testing_report_speed);
    }
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * Takes effect at the next bind; no refresh is triggered here.
   */
  public void setUnitType(int unitType) {
    this.unitType = unitType;
  }

  // 自定义条目点击事件监听接口
  public interface OnItemClickListener {
    void onItemClick(int pos, View v);
  }
}
