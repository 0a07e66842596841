/*
 * An Android screen that takes six engine inputs (displacement, speed, MAF, intake air
 * temperature, cylinders, pressure), each with a default, and three unit choices, then shows
 * cylinder air, a reference value, two estimates and two percentage bars. Leaving any input field
 * runs setData, which re-reads all six fields into the double fields and writes defaults back into
 * blank or unparsable ones. The calc button normalises the fields the same way, passes the values
 * and unit selections to calculation, then reveals the result panel and scrolls. Reset asks for
 * confirmation, restores the defaults and hides the panel again. Every click first records the
 * calc button's position in tvCalcY, which the later scroll uses.
 */
package com.dorritro.diag.topscan.tab.home;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.DecimalDigitsInputFilter;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * Views are injected by id through BindView; calculation works only on the values passed to it,
 * never on the input views.
 */
public class EngineSpeedCalcActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.constraint_additional_information)
    ConstraintLayout constraint_additional_information;
    @BindView(R.id.constraint_bottom)
    ConstraintLayout constraint_bottom;
    @BindView(R.id.et_engine_size)
    EditText et_engine_size;
    @BindView(R.id.et_engine_speed)
    EditText et_engine_speed;
    @BindView(R.id.tv_engine_maf)
    TextView tv_engine_maf;
    @BindView(R.id.et_engine_maf)
    EditText et_engine_maf;
    @BindView(R.id.tv_engine_maf_unit)
    TextView tv_engine_maf_unit;
    /**
     * Tapping this area opens the MAF unit list; showPop uses this view's id to decide that
     * mafSelection is the index to update.
     */
    @BindView(R.id.constraint_engine_maf_unit)
    ConstraintLayout constraint_engine_maf_unit;
    @BindView(R.id.tv_intake_air_temp)
    TextView tv_intake_air_temp;
    @BindView(R.id.et_intake_air_temp)
    EditText et_intake_air_temp;
    @BindView(R.id.tv_intake_air_temp_unit)
    TextView tv_intake_air_temp_unit;
    @BindView(R.id.constraint_intake_air_temp_unit)
    ConstraintLayout constraint_intake_air_temp_unit;
    @BindView(R.id.et_cylinders)
    EditText et_cylinders;

    @BindView(R.id.tv_pressure)
    TextView tv_pressure;
    @BindView(R.id.et_pressure)
    EditText et_pressure;
    @BindView(R.id.tv_pressure_unit)
    TextView tv_pressure_unit;
    @BindView(R.id.constraint_pressure_unit)
    ConstraintLayout constraint_pressure_unit;

    @BindView(R.id.tv_calc)
    TextView tv_calc;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_cyl_air)
    TextView tv_cyl_air;
    @BindView(R.id.tv_ref_cylinders)
    TextView tv_ref_cylinders;
    @BindView(R.id.tv_est_gross)
    TextView tv_est_gross;
    @BindView(R.id.tv_est_rwhp)
    TextView tv_est_rwhp;

    @BindView(R.id.tv_volumetric_efficiency_value)
    TextView tv_volumetric_efficiency_value;
    /**
     * Both bars receive the percentage truncated to an int, so 94.32 shows as progress 94.
     */
    @BindView(R.id.theoretical_load_progress)
    ProgressBar theoretical_load_progress;
    @BindView(R.id.volumetric_efficiency_progress)
    ProgressBar volumetric_efficiency_progress;
    @BindView(R.id.tv_theoretical_load_value)
    TextView tv_theoretical_load_value;


    @Override
    protected void init() {
        setContentView(R.layout.activity_engine_speed_calc);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(() -> {
            finish();
        });
        // Each numeric field gets a DecimalDigitsInputFilter, with a different argument per field;
        // engine speed, intake air temperature and cylinders get none here.
        et_engine_size.setFilters( new InputFilter[] { new DecimalDigitsInputFilter(1)});
        et_engine_maf.setFilters( new InputFilter[] { new DecimalDigitsInputFilter(2)});
        et_pressure.setFilters( new InputFilter[] { new DecimalDigitsInputFilter(3)});

        // On the first focus of each field its text is selected, so typing replaces the default;
        // the flag is then cleared and never set again, not even by resetData, so later focuses
        // leave the cursor alone.
        et_engine_size.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (isEngineSize) {
                    isEngineSize = false;
                    try {
                        // The selection is posted 100 ms after the focus change instead of being
                        // made inside the callback.
                        mHandler.postDelayed(() -> {
                            et_engine_size.selectAll();
                        }, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Losing focus on any one field re-reads all six, so a blank field elsewhere is
                // also filled with its default at this point.
                setData();
            }
        });
        et_engine_speed.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (isEngineSpeed) {
                    isEngineSpeed = false;
                    try {
                        mHandler.postDelayed(() -> {
                            et_engine_speed.selectAll();
                        }, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                setData();
            }
        });
        et_engine_maf.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (isMaf) {
                    isMaf = false;
                    try {
                        mHandler.postDelayed(() -> {
                            et_engine_maf.selectAll();
                        }, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                setData();
            }
        });
        et_intake_air_temp.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (isAir) {
                    isAir = false;
                    try {
                        mHandler.postDelayed(() -> {
                            et_intake_air_temp.selectAll();
                        }, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                setData();
            }
        });
        et_cylinders.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (isCylinders) {
                    isCylinders = false;
                    try {
                        mHandler.postDelayed(() -> {
                            et_cylinders.selectAll();
                        }, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                setData();
            }
        });
        et_pressure.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (isPressure) {
                    isPressure = false;
                    try {
                        mHandler.postDelayed(() -> {
                            et_pressure.selectAll();
                        }, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                setData();
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }


    @Override
    protected void initData() {
        super.initData();
        tv_des.setText("*   REF-Reference\n\n     EST-Electronic Spark Timing\n\n     RWHP-rear wheel horepower");


    }

    /**
     * Working values, which start at the same defaults that setData and resetData write; the
     * comments above calculation give their units for the default selections.
     */
    double engineSize = 2.5;
    double engineSpeed = 6500;
    double maf = 145.00;
    double iat = 100;
    double cylinder = 4;
    double pressuure = 101.325;
    /**
     * List positions from showPop: mafSelection 0 is g/sec and 1 is ib/min, iatSelection 0 is ℉
     * and 1 is ℃, pressureSelection 0 is kPA and 1 is in/hg.
     */
    private int mafSelection = 0;
    private int iatSelection = 0;
    private int pressureSelection = 0;
    /**
     * Vertical distance, in window pixels minus the status bar height, that the scroll view moves
     * after a calculation.
     */
    private int tvCalcY=0;
    /**
     * One flag per input field, true until that field has had its text auto-selected once.
     */
    private boolean isEngineSize = true;
    private boolean isEngineSpeed = true;
    private boolean isMaf = true;
    private boolean isAir = true;
    private boolean isCylinders = true;
    private boolean isPressure = true;

    /**
     * Reused buffer for getLocationInWindow, holding x at index 0 and y at index 1.
     */
    int[] location = new int[2];
    @OnClick({R.id.tv_calc, R.id.tv_reset,R.id.constraint_engine_maf_unit,R.id.constraint_intake_air_temp_unit,R.id.constraint_pressure_unit})
    public void onClick(View v) {
        // Runs for every clicked id, so tvCalcY always holds the button position taken at the
        // moment of the latest click.
        getTvReset();
        switch (v.getId()) {
            case R.id.tv_calc:
                // INVISIBLE keeps the panel's layout space while it stays hidden; calculation
                // makes it VISIBLE 500 ms later, or GONE if an exception is thrown.
                if (constraint_bottom.getVisibility() == View.GONE){
                    constraint_bottom.setVisibility(View.INVISIBLE);
                }
                // Normalising first means calculation never sees a blank field; a blank field is
                // replaced by its default, for example an empty speed field becomes 6500.
                setData();
                LLog.w("bcf","engineSize="+engineSize+"--engineSpeed="+engineSpeed);
                LLog.w("bcf","maf="+maf+"--iat="+iat);
                LLog.w("bcf","cylinder="+cylinder+"--pressuure="+pressuure);
                LLog.w("bcf","mafSelection="+mafSelection+"--iatSelection="+iatSelection+"--pressureSelection="+pressureSelection);
                // Values are passed as arguments, so the unit conversions inside calculation
                // change only its parameters and never compound across repeated calculations.
                calculation(engineSize, engineSpeed, maf, iat, cylinder, pressuure,
                        mafSelection, iatSelection, pressureSelection);


                break;

            case R.id.tv_reset:
                // Any dialog still held from an earlier reset tap is dismissed before a new one
                // replaces it.
                if (commonDialog != null) {
                    commonDialog.dismiss();
                    commonDialog = null;
                }

                // Only a callback value of 0 resets the inputs; any other value leaves them
                // unchanged.
                commonDialog = new CommonDialog(mContext, which -> {
                    if (which == 0) {
                        resetData();
                    }
                }, getString(R.string.ve_calculate_reset_remind),
                        getString(R.string.app_cancel),
                        getString(R.string.app_confirm));
                new XPopup.Builder(mContext)
                        .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                        .asCustom(commonDialog)
                        .show();
                break;

            case R.id.constraint_engine_maf_unit:
                // The array order fixes the meaning of the stored index: position 0 must stay the
                // unit that calculation treats as the default branch.
                showPop(constraint_engine_maf_unit,tv_engine_maf_unit,new String[]{"g/sec","ib/min"});
                break;


            case R.id.constraint_intake_air_temp_unit:
                showPop(constraint_intake_air_temp_unit,tv_intake_air_temp_unit,new String[]{"℉","℃"});
                break;


            case R.id.constraint_pressure_unit:
                showPop(constraint_pressure_unit,tv_pressure_unit,new String[]{"kPA","in/hg"});
                break;
        }
    }

    /**
     * Measures tv_calc, not tv_reset, and subtracts the status bar height from its window y; for
     * example y 900 with a 60 px status bar gives tvCalcY 840.
     */
    private void getTvReset() {
        tv_calc.getLocationInWindow(location);
        LLog.w("bcf--tv_calc",location[0]+"---"+location[1]);
        tvCalcY = location[1]-BarUtils.getStatusBarHeight();

    }


    /**
     * Reads all six fields into the working values. A blank or unparsable field, after trimming, gets its
     * default both in the field and in the value. The defaults match resetData.
     */
    private void setData() {
        String engineSizeText = et_engine_size.getText().toString().trim();
        if (TextUtils.isEmpty(engineSizeText) || isInvalidNumber(engineSizeText)) {
            engineSize = 2.5;
            et_engine_size.setText("2.5");
        } else {
            // Reached only after isInvalidNumber has accepted the same trimmed text, so this parse
            // cannot throw.
            engineSize = Double.parseDouble(et_engine_size.getText().toString().trim());
        }

        String engineSpeedText = et_engine_speed.getText().toString().trim();
        if (TextUtils.isEmpty(engineSpeedText) || isInvalidNumber(engineSpeedText)) {
            engineSpeed = 6500;
            et_engine_speed.setText("6500");
        } else {
            engineSpeed = Double.parseDouble(et_engine_speed.getText().toString().trim());
        }

        String mafText = et_engine_maf.getText().toString().trim();
        if (TextUtils.isEmpty(mafText) || isInvalidNumber(mafText)) {
            maf = 145.00;
            et_engine_maf.setText("145.00");
        } else {
            maf = Double.parseDouble(et_engine_maf.getText().toString().trim());
        }

        String intakeAirTempText = et_intake_air_temp.getText().toString().trim();
        if (TextUtils.isEmpty(intakeAirTempText) || isInvalidNumber(intakeAirTempText)) {
            iat = 100;
            et_intake_air_temp.setText("100");
        } else {
            iat = Double.parseDouble(et_intake_air_temp.getText().toString().trim());
        }

        String cylindersText = et_cylinders.getText().toString().trim();
        if (TextUtils.isEmpty(cylindersText) || isInvalidNumber(cylindersText)) {
            cylinder = 4;
            et_cylinders.setText("4");
        } else {
            cylinder = Double.parseDouble(et_cylinders.getText().toString().trim());
        }

        String pressureText = et_pressure.getText().toString().trim();
        if (TextUtils.isEmpty(pressureText) || isInvalidNumber(pressureText)) {
            pressuure = 101.325;
            et_pressure.setText("101.325");
        } else {
            pressuure = Double.parseDouble(et_pressure.getText().toString().trim());
        }
    }

    /**
     * Validity means exactly what Double.parseDouble accepts, so any text it parses, including
     * exponent forms such as 1e3, is kept as typed.
     */
    private boolean isInvalidNumber(String s) {
        try {
            Double.parseDouble(s);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private CommonDialog commonDialog;

    /**
     * Restores the six fields and values to their defaults; the unit selections and their labels
     * are left as they were.
     */
    private void resetData() {
        et_engine_size.setText("2.5");
        engineSize = 2.5;
        et_engine_speed.setText("6500");
        engineSpeed = 6500;
        et_engine_maf.setText("145.00");
        maf = 145.00;
        et_intake_air_temp.setText("100");
        iat = 100;
        et_cylinders.setText("4");
        cylinder = 4;
        et_pressure.setText("101.325");
        pressuure = 101.325;

        try {
            // After 500 ms the view scrolls to the top over 500 ms and the panel becomes GONE, so
            // the next calc click goes through the INVISIBLE step again.
            mHandler.postDelayed(() -> {
                scrollView.smoothScrollTo(0, 0, 500);
                constraint_bottom.setVisibility(View.GONE);
            },500);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Attaches a list popup to the unit area; choosing an entry changes only the unit label and
     * the matching selection index, and the number already in the input field is not converted.
     */
    private void showPop(View view, TextView textView, String[] strings) {
        new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .hasShadowBg(false)
                .isCoverSoftInput(true)
                .atView(view)
                .asAttachList(strings, null,
                        (position, text) -> {
                            LLog.w("bcf", "position---"+position+"--text--"+text);
                            // The chosen text becomes the unit label shown beside the input.
                            textView.setText(text);
                            switch (view.getId()){
                                case R.id.constraint_engine_maf_unit:
                                    mafSelection=  position;
                                    break;
                                case R.id.constraint_intake_air_temp_unit:
                                    iatSelection=  position;
                                    break;
                                case R.id.constraint_pressure_unit:
                                    pressureSelection=  position;
                                    break;
                            }
                        })
                .show();
    }

    //engineSize = L
    //maf=g/sec
    //iat unit = F
    //cylinders = 4
    // pressuure = kPa

    private void calculation(double engineSize, double engineSpeed, double maf, double iat, double cylinders, double pressuure,
                             int mafSelection, int iatSelection, int pressureSelection) {

        double l_kg;
        double maf_lb;
        // Selection 0 reads MAF as g/sec: 145 × 0.00220462 × 60 = 19.18 for maf_lb.
        if (mafSelection == 0) {
            //如果当前是gram
            maf_lb = maf * 0.00220462*60;
        } else {
            // 0.1322772 equals 0.00220462 × 60, so an ib/min entry is first divided back to g/sec
            // (19.18 becomes 145) and maf_lb ends up equal to the entered value.
            maf /= 0.1322772;
            maf_lb = maf * 0.00220462*60;

        }

        // intake air temperature in Kelvin
        double T = 273.15;
        double _c_t;
        // ℉ input: 100 gives (100 − 32) × 5 / 9 = 37.78, so T = 310.93 K.
        if (iatSelection == 0) {
            _c_t = (iat - 32) * 5 / 9;
            T = _c_t + 273.15;
        } else {
            // ℃ input is converted to ℉ and back, so _c_t equals iat and T is simply iat + 273.15.
            double _f_t = iat * 9 / 5 + 32;
            _c_t = (_f_t - 32) * 5 / 9;
            T = _c_t + 273.15;
        }

        try {
            double L_H = Double.NaN;

            LLog.e("Pressure", "Input: " + pressuure);
            // An in/hg entry is divided by 0.2953, so 29.92 becomes about 101.32 before use.
            if (pressureSelection == 1) {
                pressuure /= 0.2953;
                LLog.e("Pressure", "Input: Changes " + pressuure);
            }
            // With all defaults: 310.93 × 145 × 0.28705 / 101.325 × 60 = 7663.4, divided by 2.5 ×
            // 6500 / 2 = 8125 and multiplied by 100 gives 94.32 %.
            L_H =  T * maf * 0.28705 / pressuure *60/ (engineSize * engineSpeed / 2 )*100;
            // Uses maf in g/sec after any conversion: 145 × 120 / (6500 × 4) = 0.669.
            l_kg = maf*120/(engineSpeed*cylinders);
            // Defaults give 2.5 × 1.168 / 4 = 0.73.
            double refis = engineSize* 1.168/cylinders;
            // Built on maf_lb: 19.18 × 10 = 191.80, and est2 = 191.80 × 0.85 = 163.03.
            double est = maf_lb*10.0;
            double est2 = est*0.85;
            // Defaults give 0.669 / 0.73 × 100 = 91.67 %.
            double theoreticalLoad = l_kg/refis *100;

            tv_cyl_air.setText(UnitUtils.getDecimalFormatByDouble(UnitUtils.getResult(l_kg), 2));
            tv_ref_cylinders.setText(UnitUtils.getDecimalFormatByDouble(UnitUtils.getResult(refis), 2));
            tv_est_gross.setText(UnitUtils.getDecimalFormatByDouble(UnitUtils.getResult(est), 2));
            tv_est_rwhp.setText(UnitUtils.getDecimalFormatByDouble(UnitUtils.getResult(est2), 2));

            tv_volumetric_efficiency_value.setText( UnitUtils.getDecimalFormatByDouble(UnitUtils.getResult(L_H), 2) + "%");
            // Zero speed, size or cylinders yields Infinity or NaN rather than an exception; the
            // int cast turns Infinity into Integer.MAX_VALUE and NaN into 0.
            int L_H_i = (int) (L_H);
            volumetric_efficiency_progress.setProgress(L_H_i);

            tv_theoretical_load_value.setText(UnitUtils.getDecimalFormatByDouble(UnitUtils.getResult(theoreticalLoad), 2) + "%");
            int theoreticalLoadInt = (int) (theoreticalLoad);
            theoretical_load_progress.setProgress(theoreticalLoadInt);


            Integer[] integers = new Integer[]{R.color.color_theme,R.color.color_orange_FF8100,R.color.color_blue_215CB0};


            Drawable[] drawables =  new Drawable[]{getDrawable( R.drawable.engine_speed_progress_drawable_red),getDrawable(R.drawable.engine_speed_progress_drawable_orange),getDrawable(R.drawable.engine_speed_progress_drawable_blue)};

            // Above 100 uses index 0 (red drawable), below 0 uses orange, and anything else,
            // including exactly 0, exactly 100 and NaN, which fails both comparisons, uses blue.
            if (100.0 < L_H){
                tv_volumetric_efficiency_value.setTextColor(getColor(integers[0]));
                volumetric_efficiency_progress.setProgressDrawable(drawables[0]);
            }else if (0.0 > L_H){
                tv_volumetric_efficiency_value.setTextColor(getColor(integers[1]));
                volumetric_efficiency_progress.setProgressDrawable(drawables[1]);
            }else {
                tv_volumetric_efficiency_value.setTextColor(getColor(integers[2]));
                volumetric_efficiency_progress.setProgressDrawable(drawables[2]);
            }

            // A second set of getDrawable calls gives the load bar its own drawables instead of
            // the ones just set on the efficiency bar; the colour bands are the same as above.
            drawables =  new Drawable[]{getDrawable( R.drawable.engine_speed_progress_drawable_red),getDrawable(R.drawable.engine_speed_progress_drawable_orange),getDrawable(R.drawable.engine_speed_progress_drawable_blue)};
            if (100.0 < theoreticalLoad){
                tv_theoretical_load_value.setTextColor(getColor(integers[0]));
                theoretical_load_progress.setProgressDrawable(drawables[0]);
            }else if (0.0 > theoreticalLoad){
                tv_theoretical_load_value.setTextColor(getColor(integers[1]));
                theoretical_load_progress.setProgressDrawable(drawables[1]);
            }else {
                tv_theoretical_load_value.setTextColor(getColor(integers[2]));
                theoretical_load_progress.setProgressDrawable(drawables[2]);
            }

            // After 500 ms the panel becomes visible and the content scrolls by tvCalcY over 500
            // ms, so the calc button moves up by its measured offset below the status bar.
            mHandler.postDelayed(()->{
                constraint_bottom.setVisibility(View.VISIBLE);
                scrollView.smoothScrollBy(0,tvCalcY,500);

            },500);


        }  catch (Exception e) {
            // Any exception while filling the results hides the panel again; the delayed reveal is
            // never posted in that case.
            constraint_bottom.setVisibility(View.GONE);
            LLog.w("bcf","e+=="+e.getMessage());
            e.printStackTrace();
        }




    }

}
