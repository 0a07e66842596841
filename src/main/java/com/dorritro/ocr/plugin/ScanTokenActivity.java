/*
 * Hosts two scanning modes in one screen: a two-item chooser list on top, and a container below
 * that holds either VinScanFragment (position 0) or ScanCodeFragment (position 1). The starting
 * mode comes from the saved state or the Intent, and the titles and flashlight labels come from
 * Intent extras. When the list reports a new position, the activity records it and posts a delayed
 * task that replaces the fragment. A swap still pending when the activity pauses is run at once,
 * and the chosen position is saved so a re-created activity keeps its selection.
 */
package com.dorritro.ocr.plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ScanTokenActivity extends AppCompatActivity {
    public static final String KEY_INTENT_LANGUAGE = "TITLE_TYPE";
    public static final String KEY_INTENT_TYPE = "TITLE_TYPE";
    public static final String KEY_INTENT_TITLE_LEFT = "TITLE_LEFT";
    public static final String KEY_INTENT_TITLE_RIGHT = "TITLE_RIGHT";

    private static final int VIN_SCAN_FRG = 0;
    private static final int SCAN_CODE_FRG = 1;

    private static final String STATE_CURRENT_TYPE = "current_type";

    /**
     * Also used as the list position, so its two values must stay in step with the item order in
     * initRecyclerView.
     */
    private int currentType = VIN_SCAN_FRG;

    private boolean fragmentSwapPending;
    /**
     * Reads currentType when it runs, not when it is posted, so it builds the fragment for the
     * latest selection. It clears the pending flag first so onPause does not run it again.
     */
    private final Runnable fragmentSwapTask = () -> {
        fragmentSwapPending = false;
        Fragment replaceFragment = createFragmentByType(currentType);
        replaceFragment(replaceFragment);
    };

    private ScanChooseRecyclerView scanChooseRecyclerView;
    private ScanChooseAdapter adapter;
    private ImageView iv_ocr_back;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this call comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_token);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        iv_ocr_back = findViewById(R.id.iv_ocr_back);
        mTvTitle = findViewById(R.id.tv_ocr_title);
        String title = getIntent().getStringExtra("TITLE");
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        titleLeft = getIntent().getStringExtra(KEY_INTENT_TITLE_LEFT);
        titleRight = getIntent().getStringExtra(KEY_INTENT_TITLE_RIGHT);
        // These flashlight labels are passed on to whichever fragment createFragmentByType builds.
        mLightOnTxt = getIntent().getStringExtra("lightOn");
        mLightOffTxt = getIntent().getStringExtra("lightOff");

        getIntent().getIntExtra(KEY_INTENT_LANGUAGE, VIN_SCAN_FRG);
        scanChooseRecyclerView = findViewById(R.id.scan_recycler_view);

        iv_ocr_back.setOnClickListener(v -> {
            finish();
        });

        // Saved state takes priority over the Intent, so a re-created screen keeps the mode the
        // user chose rather than the one it was opened with.
        if (savedInstanceState != null) {
            currentType = savedInstanceState.getInt(STATE_CURRENT_TYPE, VIN_SCAN_FRG);
        } else {
            currentType = getIntent().getIntExtra(KEY_INTENT_TYPE, VIN_SCAN_FRG);
        }
        initRecyclerView();
        // On re-creation the fragment manager restores the previous fragment itself, so a new one
        // is added only on first creation.
        if (savedInstanceState == null) {
            Fragment replaceFragment = createFragmentByType(currentType);
            replaceFragment(replaceFragment);
        }
    }

    String titleLeft, titleRight;
    private String mLightOnTxt, mLightOffTxt;// 打开/关闭 手电筒 文字

    private void initRecyclerView() {
        List<ScanItem> list = new ArrayList<>();
        // The left title is item 0. The item for currentType starts selected. The list order must
        // match VIN_SCAN_FRG = 0 and SCAN_CODE_FRG = 1.
        ScanItem vinScanItem = new ScanItem(titleLeft, currentType == VIN_SCAN_FRG);
        list.add(vinScanItem);
        ScanItem codeScanItem = new ScanItem(titleRight, currentType == SCAN_CODE_FRG);
        list.add(codeScanItem);
        // Tapping an item only scrolls the list to it; the highlight and the fragment swap are
        // done in the scan-change listener below.
        adapter = new ScanChooseAdapter(list, position -> {
            scanChooseRecyclerView.smoothScrollToPosition(position);
            return null;
        });
        scanChooseRecyclerView.setAdapter(adapter);
        scanChooseRecyclerView.setScanChangeListener(position -> {
            adapter.setSelectedPosition(position);
            chooseScanFragment(position, 80);
        });
    }

    private void chooseScanFragment(int type, int delayTime) {
        // The same position is ignored, so reselecting the current mode does not rebuild its
        // fragment. The delay is in milliseconds, 80 as passed from the listener.
        if (type != currentType) {
            currentType = type;
            fragmentSwapPending = true;
            scanChooseRecyclerView.postDelayed(
                    fragmentSwapTask,
                    delayTime
            );
        }
    }

    private Fragment createFragmentByType(int type) {
        if (type == VIN_SCAN_FRG) {
            return VinScanFragment.newInstance(mLightOnTxt, mLightOffTxt);
        } else {
            return ScanCodeFragment.newInstance(mLightOnTxt, mLightOffTxt);
        }
    }

    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commit();
    }

    @Override
    protected void onPause() {
        if (fragmentSwapPending) {
            // Runs the swap now so its commit happens before the state is saved, since a commit
            // after onSaveInstanceState throws IllegalStateException. Removing the queued
            // callbacks first keeps the task from running a second time.
            scanChooseRecyclerView.removeCallbacks(fragmentSwapTask);
            fragmentSwapTask.run();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to pick the mode and the selected list item.
        outState.putInt(STATE_CURRENT_TYPE, currentType);
    }

}
