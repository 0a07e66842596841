/*
 * Binds picture rows in which each item may carry a top caption, an image loaded from a local file
 * path and a bottom caption, and each part is hidden or cleared when its value is empty. One
 * translate flag, changed through setTranslate, decides for both captions whether translated text
 * is shown, and rebinding every row applies it.
 */
package com.dorritro.diag.topscan.module.diagnose.picture.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.glide.SvgSoftwareLayerSetter;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ArtiPictureBean;
import com.dorritro.framework.FileUtil;

import java.io.File;
import java.util.List;

public class ArtiPictureAdapter extends BaseQuickAdapter<ArtiPictureBean.Item, ArtiPictureAdapter.ViewHolder> {
    /**
     * When true, captions show their translated text, falling back to the original whenever the
     * translation is empty.
     */
    private boolean mTranslate = false;

    public ArtiPictureAdapter(List<ArtiPictureBean.Item> item) {
        super(R.layout.item_arti_picture,item);
    }
    public void setTranslate(boolean isTranslate) {
        this.mTranslate = isTranslate;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(ViewHolder helper, ArtiPictureBean.Item item) {
        if (StringUtils.isEmpty(item.strBottomTips)){
            helper.tv_str.setVisibility(View.GONE);
        }else {
            helper.tv_str.setVisibility(View.VISIBLE);
            // Translated text wins only when the flag is on and the translation is non-empty, so
            // with the flag on and an empty translation the original is still shown.
            String str = mTranslate
                    ? TextUtils.isEmpty(item.strBottomTipsTranslate)
                    ? item.strBottomTips : item.strBottomTipsTranslate
                    : item.strBottomTips;
            helper.tv_str.setText(str);
        }

        String strPath = item.strPicturePath;
        if (!StringUtils.isEmpty(strPath)) {
            // Collapses each slash-backslash pair into one slash before the file is checked, so
            // a/\b.png becomes a/b.png.
            if (strPath.contains("/\\")){
                strPath = strPath.replace("/\\","/");
            }
            File file = new File(strPath);
            if (file.exists()){
                // The SVG branch is chosen by the substring svg anywhere in the path, directory
                // names included, and it decodes to a PictureDrawable with a software-layer
                // listener.
                if (strPath.contains("svg")) {
                    Glide.with(getContext()).as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter())
                            .load(strPath).into(helper.img_pic);
                } else {
                    // The file's MD5 is the cache signature, so a changed file at the same path is
                    // loaded again instead of being served from Glide's cache.
                    String md5 = FileUtil.getFileMD5(file);
                    Glide.with(ActivityUtils.getTopActivity())
                            .load(file)
                            .error(R.mipmap.img_load_error)
                            .signature(new ObjectKey(md5))
                            .into(helper.img_pic);

                }
            }else {
                // A missing file shows the error image. An empty path clears the image.
                helper.img_pic.setImageResource(R.mipmap.img_load_error);
            }
        } else {
            // Cancels any pending load and drops the old drawable, so a recycled row does not keep
            // the previous item's picture.
            Glide.with(getContext()).clear(helper.img_pic);
            helper.img_pic.setImageDrawable(null);
        }

        if (!StringUtils.isEmpty(item.strTopTips)){
            helper.tv_top_str.setVisibility(View.VISIBLE);
            String str = mTranslate
                    ? TextUtils.isEmpty(item.strTopTipsTranslate)
                    ? item.strTopTips : item.strTopTipsTranslate
                    : item.strTopTips;
            helper.tv_top_str.setText(str);
            // Only eBold equal to 1 gives bold, and any other value resets the caption to normal,
            // which a recycled row needs after it showed a bold caption.
            if (item.eBold == 1){
                helper.tv_top_str.setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                helper.tv_top_str.setTypeface(null, Typeface.NORMAL);
                helper.tv_top_str.invalidate();
            }
        } else {
            helper.tv_top_str.setVisibility(View.GONE);
        }
    }

    public void resetTranslate(){
        // Clears the flag without rebinding, so rows already shown keep their current text until
        // they are bound again.
        this.mTranslate = false;
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView img_pic;
        TextView tv_str;
        TextView tv_top_str;

        public ViewHolder(View itemView) {
            super(itemView);
            img_pic = itemView.findViewById(R.id.img_pic);
            tv_str = itemView.findViewById(R.id.tv_str);
            tv_top_str= itemView.findViewById(R.id.tv_top_str);

        }
    }

}
