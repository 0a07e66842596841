/*
 * Custom LinearLayout that inflates an error/empty-state layout and swaps its picture and message
 * according to a Status value. Callers call setType, optionally passing a retry listener. updateUI
 * then either hides the whole view (CANCEL) or shows it with the matching image and text. Retry
 * clicks pass through a 500 ms debounce in action() before the stored listener is invoked.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.Utils;

/**
 * Des：带有报错类型的view
 **/
public class ErrorView extends LinearLayout {
    /**
     * Bound once in initView from the layout returned by getLayout. A replacement layout must
     * reuse these ids, and it must contain status_error_btn because the button is used without a
     * null check.
     */
    protected ConstraintLayout contentLay;
    protected ImageView bgImg;
    protected ImageView tipImg;
    protected TextView tipText;
    protected Button btn;
    protected View topLine;
    protected View bottomLine;

    protected Status type;
    protected Context mContext;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here, so initView runs exactly once on every construction
     * path.
     */
    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void initView(Context context) {
        mContext = context;
        // getLayout is called from the superclass constructor path, so a subclass override runs
        // before the subclass's own fields are set. It should return a constant.
        inflate(getContext(), getLayout(), this);
        contentLay = findViewById(R.id.status_error_lay);
        bgImg = findViewById(R.id.status_error_bg);
        tipImg = findViewById(R.id.status_error_img);
        tipText = findViewById(R.id.status_error_text);
        btn = findViewById(R.id.status_error_btn);
        topLine = findViewById(R.id.top_line);
        bottomLine = findViewById(R.id.bottom_line);
        // The label is set in code, replacing any text the layout gives the button.
        btn.setText(R.string.mine_device_connect_retry);

        btn.setOnClickListener(v -> action());
    }

    public void setType(Status type) {
        setType(type, null);
    }

    /**
     * A null listener keeps the previously stored one, so setType(type) changes only what is
     * displayed.
     */
    public void setType(Status type, OnClickListener listener) {
        this.type = type;
        if (listener != null) {
            this.listener = listener;
        }
        updateUI(type);
    }

    private void updateUI(final Status type) {
        // The button is reset to visible first because NO_DATA hides it. Without this reset,
        // switching from NO_DATA to TIMEOUT would leave retry hidden.
        btn.setVisibility(VISIBLE);
        switch (type) {
            // Only the visibility changes, so the image and text from the last shown status remain
            // for the next time the view is shown.
            case CANCEL:
                setVisibility(GONE);
                break;
            case NETWORK:
                setVisibility(VISIBLE);
                tipImg.setImageResource(R.mipmap.lms_other_view_blank_pic_network);
                tipText.setText(R.string.network_is_abnormal_check_the_network);
                break;
            case SERVER:
                setVisibility(VISIBLE);
                tipImg.setImageResource(R.mipmap.lms_other_view_blank_pic_service_error);
                tipText.setText(R.string.http_server_error);
                break;
            case ERROR_DATA:
                setVisibility(VISIBLE);
                tipImg.setImageResource(R.mipmap.lms_other_view_blank_pic_no_data);
                tipText.setText(R.string.http_code1000);
                break;
            case TIMEOUT:
                setVisibility(VISIBLE);
                tipImg.setImageResource(R.mipmap.lms_other_view_blank_pic_timeout);
                tipText.setText(R.string.http_time_out);
                break;
            case NO_DATA:
                setVisibility(VISIBLE);
                tipImg.setImageResource(R.mipmap.lms_other_view_blank_pic_no_data);
                tipText.setText(R.string.home_no_data_tips);
                btn.setVisibility(View.GONE);
                break;
            case IMG_LOAD_ERROR:
                setVisibility(VISIBLE);
                tipImg.setImageResource(R.mipmap.lms_other_view_blank_pic_no_data);
                tipText.setText(R.string.img_load_error);
                break;
            default:
                break;
        }
    }

    /**
     * 重试按钮点击处理，防抖后回调监听
     */
    private void action() {
        // Clicks for which Utils.isFastClick(500) returns false are dropped without calling the
        // listener.
        if (!Utils.isFastClick(500))
            return;
        if (listener != null) {
            listener.click();
        }
    }

    /**
     * updateUI switches on the constant itself, not on code or describe.
     */
    public enum Status {
        NETWORK(1, "网络异常"),
        SERVER(2, "服务端异常"),
        ERROR_DATA(3, "数据异常"),
        TIMEOUT(4, "加载超时异常"),
        NO_DATA(5, "暂无数据"),
        IMG_LOAD_ERROR(6, "图片加载失败"),
        CANCEL(10, "不显示错误");

        final int code;
        final String describe;

        Status(int code, String describe) {
            this.code = code;
            this.describe = describe;
        }
    }

    public interface OnClickListener {
        void click();
    }

    /**
     * This field can be set directly or through setType. action() skips the callback while it is
     * null.
     */
    public OnClickListener listener;

    /**
     * Layout resource inflated into this view during construction; subclasses may override it.
     */
    public int getLayout() {
        return R.layout.layout_status_error;
    }
}
