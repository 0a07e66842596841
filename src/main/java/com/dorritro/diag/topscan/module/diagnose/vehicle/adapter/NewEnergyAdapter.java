/*
 * Shows a list of NewEnergyBean entries as coloured cards, each with a short name, a display title
 * and a version. While a row is bound, the title and version are read from an INI source at the
 * bean's original path through IniUtil. When that version is non-empty and differs from the stored
 * one, the new value is written back to the bean and saved through the DAO. Every item view shares
 * the adapter as its click listener, which looks up the position through the RecyclerView captured
 * on attach and passes the bean to the registered listener.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.commons.util.IniUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.NewEnergyBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class NewEnergyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    /**
     * Owned list: setData and addData copy the caller's entries into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private ArrayList<NewEnergyBean> mDatas = new ArrayList<>();
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public NewEnergyAdapter(Context context) {
        this.mContext = context;
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setData(List<NewEnergyBean> data) {
        if (mDatas != null && data != null) {
            mDatas.clear();
            mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Same as setData: the current contents are replaced, not appended to.
     */
    public void addData(List<NewEnergyBean> data) {
        if (mDatas != null && data != null) {
            mDatas.clear();
            mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_vehicle, parent, false);
        // The adapter is the listener for every row; onClick needs the recyclerView field set in
        // onAttachedToRecyclerView to turn the view back into a position.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder hold = (ViewHolder) holder;
        NewEnergyBean newEnergyBean = mDatas.get(position);

        hold.tvLogo.setText(newEnergyBean.getName());
        // Backgrounds repeat every four rows, e.g. position 5 gives 5 % 4 = 1, which is bg_blue.
        hold.ivLogo.setImageResource(getBgDrawable(position));


        // If getName throws, the title is not set and a recycled view keeps the text from its
        // previous row.
        try {
            hold.tvTitle.setText(getName(newEnergyBean));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        String version = newEnergyBean.getVersion();
        String fileVersion = getVersion(newEnergyBean.getName(), newEnergyBean.getOriginalPath());
        // The stored version must be non-null for equals. An update happens only when the file
        // version is non-empty and different, e.g. stored "1.0" with file "1.1" saves "1.1" to the
        // database and shows it. Later binds then match, so the write is not repeated.
        if (!version.equals(fileVersion) && !TextUtils.isEmpty(fileVersion)) {
            mDatas.get(position).setVersion(fileVersion);
            DbHelper.getInstance().getDaoSession().getNewEnergyBeanDao().update(mDatas.get(position));
            version = fileVersion;
        }
        hold.tvVersion.setText(version);
    }

    /**
     * The default branch is only reached for negative positions, since position % 4 is 0 to 3
     * otherwise.
     */
    private int getBgDrawable(int position) {
        int image;
        switch (position % 4) {
            case 0:
                image = R.mipmap.bg_lightblue;
                break;
            case 1:
                image = R.mipmap.bg_blue;
                break;
            case 2:
                image = R.mipmap.bg_yellow;
                break;
            case 3:
                image = R.mipmap.bg_green;
                break;
            default:
                image = R.mipmap.bg_yellow;
                break;
        }
        return image;
    }

    /**
     * Uses the vehicle name from the INI source when one is found, otherwise the bean's own name.
     */
    private String getName(NewEnergyBean newEnergyBean) throws UnsupportedEncodingException {
        String name = IniUtil.getVehicleName(newEnergyBean.getOriginalPath());
        if (TextUtils.isEmpty(name)) {
            name = newEnergyBean.getName();
        }
        return name;
    }

    /**
     * IniUtil receives the path first and the file name second, the reverse of this method's
     * parameter order.
     */
    private String getVersion(String fileName, String path) {
        return IniUtil.getVersion(path, fileName);
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View root;
        public TextView tvVersion;
        public TextView tvTitle;
        public TextView tvLogo;
        public ImageView ivLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            tvVersion = (TextView) itemView.findViewById(R.id.tv_version);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvLogo = (TextView) itemView.findViewById(R.id.tv_logo);
            ivLogo = (ImageView) itemView.findViewById(R.id.iv_logo);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onClick(View v) {
        // NO_POSITION is returned when the view is no longer tied to an adapter position; the
        // guard below skips the callback in that case.
        int position = recyclerView.getChildAdapterPosition(v);
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(recyclerView, v, position, mDatas.get(position));
        }
    }


}
