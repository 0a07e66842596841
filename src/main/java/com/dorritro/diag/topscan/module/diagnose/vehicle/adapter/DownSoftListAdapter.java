/*
 * Fills a RecyclerView with one item_down_soft_list row per VehicleSoftBean.Records. setData
 * replaces the rows, and onBindViewHolder passes each position to setItemData. setItemData writes
 * the logo, name, version, validity, size and check state into the holder, then hands the progress
 * bar and status label to setDownloadData. A row click goes to the OnItemClickListener with the
 * bound position and record. setDown swaps the check icon set and redraws every row. getData
 * returns the adapter's own list, so changes made through it show only after a notify call.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.utils.MotoUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;

import java.util.ArrayList;
import java.util.List;

public class DownSoftListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The adapter's own list; setData copies record references into it instead of keeping the
     * caller's list.
     */
    private List<VehicleSoftBean.Records> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Chooses which pair of check icons setItemData uses; true unless setDown changes it.
     */
    private boolean isDown = true;
    private int downType;

    public DownSoftListAdapter(Context context, int downType) {
        mContext = context;
        this.downType = downType;
    }

    /**
     * Every row is redrawn because the flag changes the icon of every visible check mark.
     */
    public void setDown(boolean down) {
        isDown = down;
        notifyDataSetChanged();
    }

    public void setData(List<VehicleSoftBean.Records> list) {
        // A null list is ignored and the current rows stay; an empty list clears all rows.
        if (list != null) {
            mDatas.clear();
            mDatas.addAll(list);
            LLog.w("bcf", "adapter数量：数据集合" + mDatas.size());
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_down_soft_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        setItemData((ViewHolder) holder, position);
    }

        private void setItemDataZX(ZXViewHolder holder, int position) {
            final VehicleSoftBean.Records records = mDatas.get(position);

            holder.iv_img.setImageResource(getBgDrawableTwo(position));
            holder.iv_type.setImageResource(getCarTypeDrawableTwo(position));
            holder.tvTitle.setSelected(true);
            holder.tvTitle.setText(records.getSoftName());
            holder.tvVersion.setText(records.getMaxUpdateVersion());
            holder.iv_clock.setVisibility(View.VISIBLE);
            if (MotoUtils.isBuy(records)) {
                holder.iv_clock.setVisibility(View.GONE);
                holder.tv_time.setText("");
            } else {
                holder.tv_time.setText(records.getEffectiveTimeStr());
            }
            if (records.getFreeType() == 2) {//付费
                holder.iv_clock.setImageResource(NetSoftUtils.isOverdue(records) ? R.mipmap.time_zx_overdue : R.mipmap.time_zx);
                holder.tv_time.setTextColor(mContext.getColor(NetSoftUtils.isOverdue(records) ? R.color.color_theme : R.color.txt_666));
                holder.tv_time.setText(records.getEffectiveTimeStr());
            } else if (records.getFreeType() == 1) {//免费
                holder.iv_clock.setImageResource(R.mipmap.time_zx_free);
                holder.tv_time.setTextColor(mContext.getColor(R.color.green_free));
                holder.tv_time.setText(mContext.getString(R.string.unlimited));
            }
            holder.tv_size.setText(records.getSoftSize());
            setDownloadData(holder.progress, holder.tv_download, records);
            holder.root.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.selectAllCalcCount(position, records);
                }
            });
            if (isDown) {
                holder.iv_check.setImageResource(records.isCheck() ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
            } else {
                holder.iv_check.setImageResource(records.isCheck() ? R.mipmap.ic_check_2 : R.mipmap.ic_uncheck_2);
            }
            holder.view_bottom_line.setVisibility(getItemCount() - 1 == position ? View.VISIBLE : View.GONE);
        }

    /**
     * Binds one row. The logo background cycles by position, and the click lambda captures
     * position and records as they were at this bind.
     */
    private void setItemData(ViewHolder holder, int position) {
        final VehicleSoftBean.Records records = mDatas.get(position);

        holder.tvLogo.setBackgroundResource(getBgDrawable(position));//背景图
        // The looked-up name is written back into the record, so later binds of the same record
        // skip the SoftCodeUtils lookup.
        if (TextUtils.isEmpty(records.getLogoName())) {//没有厂商名时按软件编码填充
            records.setLogoName(SoftCodeUtils.getVehicleName(records.getSoftCode()));
        }
        holder.tvLogo.setText(records.getLogoName());
        holder.tvTitle.setSelected(true);
        holder.tvTitle.setText(records.getSoftName());
        holder.tvVersion.setText(records.getMaxUpdateVersion());
        // With freeType 2, the validity text shows the effective time, in the theme color once
        // NetSoftUtils.isOverdue reports the record expired and in txt_666 otherwise.
        if (records.getFreeType() == 2) {//付费
            holder.tv_time.setTextColor(mContext.getColor(NetSoftUtils.isOverdue(records) ? R.color.color_theme : R.color.txt_666));
            holder.tv_time.setText(records.getEffectiveTimeStr());
        } else if (records.getFreeType() == 1) {//免费
            holder.tv_time.setTextColor(mContext.getColor(R.color.green_free));
            holder.tv_time.setText(mContext.getString(R.string.unlimited));
        }
        holder.tv_size.setText(records.getSoftSize());
        setDownloadData(holder.progress, holder.tv_download, records);
        holder.root.setOnClickListener(v -> {
            // The null check runs at click time, so a listener set after binding still receives
            // clicks.
            if (onItemClickListener != null) {
                onItemClickListener.selectAllCalcCount(position, records);
            }
        });
        // isDown picks between the ic_check/ic_uncheck pair and the _2 pair; the record's check
        // flag picks the icon within the pair.
        if (isDown) {
            holder.iv_check.setImageResource(records.isCheck() ? R.mipmap.ic_check : R.mipmap.ic_uncheck);
        } else {
            holder.iv_check.setImageResource(records.isCheck() ? R.mipmap.ic_check_2 : R.mipmap.ic_uncheck_2);
        }
    }

    /**
     * Sets the progress bar and status label for one record. Expiry is tested first and takes
     * precedence over any step; otherwise records.getStep() selects the label, and some steps also
     * move the bar.
     */
    private void setDownloadData(ProgressBar progress, TextView tv_download, VehicleSoftBean.Records records) {
        // The default drawable, background and text color are reapplied on every bind because a
        // recycled holder may still carry the red or gray look of an earlier row.
        progress.setProgressDrawable(mContext.getDrawable(R.drawable.layer_list_progress_drawable_2));
        tv_download.setBackgroundResource(R.drawable.shape_progressbar_bg);
        tv_download.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
        if (NetSoftUtils.isOverdue(records)) {
            progress.setProgressDrawable(mContext.getDrawable(R.drawable.shape_progressbar_red_bg));
            tv_download.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_download.setBackgroundResource(R.drawable.shape_progressbar_red_bg);
            tv_download.setText(R.string.expired);
            // Returning skips the step switch, so an expired record shows the expired label
            // whatever its step.
            return;
        }
        // A step not listed below only gets the defaults set above, and its text and progress keep
        // their previous values.
        switch (records.getStep()) {
            // Step -1 empties the bar and shows the download label.
            case -1:
                progress.setProgress(0);
                tv_download.setText(R.string.apps_download);
                break;
            case 0:
                // Parsing the string form requires getCurrent to print as a whole number. A value
                // of 42 sets the bar to 42 and the label to "42%" in txt_333.
                progress.setProgress(Integer.parseInt(String.valueOf(records.getCurrent())));
                tv_download.setText(records.getCurrent() + "%");
                tv_download.setTextColor(ContextCompat.getColor(mContext, R.color.txt_333));
                break;
            case 1:
                // Step 1 keeps the bar at getCurrent, reapplies the default drawable and theme
                // color, and shows the installing label.
                progress.setProgress(Integer.parseInt(String.valueOf(records.getCurrent())));
                progress.setProgressDrawable(mContext.getDrawable(R.drawable.layer_list_progress_drawable_2));
                tv_download.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
                tv_download.setText(R.string.package_installing);
                break;
            case 2:
                // Step 2 turns the bar, background and label gray with the installed text and
                // leaves the progress value unchanged.
                progress.setProgressDrawable(mContext.getDrawable(R.drawable.shape_progressbar_gray_bg));
                tv_download.setTextColor(ContextCompat.getColor(mContext, R.color.txt_999));
                tv_download.setBackgroundResource(R.drawable.shape_progressbar_gray_bg);
                tv_download.setText(R.string.package_installed);
                break;
            case 3:
                // Steps 3, 5 and 6 empty the bar; step 3 offers an upgrade, and steps 5 and 6
                // share the waiting label.
                progress.setProgress(0);
                tv_download.setText(R.string.package_upgrade);
                break;
            case 4:
                // Step 4 holds the bar at the amount reached and shows the pause label in dark
                // text.
                progress.setProgress(Integer.parseInt(String.valueOf(records.getCurrent())));
                tv_download.setText(R.string.download_pause);
                tv_download.setTextColor(ContextCompat.getColor(mContext, R.color.txt_333));
                break;
            case 5:
            case 6:
                progress.setProgress(0);
                tv_download.setText(R.string.download_waiting);
                break;
            case 7:
                // Steps 7 and 8 keep the bar at getCurrent while the label reads analyzing or
                // verifying.
                progress.setProgress(Integer.parseInt(String.valueOf(records.getCurrent())));
                tv_download.setText(R.string.analyzing);
                break;
            case 8:
                progress.setProgress(Integer.parseInt(String.valueOf(records.getCurrent())));
                tv_download.setText(R.string.verifying);
                break;
        }
    }

    private int getBgDrawableTwo(int i) {
        int res;
        switch (i % 3) {
            case 0:
                res = R.mipmap.item_vehicle_bg_one;
                break;
            case 1:
                res = R.mipmap.item_vehicle_bg_two;
                break;
            case 2:
                res = R.mipmap.item_vehicle_bg_three;
                break;
            default:
                res = R.mipmap.item_vehicle_bg_one;
        }
        return res;
    }

    private int getCarTypeDrawableTwo(int i) {
        int res;
        if (downType == 4) {
            switch (i % 3) {
                case 0:
                    res = R.mipmap.item_vehicle_moto_one;
                    break;
                default:
                    res = R.mipmap.item_vehicle_moto_one;
            }
        } else {
            switch (i % 3) {
                case 0:
                    res = R.mipmap.item_vehicle_car_one;
                    break;
                case 1:
                    res = R.mipmap.item_vehicle_car_two;
                    break;
                case 2:
                    res = R.mipmap.item_vehicle_car_three;
                    break;
                default:
                    res = R.mipmap.item_vehicle_car_one;
            }
        }
        return res;
    }

    /**
     * Picks one of three backgrounds by position modulo 3, so the pattern repeats every three
     * rows: position 4 gives 4 % 3 = 1 and software_bg2. The default branch is reached only for a
     * negative position.
     */
    private int getBgDrawable(int position) {
        int imgId;
        switch (position % 3) {
            case 0:
                imgId = R.mipmap.software_bg1;
                break;
            case 1:
                imgId = R.mipmap.software_bg2;
                break;
            case 2:
                imgId = R.mipmap.software_bg3;
                break;
            default:
                imgId = R.mipmap.software_bg1;
        }
        return imgId;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<VehicleSoftBean.Records> getData() {
        return mDatas;
    }

    /**
     * Passing null stops click callbacks; clicks are dropped while no listener is set.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Called on a row click with the position captured when the row was bound and that row's
     * record.
     */
    public interface OnItemClickListener {
        /**
         * @param currentPosition 当前点击位置
         * @param records         当前数据
         */
        void selectAllCalcCount(int currentPosition, VehicleSoftBean.Records records);
    }

    /**
     * Holds the views of one inflated item_down_soft_list row, found once here so that each bind
     * reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View root;
        LinearLayout linear_check;
        ImageView iv_check;
        TextView tvVersion;
        TextView tvTitle;
        TextView tvLogo;
        TextView tv_download;
        ProgressBar progress;
        TextView tv_time;
        TextView tv_size;
        View view_bottom_line;

        public ViewHolder(View itemView) {
            super(itemView);
            // root is the whole row view, which setItemData uses as the click target.
            root = itemView;
            linear_check = itemView.findViewById(R.id.linear_check);
            iv_check = itemView.findViewById(R.id.iv_check);
            tvVersion = itemView.findViewById(R.id.tv_version);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLogo = itemView.findViewById(R.id.tv_logo);
            tv_download = itemView.findViewById(R.id.tv_download);
            progress = itemView.findViewById(R.id.progress);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_size = itemView.findViewById(R.id.tv_size);
            view_bottom_line = itemView.findViewById(R.id.view_bottom_line);
        }
    }

    public class ZXViewHolder extends RecyclerView.ViewHolder {
        View root;
        LinearLayout linear_check;
        ImageView iv_img;
        ImageView iv_type;
        ImageView iv_check;
        TextView tvVersion;
        TextView tvTitle;
        TextView tv_download;
        ProgressBar progress;
        ImageView iv_clock;
        TextView tv_time;
        TextView tv_size;
        View view_bottom_line;

        public ZXViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            linear_check = itemView.findViewById(R.id.linear_check);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_type = itemView.findViewById(R.id.iv_type);
            iv_check = itemView.findViewById(R.id.iv_check);
            tvVersion = itemView.findViewById(R.id.tv_version);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tv_download = itemView.findViewById(R.id.tv_download);
            progress = itemView.findViewById(R.id.progress);
            iv_clock = itemView.findViewById(R.id.iv_clock);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_size = itemView.findViewById(R.id.tv_size);
            view_bottom_line = itemView.findViewById(R.id.view_bottom_line);
        }
    }
}
