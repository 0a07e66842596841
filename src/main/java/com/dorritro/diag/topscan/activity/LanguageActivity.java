/*
 * Shows the app's language choices as a checkable list and applies the one the user saves.
 * initData builds LanguageBean items from two parallel string arrays, checks the stored language
 * and remembers it in initLanguageBean. The title bar's right button later compares the checked
 * bean with that initial one. A different choice is saved, applied to the locale and
 * configuration, and posted on EventBus; then stacked pages are closed and LanguageUtil switches
 * to MainActivity. Accessibility descriptions are set in initView and updated with the list size
 * once data exists.
 */
package com.dorritro.diag.topscan.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.Utils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.adapter.LanguageAdapter;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.LanguageBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.ActivityUtil;
import com.dorritro.diag.topscan.utils.DeviceUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.widget.RecyclerViewDivider;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.SPUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class LanguageActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Built in initData; it stays null until then, which is why the save handler checks for null
     * and empty.
     */
    ArrayList<LanguageBean> languageBeanArrayList = null;
    private static final String TAG = "LanguageActivity";
    LanguageAdapter mAdapter;
    /**
     * The bean checked when the screen opened; the save handler treats a checked bean with the
     * same display name as no change.
     */
    private LanguageBean initLanguageBean;
    //用于权限逻辑判断
    private VciBean.DataBean.RecordsBean recordsBean;

    @Override
    protected void init() {
        setContentView(R.layout.activity_language);
    }

    @Override
    protected void initView() {
        super.initView();
        // The left button closes the screen without saving anything.
        titleBar.setLeftOnViewClickListener(this::finish);
        titleBar.tb_tv_right.setTextColor(ContextCompat.getColor(mContext,R.color.color_theme));
        titleBar.setRightOnViewClickListener(() -> {
            // Only the first checked bean is acted on; the break after the try ends the loop
            // whether the switch worked or threw.
            if (languageBeanArrayList != null && languageBeanArrayList.size() > 0) {
                for (LanguageBean languageBean : languageBeanArrayList) {
                    if (languageBean.isCheck()) {
                        try {
                            DCApp.collectEvent(LanguageActivity.this,"Event_Cus_PostSetLanguage","PostSetLanguage",languageBean.getLanguage());
                            // Compared by display name, ignoring case, not by abbreviation; with
                            // no initial bean every checked choice counts as a change.
                            if (initLanguageBean != null && initLanguageBean.getLanguage().equalsIgnoreCase(languageBean.getLanguage())) {
                                LLog.w("bcf","LanguageActivity--切换语言---语言相同");
                                announceLanguageChange(false, languageBean.getLanguage());
                                finish();
                            } else {
                                LLog.w("bcf","LanguageActivity--切换语言---停止所有下载任务");
                                announceLanguageChange(true, languageBean.getLanguage());
                                // Posted before the new value is saved and before the locale is
                                // applied.
                                EventBus.getDefault().post(new EBConstants(EBConstants.CHANGE_LANGUAGE));
                                
                                String languageValue = languageBean.getLanguageAbbreviations();
                                LLog.w("bcf","LanguageActivity--切换语言---停止所有下载任务--languageValue="+languageValue);
                                // Saved under Config.KEY_LANGUAGE, the same key initData reads to
                                // preselect the list on the next visit.
                                SPUtils.getInstance(LanguageActivity.this).put(Config.KEY_LANGUAGE, languageValue);
                                
                                Locale locale = LanguageUtil.getLocaleByLanguage(languageValue);
                                LLog.w("bcf","LanguageActivity--切换语言---停止所有下载任务--locale="+GsonUtils.toJson(locale));
                                LanguageUtils.applyLanguage(locale);
                                
                                Bundle bundle = new Bundle();
                                // Handed to LanguageUtil.switchLanguage with the MainActivity
                                // target, so the launched screen gets the Languageswitching flag.
                                bundle.putBoolean("Languageswitching",true);
                                LanguageUtil.updateConfiguration(Utils.getApp(),languageValue);
                                // Closes stacked pages before switchLanguage runs; switchLanguage
                                // then gets whatever ActivityUtils reports as the top activity.
                                finishActivity();
                                
                                // The target class name is built from MainActivity's own package;
                                // if getPackage() returns null, a fixed fully qualified name for
                                // the same class is used.
                                Package aPackage = MainActivity.class.getPackage();
                                if (aPackage != null) {
                                    LLog.w("bcf","LanguageActivity--切换语言---包名="+aPackage.getName());
                                    LanguageUtil.switchLanguage(languageValue, ActivityUtils.getTopActivity(),aPackage.getName() + ".MainActivity",bundle);
                                }else {
                                    LanguageUtil.switchLanguage(languageValue, ActivityUtils.getTopActivity(), "com.dorritro.diag.topscan.MainActivity",bundle);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LLog.w("bcf","LanguageActivity--切换语言---切换语言报错="+e.getMessage());
                            // Any exception during the switch just closes the screen; if it came
                            // after the put, the new value is already saved.
                            finish();
                        }
                        break;
                    }
                }
            }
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
        // The records bean is fetched only for a logged-in user; otherwise getAllLanguageConfigure
        // receives null.
        if (LMS.getInstance().isLogin()) {
            recordsBean = DiagUtils.getRecordsBean();
        }
        languageBeanArrayList = new ArrayList<>();
        String[] languages = getResources().getStringArray(R.array.languages);
        String[] languageAbbreviations = getResources().getStringArray(R.array.language_abbreviations);
        // The two arrays are matched by index, so languages[i] and language_abbreviations[i] must
        // name the same language and the second array must be at least as long as the first.
        for (int i = 0; i < languages.length; i++) {
            if (DeviceUtils.getAllLanguageConfigure(recordsBean)) {
                LanguageBean languageBean = new LanguageBean();
                languageBean.setLanguage(languages[i]);
                languageBean.setLanguageAbbreviations(languageAbbreviations[i]);
                languageBean.setCheck(false);
                languageBeanArrayList.add(languageBean);
            } else {
                // When the configuration check fails, the "sk" and "cs" entries are only logged
                // and left out; every other entry is added unchecked. For example, ten entries
                // that include both give a list of eight.
                if(languageAbbreviations[i].equalsIgnoreCase("sk") || languageAbbreviations[i].equalsIgnoreCase("cs")){
                    LLogNoWrite.w("bcf","LanguageActivity--languageAbbreviations="+languageAbbreviations[i]);
                }else{
                    LanguageBean languageBean = new LanguageBean();
                    languageBean.setLanguage(languages[i]);
                    languageBean.setLanguageAbbreviations(languageAbbreviations[i]);
                    languageBean.setCheck(false);
                    languageBeanArrayList.add(languageBean);
                }
            }
        }
        mAdapter = new LanguageAdapter(languageBeanArrayList);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mRvList.addItemDecoration(new RecyclerViewDivider(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext,R.color.gray_line)));
        mRvList.setAdapter(mAdapter);
        // Abbreviation saved by the last switch; it is matched exactly, case-sensitive, against
        // each bean's abbreviation.
        String language = (String) SPUtils.getInstance(mContext).get(Config.KEY_LANGUAGE);
        LLog.w("bcf---",language);
        // The literal text "null" means no saved choice; a saved value that matches no bean leaves
        // everything unchecked and initLanguageBean null.
        if (!language.equals("null")) {
            for (int i = 0; i < languageBeanArrayList.size(); i++) {
                if (languageBeanArrayList.get(i).getLanguageAbbreviations().equals(language)) {
                    initLanguageBean = languageBeanArrayList.get(i);
                    languageBeanArrayList.get(i).setCheck(true);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            if (languageBeanArrayList != null && languageBeanArrayList.size() > 0) {
                // With no saved choice, the first list entry is checked and "en" is saved as the
                // abbreviation.
                initLanguageBean = languageBeanArrayList.get(0);
                languageBeanArrayList.get(0).setCheck(true);
                mAdapter.notifyDataSetChanged();
                SPUtils.getInstance(mContext).put(Config.KEY_LANGUAGE, "en");
            }
        }
        // Must run after the list is built and preselected, since it reads the list size and
        // initLanguageBean.
        updateAccessibilityWithData();
    }
    //关闭栈中页面，遇到主页或当前页时停止
    private void finishActivity() {
        // Walks the stack in iteration order and returns at the first MainActivity or activity of
        // the current activity's class, leaving everything after it open. For example, [A, B,
        // MainActivity, C] finishes A and B only.
        Stack<Activity> allActivityStacks = ActivityUtil.getInstance().getAllActivityStacks();
        if (allActivityStacks != null) {
            for (Activity activity : allActivityStacks) {
                if (!activity.getClass().equals(MainActivity.class) && !activity.getClass().equals(ActivityUtil.getInstance().getCurrentActivity().getClass())) {
                    activity.finish();
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Sets fixed descriptions for the title bar, the save button and the list; the list
     * description is replaced once data is loaded.
     */
    private void setupAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar,
                getString(R.string.accessibility_language_settings));
        titleBar.tb_tv_right.setContentDescription(getString(R.string.accessibility_save));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRvList,
                getString(R.string.accessibility_language_list));
    }

    private void updateAccessibilityWithData() {
        int count = languageBeanArrayList.size();
        // With an empty list, the plain description from setupAccessibility stays in place.
        if (count > 0) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRvList,
                    getString(R.string.accessibility_language_list) + ", " +
                            getString(R.string.accessibility_list_item_count, count));
        }
        if (initLanguageBean != null) {
            announceLanguageSelected(initLanguageBean.getLanguage());
        }
    }

    private void announceLanguageSelected(String language) {
        // Nothing is announced when accessibility is off, but the descriptions are still set.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvList,
                getString(R.string.accessibility_language_selected) + ": " + language);
    }

    private void announceLanguageChange(boolean changed, String language) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        // changed chooses between "changed: <language>" and a fixed same-language message; the
        // announcement goes through the title bar view.
        String message = changed ?
                getString(R.string.accessibility_language_changed) + ": " + language :
                getString(R.string.accessibility_language_same);
        AccessibilityUtils.INSTANCE.announceForAccessibility(titleBar, message);
    }
}
