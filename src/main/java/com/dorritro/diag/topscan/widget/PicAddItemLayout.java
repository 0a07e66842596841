/*
 * Picture tile that inflates its layout into itself and holds an image view and a cancel icon. The
 * caller sets the image, the click handlers of both views and whether the cancel icon shows.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorritro.diag.topscan.R;

public class PicAddItemLayout extends ConstraintLayout {

    private ImageView cancel;
    private ImageView imageView;


    public PicAddItemLayout(Context context) {
        // The shorter constructors chain down to the three-argument one, so the inflation runs
        // whichever constructor the framework or caller uses.
        this(context, null);
    }

    public PicAddItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicAddItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_pic_add_item, this);
        cancel = view.findViewById(R.id.cancel);
        imageView = view.findViewById(R.id.imageView);

    }

    public void setCancelOnClick(OnClickListener onClickListener){
        cancel.setOnClickListener(onClickListener);
    }

    public void setImageOnClick(OnClickListener onClickListener){
        imageView.setOnClickListener(onClickListener);
    }

    public void setImageURI(Uri uri){
        imageView.setImageURI(uri);
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the cancel icon keeps its space and the tile's
     * layout does not shift.
     */
    public void showCancel(boolean show){
        if (show){
            cancel.setVisibility(VISIBLE);
        }else {
            cancel.setVisibility(INVISIBLE);
        }
    }

    public void setImageResource(int drawableId){
        imageView.setImageResource(drawableId);
    }

    public ImageView getImageView(){
        return imageView;
    }

}
