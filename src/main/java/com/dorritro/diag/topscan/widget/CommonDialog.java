/*
 * A centered confirmation popup built on XPopup's CenterPopupView. Each constructor only stores
 * texts and options; onCreate binds the views from the getImplLayoutId layout and applies those
 * options. The body comes from one of two sources: a plain string, with optional brand
 * highlighting, or a ready SpannableString with an optional max height and line spacing. Both
 * buttons dismiss the popup first and then report to the single OnClickListener through
 * sureListener: -1 for cancel, 0 or 1 for confirm. Any option left at its default keeps the
 * layout's own look.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;

import java.util.List;

/**
 * 通用弹框
 */
public class CommonDialog extends CenterPopupView {
  private static final String TAG = "CommonDialog";
  private String title;
  private String content;
  /**
   * Read only when content is empty, because onCreate checks content first.
   */
  private SpannableString spannableString;//富文本内容，optional
  private String cancel;
  private String sure;
  /**
   * When true, onCreate walks brands and styles each match in content, so brands must be supplied
   * together with it.
   */
  private boolean isColor;
  private List<String> brands;
  private OnClickListener onClickListener;
  private ConstraintLayout mCl;
  private NestedScrollView nestedScrollView;
  private TextView tv_title;
  private TextView tv_content;
  private TextView tv_cancle;
  private TextView tv_sure;
  private View view_line_two;
  private LinearLayout linear_check;
  private CheckBox iv_check;
  private ImageView iv_close;
  /**
   * Defaults to false, so the close icon is hidden unless a constructor passes true.
   */
  private boolean ivCloseShow;
  private String checkTips;
  /**
   * Shows the checkbox row and makes the confirm button report 1 or 0 according to the box's
   * state.
   */
  private boolean isCheck;
  /**
   * -1 keeps the layout's gravity; any other value is passed to setGravity on the body text.
   */
  private int content_gravity = -1;
  /**
   * Max body height in dp, used only on the SpannableString path; 0 leaves the scroll view
   * unconstrained.
   */
  private int bodyMaxHeight = 0;
  /**
   * Multiplier for setLineSpacing; 1 keeps the default spacing, so no call is made.
   */
  private float lineSpacing = 1;//行间距，可optional

  /**
   * Like every constructor here, this one only stores values; no view is touched until onCreate.
   */
  public CommonDialog(@NonNull Context context, OnClickListener onClickListener, String content, String cancel, String sure) {
    super(context);
    this.onClickListener = onClickListener;
    this.content = content;
    this.cancel = cancel;
    this.sure = sure;
  }

  public CommonDialog(@NonNull Context context, OnClickListener onClickListener, String content, String sure) {
    super(context);
    this.onClickListener = onClickListener;
    this.content = content;
    this.sure = sure;
  }

  public CommonDialog(@NonNull Context context, OnClickListener onClickListener, String title, String content, String cancel, String sure) {
    super(context);
    this.onClickListener = onClickListener;
    this.title = title;
    this.content = content;
    this.cancel = cancel;
    this.sure = sure;
  }

  public CommonDialog(@NonNull Context context, OnClickListener onClickListener, String title, String content, String cancel, String sure, boolean ivCloseShow) {
    super(context);
    this.onClickListener = onClickListener;
    this.title = title;
    this.content = content;
    this.cancel = cancel;
    this.sure = sure;
    this.ivCloseShow = ivCloseShow;
  }

  public CommonDialog(@NonNull Context context, OnClickListener onClickListener, String title, SpannableString spannableString, String cancel, String sure, boolean ivCloseShow) {
    super(context);
    this.onClickListener = onClickListener;
    this.title = title;
    this.spannableString = spannableString;
    this.cancel = cancel;
    this.sure = sure;
    this.ivCloseShow = ivCloseShow;
  }

  /**
   * Highlight variant: each entry of brands found in content is colored and bolded.
   */
  public CommonDialog(@NonNull Context context, OnClickListener onClickListener, String title, String content, String cancel, String sure, boolean isColor, List<String> brands) {
    super(context);
    this.onClickListener = onClickListener;
    this.title = title;
    this.content = content;
    this.cancel = cancel;
    this.sure = sure;
    this.isColor = isColor;
    this.brands = brands;
  }

  public CommonDialog(@NonNull Context context, OnClickListener onClickListener, String title, String content, String cancel, String sure, int content_gravity) {
    super(context);
    this.onClickListener = onClickListener;
    this.title = title;
    this.content = content;
    this.cancel = cancel;
    this.sure = sure;
    this.content_gravity = content_gravity;
  }

  /**
   * Checkbox variant: isCheck decides whether the box is shown, and checkTips becomes its label.
   */
  public CommonDialog(@NonNull Context context, OnClickListener onClickListener, String title, String content, String cancel, String sure, boolean isCheck, String checkTips, int content_gravity) {
    super(context);
    this.onClickListener = onClickListener;
    this.title = title;
    this.content = content;
    this.cancel = cancel;
    this.sure = sure;
    this.isCheck = isCheck;
    this.checkTips = checkTips;
    this.content_gravity = content_gravity;
  }

  public CommonDialog(@NonNull Context context, OnClickListener onClickListener, String title, SpannableString spannableString, String cancel, String sure, int content_gravity) {
    super(context);
    this.onClickListener = onClickListener;
    this.title = title;
    this.spannableString = spannableString;
    this.cancel = cancel;
    this.sure = sure;
    this.content_gravity = content_gravity;
  }

