/*
 * A settings row holding an icon, title, content text, a tappable switch image and a divider,
 * inflated into this ConstraintLayout. The two-argument constructor inflates the layout and fills
 * each view from styled attributes. The one-argument constructor inflates nothing, so its view
 * fields stay null. Taps on the switch image go to a listener that may be set at any time, and
 * getIvSwitch exposes that image for callers to update.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.dorritro.diag.topscan.R;

public class MessageSettingItem extends ConstraintLayout {
    private ImageView iv_img, iv_switch;
    private TextView tv_title, tv_content;
    private View view_line;

    public MessageSettingItem(Context context) {
        super(context);
    }

    public MessageSettingItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.message_setting_item, this, true);

        iv_img = findViewById(R.id.iv_img);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        iv_switch = findViewById(R.id.iv_switch);
        view_line = findViewById(R.id.view_line);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageSettingItem);
        if (typedArray != null) {
            // Indexes 0 to 5 are positions in the MessageSettingItem styleable; any attribute
            // missing from the layout falls back to the default given beside it.
            iv_img.setImageResource(typedArray.getResourceId(0, R.mipmap.msg_ic_sale));
            tv_title.setText(typedArray.getResourceId(5, R.string.feedback_message));
            tv_content.setText(typedArray.getResourceId(4, R.string.feedback_message));
            iv_switch.setImageResource(typedArray.getResourceId(2, R.mipmap.msg_ic_sale));
            // The listener is looked up at tap time, so one set after construction still works,
            // and taps are ignored while it is null.
            iv_switch.setOnClickListener(v -> {
                if (onSwitchClickListener != null) onSwitchClickListener.onClick();
            });
            // INVISIBLE hides the divider but keeps its space in the row.
            view_line.setVisibility(typedArray.getBoolean(3, true) ? View.VISIBLE : View.INVISIBLE);

            boolean bool = typedArray.getBoolean(1, true);
            iv_img.setVisibility(bool ? View.VISIBLE : View.GONE);

            // The title margin is changed on its existing params before the first layout: 8dp
            // beside the icon, 22dp when the icon is GONE.
            LayoutParams layoutParams = (LayoutParams) tv_title.getLayoutParams();
            if (bool) {
                layoutParams.leftMargin = SizeUtils.dp2px(8);
            } else {
                layoutParams.leftMargin = SizeUtils.dp2px(22);
            }
            typedArray.recycle();
        }
    }

    public ImageView getIvSwitch() {
        return iv_switch;
    }

    private OnSwitchClickListener onSwitchClickListener;

    public void setOnSwitchClickListener(OnSwitchClickListener onSwitchClickListener) {
        this.onSwitchClickListener = onSwitchClickListener;
    }

    public interface OnSwitchClickListener {
        void onClick();
    }
}
