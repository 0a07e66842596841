/*
 * Binds a report edit fragment's fields to views in its inflated layout and clears them again. The
 * constructor resolves each id under the source view, casts it to the field's type, and stores it
 * on the target; eleven views also get a click listener that forwards the tapped view to the
 * fragment's single click method. unbind must be called once, after binding, to null every field
 * and detach every listener. A second call throws.
 */
package com.dorritro.diag.topscan.module.diagnose.report;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

/**
 * Holds the fragment only between construction and unbind; target being null marks the bindings as
 * already cleared.
 */
public class ReportEditFragment_ViewBinding implements Unbinder {
    private ReportEditFragment target;

    /**
     * Views that received listeners are kept here so unbind can detach their listeners even after
     * the fragment's own fields have been nulled.
     */
    private View moreTirePressureView;
    private View paView;
    private View barView;
    private View moreWheelEyebrowHeightView;
    private View helpWheelEyebrowHeightView;
    private View inchView;
    private View cmView;
    private View mmView;
    private View moreFuelGaugeView;
    private View addPicFuelGaugeLayout;
    private View addPicFuelGaugeView;

    /**
     * Every lookup uses the required variants, so a missing id or a view of the wrong type throws
     * at once during binding. The description string, such as "field 'mEdVIN'", names the field in
     * that error.
     */
    public ReportEditFragment_ViewBinding(final ReportEditFragment target, View source) {
        this.target = target;

        // Plain field bindings come first: the scroll container, the vehicle and customer text
        // inputs, the mileage and customer rows, the picture list and the note input with its
        // counter.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mScrollView'", ScrollView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_report_edit, "field 'linearLayout'", LinearLayout.class);
        target.frame_system_type = Utils.findRequiredViewAsType(source, R.id.frame_system_type, "field 'frame_system_type'", FrameLayout.class);
        target.mTvSystemType = Utils.findRequiredViewAsType(source, R.id.tv_system_type, "field 'mTvSystemType'", TextView.class);
        target.mEdReportName = Utils.findRequiredViewAsType(source, R.id.et_input_report_name, "field 'mEdReportName'", EditText.class);
        target.rlBeforeRepair = Utils.findRequiredViewAsType(source, R.id.rl_report_before_repair, "field 'rlBeforeRepair'", RelativeLayout.class);
        target.mEdBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'mEdBrand'", EditText.class);
        target.mEdModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'mEdModel'", EditText.class);
        target.mEdYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'mEdYear'", EditText.class);
        target.mEdMileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'mEdMileage'", EditText.class);
        target.mEdVIN = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'mEdVIN'", EditText.class);
        target.mEdEngine = Utils.findRequiredViewAsType(source, R.id.et_engine, "field 'mEdEngine'", EditText.class);
        target.mEdEngineSub = Utils.findRequiredViewAsType(source, R.id.et_engine_sub, "field 'mEdEngineSub'", EditText.class);
        target.mEdPlateNumber = Utils.findRequiredViewAsType(source, R.id.et_plate_number, "field 'mEdPlateNumber'", EditText.class);
        target.mEdCustomerName = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'mEdCustomerName'", EditText.class);
        target.mEdCustomerCall = Utils.findRequiredViewAsType(source, R.id.et_customer_call, "field 'mEdCustomerCall'", EditText.class);
        target.mEtMaintenanceNo = Utils.findRequiredViewAsType(source, R.id.et_maintenance_bill_number, "field 'mEtMaintenanceNo'", EditText.class);
        target.mTvSpinnerMileage = Utils.findRequiredViewAsType(source, R.id.tv_spinner_mileage, "field 'mTvSpinnerMileage'", TextView.class);
        target.mLlMileage = Utils.findRequiredViewAsType(source, R.id.ll_mileage, "field 'mLlMileage'", LinearLayout.class);
        target.mLlCustomerName = Utils.findRequiredViewAsType(source, R.id.ll_customer_name, "field 'mLlCustomerName'", LinearLayout.class);
        target.tv_pic_count = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tv_pic_count'", TextView.class);
        target.ll_add_pic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'll_add_pic'", LinearLayout.class);
        target.pic_recycler = Utils.findRequiredViewAsType(source, R.id.pic_recycler, "field 'pic_recycler'", RecyclerView.class);
        target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
        target.et_input_note = Utils.findRequiredViewAsType(source, R.id.et_input_note, "field 'et_input_note'", EditText.class);
        target.tv_content_count = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'tv_content_count'", TextView.class);

        // Tire pressure section: a title, an expand control, a content container, two unit
        // selectors, and four unit labels paired with four inputs.
        target.tv_tire_pressure_title = Utils.findRequiredViewAsType(source, R.id.tv_tire_pressure_title, "field 'tv_tire_pressure_title'", TextView.class);
        // Views that both fill a field and take a click are looked up untyped first, so the same
        // reference can be cast into the field, kept for unbind, and given a listener.
        View moreTirePressureFind = Utils.findRequiredView(source, R.id.iv_more_tire_pressure, "field 'iv_more_tire_pressure' and method 'click'");
        target.iv_more_tire_pressure = Utils.castView(moreTirePressureFind, R.id.iv_more_tire_pressure, "field 'iv_more_tire_pressure'", ImageView.class);
        moreTirePressureView = moreTirePressureFind;
        // The debouncing listener drops repeated clicks that arrive before the previous one has
        // been handled. Every listener here passes the tapped view to target.click, so click must
        // tell the controls apart by the view's id.
        moreTirePressureFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // The content container is bound before the unit selectors, but binding order has no
        // effect; only the id lookups matter.
        target.cl_tire_pressure_content = Utils.findRequiredViewAsType(source, R.id.cl_tire_pressure_content, "field 'cl_tire_pressure_content'", ConstraintLayout.class);
        View paFind = Utils.findRequiredView(source, R.id.tv_pa, "field 'tv_pa' and method 'click'");
        target.tv_pa = Utils.castView(paFind, R.id.tv_pa, "field 'tv_pa'", TextView.class);
        paView = paFind;
        paFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View barFind = Utils.findRequiredView(source, R.id.tv_bar, "field 'tv_bar' and method 'click'");
        target.tv_bar = Utils.castView(barFind, R.id.tv_bar, "field 'tv_bar'", TextView.class);
        barView = barFind;
        barFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The four unit labels and four pressure inputs use matching suffixes, which pair each
        // label with the input beside it in the layout.
        target.tv_unit_pa_l_t = Utils.findRequiredViewAsType(source, R.id.tv_unit_pa_l_t, "field 'tv_unit_pa_l_t'", TextView.class);
        target.tv_unit_pa_r_t = Utils.findRequiredViewAsType(source, R.id.tv_unit_pa_r_t, "field 'tv_unit_pa_r_t'", TextView.class);
        target.tv_unit_pa_l_b = Utils.findRequiredViewAsType(source, R.id.tv_unit_pa_l_b, "field 'tv_unit_pa_l_b'", TextView.class);
        target.tv_unit_pa_r_b = Utils.findRequiredViewAsType(source, R.id.tv_unit_pa_r_b, "field 'tv_unit_pa_r_b'", TextView.class);
        target.et_pa_l_t = Utils.findRequiredViewAsType(source, R.id.et_pa_l_t, "field 'et_pa_l_t'", EditText.class);
        target.et_pa_r_t = Utils.findRequiredViewAsType(source, R.id.et_pa_r_t, "field 'et_pa_r_t'", EditText.class);
        target.et_pa_l_b = Utils.findRequiredViewAsType(source, R.id.et_pa_l_b, "field 'et_pa_l_b'", EditText.class);
        target.et_pa_r_b = Utils.findRequiredViewAsType(source, R.id.et_pa_r_b, "field 'et_pa_r_b'", EditText.class);

        // Wheel eyebrow height section: a title, separate expand and help controls that both route
        // to click, then the content container and the help image and arrow views.
        target.tv_wheel_eyebrow_height_title = Utils.findRequiredViewAsType(source, R.id.tv_wheel_eyebrow_height_title, "field 'tv_wheel_eyebrow_height_title'", TextView.class);
        View moreWheelEyebrowHeightFind = Utils.findRequiredView(source, R.id.iv_more_wheel_eyebrow_height, "field 'iv_more_wheel_eyebrow_height' and method 'click'");
        target.iv_more_wheel_eyebrow_height = Utils.castView(moreWheelEyebrowHeightFind, R.id.iv_more_wheel_eyebrow_height, "field 'iv_more_wheel_eyebrow_height'", ImageView.class);
        moreWheelEyebrowHeightView = moreWheelEyebrowHeightFind;
        moreWheelEyebrowHeightFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View helpWheelEyebrowHeightFind = Utils.findRequiredView(source, R.id.iv_help_wheel_eyebrow_height, "field 'iv_help_wheel_eyebrow_height' and method 'click'");
        target.iv_help_wheel_eyebrow_height = Utils.castView(helpWheelEyebrowHeightFind, R.id.iv_help_wheel_eyebrow_height, "field 'iv_help_wheel_eyebrow_height'", ImageView.class);
        helpWheelEyebrowHeightView = helpWheelEyebrowHeightFind;
        helpWheelEyebrowHeightFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.cl_wheel_eyebrow_height_content = Utils.findRequiredViewAsType(source, R.id.cl_wheel_eyebrow_height_content, "field 'cl_wheel_eyebrow_height_content'", ConstraintLayout.class);
        target.iv_help_wheel_eyebrow_height_img = Utils.findRequiredViewAsType(source, R.id.iv_help_wheel_eyebrow_height_img, "field 'iv_help_wheel_eyebrow_height_img'", ImageView.class);
        target.iv_help_wheel_eyebrow_height_arrow = Utils.findRequiredViewAsType(source, R.id.iv_help_wheel_eyebrow_height_arrow, "field 'iv_help_wheel_eyebrow_height_arrow'", ImageView.class);

        // Three height unit selectors; each forwards its own view to click, so the fragment's
        // handler receives tv_inch, tv_cm or tv_mm.
        View inchFind = Utils.findRequiredView(source, R.id.tv_inch, "field 'tv_inch' and method 'click'");
        target.tv_inch = Utils.castView(inchFind, R.id.tv_inch, "field 'tv_inch'", TextView.class);
        inchView = inchFind;
        inchFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View cmFind = Utils.findRequiredView(source, R.id.tv_cm, "field 'tv_cm' and method 'click'");
        target.tv_cm = Utils.castView(cmFind, R.id.tv_cm, "field 'tv_cm'", TextView.class);
        cmView = cmFind;
        cmFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View mmFind = Utils.findRequiredView(source, R.id.tv_mm, "field 'tv_mm' and method 'click'");
        target.tv_mm = Utils.castView(mmFind, R.id.tv_mm, "field 'tv_mm'", TextView.class);
        mmView = mmFind;
        mmFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Four height unit labels and four height inputs, laid out with the same suffix pattern as
        // the tire pressure group.
        target.tv_unit_h_l_t = Utils.findRequiredViewAsType(source, R.id.tv_unit_h_l_t, "field 'tv_unit_h_l_t'", TextView.class);
        target.tv_unit_h_r_t = Utils.findRequiredViewAsType(source, R.id.tv_unit_h_r_t, "field 'tv_unit_h_r_t'", TextView.class);
        target.tv_unit_h_l_b = Utils.findRequiredViewAsType(source, R.id.tv_unit_h_l_b, "field 'tv_unit_h_l_b'", TextView.class);
        target.tv_unit_h_r_b = Utils.findRequiredViewAsType(source, R.id.tv_unit_h_r_b, "field 'tv_unit_h_r_b'", TextView.class);
        target.et_h_l_t = Utils.findRequiredViewAsType(source, R.id.et_h_l_t, "field 'et_h_l_t'", EditText.class);
        target.et_h_r_t = Utils.findRequiredViewAsType(source, R.id.et_h_r_t, "field 'et_h_r_t'", EditText.class);
        target.et_h_l_b = Utils.findRequiredViewAsType(source, R.id.et_h_l_b, "field 'et_h_l_b'", EditText.class);
        target.et_h_r_b = Utils.findRequiredViewAsType(source, R.id.et_h_r_b, "field 'et_h_r_b'", EditText.class);

        // Fuel gauge section: an expand control, a content container, and two add picture targets
        // (the layout row and the image inside it). Both take clicks, so a tap on either reaches
        // click.
        View moreFuelGaugeFind = Utils.findRequiredView(source, R.id.iv_more_fuel_gauge, "field 'iv_more_fuel_gauge' and method 'click'");
        target.iv_more_fuel_gauge = Utils.castView(moreFuelGaugeFind, R.id.iv_more_fuel_gauge, "field 'iv_more_fuel_gauge'", ImageView.class);
        moreFuelGaugeView = moreFuelGaugeFind;
        moreFuelGaugeFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.cl_fuel_gauge_content = Utils.findRequiredViewAsType(source, R.id.cl_fuel_gauge_content, "field 'cl_fuel_gauge_content'", ConstraintLayout.class);
        // The row is bound as a LinearLayout; castView throws if the layout declares this id on a
        // different view type.
        View addPicFuelGaugeLayoutFind = Utils.findRequiredView(source, R.id.ll_add_pic_fuel_gauge, "field 'll_add_pic_fuel_gauge' and method 'click'");
        target.ll_add_pic_fuel_gauge = Utils.castView(addPicFuelGaugeLayoutFind, R.id.ll_add_pic_fuel_gauge, "field 'll_add_pic_fuel_gauge'", LinearLayout.class);
        addPicFuelGaugeLayout = addPicFuelGaugeLayoutFind;
        addPicFuelGaugeLayoutFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        View addPicFuelGaugeFind = Utils.findRequiredView(source, R.id.iv_add_pic_fuel_gauge, "field 'iv_add_pic_fuel_gauge' and method 'click'");
        target.iv_add_pic_fuel_gauge = Utils.castView(addPicFuelGaugeFind, R.id.iv_add_pic_fuel_gauge, "field 'iv_add_pic_fuel_gauge'", ImageView.class);
        addPicFuelGaugeView = addPicFuelGaugeFind;
        addPicFuelGaugeFind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The fuel gauge input takes no listener, so it is not kept for unbind.
        target.et_fuel_gauge = Utils.findRequiredViewAsType(source, R.id.et_fuel_gauge, "field 'et_fuel_gauge'", EditText.class);

        // The three section containers are bound last, separately from their inner content views,
        // so the fragment can show or hide a whole section.
        target.cl_tire_pressure = Utils.findRequiredViewAsType(source, R.id.cl_tire_pressure, "field 'cl_tire_pressure'", ConstraintLayout.class);
        target.cl_wheel_eyebrow_height = Utils.findRequiredViewAsType(source, R.id.cl_wheel_eyebrow_height, "field 'cl_wheel_eyebrow_height'", ConstraintLayout.class);
        target.cl_fuel_gauge = Utils.findRequiredViewAsType(source, R.id.cl_fuel_gauge, "field 'cl_fuel_gauge'", ConstraintLayout.class);
    }

