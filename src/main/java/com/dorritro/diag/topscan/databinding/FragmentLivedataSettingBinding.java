/*
 * Holds typed references to the views of the fragment_livedata_setting layout, so callers reach
 * each one through a field instead of a lookup. Instances come only from bind, which the inflate
 * overloads call after inflating the layout and which callers can also run on a tree they already
 * have. bind resolves the ids one after another under the given root and stops at the first one
 * absent, so every field of a returned binding is non-null. The root itself must be a
 * ClearFocusLinearLayout, and it is exposed both through getRoot and through the
 * livedataSettingRoot field.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ClearFocusLinearLayout;
import com.dorritro.diag.topscan.widget.seekbar.RangeSeekBar;

/**
 * Every public field is final and set once in the private constructor, and bind is the only code
 * here that calls that constructor, so a caller cannot obtain a binding with a missing view.
 */
public final class FragmentLivedataSettingBinding implements ViewBinding {
    /**
     * The same object as livedataSettingRoot; bind passes the one root view into both parameters.
     */
    @NonNull
    private final ClearFocusLinearLayout rootView;

    /**
     * bind requires this guideline as strictly as any visible widget, so removing it from the
     * layout makes bind throw; the same holds for startTypeLine and topTypeLine.
     */
    @NonNull
    public final Guideline bottomTypeLine;

    @NonNull
    public final ImageView ivChart;

    @NonNull
    public final ImageView ivDashboard;

    @NonNull
    public final ImageView ivNumber;

    @NonNull
    public final LinearLayout livedataSettingIntervalEditor;

    @NonNull
    public final View livedataSettingIntervalLine;

    /**
     * The binding only holds this editable field and never reads, parses or validates its text;
     * that is left to the code using it, as for livedataSettingIntervalMin.
     */
    @NonNull
    public final AppCompatEditText livedataSettingIntervalMax;

    @NonNull
    public final AppCompatEditText livedataSettingIntervalMin;

    @NonNull
    public final LinearLayout livedataSettingIntervalTitleLay;

    @NonNull
    public final Button livedataSettingResetBtn;

    /**
     * Not found by id: bind casts the root view and passes it here, so this field and getRoot()
     * return the same ClearFocusLinearLayout.
     */
    @NonNull
    public final ClearFocusLinearLayout livedataSettingRoot;

    @NonNull
    public final Button livedataSettingSaveBtn;

    @NonNull
    public final TextView livedataSettingTypeDescribe;

    @NonNull
    public final ImageView livedataSettingTypeImg;

    @NonNull
    public final ConstraintLayout livedataSettingTypeImgLay;

    @NonNull
    public final ConstraintLayout livedataSettingTypeLay;

    @NonNull
    public final TextView livedataSettingTypeName;

    @NonNull
    public final TextView livedataSettingTypeText;

    @NonNull
    public final LinearLayout llHelp;

    @NonNull
    public final LinearLayout llRange;

    @NonNull
    public final RelativeLayout rlChart;

    @NonNull
    public final RelativeLayout rlDashboard;

    @NonNull
    public final RelativeLayout rlNumber;

    @NonNull
    public final ConstraintLayout rlSmallRange;

    /**
     * findChildViewById is generic, so the cast to RangeSeekBar happens at the assignment in bind;
     * if the view with id sb_range is of another class, bind throws ClassCastException there
     * rather than returning.
     */
    @NonNull
    public final RangeSeekBar sbRange;

    @NonNull
    public final Guideline startTypeLine;

    @NonNull
    public final Guideline topTypeLine;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRangeMax;

    @NonNull
    public final TextView tvRangeMin;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvUnit;

