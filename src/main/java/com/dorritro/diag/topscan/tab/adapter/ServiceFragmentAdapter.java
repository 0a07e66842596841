/*
 * Binds service entries, each with a background image, an icon and a name, and passes the tapped
 * entry's bean to the listener given in the constructor.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.ServiceFragmentBean;

import java.util.List;

public class ServiceFragmentAdapter extends RecyclerView.Adapter {

  /**
   * Held by reference, so changes the owner makes to this list appear after a notify.
   */
  private List<ServiceFragmentBean> dataList;
  private OnItemClickListener onItemClickListener;

  public ServiceFragmentAdapter(List<ServiceFragmentBean> dataList,
      OnItemClickListener onItemClickListener) {
    this.dataList = dataList;
    this.onItemClickListener = onItemClickListener;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_service_fragment, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ViewHolder viewHolder = (ViewHolder) holder;
    // The click lambda captures this bean, so the listener receives exactly the entry bound here.
    ServiceFragmentBean bean = dataList.get(position);
    viewHolder.iv_bg.setImageResource(bean.getResBg());
    viewHolder.iv_img.setImageResource(bean.getResgImg());
    viewHolder.tv_name.setText(bean.getName());
    // The name also serves as the row's spoken description.
    viewHolder.itemView.setContentDescription(bean.getName());
    viewHolder.itemView.setOnClickListener(view -> {
      // With a null listener, taps do nothing.
      if (onItemClickListener != null) {
        onItemClickListener.onItemClickListener(bean);
      }
    });
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }


  static class ViewHolder extends RecyclerView.ViewHolder {

    ConstraintLayout cons;
    ImageView iv_bg, iv_img;
    TextView tv_name;

    public ViewHolder(View view) {
      super(view);
      iv_bg = view.findViewById(R.id.iv_bg);
      iv_img = view.findViewById(R.id.iv_img);
      tv_name = view.findViewById(R.id.tv_name);
    }
  }

  public interface OnItemClickListener {

    void onItemClickListener(ServiceFragmentBean serviceFragmentBean);
  }

}