    /**
     * Clears the target reference before the fields so that a second call fails fast rather than
     * touching a fragment that is already cleared.
     */
    @Override
    public void unbind() {
        ReportEditFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every bound field on the fragment, so the fragment must not touch its views after
        // this point or it will hit null references.
        target.mScrollView = null;
        target.linearLayout = null;
        target.frame_system_type = null;
        target.mTvSystemType = null;
        target.mEdReportName = null;
        target.rlBeforeRepair = null;
        target.mEdBrand = null;
        target.mEdModel = null;
        target.mEdYear = null;
        target.mEdMileage = null;
        target.mEdVIN = null;
        target.mEdEngine = null;
        target.mEdEngineSub = null;
        target.mEdPlateNumber = null;
        target.mEdCustomerName = null;
        target.mEdCustomerCall = null;
        target.mEtMaintenanceNo = null;
        target.mTvSpinnerMileage = null;
        target.mLlMileage = null;
        target.mLlCustomerName = null;
        target.tv_pic_count = null;
        target.ll_add_pic = null;
        target.pic_recycler = null;
        target.tv_note = null;
        target.et_input_note = null;
        target.tv_content_count = null;

        target.tv_tire_pressure_title = null;
        target.iv_more_tire_pressure = null;
        target.cl_tire_pressure_content = null;
        target.tv_pa = null;
        target.tv_bar = null;
        target.tv_unit_pa_l_t = null;
        target.tv_unit_pa_r_t = null;
        target.tv_unit_pa_l_b = null;
        target.tv_unit_pa_r_b = null;
        target.et_pa_l_t = null;
        target.et_pa_r_t = null;
        target.et_pa_l_b = null;
        target.et_pa_r_b = null;

        target.tv_wheel_eyebrow_height_title = null;
        target.iv_more_wheel_eyebrow_height = null;
        target.iv_help_wheel_eyebrow_height = null;
        target.cl_wheel_eyebrow_height_content = null;
        target.iv_help_wheel_eyebrow_height_img = null;
        target.iv_help_wheel_eyebrow_height_arrow = null;
        target.tv_inch = null;
        target.tv_cm = null;
        target.tv_mm = null;
        target.tv_unit_h_l_t = null;
        target.tv_unit_h_r_t = null;
        target.tv_unit_h_l_b = null;
        target.tv_unit_h_r_b = null;
        target.et_h_l_t = null;
        target.et_h_r_t = null;
        target.et_h_l_b = null;
        target.et_h_r_b = null;

        target.iv_more_fuel_gauge = null;
        target.cl_fuel_gauge_content = null;
        target.ll_add_pic_fuel_gauge = null;
        target.iv_add_pic_fuel_gauge = null;
        target.et_fuel_gauge = null;

        target.cl_tire_pressure = null;
        target.cl_wheel_eyebrow_height = null;
        target.cl_fuel_gauge = null;

        // Detaches each stored listener and drops the reference, so neither the views nor the
        // listeners keep the fragment alive.
        moreTirePressureView.setOnClickListener(null);
        moreTirePressureView = null;
        paView.setOnClickListener(null);
        paView = null;
        barView.setOnClickListener(null);
        barView = null;
        moreWheelEyebrowHeightView.setOnClickListener(null);
        moreWheelEyebrowHeightView = null;
        helpWheelEyebrowHeightView.setOnClickListener(null);
        helpWheelEyebrowHeightView = null;
        inchView.setOnClickListener(null);
        inchView = null;
        cmView.setOnClickListener(null);
        cmView = null;
        mmView.setOnClickListener(null);
        mmView = null;

        // Fuel gauge listeners are cleared the same way, which covers all eleven views that
        // received a listener in the constructor.
        moreFuelGaugeView.setOnClickListener(null);
        moreFuelGaugeView = null;
        addPicFuelGaugeLayout.setOnClickListener(null);
        addPicFuelGaugeLayout = null;
        addPicFuelGaugeView.setOnClickListener(null);
        addPicFuelGaugeView = null;
    }
}