    /**
     * Only stores references and checks nothing; the non-null guarantee rests on bind having
     * tested every argument first.
     */
    private FragmentLivedataSettingBinding(@NonNull ClearFocusLinearLayout rootView,
            @NonNull Guideline bottomTypeLine, @NonNull ImageView ivChart,
            @NonNull ImageView ivDashboard, @NonNull ImageView ivNumber,
            @NonNull LinearLayout livedataSettingIntervalEditor,
            @NonNull View livedataSettingIntervalLine,
            @NonNull AppCompatEditText livedataSettingIntervalMax,
            @NonNull AppCompatEditText livedataSettingIntervalMin,
            @NonNull LinearLayout livedataSettingIntervalTitleLay,
            @NonNull Button livedataSettingResetBtn,
            @NonNull ClearFocusLinearLayout livedataSettingRoot,
            @NonNull Button livedataSettingSaveBtn, @NonNull TextView livedataSettingTypeDescribe,
            @NonNull ImageView livedataSettingTypeImg,
            @NonNull ConstraintLayout livedataSettingTypeImgLay,
            @NonNull ConstraintLayout livedataSettingTypeLay,
            @NonNull TextView livedataSettingTypeName, @NonNull TextView livedataSettingTypeText,
            @NonNull LinearLayout llHelp, @NonNull LinearLayout llRange,
            @NonNull RelativeLayout rlChart, @NonNull RelativeLayout rlDashboard,
            @NonNull RelativeLayout rlNumber, @NonNull ConstraintLayout rlSmallRange,
            @NonNull RangeSeekBar sbRange, @NonNull Guideline startTypeLine,
            @NonNull Guideline topTypeLine, @NonNull TextView tvHelp, @NonNull TextView tvName,
            @NonNull TextView tvRangeMax, @NonNull TextView tvRangeMin, @NonNull TextView tvReset,
            @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.bottomTypeLine = bottomTypeLine;
        this.ivChart = ivChart;
        this.ivDashboard = ivDashboard;
        this.ivNumber = ivNumber;
        this.livedataSettingIntervalEditor = livedataSettingIntervalEditor;
        this.livedataSettingIntervalLine = livedataSettingIntervalLine;
        this.livedataSettingIntervalMax = livedataSettingIntervalMax;
        this.livedataSettingIntervalMin = livedataSettingIntervalMin;
        this.livedataSettingIntervalTitleLay = livedataSettingIntervalTitleLay;
        this.livedataSettingResetBtn = livedataSettingResetBtn;
        this.livedataSettingRoot = livedataSettingRoot;
        this.livedataSettingSaveBtn = livedataSettingSaveBtn;
        this.livedataSettingTypeDescribe = livedataSettingTypeDescribe;
        this.livedataSettingTypeImg = livedataSettingTypeImg;
        this.livedataSettingTypeImgLay = livedataSettingTypeImgLay;
        this.livedataSettingTypeLay = livedataSettingTypeLay;
        this.livedataSettingTypeName = livedataSettingTypeName;
        this.livedataSettingTypeText = livedataSettingTypeText;
        this.llHelp = llHelp;
        this.llRange = llRange;
        this.rlChart = rlChart;
        this.rlDashboard = rlDashboard;
        this.rlNumber = rlNumber;
        this.rlSmallRange = rlSmallRange;
        this.sbRange = sbRange;
        this.startTypeLine = startTypeLine;
        this.topTypeLine = topTypeLine;
        this.tvHelp = tvHelp;
        this.tvName = tvName;
        this.tvRangeMax = tvRangeMax;
        this.tvRangeMin = tvRangeMin;
        this.tvReset = tvReset;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public ClearFocusLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLivedataSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLivedataSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attach set to false lets the inflater build layout params suited to
        // parent from the root's layout attributes, while attaching is left to the check below.
        View root = inflater.inflate(R.layout.fragment_livedata_setting, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentLivedataSettingBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so it always holds the last id tried and, after a
        // break, names the view that was not found.
        int id;
        // Labeled block: each lookup that returns null breaks out to the error path below it, and
        // only reaching the end of the block returns a binding.
        missingId: {
            id = R.id.bottom_type_line;
            // Searches the views under rootView for this id; null means the tree has no view with
            // it.
            Guideline bottomTypeLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomTypeLine == null) {
                break missingId;
            }

            id = R.id.iv_chart;
            ImageView ivChart = ViewBindings.findChildViewById(rootView, id);
            if (ivChart == null) {
                break missingId;
            }

            id = R.id.iv_dashboard;
            ImageView ivDashboard = ViewBindings.findChildViewById(rootView, id);
            if (ivDashboard == null) {
                break missingId;
            }

            id = R.id.iv_number;
            ImageView ivNumber = ViewBindings.findChildViewById(rootView, id);
            if (ivNumber == null) {
                break missingId;
            }

            id = R.id.livedata_setting_interval_editor;
            LinearLayout livedataSettingIntervalEditor = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingIntervalEditor == null) {
                break missingId;
            }

            id = R.id.livedata_setting_interval_line;
            View livedataSettingIntervalLine = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingIntervalLine == null) {
                break missingId;
            }

