/*
 * Lets the user type four wheel-arch heights and returns them to the diagnosis service.
 * setDiagnoseData stores the incoming WheelBrowBean and decides whether the default heights should
 * be written again. The WheelBrowView callbacks init, setDefault and setWarning then read that
 * bean to fill the tip, the four fields and the error line. The views exist only after
 * init(inflater, ...) has bound them, so each callback returns early until then. Data leaves the
 * screen through confirm() and the two back actions.
 */
package com.dorritro.diag.topscan.module.diagnose.wheelbrow;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.widget.MarqueeView;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WheelBrowBean;
import com.dorritro.presenter.module.presenter.wheelbrow.WheelBrowPresenter;
import com.dorritro.presenter.module.view.wheelbrow.WheelBrowView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering the four wheel-arch (wheel brow) heights in mm. Confirm sends the four
 * values as "topLeft-topRight-bottomLeft-bottomRight" with action "click_ok", which the service
 * splits into the wheel constants; back sends the back command.
 */
public class WheelBrowFragment extends MVPBaseDiagnoseFragment<WheelBrowView, WheelBrowPresenter> implements WheelBrowView {
    @BindView(R.id.wheel_brow_dash_tip)
    TextView mTvDashTip;
    @BindView(R.id.top_left_edit)
    EditText mEditTopLeft;
    @BindView(R.id.top_right_edit)
    EditText mEditTopRight;
    @BindView(R.id.bottom_left_edit)
    EditText mEditBottomLeft;
    @BindView(R.id.bottom_right_edit)
    EditText mEditBottomRight;
    @BindView(R.id.tv_top_left_unit)
    TextView mTvTopLeftUnit;
    @BindView(R.id.tv_top_right_unit)
    TextView mTvTopRightUnit;
    @BindView(R.id.tv_bottom_left_unit)
    TextView mTvBottomLeftUnit;
    @BindView(R.id.tv_bottom_right_unit)
    TextView mTvBottomRightUnit;
    @BindView(R.id.tv_error)
    TextView mTvError;

    /**
     * The last bean received; every callback reads from it, and they do nothing while it is null.
     */
    private WheelBrowBean mWheelBrowBean;
    /**
     * Starts true, so the first bean shown always fills the defaults in.
     */
    private boolean mFillDefault = true;

    public static WheelBrowFragment newInstance(IDiagnoseAidlInterface iDiagnoseAidlInterface) {
        // The interface goes into a field shared by every instance, so the most recent newInstance
        // call decides which service all of them talk to.
        mIDiagnoseAidlInterface = iDiagnoseAidlInterface;
        return new WheelBrowFragment();
    }

    @Override
    public WheelBrowView createView() {
        return this;
    }

