/*
 * Turns itself into a title bar by inflating a layout into this ConstraintLayout and binding the
 * children, then reads the TitleBar styleable attributes to set the icons, the title, the
 * right-hand text and which slots show. Each tappable area forwards its tap to a no-argument
 * callback kept in a field. The field is read at click time, so a callback set later takes effect
 * at once, and one left unset makes the tap do nothing. Accessibility descriptions are applied
 * after the attributes are read. Title focus is requested through a posted task that acts only
 * when accessibility is enabled. Only the two-argument constructor does any of this setup.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

/**
 * @Description: 自定义TitleBar
 */
public class TitleBar extends ConstraintLayout {
    /**
     * Child views bound from the inflated layout; they stay null when the one-argument constructor
     * is used.
     */
    public LinearLayout tb_linear_left;
    public RelativeLayout rl_ai;
    public LinearLayout tb_linear_left_two;
    public LinearLayout tb_linear_right;
    /**
     * Shared by the left area and the title, so tapping either one runs the same callback.
     */
    private OnViewClickListener onLeftViewClickListener;
    private OnViewClickListener onLeftTwoViewClickListener;
    private OnViewClickListener onRightViewClickListener;

    /**
     * Fires for tb_right_text, which is a different view from tb_tv_right, the view whose text
     * setRightText changes.
     */
    private OnViewClickListener onRightTextClickListener;

    public View tb_view_left;
    public View tb_view_left_two;
    public ImageView tb_iv_left;
    public ImageView tb_iv_left_two;
    public ImageView tb_iv_right_ai;
    public LottieAnimationView lottie_right;
    public TextView tb_tv_right;

    public EditText tb_et_search;
    public LinearLayout tb_linear_search;
    public ImageView tb_iv_close;
    public TextView tb_tv_title;
    public ImageView tb_iv_right;
    public LinearLayout tb_linear_right_two_parent;
    public LinearLayout tb_linear_right_two;
    public ImageView tb_vci_right;
    public ImageView tb_iv_right_two;
    public TextView tb_right_text;
    public View view_circle;
    public ProgressBar pb_ai_translate;
    public ImageView diagnose_exit_img;

    private OnViewClickListener onRightTwoViewClickListener;
    private OnViewClickListener onExitClickListener;

    /**
     * Inflates nothing and binds no children, so every view field stays null; the setters and
     * getters need the two-argument constructor.
     */
    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true the layout's views become children of this bar, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
        tb_linear_left = findViewById(R.id.tb_linear_left);
        rl_ai = findViewById(R.id.rl_ai);
        tb_view_left = findViewById(R.id.tb_view_left);
        tb_view_left_two = findViewById(R.id.tb_view_left_two);
        tb_iv_left = findViewById(R.id.tb_iv_left);
        tb_linear_left_two = findViewById(R.id.tb_linear_left_two);
        tb_iv_left_two = findViewById(R.id.tb_iv_left_two);
        tb_linear_search = findViewById(R.id.tb_linear_search);
        tb_et_search = findViewById(R.id.tb_et_search);
        tb_iv_close = findViewById(R.id.tb_iv_close);
        tb_tv_title = findViewById(R.id.tb_tv_title);
        view_circle = findViewById(R.id.view_circle);
        pb_ai_translate = findViewById(R.id.pb_ai_translate);
        tb_linear_right = findViewById(R.id.tb_linear_right);
        lottie_right = findViewById(R.id.lottie_right);
        tb_tv_right = findViewById(R.id.tb_tv_right);
        tb_iv_right = findViewById(R.id.tb_iv_right);
        tb_linear_right_two_parent = findViewById(R.id.tb_linear_right_two_parent);
        // Forces the outer container of the second right slot visible; the inner
        // tb_linear_right_two still takes its visibility from attribute index 6 below.
        tb_linear_right_two_parent.setVisibility(VISIBLE);
        tb_linear_right_two = findViewById(R.id.tb_linear_right_two);
        tb_iv_right_two = findViewById(R.id.tb_iv_right_two);
        diagnose_exit_img = findViewById(R.id.diagnose_exit_img);
        tb_right_text = findViewById(R.id.tb_right_text);
        tb_iv_right_ai = findViewById(R.id.tb_iv_right_ai);
        tb_vci_right = findViewById(R.id.tb_vci_right);