            id = R.id.livedata_setting_interval_max;
            AppCompatEditText livedataSettingIntervalMax = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingIntervalMax == null) {
                break missingId;
            }

            id = R.id.livedata_setting_interval_min;
            AppCompatEditText livedataSettingIntervalMin = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingIntervalMin == null) {
                break missingId;
            }

            id = R.id.livedata_setting_interval_title_lay;
            LinearLayout livedataSettingIntervalTitleLay = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingIntervalTitleLay == null) {
                break missingId;
            }

            id = R.id.livedata_setting_reset_btn;
            Button livedataSettingResetBtn = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingResetBtn == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root of another class throws ClassCastException
            // only after the first ten lookups succeed, and a missing view earlier in the sequence
            // is reported instead.
            ClearFocusLinearLayout root = (ClearFocusLinearLayout) rootView;

            id = R.id.livedata_setting_save_btn;
            Button livedataSettingSaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingSaveBtn == null) {
                break missingId;
            }

            id = R.id.livedata_setting_type_describe;
            TextView livedataSettingTypeDescribe = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingTypeDescribe == null) {
                break missingId;
            }

            id = R.id.livedata_setting_type_img;
            ImageView livedataSettingTypeImg = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingTypeImg == null) {
                break missingId;
            }

            id = R.id.livedata_setting_type_img_lay;
            ConstraintLayout livedataSettingTypeImgLay = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingTypeImgLay == null) {
                break missingId;
            }

            id = R.id.livedata_setting_type_lay;
            ConstraintLayout livedataSettingTypeLay = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingTypeLay == null) {
                break missingId;
            }

            id = R.id.livedata_setting_type_name;
            TextView livedataSettingTypeName = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingTypeName == null) {
                break missingId;
            }

            id = R.id.livedata_setting_type_text;
            TextView livedataSettingTypeText = ViewBindings.findChildViewById(rootView, id);
            if (livedataSettingTypeText == null) {
                break missingId;
            }

            id = R.id.ll_help;
            LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
            if (llHelp == null) {
                break missingId;
            }

            id = R.id.ll_range;
            LinearLayout llRange = ViewBindings.findChildViewById(rootView, id);
            if (llRange == null) {
                break missingId;
            }

            id = R.id.rl_chart;
            RelativeLayout rlChart = ViewBindings.findChildViewById(rootView, id);
            if (rlChart == null) {
                break missingId;
            }

            id = R.id.rl_dashboard;
            RelativeLayout rlDashboard = ViewBindings.findChildViewById(rootView, id);
            if (rlDashboard == null) {
                break missingId;
            }

            id = R.id.rl_number;
            RelativeLayout rlNumber = ViewBindings.findChildViewById(rootView, id);
            if (rlNumber == null) {
                break missingId;
            }

            id = R.id.rl_small_range;
            ConstraintLayout rlSmallRange = ViewBindings.findChildViewById(rootView, id);
            if (rlSmallRange == null) {
                break missingId;
            }

            id = R.id.sb_range;
            RangeSeekBar sbRange = ViewBindings.findChildViewById(rootView, id);
            if (sbRange == null) {
                break missingId;
            }

            id = R.id.start_type_line;
            Guideline startTypeLine = ViewBindings.findChildViewById(rootView, id);
            if (startTypeLine == null) {
                break missingId;
            }

            id = R.id.top_type_line;
            Guideline topTypeLine = ViewBindings.findChildViewById(rootView, id);
            if (topTypeLine == null) {
                break missingId;
            }

            id = R.id.tv_help;
            TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_range_max;
            TextView tvRangeMax = ViewBindings.findChildViewById(rootView, id);
            if (tvRangeMax == null) {
                break missingId;
            }

            id = R.id.tv_range_min;
            TextView tvRangeMin = ViewBindings.findChildViewById(rootView, id);
            if (tvRangeMin == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // The cast root fills the private rootView field and root fills livedataSettingRoot,
            // so the two hold the same object.
            return new FragmentLivedataSettingBinding((ClearFocusLinearLayout) rootView,
                                                      bottomTypeLine, ivChart, ivDashboard, ivNumber,
                                                      livedataSettingIntervalEditor,
                                                      livedataSettingIntervalLine,
                                                      livedataSettingIntervalMax,
                                                      livedataSettingIntervalMin,
                                                      livedataSettingIntervalTitleLay,
                                                      livedataSettingResetBtn, root,
                                                      livedataSettingSaveBtn,
                                                      livedataSettingTypeDescribe,
                                                      livedataSettingTypeImg,
                                                      livedataSettingTypeImgLay,
                                                      livedataSettingTypeLay, livedataSettingTypeName,
                                                      livedataSettingTypeText, llHelp, llRange,
                                                      rlChart, rlDashboard, rlNumber, rlSmallRange,
                                                      sbRange, startTypeLine, topTypeLine, tvHelp,
                                                      tvName, tvRangeMax, tvRangeMin, tvReset, tvUnit);
        }
        // Turns the numeric id into its full resource name; for example, if iv_chart is absent, id
        // is R.id.iv_chart and the message ends with a name of the form package:id/iv_chart.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first missing id in lookup order, since later ids are never looked up;
        // a caller handling a layout mismatch has to catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
