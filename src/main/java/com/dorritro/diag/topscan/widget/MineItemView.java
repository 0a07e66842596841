/*
 * Builds a settings row from a layout with an icon, title, reminder dot, switch image and divider,
 * set up from MessageSettingItem attributes. Taps on the switch image go to a listener that may be
 * set at any time, because it is read when the tap happens.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorritro.diag.topscan.R;

public class MineItemView extends ConstraintLayout{
    private ImageView iv_img;
    private TextView tv_title;
    private View view_remind;
    private ImageView iv_switch;
    private OnSwitchClickListener onSwitchClickListener;

    private View view_line;

    public MineItemView(Context context) {
        // This constructor does not inflate the layout, so every view field stays null.
        super(context);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_mine_item,this,true);


        iv_img = findViewById(R.id.iv_img);
        tv_title = findViewById(R.id.tv_title);
        view_remind = findViewById(R.id.view_remind);
        iv_switch = findViewById(R.id.iv_switch);
        view_line = findViewById(R.id.view_line);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MessageSettingItem);

        if(typedArray==null){
            return;
        }

        // Styleable indices: 0 icon, 5 title, 2 switch image, 3 divider flag, 1 icon flag; each
        // falls back to a default when absent.
        iv_img.setImageResource(typedArray.getResourceId(0,R.mipmap.msg_ic_sale));
        tv_title.setText(typedArray.getResourceId(5,R.string.feedback_message));
        iv_switch.setImageResource(typedArray.getResourceId(2,R.mipmap.msg_ic_sale));


        iv_switch.setOnClickListener(v -> {
            if(this.onSwitchClickListener!=null){
                this.onSwitchClickListener.onClick();
            }
        });
        // The divider shows unless the attribute is false; INVISIBLE keeps its space when hidden.
        view_line.setVisibility(typedArray.getBoolean(3,true)?View.VISIBLE:View.INVISIBLE);

        // The icon is hidden by default, and GONE removes its space.
        iv_img.setVisibility(typedArray.getBoolean(1,false)?View.VISIBLE:View.GONE);
        typedArray.recycle();



    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setRedMind(int visible){
        view_remind.setVisibility(visible);
    }

    public ImageView getIvSwitch() {
        return iv_switch;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public void setOnSwitchClickListener(OnSwitchClickListener onSwitchClickListener) {
        this.onSwitchClickListener = onSwitchClickListener;
    }

    public interface OnSwitchClickListener{
        void onClick();
    }
}
