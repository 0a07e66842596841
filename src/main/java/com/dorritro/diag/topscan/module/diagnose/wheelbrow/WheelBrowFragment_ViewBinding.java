/*
 * Binds the ten views of WheelBrowFragment's layout into the fragment's fields by id when the
 * binding is built, and sets them all back to null on unbind. The fragment must keep this object
 * and call unbind once, when its view is torn down.
 */
package com.dorritro.diag.topscan.module.diagnose.wheelbrow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class WheelBrowFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value marks the bindings as cleared.
     */
    private WheelBrowFragment target;

    public WheelBrowFragment_ViewBinding(WheelBrowFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and puts the quoted field description into that error.
        target.mTvDashTip = Utils.findRequiredViewAsType(source, R.id.wheel_brow_dash_tip, "field 'mTvDashTip'", TextView.class);
        target.mEditTopLeft = Utils.findRequiredViewAsType(source, R.id.top_left_edit, "field 'mEditTopLeft'", EditText.class);
        target.mEditTopRight = Utils.findRequiredViewAsType(source, R.id.top_right_edit, "field 'mEditTopRight'", EditText.class);
        target.mEditBottomLeft = Utils.findRequiredViewAsType(source, R.id.bottom_left_edit, "field 'mEditBottomLeft'", EditText.class);
        target.mEditBottomRight = Utils.findRequiredViewAsType(source, R.id.bottom_right_edit, "field 'mEditBottomRight'", EditText.class);
        target.mTvTopLeftUnit = Utils.findRequiredViewAsType(source, R.id.tv_top_left_unit, "field 'mTvTopLeftUnit'", TextView.class);
        target.mTvTopRightUnit = Utils.findRequiredViewAsType(source, R.id.tv_top_right_unit, "field 'mTvTopRightUnit'", TextView.class);
        target.mTvBottomLeftUnit = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left_unit, "field 'mTvBottomLeftUnit'", TextView.class);
        target.mTvBottomRightUnit = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right_unit, "field 'mTvBottomRightUnit'", TextView.class);
        target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTvError'", TextView.class);
    }

    @Override
    public void unbind() {
        WheelBrowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call fails with
        // IllegalStateException instead of running again.
        this.target = null;

        target.mTvDashTip = null;
        target.mEditTopLeft = null;
        target.mEditTopRight = null;
        target.mEditBottomLeft = null;
        target.mEditBottomRight = null;
        target.mTvTopLeftUnit = null;
        target.mTvTopRightUnit = null;
        target.mTvBottomLeftUnit = null;
        target.mTvBottomRightUnit = null;
        target.mTvError = null;
    }
}
