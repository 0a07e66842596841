/*
 * Builds the five default state pages for OtherView, one per state, each from a shared layout with
 * an image, a message and a Retry button. Each builder checks the screen orientation through LMS
 * and, in landscape, uses the hd layout and hd image. On the network, server and timeout pages,
 * the Retry button calls whatever listener is set when it is clicked. The data-error and
 * empty-data pages hide the button. Images are loaded through Glide, with a transparent
 * placeholder sized to the bitmap so the page keeps its layout while the image loads.
 */
package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;

/**
 * 默认视图
 */
public class OtherViewHolder extends OtherHolder {
    private Context mContext;
    /**
     * Read when a button is clicked, not when the page is built, so setOnListener also works after
     * the pages exist; while it is null, clicks do nothing.
     */
    private RetryBtnListener mListener;

    public interface RetryBtnListener {
        void onListener();
    }

    public OtherViewHolder(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View setNetView(Context context) {
        // The orientation is read once per page when the page is built; an orientation change
        // later does not rebuild it.
        boolean isHd = LMS.getInstance().getScreenOrientation() == Config.SCREEN_LANDSCAPE;
        View view = inflateStateView(context, isHd);
        TextView tvContent = view.findViewById(R.id.tv_error_message);
        tvContent.setText(R.string.lms_setting_http_error);
        loadImageResource(context, view.findViewById(R.id.img_error),
                isHd ? R.mipmap.lms_other_view_blank_pic_network_hd : R.mipmap.lms_other_view_blank_pic_network);
        Button btn = view.findViewById(R.id.btn_retry);
        //更新按钮背景
        ConfigurationUtilsKt.updatebtnConfirmBg(btn);
        // 设置文字的颜色
        ConfigurationUtilsKt.updateTextColor(tvContent);
        view.setBackgroundResource(ColorUtil.bgColor);
        // The three retry pages use the same click handling, so one listener serves every error
        // state.
        btn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListener();
            }
        });
        return view;
    }

    @Override
    public View setServerView(Context context) {
        boolean isHd = LMS.getInstance().getScreenOrientation() == Config.SCREEN_LANDSCAPE;
        View view = inflateStateView(context, isHd);
        TextView tvContent = view.findViewById(R.id.tv_error_message);
        tvContent.setText(R.string.http_server_error);
        loadImageResource(context, view.findViewById(R.id.img_error),
                isHd ? R.mipmap.lms_other_view_blank_pic_service_error_hd : R.mipmap.lms_other_view_blank_pic_service_error);
        Button btn = view.findViewById(R.id.btn_retry);
        //更新按钮背景
        ConfigurationUtilsKt.updatebtnConfirmBg(btn);
        // 设置文字的颜色
        ConfigurationUtilsKt.updateTextColor(tvContent);
        view.setBackgroundResource(ColorUtil.bgColor);
        btn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListener();
            }
        });
        return view;
    }

    @Override
    public View setTimeOutView(Context context) {
        boolean isHd = LMS.getInstance().getScreenOrientation() == Config.SCREEN_LANDSCAPE;
        View view = inflateStateView(context, isHd);
        TextView tvContent = view.findViewById(R.id.tv_error_message);
        tvContent.setText(R.string.http_time_out);
        loadImageResource(context, view.findViewById(R.id.img_error),
                isHd ? R.mipmap.lms_other_view_blank_pic_timeout_hd : R.mipmap.lms_other_view_blank_pic_timeout);
        Button btn = view.findViewById(R.id.btn_retry);
        //更新按钮背景
        ConfigurationUtilsKt.updatebtnConfirmBg(btn);
        // 设置文字的颜色
        ConfigurationUtilsKt.updateTextColor(tvContent);
        view.setBackgroundResource(ColorUtil.bgColor);
        btn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onListener();
            }
        });
        return view;
    }

    @Override
    public View setDataErrorView(Context context) {

        boolean isHd = LMS.getInstance().getScreenOrientation() == Config.SCREEN_LANDSCAPE;
        View view = inflateStateView(context, isHd);
        TextView tvContent = view.findViewById(R.id.tv_error_message);
        loadImageResource(context, view.findViewById(R.id.img_error),
                isHd ? R.mipmap.lms_other_view_blank_pic_no_data_hd : R.mipmap.lms_other_view_blank_pic_no_data);
        tvContent.setText(R.string.http_code1000);
        Button btn = view.findViewById(R.id.btn_retry);
        //更新按钮背景
        ConfigurationUtilsKt.updatebtnConfirmBg(btn);
        // 设置文字的颜色
        ConfigurationUtilsKt.updateTextColor(tvContent);
        view.setBackgroundResource(ColorUtil.bgColor);
        // The data-error page offers no retry: its button is styled like the others but then
        // hidden.
        btn.setVisibility(View.GONE);
        return view;
    }


    @Override
    public View setNoDataView(Context context) {
        boolean isHd = LMS.getInstance().getScreenOrientation() == Config.SCREEN_LANDSCAPE;
        View view = inflateStateView(context, isHd);
        TextView tvContent = view.findViewById(R.id.tv_error_message);
        loadImageResource(context, view.findViewById(R.id.img_error),
                isHd ? R.mipmap.lms_other_view_blank_pic_no_data_hd : R.mipmap.lms_other_view_blank_pic_no_data);
        // These default image and text are replaced by whatever OtherView.showNoDataView passes
        // in.
        tvContent.setText(R.string.http_code1000);
        Button btn = view.findViewById(R.id.btn_retry);
        //更新按钮背景
        ConfigurationUtilsKt.updatebtnConfirmBg(btn);
        // 设置文字的颜色
        ConfigurationUtilsKt.updateTextColor(tvContent);
        view.setBackgroundResource(ColorUtil.bgColor);
        btn.setVisibility(View.GONE);
        return view;
    }

    private View inflateStateView(Context context, boolean isHd) {
        // Inflates with a null root, so no parent LayoutParams are attached; OtherView assigns
        // MATCH_PARENT params once the page is added.
        View view = LayoutInflater.from(context).inflate(isHd ? R.layout.base_empty_hd : R.layout.base_empty, null);
        if (isHd) {
            View backgroundView = view.findViewById(R.id.error_state_background);
            if (backgroundView != null) {
                // The image goes into a CustomViewTarget because it is set as the view's
                // background, not as ImageView content.
                Glide.with(context).load(R.mipmap.ic_bg_artidiag).into(new CustomViewTarget<View, Drawable>(backgroundView) {
                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                        // When Glide clears the request, the placeholder (which may be null)
                        // becomes the background, so no recycled drawable is left on screen.
                        backgroundView.setBackground(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        backgroundView.setBackground(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        backgroundView.setBackground(resource);
                    }
                });
            }
        }
        return view;
    }

    private static void loadImageResource(Context context, ImageView imageView, int resId) {
        Resources resources = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image bounds are decoded, so no pixels are loaded; BitmapFactory also fills in
        // the resource and screen densities used below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        // If the bounds could not be read, for example for a resource that is not a bitmap, the
        // image is loaded with no size override or placeholder.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            Glide.with(context).load(resId).into(imageView);
            return;
        }

        int width = scaleByResourceDensity(options.outWidth, options);
        int height = scaleByResourceDensity(options.outHeight, options);
        // A transparent placeholder of the final size keeps the ImageView at that size while Glide
        // loads, so the layout does not jump when the image appears.
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setColor(Color.TRANSPARENT);
        placeholder.setSize(width, height);
        Glide.with(context)
                .load(resId)
                .override(width, height)
                .fitCenter()
                .placeholder(placeholder)
                .into(imageView);
    }

    private static int scaleByResourceDensity(int size, BitmapFactory.Options options) {
        // The size stays as decoded when scaling is off, when either density is unknown (0), or
        // when the densities already match.
        if (!options.inScaled || options.inDensity == 0 || options.inTargetDensity == 0
                || options.inDensity == options.inTargetDensity
                || options.inDensity == options.inScreenDensity) {
            return size;
        }
        // For example, a 300-pixel-wide image in a 240-dpi folder on a 480-dpi screen gives 300 *
        // 480 / 240 = 600; the result is never below 1 pixel.
        return Math.max(1, Math.round(size * options.inTargetDensity / (float) options.inDensity));
    }

    public void setOnListener(RetryBtnListener retryListener) {
        mListener = retryListener;
    }
}