  /**
   * bodyMaxHeight is in dp and limits only the scroll view around the SpannableString body.
   */
  public CommonDialog(@NonNull Context context, OnClickListener onClickListener, String title, SpannableString spannableString, int bodyMaxHeight, String cancel, String sure, int content_gravity) {
    super(context);
    this.onClickListener = onClickListener;
    this.title = title;
    this.spannableString = spannableString;
    this.bodyMaxHeight = bodyMaxHeight;
    this.cancel = cancel;
    this.sure = sure;
    this.content_gravity = content_gravity;
  }

  public CommonDialog(@NonNull Context context, OnClickListener onClickListener, String title, SpannableString spannableString, int bodyMaxHeight, String cancel, String sure, int content_gravity, float lineSpacing) {
    super(context);
    this.onClickListener = onClickListener;
    this.title = title;
    this.spannableString = spannableString;
    this.bodyMaxHeight = bodyMaxHeight;
    this.cancel = cancel;
    this.sure = sure;
    this.content_gravity = content_gravity;
    this.lineSpacing = lineSpacing;
  }

  @Override
  protected int getImplLayoutId() {
    return R.layout.layout_dialog_common;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    // Views are looked up here rather than in the constructors, because the layout from
    // getImplLayoutId is inflated by the time onCreate runs.
    mCl = findViewById(R.id.cl);
    nestedScrollView = findViewById(R.id.nestedScrollView);
    tv_title = findViewById(R.id.tv_title);
    tv_content = findViewById(R.id.tv_content);
    tv_cancle = findViewById(R.id.tv_cancel);
    tv_sure = findViewById(R.id.tv_sure);
    view_line_two = findViewById(R.id.view_line_two);
    linear_check = findViewById(R.id.linear_check);
    iv_check = findViewById(R.id.iv_check);
    iv_close = findViewById(R.id.iv_close);
    iv_close.setVisibility(ivCloseShow? View.VISIBLE : View.GONE);
    // The close icon dismisses without calling onClickListener, so that path gives the caller no
    // result.
    iv_close.setOnClickListener(v -> dismiss());
    if (!TextUtils.isEmpty(title)) {
      tv_title.setText(title);
      tv_title.setVisibility(View.VISIBLE);
    } else {
      tv_title.setVisibility(View.GONE);
    }
    if (isCheck){
      linear_check.setVisibility(VISIBLE);
    }
    // A non-empty content wins and spannableString is consulted only when content is empty; if
    // both are absent, the body keeps the layout's text.
    if (!TextUtils.isEmpty(content)) {
      if (isColor) {
        SpannableString spannableString = new SpannableString(content);
        for (String brand : brands) {
          // indexOf finds only the first occurrence, so a repeated brand is styled once. For
          // example, brand "Bar" in "Supports Foo and Bar" gives index 17 and endIndex 20, which
          // covers characters 17 to 19.
          int index = content.indexOf(brand);
          LLogNoWrite.w("bcf","CommonDialog--index=" + index);
          // 内容中没有该品牌时跳过
          if (index < 0) {
            continue;
          }
          int endIndex = index + brand.length();
          // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match outside the color
          // and bold spans.
          spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_blue_215CB0)), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          spannableString.setSpan(new StyleSpan(Typeface.BOLD), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_content.setText(spannableString);//富文本加上下面这句才能追加点击事件
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());//响应点击事件的必须代码
      } else {
        tv_content.setText(content);
      }
    } else if(spannableString != null){
      if(bodyMaxHeight != 0){
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mCl);
        // Converts dp to pixels for the current screen; 300 dp at density 2.0 becomes a 600 px max
        // height on the scroll view.
        constraintSet.constrainMaxHeight(R.id.nestedScrollView, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bodyMaxHeight, getResources().getDisplayMetrics()));
        constraintSet.applyTo(mCl);
      }

      tv_content.setText(spannableString);
      if(lineSpacing != 1){
        // Adds no fixed extra space and scales the line height by the multiplier, so 1.5 gives one
        // and a half lines.
        tv_content.setLineSpacing(0, lineSpacing);
      }
    }
    if (!TextUtils.isEmpty(cancel)) {
      tv_cancle.setText(cancel);
      tv_cancle.setVisibility(View.VISIBLE);
    } else {
      tv_cancle.setVisibility(View.GONE);
    }
    // With an empty sure, the confirm button stays visible and shows the layout's text.
    if (!TextUtils.isEmpty(sure)) {
      tv_sure.setText(sure);
    }
    // The divider is hidden when either label is empty, so it appears only when both buttons carry
    // text.
    if (TextUtils.isEmpty(cancel) || TextUtils.isEmpty(sure)){
      view_line_two.setVisibility(GONE);
    }
    if (!TextUtils.isEmpty(checkTips)) {
      iv_check.setText(checkTips);
    }
    tv_cancle.setOnClickListener(v -> {
      dismiss();
      if (onClickListener != null) {
        // -1 marks cancel, keeping it apart from the 0 and 1 results of confirm.
        onClickListener.sureListener(-1);
      }
    });
    tv_sure.setOnClickListener(v -> {
      dismiss();
      if (onClickListener != null) {
        // Confirm reports 1 only when the checkbox row is enabled and ticked; every other case
        // reports 0.
        if (isCheck) {
          if (iv_check.isChecked()) {
            onClickListener.sureListener(1);
          } else {
            onClickListener.sureListener(0);
          }
        } else {
          onClickListener.sureListener(0);
        }
      }
    });

    // Runs after either body path has set its text, so the gravity applies to both the plain and
    // the span content.
    if(content_gravity != -1){
      tv_content.setGravity(content_gravity);
    }
  }

  /**
   * A single callback serves both buttons; its int carries -1 for cancel, or 0 or 1 for confirm as
   * decided in onCreate.
   */
  public interface OnClickListener {
    void sureListener(int check);
  }
}
