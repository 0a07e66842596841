/*
 * BaseQuickAdapter that shows one image per FeedBackImageBean. Strings starting with "http" are
 * fetched through Glide, and any other string is decoded as a local file path, shrunk to at most
 * 400 pixels wide. Both paths run inside convert and return a finished Bitmap before it is set on
 * the ImageView. An empty path hides the image view.
 */
package com.dorritro.diag.topscan.pdf.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.FeedBackImageBean;
import com.dorritro.wallet.widget.glide.GlideApp;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class PdfReportImageAdapter extends BaseQuickAdapter<FeedBackImageBean, PdfReportImageAdapter.ViewHolder> {

    public PdfReportImageAdapter(List<FeedBackImageBean> datas){
        super(R.layout.item_pdf_report_img,datas);
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView iv_img;
        View itemView;
        public ViewHolder(View view) {
            super(view);
            itemView = view;
            iv_img = view.findViewById(R.id.iv_img);
        }
    }

    /**
     * Remote URLs load through Glide at 500x260 and local paths through
     * decodeSampledBitmapFromFile. On any failure the bitmap stays null and the view's image is
     * cleared.
     */
    @Override
    protected void convert(ViewHolder helper, FeedBackImageBean item) {
        Bitmap bitmap;
        // getImgUrl must not be null, because startsWith is called on it before the isEmpty check
        // further down.
        if(item.getImgUrl().startsWith("http")){
            bitmap = null;
            try {
                // submit().get() waits on the Glide future until the bitmap is ready, so convert
                // does not return until the download and decode finish.
                bitmap = GlideApp.with(helper.iv_img.getContext().getApplicationContext())
                        .asBitmap().override(500,260).load(item.getImgUrl()).submit().get();
            } catch (ExecutionException | InterruptedException e) {
            }
        }else{
            bitmap = decodeSampledBitmapFromFile(item.getImgUrl());
        }
        if (bitmap!=null){
            helper.iv_img.setImageBitmap(bitmap);
        }else{
            helper.iv_img.setImageDrawable(null);
        }
        // An empty string reaches the file branch, fails to decode and clears the image, and then
        // this line hides the view.
        helper.iv_img.setVisibility(TextUtils.isEmpty(item.getImgUrl())?View.GONE:View.VISIBLE);

    }


    public interface OnItemClickListener{
        void addImageListener(int position);
        void delImageListener(int position);
    }

    //图片压缩
    public  Bitmap decodeSampledBitmapFromFile(String pathName) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;  // 只解析图片边沿，获取宽高
            BitmapFactory.decodeFile(pathName, options);
            // 计算缩放比
            int w = 400;
            // The sample size doubles until half the source width divided by it is at most 400.
            // For example, a width of 3000 gives scale 1500: 1500/1 and 1500/2 both exceed 400,
            // and 1500/4 is 375, so sampleSize is 4 and the decoded width is about 750.
            int sampleSize = 1;
            // Images 400 pixels wide or narrower are decoded at full size with sampleSize 1.
            if (options.outWidth > w) {
                int scale = options.outWidth / 2;
                while (scale / sampleSize > w) {
                    sampleSize *= 2;
                }
            }
            // 完整解析图片返回bitmap
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap;
            // If the file cannot be decoded, decodeFile returns null, getWidth then throws, and
            // the catch below returns null.
            bitmap = BitmapFactory.decodeFile(pathName, options);
            int newWidth = bitmap.getWidth();
            int newHeight = bitmap.getHeight();

            // The exact resize keeps the aspect ratio. Continuing the example, a 750x500 decode
            // becomes 400 wide and (int)(500 × 400/750) = 266 high.
            if (newWidth > w) {
                float scaleWidth = ((float) w) / newWidth;
                bitmap = Bitmap.createScaledBitmap(bitmap, w, (int) (newHeight * scaleWidth), true);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
