/*
 * A card view with an image and a label, styled from identityLayout XML attributes that give three
 * backgrounds: normal, selected and checked. Selection is animated. toggleAnimation slides the
 * inner root horizontally over 300 ms, and when the animation starts it swaps the image
 * background. Selected takes priority over checked, and checked over normal. setChecked also
 * triggers selection, and isSelect reports the state set by the most recent animation start.
 */
package com.dorritro.lms.sdk.weiget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.dorritro.lms.sdk.R;

public class IdentityLayout extends FrameLayout {

    private TextView tvIdentity;

    private ImageView ivType;

    private Context mContext;

    /**
     * Assigned in onAnimationStart, not directly by setSelect.
     */
    private boolean isSelected;

    /**
     * Starts from the identity_isChecked attribute, defaulting to false. It decides the state
     * badge's visibility and which background is used when the card is not selected.
     */
    private boolean isChecked;

    private ConstraintLayout clRoot;

    private ConstraintLayout clState;

    /**
     * Holds the latest animator and is reset to null when that animator ends.
     */
    private Animator currentAnimator;

    private int selectResouseId;

    private int normalResouseId;

    private int checkedResouseId;

    public IdentityLayout(@NonNull Context context) {
        this(context, null);
    }

    public IdentityLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentityLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.mContext = context;

        // Every typedArray read must come before the recycle call further down.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.identityLayout, 0, 0);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_identity_item, this, true);

        clRoot = view.findViewById(R.id.cl_root);
        clState = view.findViewById(R.id.cl_state);
        ivType = view.findViewById(R.id.iv_type);
        tvIdentity = view.findViewById(R.id.tv_identity);

        // When an attribute is missing, the car-technician mipmaps and string are used as
        // defaults.
        normalResouseId = typedArray.getResourceId(R.styleable.identityLayout_identity_background_normal, R.mipmap.bg_identity_car_technician_normal);
        selectResouseId = typedArray.getResourceId(R.styleable.identityLayout_identity_background_select, R.mipmap.bg_identity_car_technician_select);
        checkedResouseId = typedArray.getResourceId(R.styleable.identityLayout_identity_background_checked, R.mipmap.bg_identity_car_technician_now);
        tvIdentity.setText(typedArray.getResourceId(R.styleable.identityLayout_identity_text, R.string.identity_car_technician));

        isChecked = typedArray.getBoolean(R.styleable.identityLayout_identity_isChecked, false);
        typedArray.recycle();
        // Initial state is applied without animation: the badge and the checked-or-normal
        // background follow isChecked.
        clState.setVisibility(isChecked ? View.VISIBLE : View.GONE);

        ivType.setBackgroundResource(isChecked ? checkedResouseId : normalResouseId);
    }

    /**
     * Sets the image's background, not this layout's own; it does nothing if the image view is not
     * yet bound.
     */
    public void setBackground(int Drawale) {
        if (ivType == null) return;
        ivType.setBackgroundResource(Drawale);
    }

    public void setStateVisibility(int visibility) {
        if (clState == null) return;
        clState.setVisibility(visibility);
    }

    /**
     * Shows the checked background at once, then selects the card. At animation start the selected
     * background replaces it. Even setChecked(false) therefore selects the card and slides it out.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        this.ivType.setBackgroundResource(checkedResouseId);
        clState.setVisibility(isChecked ? View.VISIBLE : View.GONE);

        setSelect(true);
    }

    public void setSelect(boolean select) {
        toggleAnimation(select);
    }

    private void toggleAnimation(boolean result) {

        // The target depends on the argument. A card being selected slides to -30 dp; one being
        // deselected slides back to 0.
        int offset = result ? SizeUtils.dp2px(-30) : SizeUtils.dp2px(0);

        currentAnimator = ObjectAnimator.ofFloat(clRoot, "translationX", offset);
        currentAnimator.setDuration(300);
        currentAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        currentAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The background choice is made when the animation begins, so it updates
                // immediately while the slide is still running.
                isSelected = result;
                if (isSelected) {
                    ivType.setBackgroundResource(selectResouseId);
                } else {
                    if (isChecked) {
                        ivType.setBackgroundResource(checkedResouseId);
                    } else {
                        ivType.setBackgroundResource(normalResouseId);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        currentAnimator.start();
    }

    public boolean isSelect() {
        return isSelected;
    }
}
