/*
 * Shows a list of vehicle software records in a RecyclerView, one row per record. Each row shows
 * the record's name, version, validity time and size, plus a download button whose label and
 * progress follow the record's purchase, expiry and step state. setData replaces the whole list
 * and redraws it, and onBindViewHolder binds every row through setViewTypeZero, which uses
 * setDownloadData for the button. Clicks and automatic downloads are passed to the host through
 * OnItemClickListener. The soft codes stored in hashMap make sure each code starts an automatic
 * download at most once.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.TryCountBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.utils.MotoUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoftListAdapter extends RecyclerView.Adapter {

    private static final String TAG = "SoftListAdapter";
    /**
     * Holds the rows being shown; getItemCount, every bind and getData all read this one instance,
     * and setData only clears and refills it.
     */
    private CopyOnWriteArrayList<VehicleSoftBean.Records> mDatas = new CopyOnWriteArrayList<>();
    /**
     * These flags are public and read on every bind, so a change shows up only after the rows are
     * bound again. isSwitch, when set, makes a bought record show its time and download state
     * instead of the buy prompt.
     */
    public boolean isSwitch,isAutoDown;
    private Context mContext;
    private TryCountBean.DataBean dataBean;
    /**
     * Keys run 0, 1, 2 in the order they are added, because each put uses the current size as its
     * key; only the values, which are soft codes, are ever checked, through containsValue.
     */
    private HashMap<Integer, String> hashMap = new HashMap<>();
    public OnItemClickListener onItemClickListener;
    /**
     * Read only by getCarTypeDrawableTwo, where the value 4 selects the single motorcycle icon.
     */
    private int downType;

    /**
     * Stores the context used for every string, colour and drawable lookup, then logs the flags
     * and records the class name with the crash logger.
     */
    public SoftListAdapter(Context context,boolean isSwitch,boolean isAutoDown, int downType) {
        this.mContext = context;
        this.isSwitch = isSwitch;
        this.isAutoDown = isAutoDown;
        this.downType = downType;
        LLog.w("bcf","SoftListAdapter---isSwitch="+isSwitch+"--isAutoDown="+isAutoDown+"--downType="+downType);
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    /**
     * dataBean is stored even when the list is null. A null list leaves the current rows in place
     * and calls no notify. Any other list, even an empty one, is copied in and triggers a full
     * redraw.
     */
    public void setData(List<VehicleSoftBean.Records> mDatas, TryCountBean.DataBean dataBean) {
        this.dataBean = dataBean;
        if (mDatas != null){
            this.mDatas.clear();
            this.mDatas.addAll(mDatas);
            LLog.w("bcf","SoftListAdapter--setData--adapter数量="+this.mDatas.size());
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the item_vehicle layout. attachToRoot is false
        // because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always holds, since onCreateViewHolder returns only ViewHolder instances.
        setViewTypeZero((ViewHolder) holder, position);
    }

    //第二个适配
    private void setViewTypeTwo(@NonNull ZXViewHolder zxViewHolder, int i) {
        // Binds a ZXViewHolder row. The artwork cycles with the position, and the text, clicks and
        // automatic download follow the same rules as setViewTypeZero. This layout also sets a
        // clock icon that turns to the overdue image once NetSoftUtils reports the record as
        // overdue.
        VehicleSoftBean.Records records = mDatas.get(i);
        zxViewHolder.iv_img.setImageResource(getBgDrawableTwo(i));
        zxViewHolder.iv_type.setImageResource(getCarTypeDrawableTwo(i));
        zxViewHolder.tvTitle.setSelected(true);
        zxViewHolder.tvTitle.setText(records.getSoftName());

        String accessibilityText = records.getSoftName() + ". " + mContext.getString(R.string.accessibility_double_tap_to_view_details);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(zxViewHolder.itemView, accessibilityText);

        // An empty version clears the text, so a recycled row never shows the previous record's
        // version.
        if (!TextUtils.isEmpty(records.getMaxUpdateVersion())) {
            zxViewHolder.tvVersion.setText(records.getMaxUpdateVersion() + " > ");
        }else {
            zxViewHolder.tvVersion.setText("");
        }

        // A bought record hides its time unless isSwitch is set. freeType 2 shows the effective
        // time with an overdue-dependent icon and colour, freeType 1 shows "unlimited" in green,
        // and any other value shows only the time text.
        if (MotoUtils.isBuy(records) && !isSwitch){
            zxViewHolder.tv_time.setText("");
        }else {
            if (records.getFreeType() == 2) {
                zxViewHolder.iv_clock.setImageResource(NetSoftUtils.isOverdue(records)? R.mipmap.time_zx_overdue: R.mipmap.time_zx);
                zxViewHolder.tv_time.setTextColor(mContext.getColor(NetSoftUtils.isOverdue(records)? R.color.color_theme: R.color.txt_666));
                zxViewHolder.tv_time.setText(records.getEffectiveTimeStr());
            } else if (records.getFreeType() == 1) {
                zxViewHolder.iv_clock.setImageResource(R.mipmap.time_zx_free);
                zxViewHolder.tv_time.setTextColor(mContext.getColor(R.color.green_free));
                zxViewHolder.tv_time.setText(mContext.getString(R.string.unlimited));
            } else {
                zxViewHolder.tv_time.setText(records.getEffectiveTimeStr());
            }
        }

        // At step 2 the size is blanked and its divider made INVISIBLE, so the layout keeps its
        // space and the columns do not shift.
        zxViewHolder.tv_size.setText(records.getStep() == 2? "": records.getSoftSize());
        zxViewHolder.view_version_size.setVisibility(records.getStep() == 2? View.INVISIBLE:View.VISIBLE);

        setDownloadData(records, zxViewHolder.progress, zxViewHolder.tv_download, zxViewHolder.iv_overdue_bg, zxViewHolder.iv_lock);

        // Both handlers capture the position and record from this bind. Each calls the listener
        // only when Utils.isFastClick(500) returns true and a listener is set at click time.
        zxViewHolder.tv_download.setOnClickListener(view -> {
            LLogNoWrite.w("bcf","SoftListAdapter---触发下载事件2222");
            if (Utils.isFastClick(500)) {
                if (onItemClickListener != null) {
                    LLogNoWrite.w("bcf","SoftListAdapter---触发下载事件3333");
                    onItemClickListener.downListener(i, records);
                }
            }
        });
        zxViewHolder.root.setOnClickListener(view -> {
            if (Utils.isFastClick(500)) {
                if (onItemClickListener != null) {
                    onItemClickListener.diagnoseListener(i, records);
                }
            }
        });

        if (records.getIsSelected() == 1) {
            LLogNoWrite.w("bcf","SoftListAdapter---step="+records.getStep()+"--isAutoDown="+isAutoDown+"--effectiveType="+records.getEffectiveType());
            LLogNoWrite.w("bcf","SoftListAdapter---hashMap="+GsonUtils.toJson(hashMap));
            if ((records.getStep() == -1 || records.getStep() == 3 || records.getStep() == 4)
                    && isAutoDown
                    && !hashMap.containsValue(records.getSoftCode())
                    && !NetSoftUtils.isOverdue(records)) {
                LLogNoWrite.w("bcf","SoftListAdapter---触发下载事件1111");
                // Same rule as the primary layout: the soft code is recorded before the listener
                // check and never removed, so it triggers at most once per adapter instance.
                hashMap.put(hashMap.size(), records.getSoftCode());
                if (onItemClickListener != null){
                    LLogNoWrite.w("bcf","SoftListAdapter---触发下载事件4444");
                    onItemClickListener.downListener(i,records);
                }
            }
        }
        // Unlike the primary layout, this handler does not check that a version is present before
        // calling skipListener.
        zxViewHolder.tvVersion.setOnClickListener(view -> {
            LLogNoWrite.w("bcf","SoftListAdapter---触发历史记录载事件4444");
            if (Utils.isFastClick(500)) {
                if (onItemClickListener != null){
                    LLogNoWrite.w("bcf","SoftListAdapter---触发历史记录事件5555");
                    onItemClickListener.skipListener(i,records);
                }
            }
        });

    }

    //第一个适配
    private void setViewTypeZero(@NonNull ViewHolder holder, int i) {
        // Binds a primary-layout row. Because holders are recycled, every view whose look depends
        // on the record is set or reset here, including the colours, backgrounds and the
        // visibility of the free badge and bottom line.
        VehicleSoftBean.Records records = mDatas.get(i);
        holder.cons_logo.setBackgroundResource(getBgDrawable(i));
        // A missing logo name is filled from the soft code and written back into the record, so
        // later binds of the same record skip the lookup.
        if (TextUtils.isEmpty(records.getLogoName())){
            records.setLogoName(SoftCodeUtils.getVehicleName(records.getSoftCode()));
        }
        holder.tvLogo.setText(records.getLogoName());
        holder.tvTitle.setSelected(true);
        holder.tvTitle.setText(records.getSoftName());

        String accessibilityText = records.getSoftName() + ". " + mContext.getString(R.string.accessibility_double_tap_to_view_details);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, accessibilityText);

        if (!TextUtils.isEmpty(records.getMaxUpdateVersion())) {
            holder.tvVersion.setText(records.getMaxUpdateVersion() + " > ");
        }else {
            holder.tvVersion.setText("");
        }

        // Same time rules as the second layout. Each branch that shows a time sets its own colour,
        // so a recycled row cannot keep the green or overdue colour from another record.
        if (MotoUtils.isBuy(records) && !isSwitch){
            holder.tv_time.setText("");
        }else {
            if (records.getFreeType() == 2) {
                holder.tv_time.setTextColor(mContext.getColor(NetSoftUtils.isOverdue(records)? R.color.color_theme:R.color.txt_666));
                holder.tv_time.setText(records.getEffectiveTimeStr());
            } else if (records.getFreeType() == 1) {
                holder.tv_time.setTextColor(mContext.getColor(R.color.green_free));
                holder.tv_time.setText(mContext.getString(R.string.unlimited));
            } else {
                // Other freeType values use the neutral text colour.
                holder.tv_time.setTextColor(mContext.getColor(R.color.txt_666));
                holder.tv_time.setText(records.getEffectiveTimeStr());
            }
        }

        // Blanks the size at step 2, which setDownloadData shows as the installed state.
        holder.tv_size.setText(records.getStep() == 2 ? "" : records.getSoftSize());
        setDownloadData(records, holder.progress, holder.tv_download, holder.iv_overdue_bg, holder.iv_lock);

        // Taps on the version text do nothing when the record has no update version, which matches
        // the cleared text above.
        holder.tvVersion.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(records.getMaxUpdateVersion())){
                LLogNoWrite.w("bcf","SoftListAdapter--触发历史记录载事件4444");
                if (Utils.isFastClick(500)) {
                    if (onItemClickListener != null){
                        LLogNoWrite.w("bcf","SoftListAdapter--触发历史记录事件5555");
                        onItemClickListener.skipListener(i,records);
                    }
                }
            }

        });
        // Calls downListener with the bind-time position only when Utils.isFastClick(500) returns
        // true and a listener is set; the row tap below follows the same rule for
        // diagnoseListener.
        holder.tv_download.setOnClickListener(view -> {
            LLogNoWrite.w("bcf","SoftListAdapter--触发下载事件2222");
            if (Utils.isFastClick(500)) {
                if (onItemClickListener != null) {
                    LLogNoWrite.w("bcf","SoftListAdapter--触发下载事件3333");
                    onItemClickListener.downListener(i, records);
                }
            }
        });
        holder.root.setOnClickListener(view -> {
            if (Utils.isFastClick(500)) {
                if (onItemClickListener != null) {
                    onItemClickListener.diagnoseListener(i, records);
                }
            }
        });

        // Only the last row shows the bottom line. For example, with 5 rows only position 4 shows
        // it, and positions 0 to 3 hide it with GONE.
        if (i == getItemCount()-1){
            holder.view_bottom_line.setVisibility(View.VISIBLE);
        }else {
            holder.view_bottom_line.setVisibility(View.GONE);
        }

        // The default background and hidden badge are set first. A selected record then replaces
        // both, so a recycled row never keeps the selected look.
        holder.constraint_item.setBackgroundResource(R.drawable.item_vehicle_selector);
        holder.tv_free.setVisibility(View.GONE);
        if (records.getIsSelected() == 1){
            holder.tv_free.setVisibility(View.VISIBLE);
            holder.constraint_item.setBackgroundResource(R.drawable.item_vehicle2_selector);
            LLogNoWrite.w("bcf","SoftListAdapter--step="+records.getStep()+"--isAutoDown="+isAutoDown+"--effectiveType="+records.getEffectiveType());
            LLogNoWrite.w("bcf","SoftListAdapter--hashMap="+GsonUtils.toJson(hashMap));
            // Auto-download fires only for a selected row whose step is -1, 3 or 4, while
            // isAutoDown is set, the soft code is not yet in hashMap and the record is not overdue.
            // Steps 0, 1, 2 and 5 to 8 never trigger it.
            if ((records.getStep() == -1 || records.getStep() == 3 || records.getStep() == 4)
                    && isAutoDown
                    && !hashMap.containsValue(records.getSoftCode())
                    && !NetSoftUtils.isOverdue(records)){
                LLogNoWrite.w("bcf","SoftListAdapter--触发下载事件1111");
                // The soft code is recorded before the listener null check, so a bind with no
                // listener still uses up that record's automatic trigger. hashMap is never cleared in
                // this class, not even by setData, so each soft code triggers at most once per
                // adapter instance.
                hashMap.put(hashMap.size(),records.getSoftCode());
                if (onItemClickListener != null){
                    LLogNoWrite.w("bcf","SoftListAdapter--触发下载事件4444");
                    onItemClickListener.downListener(i,records);
                }
            }
        }
    }

    /**
     * Clamps a download progress to the 0 to 100 range before the int cast, so the cast cannot
     * overflow. For example -5 gives 0, 150 gives 100 and 42 stays 42.
     */
    private static int downloadPercentForUi(long current) {
        long p = Math.max(0L, current);
        p = Math.min(100L, p);
        return (int) p;
    }

    private void setDownloadData(VehicleSoftBean.Records records, ProgressBar progress,
                                 TextView tvDownload, ImageView ivOverdueBg, ImageView lock) {
        // A bought record without isSwitch gets the red buy button and returns at once. Its step
        // and expiry are then never shown, and the progress value is left as it was.
        if (MotoUtils.isBuy(records) && !isSwitch){
            progress.setProgressDrawable(mContext.getDrawable(R.drawable.shape_progressbar_red_bg));
            tvDownload.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvDownload.setBackgroundResource(R.drawable.shape_progressbar_red_bg);
            tvDownload.setText(R.string.go_buy);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvDownload, mContext.getString(R.string.go_buy));
            return;
        }else {
            // Resets the drawable, background and text colour to the normal theme first. This
            // keeps a recycled view from carrying the red or grey look of another state into the
            // step switch.
            progress.setProgressDrawable(mContext.getDrawable(R.drawable.layer_list_progress_drawable_2));
            tvDownload.setBackgroundResource(R.drawable.shape_progressbar_bg);
            tvDownload.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme));
        }

        // An overdue record shows the red "expired" button instead of any step state, but only
        // when DiagUtils.isGermanProduct() is true. In other products an overdue record still
        // falls through to the step switch.
        if (NetSoftUtils.isOverdue(records) && DiagUtils.isGermanProduct()){
            progress.setProgressDrawable(mContext.getDrawable(R.drawable.shape_progressbar_red_bg));
            tvDownload.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvDownload.setBackgroundResource(R.drawable.shape_progressbar_red_bg);
            tvDownload.setText(R.string.expired);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvDownload, mContext.getString(R.string.expired));
        }else {
            // Each step sets its own label and accessibility text. Steps 0, 1, 4, 7 and 8 show the
            // clamped current value as progress, while steps -1, 3, 5 and 6 reset progress to 0.
            switch (records.getStep()){
                case 0:
                    // Step 0 shows the clamped percentage as its label. For example a current
                    // value of 37 shows "37%" with the bar at 37.
                    int progressInt = downloadPercentForUi(records.getCurrent());
                    progress.setProgress(progressInt);
                    tvDownload.setText(progressInt+"%");
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvDownload, mContext.getString(R.string.download_progress) + " " + progressInt + "%");
                    tvDownload.setTextColor(ContextCompat.getColor(mContext, R.color.txt_333));
                    break;
                case -1:
                    progress.setProgress(0);
                    tvDownload.setText(R.string.apps_download);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvDownload, mContext.getString(R.string.apps_download));
                    break;
                case 1:
                    progress.setProgress(downloadPercentForUi(records.getCurrent()));
                    progress.setProgressDrawable(mContext.getDrawable(R.drawable.layer_list_progress_drawable_2));
                    tvDownload.setTextColor(ContextCompat.getColor(mContext,R.color.color_theme));
                    tvDownload.setText(R.string.package_installing);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvDownload, mContext.getString(R.string.package_installing));
                    break;
                case 2:
                    // The installed step switches the drawable, text colour and background to grey
                    // and does not change the progress value.
                    progress.setProgressDrawable(mContext.getDrawable(R.drawable.shape_progressbar_gray_bg));
                    tvDownload.setTextColor(ContextCompat.getColor(mContext,R.color.txt_999));
                    tvDownload.setBackgroundResource(R.drawable.shape_progressbar_gray_bg);
                    tvDownload.setText(R.string.package_installed);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvDownload, mContext.getString(R.string.package_installed));
                    break;
                case 3:
                    progress.setProgress(0);
                    tvDownload.setText(R.string.package_upgrade);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvDownload, mContext.getString(R.string.package_upgrade));
                    break;
                case 4:
                    // The paused state keeps the bar at the clamped progress reached, so the user
                    // can see how far the download got.
                    progress.setProgress(downloadPercentForUi(records.getCurrent()));
                    tvDownload.setText(R.string.download_pause);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvDownload, mContext.getString(R.string.download_pause));
                    tvDownload.setTextColor(ContextCompat.getColor(mContext,R.color.txt_333));
                    break;
                case 5:
                case 6:
                    progress.setProgress(0);
                    tvDownload.setText(R.string.download_waiting);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvDownload, mContext.getString(R.string.download_waiting));
                    break;
                case 7:
                    progress.setProgress(downloadPercentForUi(records.getCurrent()));
                    tvDownload.setText(R.string.analyzing);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvDownload, mContext.getString(R.string.analyzing));
                    break;
                case 8:
                    progress.setProgress(downloadPercentForUi(records.getCurrent()));
                    tvDownload.setText(R.string.verifying);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvDownload, mContext.getString(R.string.verifying));
                    break;
            }
        }
    }


    /**
     * 获取背景背景
     */
    private int getBgDrawableTwo(int i) {
        // Cycles through three backgrounds by position. For example positions 0, 1, 2 and 3 get
        // one, two, three and then one again.
        int BgDrawable = R.mipmap.item_vehicle_bg_one;
        switch (i % 3) {
            case 0:
                BgDrawable = R.mipmap.item_vehicle_bg_one;
                break;
            case 1:
                BgDrawable = R.mipmap.item_vehicle_bg_two;
                break;
            case 2:
                BgDrawable = R.mipmap.item_vehicle_bg_three;
                break;
        }
        return BgDrawable;
    }

    /**
     * 获取车子的图标
     */
    private int getCarTypeDrawableTwo(int i) {
        int BgDrawable;
        // When downType is 4 every position gets the single motorcycle icon. Otherwise the three
        // car icons cycle by position, so position 5 gives 5 % 3 = 2 and the third car.
        if (downType == 4){
            switch (i % 3) {
                default:
                case 0:
                    BgDrawable = R.mipmap.item_vehicle_moto_one;
                    break;
            }
        }else {
            switch (i % 3) {
                default:
                case 0:
                    BgDrawable = R.mipmap.item_vehicle_car_one;
                    break;
                case 1:
                    BgDrawable = R.mipmap.item_vehicle_car_two;
                    break;
                case 2:
                    BgDrawable = R.mipmap.item_vehicle_car_three;
                    break;
            }
        }
        return BgDrawable;
    }

    /**
     * 获取背景背景
     */
    private int getBgDrawable(int position){
        int BgDrawable = R.mipmap.software_bg1;
        // Cycles the primary-layout logo background by position. For example position 4 gives 4 %
        // 3 = 1 and software_bg2. The default branch only covers a negative position, which would
        // produce a negative remainder.
        switch (position % 3) {
            default:
            case 0:
                BgDrawable = R.mipmap.software_bg1;
                break;
            case 1:
                BgDrawable = R.mipmap.software_bg2;
                break;
            case 2:
                BgDrawable = R.mipmap.software_bg3;
                break;
        }
        return BgDrawable;
    }

    @Override
    public int getItemCount() {
        // Reads the same list that getData returns, so the count always matches what the binds
        // index into.
        return mDatas.size();
    }

    public List<VehicleSoftBean.Records> getData(){
        // Returns the adapter's own list rather than a copy. Changes a caller makes to it appear
        // on the next bind, and the adapter is not notified of them.
        return mDatas;
    }

    /**
     * Looks up each view of the item_vehicle layout once, when the holder is created, so binds do
     * not search the layout again. root is the row itself and takes the diagnose click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View root;
        ConstraintLayout constraint_item;
        TextView tv_free;
        ConstraintLayout cons_logo;
        TextView tvLogo;
        TextView tvTitle;
        TextView tvVersion;
        TextView tv_download;
        ProgressBar progress;
        TextView tv_time;
        TextView tv_size;
        View view_bottom_line;
        ImageView iv_overdue_bg;
        ImageView iv_lock;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            constraint_item = itemView.findViewById(R.id.constraint_item);
            tv_free = itemView.findViewById(R.id.tv_free);
            cons_logo = itemView.findViewById(R.id.cons_logo);
            tvLogo = itemView.findViewById(R.id.tv_logo);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvVersion = itemView.findViewById(R.id.tv_version);
            tv_download = itemView.findViewById(R.id.tv_download);
            progress = itemView.findViewById(R.id.progress);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_size = itemView.findViewById(R.id.tv_size);
            view_bottom_line = itemView.findViewById(R.id.view_bottom_line);
            iv_overdue_bg = itemView.findViewById(R.id.iv_overdue_bg);
            iv_lock = itemView.findViewById(R.id.iv_lock);
        }

    }

    /**
     * Holds the views of the second layout, which adds artwork, a type icon, a clock icon and a
     * version/size divider in place of the logo box, free badge and bottom line.
     */
    public class ZXViewHolder extends RecyclerView.ViewHolder {

        View root;
        ConstraintLayout constraint_item;
        ImageView iv_img;
        ImageView iv_type;
        TextView tvTitle;
        TextView tvVersion;
        View view_version_size;
        TextView tv_download;
        ProgressBar progress;
        ImageView iv_clock;
        TextView tv_time;
        TextView tv_size;
        ImageView iv_overdue_bg;
        ImageView iv_lock;

        public ZXViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            constraint_item = itemView.findViewById(R.id.constraint_item);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_type = itemView.findViewById(R.id.iv_type);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvVersion = itemView.findViewById(R.id.tv_version);
            view_version_size = itemView.findViewById(R.id.view_version_size);
            tv_download = itemView.findViewById(R.id.tv_download);
            progress = itemView.findViewById(R.id.progress);
            iv_clock = itemView.findViewById(R.id.iv_clock);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_size = itemView.findViewById(R.id.tv_size);
            iv_overdue_bg = itemView.findViewById(R.id.iv_overdue_bg);
            iv_lock = itemView.findViewById(R.id.iv_lock);
        }

    }

    /**
     * 点击监听
     */
    public interface OnItemClickListener {
        /**
         * diagnoseListener fires on a row tap, downListener on a download tap or an automatic
         * download, and skipListener on a version tap. Each receives the bind-time position and
         * record.
         */
        void diagnoseListener(int position, VehicleSoftBean.Records records);
        void downListener(int position, VehicleSoftBean.Records records);
        void skipListener(int position, VehicleSoftBean.Records records);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Click handlers read this field when tapped, so a listener set after binding still
        // receives taps on rows already shown. The automatic download checks it only during the
        // bind itself.
        this.onItemClickListener = onItemClickListener;
    }

}