        // The values below are read by position (0 to 9) in the TitleBar styleable array, so each
        // index must match the order in which that styleable declares its attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // All attribute reading and every click binding sit inside this check.
        if (null != typedArray) {
            // Index 0 is the left icon; without the attribute the back image is used.
            int leftDrawableId = typedArray.getResourceId(0, R.mipmap.img_back);
            tb_iv_left.setImageResource(leftDrawableId);//左边
            tb_linear_left.setOnClickListener(v -> {
                if (null != onLeftViewClickListener) {
                    onLeftViewClickListener.onClick();
                }
            });
            tb_tv_title.setOnClickListener(v -> {
                if (null != onLeftViewClickListener) {
                    onLeftViewClickListener.onClick();
                }
            });
            int leftDrawableTwoId = typedArray.getResourceId(1, R.drawable.shape_white_radius_5_bg);
            tb_iv_left_two.setImageResource(leftDrawableTwoId);
            tb_linear_left_two.setOnClickListener(v -> {
                if (null != onLeftTwoViewClickListener) {
                    onLeftTwoViewClickListener.onClick();
                }
            });
            // Index 8 is the title string, falling back to app_name; the same id also becomes the
            // title's accessibility description.
            int leftTextId = typedArray.getResourceId(8, R.string.app_name);
            tb_tv_title.setText(leftTextId);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tb_tv_title, leftTextId);
            // A marquee-ellipsized TextView scrolls only while it is selected.
            tb_tv_title.setSelected(true);