    @Override
    public WheelBrowPresenter createPresenter() {
        return new WheelBrowPresenter();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_wheel_brow, viewGroup, false);
        ButterKnife.bind(this, view);
        for (EditText editText : getEdits()) {
            // A plain number input type without the signed flag keeps the keyboard to digits, so
            // typed values do not bring in a minus sign that would look like the '-' separator.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        for (TextView unit : new TextView[]{mTvTopLeftUnit, mTvTopRightUnit, mTvBottomLeftUnit, mTvBottomRightUnit}) {
            unit.setText(R.string.mm);
        }
        // The error line stays hidden until confirm() finds an empty field or setWarning() reports
        // an engine warning.
        mTvError.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (mTitleHolder != null) {
            mTitleHolder.setTitle(getString(R.string.wheel_eyebrow_height));
            mTitleHolder.setTranslateVisiable(View.GONE);
            mTitleHolder.setTranslating(false);
            mTitleHolder.getRightMore().setVisibility(View.GONE);
            // The title's back arrow and the bottom "previous" button send the same back command.
            mTitleHolder.back(v -> sendCmdJson(Constant.back()));
        }
        List<MarqueeView> list = new ArrayList<>();
        MarqueeView backView = new MarqueeView(mContext);
        backView.setText(R.string.app_prev);
        backView.setOnClickListener(v -> sendCmdJson(Constant.back()));
        MarqueeView confirmView = new MarqueeView(mContext);
        confirmView.setText(R.string.app_confirm);
        confirmView.setOnClickListener(v -> confirm());
        list.add(backView);
        list.add(confirmView);
        // Buttons appear in list order: previous first, then confirm.
        mBottomBar.createButtons(list);
    }

    private EditText[] getEdits() {
        return new EditText[]{mEditTopLeft, mEditTopRight, mEditBottomLeft, mEditBottomRight};
    }

    /**
     * All four heights must be filled in; otherwise the error line is shown and nothing is sent.
     */
    private void confirm() {
        // Values are joined in the order of getEdits(); for example, 745, 750, 740 and 742 become
        // "745-750-740-742".
        StringBuilder result = new StringBuilder();
        for (EditText editText : getEdits()) {
            String value = editText.getText().toString().trim();
            // trim() makes a field holding only spaces count as empty; the check stops at the
            // first such field, so nothing partial is sent.
            if (TextUtils.isEmpty(value)) {
                mTvError.setText(R.string.wheel_eyebrow_height);
                mTvError.setVisibility(View.VISIBLE);
                return;
            }
            // The separator goes only between values, so the result has no leading or trailing
            // '-'.
            if (result.length() > 0) {
                result.append("-");
            }
            result.append(value);
        }
        // Hides an error left by an earlier attempt before the values go out.
        mTvError.setVisibility(View.GONE);
        sendCmdJson(result.toString(), "click_ok");
    }

    /**
     * The default heights are written into the fields when the screen is shown again or a bean with
     * another id arrives; a repeat of the same bean leaves what the user typed.
     */
    public void setDiagnoseData(WheelBrowBean wheelBrowBean, boolean isReturn) {
        mWheelBrowBean = wheelBrowBean;
        // For example, with isReturn false and the same id as before, the flag is false, and
        // setDefault() keeps the user's input; when the screen is shown again, the flag is true
        // whatever the id.
        mFillDefault = isReturn || this.mId != wheelBrowBean.id;
        this.mId = wheelBrowBean.id;
        this.mClazz = wheelBrowBean.clazz;
        this.mAction = wheelBrowBean.action;
        mPresenter.setBean(wheelBrowBean);
    }

    @Override
    public void resetConstant() {

    }

    @Override
    public void init() {
        // mTvDashTip is null until the layout has been bound, so an early call returns and leaves
        // the tip as it is.
        if (mWheelBrowBean == null || mTvDashTip == null) {
            return;
        }
        if (TextUtils.isEmpty(mWheelBrowBean.initTips)) {
            mTvDashTip.setVisibility(View.GONE);
        } else {
            mTvDashTip.setVisibility(View.VISIBLE);
            mTvDashTip.setText(mWheelBrowBean.initTips);
        }
    }

    @Override
    public void setDefault() {
        // Returns before binding, and also when mFillDefault says the user's input should be kept.
        if (mWheelBrowBean == null || mEditTopLeft == null || !mFillDefault) {
            return;
        }
        // The bean's order (left front, right front, left rear, right rear) matches getEdits()
        // (top left, top right, bottom left, bottom right), so index i pairs each default with its
        // field.
        int[] defaults = {mWheelBrowBean.defaultWheelLf, mWheelBrowBean.defaultWheelRf,
                mWheelBrowBean.defaultWheelLr, mWheelBrowBean.defaultWheelRr};
        EditText[] edits = getEdits();
        for (int i = 0; i < edits.length; i++) {
            // Only positive defaults are shown; 0 or a negative value leaves the field empty, for
            // example 745 gives "745" and 0 gives "".
            edits[i].setText(defaults[i] > 0 ? String.valueOf(defaults[i]) : "");
        }
    }

    /**
     * A warning set by the engine (setInputWarning / setWarningTips) shows the error line, with the
     * engine's tip when it gave one.
     */
    @Override
    public void setWarning() {
        if (mWheelBrowBean == null || mTvError == null) {
            return;
        }
        // Boolean.TRUE.equals makes a missing key, a null or a non-Boolean value count as no
        // warning.
        boolean warned = mWheelBrowBean.actions != null
                && (Boolean.TRUE.equals(mWheelBrowBean.actions.get("setInputWarning"))
                || Boolean.TRUE.equals(mWheelBrowBean.actions.get("setWarningTips")));
        if (!warned) {
            // Without a warning, the error line is hidden, which also clears an error shown
            // earlier by confirm().
            mTvError.setVisibility(View.GONE);
            return;
        }
        mTvError.setText(TextUtils.isEmpty(mWheelBrowBean.strTips)
                ? getString(R.string.wheel_eyebrow_height) : mWheelBrowBean.strTips);
        mTvError.setVisibility(View.VISIBLE);
    }
}
