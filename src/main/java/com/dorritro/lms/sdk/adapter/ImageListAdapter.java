/*
 * Binds ImageBean items into square cells a third of the screen wide, loading thumbnails with
 * Glide without disk caching. Each cell shows a checked or unchecked icon from the bean's state
 * and a video badge when the MIME type lacks "image". A tap toggles the bean's check state,
 * refreshes the cell and reports the bean to the listener, but only while the selection count is
 * below the remaining limit. At the limit, only unchecking is allowed. The count comes solely from
 * setCount, so the caller must keep it current.
 */
package com.dorritro.lms.sdk.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.bean.ImageBean;
import com.dorritro.lms.sdk.utils.PathUtils;
import com.dorritro.lms.sdk.utils.TLog;

import java.util.List;

/**
 * <pre>
 *     desc  : image list adapter
 * </pre>
 */
public class ImageListAdapter extends RecyclerView.Adapter {

    private static final String TAG="ImageListAdapter";
    private Context mContext;
    private List<ImageBean> imageList;
    private int width;
    private OnItemClickListener onItemClickListener;
    private int totalCount;//最大的可选择的数量
    private int allCount;
    private int haveCount;//已有的图片数量
    private int count=0;//已选择的数量

    public ImageListAdapter(Context context, List<ImageBean> imageList, int maxCount, int haveCount, OnItemClickListener onItemClickListener) {
        mContext = context;
        this.imageList = imageList;
        width= ScreenUtils.getScreenWidth()/3;
        this.onItemClickListener = onItemClickListener;
        this.haveCount=haveCount;
        // totalCount is the number of slots left; for example, maxCount 9 with haveCount 3 leaves
        // 6 selectable.
        this.totalCount=maxCount-haveCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lms_album_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageBean imageBean=imageList.get(position);
        viewHolder.iv_check.setImageResource(imageBean.isCheck()? R.mipmap.ck_pic_sel:R.mipmap.ck_pic_nor);

        Glide.with(mContext).load(imageBean.getThumbnailPath())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(viewHolder.imageView);
        // getMimeType is called without a null check, so each bean needs a non-null MIME type.
        viewHolder.iv_video.setVisibility(imageBean.getMimeType().contains("image")?View.GONE:View.VISIBLE);

        viewHolder.itemView.setOnClickListener(v -> {
            //未选择到最大的数量
            if(count<totalCount){
                imageBean.setCheck(!imageBean.isCheck());
                notifyItemChanged(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(imageBean);
                }
            }else if(count==totalCount){
                //选择的图片变成未选择
                if(imageBean.isCheck()) {
                    imageBean.setCheck(!imageBean.isCheck());
                    notifyItemChanged(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(imageBean);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }
    /**
     * Uri转换为path
     */
    private String getFilePath(Context context, Uri uri) {
        return uriToPath(context, uri);
    }

    private String uriToPath(Context context,Uri uri){
        return PathUtils.getFileAbsolutePath(context,uri);
    }

    /**
     * Sets the number of items already selected that the tap handler compares against totalCount.
     */
    public void setCount(int count){
        this.count=count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout itemView;
        ImageView imageView;
        ImageView iv_check;
        ImageView iv_video;
        public ViewHolder(View view) {
            super(view);
            itemView = view.findViewById(R.id.itemView);
            TLog.w("bcf","ImageListAdapter--width="+width);
            // Replaces the root's layout params with width by width, making every cell a square
            // one third of the screen width.
            itemView.setLayoutParams(new ConstraintLayout.LayoutParams(width,width));
            imageView = view.findViewById(R.id.imageView);
            iv_check = view.findViewById(R.id.iv_check);
            iv_video = view.findViewById(R.id.iv_video);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(ImageBean imageBean);
    }

}