            int rightTextInt= typedArray.getResourceId(9, R.string.app_name);
            tb_tv_right.setText(rightTextInt);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tb_tv_right, rightTextInt);

            // Index 7 chooses between text and icon on the right: true shows tb_tv_right and hides
            // tb_iv_right, and false, the default, does the reverse.
            boolean rightTextVisible = typedArray.getBoolean(7, false);
            tb_tv_right.setVisibility(rightTextVisible ? VISIBLE : GONE);
            tb_iv_right.setVisibility(rightTextVisible ? View.GONE : View.VISIBLE);

            tb_right_text.setOnClickListener(view -> {
                if (null != onRightTextClickListener) {
                    onRightTextClickListener.onClick();
                }
            });
            int rightDrawableId = typedArray.getResourceId(2, R.drawable.shape_white_radius_5_bg);
            tb_iv_right.setImageResource(rightDrawableId);
            tb_linear_right.setOnClickListener(v -> {
                if (null != onRightViewClickListener) {
                    onRightViewClickListener.onClick();
                }
            });
            int rightTwoDrawableId = typedArray.getResourceId(3, R.drawable.shape_white_radius_5_bg);
            tb_iv_right_two.setImageResource(rightTwoDrawableId);
            tb_linear_right_two.setOnClickListener(v -> {
                if (null != onRightTwoViewClickListener) {
                    onRightTwoViewClickListener.onClick();
                }
            });
            //左边第二个view是否显示
            boolean leftTwoViewVisible = typedArray.getBoolean(4, false);
            // Index 4; GONE removes the slot from layout entirely.
            tb_linear_left_two.setVisibility(leftTwoViewVisible ? VISIBLE : GONE);


            //右边第一个view是否显示
            boolean rightViewVisible = typedArray.getBoolean(5, false);
            // Unlike the other optional slots, the first right slot uses INVISIBLE when off, so it
            // keeps its space in the layout.
            tb_linear_right.setVisibility(rightViewVisible ? VISIBLE : View.INVISIBLE);

            //右边第二个view是否显示
            boolean rightTwoViewVisible = typedArray.getBoolean(6, false);
            // Index 6 controls the inner second-right view, whose outer parent was forced visible
            // above.
            tb_linear_right_two.setVisibility(rightTwoViewVisible ? VISIBLE : GONE);

            diagnose_exit_img.setOnClickListener(view -> {
                if (onExitClickListener != null) {
                    onExitClickListener.onClick();
                }
            });
            // Returns the array to the framework; it must come after the last attribute read.
            typedArray.recycle();
        }
        // Runs after the attribute block, so the back and menu descriptions are applied whether or
        // not any attributes were given.
        applyDefaultAccessibilityDefaults();
        requestInitialAccessibilityFocusOnTitle();
    }

    /** Descriptions for the back, menu and close buttons; the search container itself is skipped by accessibility. */
    private void applyDefaultAccessibilityDefaults() {
        if (tb_linear_left != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tb_linear_left, R.string.back);
        }
        if (tb_linear_left_two != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tb_linear_left_two, R.string.accessibility_menu);
        }
        if (tb_linear_search != null) {
            // Clearing the description and marking the container not important makes screen
            // readers skip it. IMPORTANT_FOR_ACCESSIBILITY_NO leaves its children reachable,
            // unlike NO_HIDE_DESCENDANTS, so the search field and close icon are still announced.
            tb_linear_search.setContentDescription(null);
            tb_linear_search.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        if (tb_iv_close != null) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(tb_iv_close, R.string.accessibility_clear_search);
        }
    }

    /** Put accessibility focus on the visible title once layout exists. */
    private void requestInitialAccessibilityFocusOnTitle() {
        if (tb_tv_title == null) {
            return;
        }
        // The enabled check runs inside the posted task, so it uses the accessibility state at the
        // moment the task runs rather than at construction.
        tb_tv_title.post(() -> {
            if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(getContext())) {
                return;
            }
            // The title must be focusable before requestFocus, because requestFocus does nothing
            // for a view that cannot take focus.
            tb_tv_title.setFocusable(true);
            tb_tv_title.setFocusableInTouchMode(true);
            tb_tv_title.requestFocus();
            tb_tv_title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            tb_tv_title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            // Speaks whatever text the title holds when the task runs, which may already reflect a
            // setTitle call made after construction.
            AccessibilityUtils.INSTANCE.announceForAccessibility(
                    tb_tv_title, tb_tv_title.getText().toString());
        });
    }

    /**
     * Updates the text and its description together; visibility is not touched, so the text stays
     * hidden if attribute 7 left the icon showing.
     */
    public void setRightText(String text) {
        tb_tv_right.setText(text);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tb_tv_right, text);
    }

    /**
     * Resolves the string through the context for display, while the description is set from the
     * resource id.
     */
    public void setRightText(@StringRes int resId) {
        tb_tv_right.setText(getContext().getString(resId));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tb_tv_right, resId);
    }

    /**
     * Re-selects the title so a new long title can scroll.
     */
    public void setTitle(String title) {
        tb_tv_title.setText(title);
        tb_tv_title.setSelected(true);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tb_tv_title, title);
    }

    /**
     * Unlike the String overload, this does not call setSelected; it relies on the selected state
     * set earlier.
     */
    public void setTitle(@StringRes int resId) {
        tb_tv_title.setText(resId);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tb_tv_title, resId);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and passes it straight to the dot view.
     */
    public void setDotVisibility(int visibility) {
        view_circle.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        tb_iv_right.setVisibility(visibility);
    }

    /**
     * Reapplies the back description each time, so the left area stays labelled even if other code
     * changed its description.
     */
    public void setLeftOnViewClickListener(OnViewClickListener onLeftViewClickListener) {
        this.onLeftViewClickListener = onLeftViewClickListener;
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tb_linear_left, R.string.back);
    }

    public ImageView getLeftImage() {
        return tb_iv_left;
    }

    public ImageView getLeftImageTwo() {
        return tb_iv_left_two;
    }

    public LinearLayout getLeftLinear() {
        return tb_linear_left;
    }

    public LinearLayout getLeftLinearTwo() {
        return tb_linear_left_two;
    }

    public ImageView getRightImage() {
        return tb_iv_right;
    }

    public ImageView getRightImageTwo() {
        return tb_iv_right_two;
    }

    public LinearLayout getRightLinear() {
        return tb_linear_right;
    }

    public LinearLayout getRightLinearTwo() {
        return tb_linear_right_two;
    }

    public TextView getRightText() {
        return tb_tv_right;
    }

    /**
     * Returns the TextView itself, not its text.
     */
    public TextView getTitle() {
        return tb_tv_title;
    }


    /**
     * The exit callback fires for diagnose_exit_img; passing null silences it.
     */
    public void setExitOnViewClickListener(OnViewClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    public void setLeftTwoOnViewClickListener(OnViewClickListener onLeftTwoViewClickListener) {
        this.onLeftTwoViewClickListener = onLeftTwoViewClickListener;
    }

    public void setRightOnViewClickListener(OnViewClickListener onRightViewClickListener) {
        this.onRightViewClickListener = onRightViewClickListener;
    }

    public void setRightTextOnViewClickListener(OnViewClickListener onRightTextClickListener) {
        this.onRightTextClickListener = onRightTextClickListener;
    }

    public void setRightTwoOnViewClickListener(OnViewClickListener onRightTwoViewClickListener) {
        this.onRightTwoViewClickListener = onRightTwoViewClickListener;
    }

    /**
     * Callbacks receive no view argument, so a single listener cannot tell which area was tapped.
     */
    public interface OnViewClickListener {
        void onClick();
    }
}
