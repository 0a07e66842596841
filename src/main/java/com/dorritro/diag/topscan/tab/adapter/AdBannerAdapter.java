/*
 * Binds banner entries to a Banner carousel, one ImageHolder per page. onBindView picks one of
 * three sources: a fixed car-model image with its caption, a local drawable, or a remote image.
 * Remote URLs go through showImage, which uses Glide's PictureDrawable pipeline for SVG and the
 * default Drawable pipeline for everything else. Both paths load into custom ImageViewTarget
 * subclasses that show the holder's progress bar on an entry's first load start and hide it on
 * success or failure. mContext is captured in onCreateHolder, so showImage relies on at least one
 * holder having been created first.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.AdviceBannerBean;
import com.dorritro.diag.topscan.utils.glide.SvgSoftwareLayerSetter;
import com.youth.banner.adapter.BannerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Locale;

/**
 *1. 支持 SVG
 *2、加载图片问题，显示加载进度框
 */
public class AdBannerAdapter extends BannerAdapter<AdviceBannerBean.DataBean.BannerBean, AdBannerAdapter.ImageHolder> {
    private static final String TAG = "AdBannerAdapter";
    /**
     * Taken from the parent in onCreateHolder and reused by Glide.with in showImage.
     */
    private Context mContext;

    public AdBannerAdapter(List<AdviceBannerBean.DataBean.BannerBean> data) {
        super(data);
    }

    /**
     * 更新数据
     */
    public void updateData(List<AdviceBannerBean.DataBean.BannerBean> data) {
        // Replaces the backing list through the library's setDatas.
        setDatas(data);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_ad_banner_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindView(final ImageHolder holder, AdviceBannerBean.DataBean.BannerBean t, int position, int size) {
        // viewType 1 shows the car-model caption and a bundled image. Every other type hides the
        // caption, which matters because holders are reused between pages.
        if (t.viewType==1){//测试车型表
            LLogNoWrite.w("bcf",TAG+"--首页--可测车型表");
            holder.llyCarModelTxt.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.mipmap.ic_banner_car_model_img);
        }else{
            holder.llyCarModelTxt.setVisibility(View.GONE);

            // flag 1 means no network load: viewType 2 shows the entry's own imgRes, and any other
            // type shows the default banner_ad image.
            if (t.flag==1){//直接加载广图
                if (t.viewType == 2){
                    LLogNoWrite.w("bcf",TAG+"--商城--加载图片ad");
                    holder.imageView.setImageResource(t.imgRes);
                }else{
                    LLogNoWrite.w("bcf",TAG+"--首页--加载图片ad");
                    holder.imageView.setImageResource(R.mipmap.banner_ad);
                }

            }else{
                showImage(holder,t,position);
            }
        }

    }

    private void showImage(ImageHolder holder, AdviceBannerBean.DataBean.BannerBean t, int position) {
        String picUrl = t.picUrl;
        // This is a lowercase substring match, so a path such as Banner.SVG?v=2 also takes the SVG
        // branch.
        if (picUrl.toLowerCase(Locale.ENGLISH).contains(".svg")){
            LLogNoWrite.w("bcf",TAG+"--加载图片SVG");
            // as(PictureDrawable.class) asks Glide for a decoder that produces PictureDrawable,
            // and SvgSoftwareLayerSetter is attached as the request listener.
            Glide.with(mContext)
                    .as(PictureDrawable.class)
                    .listener(new SvgSoftwareLayerSetter())
                    .error(R.mipmap.img_error)
                    .load(picUrl)
                    .into(getPictureDrawableTarget(holder,position,t));
        }else{
            LLogNoWrite.w("bcf",TAG+"--加载图片非SVG--position="+position);
            Glide.with(mContext)
                    .load(picUrl)
                    .error(R.mipmap.img_error)
                    .into(getImageViewTarget(holder,position,t));
        }
    }


    /**
     * Holds the image, the progress bar toggled by the load targets, and the caption row that only
     * viewType 1 shows.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ProgressBar progressbar;
        public LinearLayout llyCarModelTxt;


        public ImageHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            progressbar = view.findViewById(R.id.progressbar);
            llyCarModelTxt = view.findViewById(R.id.lly_car_model_txt);
        }
    }

    /**
     * The returned target writes the drawable itself in onResourceReady and onLoadFailed. Its
     * setResource is left empty, so ImageViewTarget's own update path does nothing.
     */
    private  ImageViewTarget<PictureDrawable> getPictureDrawableTarget(ImageHolder holder,int position,AdviceBannerBean.DataBean.BannerBean t){
        ImageViewTarget<PictureDrawable> targetTop = new ImageViewTarget<PictureDrawable>(
                holder.imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                LLogNoWrite.w("bcf",TAG+"---图片加载开始111");
                // isShow lives on the bean, so the progress bar appears only on the first load
                // start for that entry; a later load of the same entry, for example after
                // rebinding, does not show it again.
                if (!t.isShow){
                    t.isShow=true;
                    holder.progressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                LLogNoWrite.w("bcf",TAG+"--图片加载失败111");
                // errorDrawable is the img_error drawable supplied through error(...) in
                // showImage.
                holder.imageView.setImageDrawable(errorDrawable);
                holder.progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(@NotNull PictureDrawable resource,  @Nullable Transition<? super PictureDrawable> transition) {
                super.onResourceReady(resource, transition);
                LLogNoWrite.w("bcf",TAG+"--图片加载成功1111");
                // The image is displayed here instead of in setResource, and the spinner is hidden
                // at the same time.
                holder.imageView.setImageDrawable(resource);
                holder.progressbar.setVisibility(View.GONE);

            }

            @Override
            protected void setResource(@Nullable PictureDrawable resource) {

            }
        };

        return  targetTop;
    }

    private  ImageViewTarget<Drawable> getImageViewTarget(ImageHolder holder,int position,AdviceBannerBean.DataBean.BannerBean t){
        ImageViewTarget<Drawable> targetTop = new ImageViewTarget<Drawable>(
                holder.imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                LLogNoWrite.w("bcf",TAG+"--图片加载开始");
                // Same rule as the SVG target: the bean's isShow flag limits the spinner to the
                // entry's first load start.
                if (!t.isShow){
                    t.isShow=true;
                    holder.progressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                LLogNoWrite.w("bcf",TAG+"--图片加载失败");
                holder.imageView.setImageDrawable(errorDrawable);
                holder.progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(@NotNull Drawable resource,  @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                LLogNoWrite.w("bcf",TAG+"--图片加载成功");
                holder.imageView.setImageDrawable(resource);
                holder.progressbar.setVisibility(View.GONE);

            }

            // Left empty for the same reason as the SVG target: onResourceReady already sets the
            // drawable.
            @Override
            protected void setResource(@Nullable Drawable resource) {

            }
        };

        return  targetTop;
    }


}
