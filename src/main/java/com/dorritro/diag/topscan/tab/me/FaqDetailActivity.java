/*
 * Shows one FAQ entry chosen by the "position" int extra, taking its title and answer from the
 * parallel faq_question and faq_answer string arrays. The lifecycle hooks inherited from
 * BaseActivity split the work: init inflates the layout, initView and initTitle set up the back
 * button, status bar and accessibility label, and initData fills every text. Entries 5 and 6 also
 * reveal the step-by-step panels and pick animations or images by language id. Every other entry
 * shows only the title, the answer and two numbered step lines.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.LanguageUtil;

public class FaqDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.linear_two)
    LinearLayout linear_two;
    @BindView(R.id.linear_three)
    LinearLayout linear_three;
    @BindView(R.id.constrain_lottie_two_moto)
    ConstraintLayout constrain_lottie_two_moto;
    @BindView(R.id.lottieAnimationView_one)
    LottieAnimationView lottieAnimationView_one;
    @BindView(R.id.lottieAnimationView_two)
    LottieAnimationView lottieAnimationView_two;
    @BindView(R.id.tv_faq_step_one)
    TextView tv_faq_step_one;
    @BindView(R.id.tv_faq_step_two)
    TextView tv_faq_step_two;
    @BindView(R.id.tv_faq_step_one_one)
    TextView tv_faq_step_one_one;
    @BindView(R.id.tv_faq_step_one_two)
    TextView tv_faq_step_one_two;
    @BindView(R.id.tv_faq_step_one_three)
    TextView tv_faq_step_one_three;
    @BindView(R.id.tv_faq_step_one_four)
    TextView tv_faq_step_one_four;
    @BindView(R.id.tv_faq_step_one_five)
    TextView tv_faq_step_one_five;
    @BindView(R.id.tv_faq_step_one_two_moto)
    TextView tv_faq_step_one_two_moto;

    /**
     * Inflates the layout that all the bound views above come from, so it has to run before any of
     * them is used.
     */
    @Override
    protected void init() {
        setContentView(R.layout.activity_faq_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(()->{
            finish();
        });
        setupAccessibility();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra falls back to 0, the first FAQ entry. A position past the end of either
        // array throws ArrayIndexOutOfBoundsException on the lookups below.
        int position = getIntent().getIntExtra("position", 0);
        String[] strings = getResources().getStringArray(R.array.faq_question);
        String[] answers = getResources().getStringArray(R.array.faq_answer);
        String title = Utils.getReplaceString("TopScan", strings[position]);
        // Each answer that equals the faq_answer_eight_1 string, ignoring case, gets
        // faq_answer_eight_2 appended after a blank line, so that entry shows both parts. The
        // array returned by getStringArray is edited in place before it is indexed.
        for (int i = 0; i < answers.length; i++) {
            if (answers[i].equalsIgnoreCase(getString(R.string.faq_answer_eight_1))) {
                answers[i] = getString(R.string.faq_answer_eight_1) + "\n\n" + getString(R.string.faq_answer_eight_2);
            }
        }
        tv_title.setText(title);
        tv_content.setText(Utils.getReplaceString("TopScan", answers[position]));
        // Numbers are prefixed here, for example "1." followed by the step string. Branch 6 below
        // replaces step one with the unprefixed string.
        tv_faq_step_one.setText("1." + getString(R.string.faq_step_one));
        tv_faq_step_two.setText("2." + getString(R.string.faq_step_two));
        // Position 5 reveals the second and third panels and loads Lottie animations. Language id
        // 1 swaps only the first animation, to xct_vci_one; the second is vci_three in both cases.
        if (position == 5) {
            linear_two.setVisibility(View.VISIBLE);
            linear_three.setVisibility(View.VISIBLE);
            if (LanguageUtil.getLanguageId() == 1) {
                lottieAnimationView_one.setAnimation(R.raw.xct_vci_one);
                lottieAnimationView_two.setAnimation(R.raw.vci_three);
            } else {
                lottieAnimationView_one.setAnimation(R.raw.vci_one);
                lottieAnimationView_two.setAnimation(R.raw.vci_three);
            }
            tv_faq_step_one_two.setText(R.string.faq_step_one_two);
        } else if (position == 6) {
            tv_faq_step_one.setText(R.string.faq_step_one);
            tv_faq_step_one_one.setText(R.string.faq_step_one_one_moto);
            linear_two.setVisibility(View.VISIBLE);
            linear_three.setVisibility(View.VISIBLE);
            tv_faq_step_one_two_moto.setVisibility(View.VISIBLE);
            constrain_lottie_two_moto.setVisibility(View.VISIBLE);
            if (LanguageUtil.getLanguageId() == 1) {
                lottieAnimationView_one.setImageResource(R.mipmap.moto_vci_guide_one_xct);
                lottieAnimationView_two.setAnimation(R.raw.vci_three);
            } else {
                lottieAnimationView_one.setImageResource(R.mipmap.moto_vci_guide_one);
                lottieAnimationView_two.setAnimation(R.raw.vci_three);
            }
            tv_faq_step_one_two_moto.setText(R.string.faq_step_one_two_moto);
            tv_faq_step_one_two.setText(R.string.faq_step_one_three_moto);
            tv_faq_step_one_three.setText(R.string.faq_step_one_four_moto);
            tv_faq_step_one_four.setText(R.string.faq_step_one_five_moto);
            tv_faq_step_one_five.setText(R.string.faq_step_one_six_moto);
        }

    }

    /**
     * Gives the title bar's left container a spoken label taken from the back string resource.
     */
    private void setupAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.tb_linear_left, R.string.back);
    }
}
