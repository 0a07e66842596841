/*
 * Shows the list of vehicle systems from a diagnosis scan and sets the bottom-bar buttons from the
 * scan and clear status of the latest SystemBean. The buttons are show all, clear codes,
 * scan/pause/continue, report and help. setDiagnoseData stores each incoming bean and hands it to
 * the presenter, and addItem rebuilds the list and the code counters from that bean's items.
 * setScanStatus and setClearStatus read the same bean to enable, relabel or rewire buttons, and
 * user actions go back out through sendCmd and sendCmdJson. Show-all and reading-index state is
 * kept per bean id in the DiagnoseUtil singleton, and the item-click flags are static fields on
 * DiagnoseUtil.
 */
package com.dorritro.diag.topscan.module.diagnose.system;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.module.diagnose.system.bean.SystemDao;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.presenter.module.presenter.system.SystemPresenter;
import com.dorritro.presenter.module.view.system.SystemView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe: System
 */
public class SystemFragment extends MVPBaseDiagnoseFragment<SystemView, SystemPresenter> implements SystemView {


    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private SystemAdapter mAdapter = null;
    private List<SystemDao> mList = new ArrayList<>();
    /**
     * Count of items whose result counted as codes or unknown; it enables the clear button (btn2)
     * when above zero and is reset by addItem, by a new scan and by an InitTitle bean.
     */
    private int mDtcCount = 0;
    private boolean isPause = false; // 是否暂停读码
    private boolean isPausing = false; // 是否还在暂停读码中
    private boolean isReading = false; // 是否还在读码
    private boolean isHaveExits = false; // 是否有不支持
    private boolean isAllHaveExits = true; // 是否都是不支持
    private boolean isHaveSystem = false; // 是否有系统
    private boolean isHaveStatus = false; // 是否有动态数据
    /**
     * Set only when the exit dialog is confirmed in a state that does not send back at once;
     * exposed through isExit().
     */
    private boolean isExit = false;
    /**
     * Blocks repeat report requests until setDiagnoseData receives the next bean.
     */
    private boolean isCanClickReport = true;
    /**
     * Latest bean from setDiagnoseData; every status method reads it, so none of them may run
     * before the first bean has arrived.
     */
    private SystemBean mSystemBean;

    /**
     * Stores the interface in a field assigned from a static method, so it is shared by every
     * instance, then creates the fragment with no arguments.
     */
    public static SystemFragment newInstance(IDiagnoseAidlInterface idiagInter) {
        mIDiagnoseAidlInterface = idiagInter;
        return new SystemFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mTitleHolder.back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recAction("ExitSystemData");
            }
        });
    }

    /**
     * Start time for the elapsed-time event in handleUMEvent; reset each time initView runs.
     */
    private long mStartClickBtConnectTime;

    @Override
    protected void initView() {
        mStartClickBtConnectTime = SystemClock.elapsedRealtime();
        // Builds the adapter only once per view; onDestroyView nulls mAdapter, so a recreated view
        // gets a new adapter, layout manager and listeners.
        if (mAdapter == null) {
            mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new SystemAdapter();
            mRvList.setAdapter(mAdapter);
            mAdapter.setData(mList);
            initListener();
        }
        if (mBottomBar == null) {
            mBottomBar = getBottomBar();
        }

    }

    /**
     * EventBus delivers every posted String here on the main thread; only "ExitSystemData", which
     * the title back button also sends, is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recAction(String action) {

        //如果返回键 退出诊断 先判断是否在读码
        if (action.equals("ExitSystemData")) {

            // The exit dialog is offered only when neither scanning (scanStatus 0) nor clearing
            // (clearStatus 0) is in progress; otherwise a toast is shown instead.
            if (mSystemBean.scanStatus != 0 && mSystemBean.clearStatus != 0) {
                ClassicDialog dialog = new ClassicDialog(mContext);
                dialog.setContentText(R.string.diagnosis_back_tip);
                dialog.setLeftTxt(R.string.app_cancel, null);
                dialog.setRightTxt(R.string.app_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Back is sent at once when scanStatus is 1 or 2, when clearStatus is 1,
                        // or when both are still -1; any other combination only sets isExit.
                        if (mSystemBean.scanStatus == 1 || mSystemBean.scanStatus == 2) {
                            sendCmdJson(Constant.back());
                        } else if (mSystemBean.clearStatus == 1) {
                            sendCmdJson(Constant.back());
                        } else {
                            if (mSystemBean.scanStatus == -1 && mSystemBean.clearStatus == -1) {
                                sendCmdJson(Constant.back());
                            } else {
                                isExit = true;
                            }
                        }

                    }
                });
                dialog.show();
            } else {
                LLog.w("bcf","正在读码，不能执行退出操作。。。");
                TToast.shortToast(mContext, R.string.system_readdtcing);
            }
        }


    }

    /**
     * Registers the first clear, scan and report handlers; setScanStatus later replaces the btn3
     * handler depending on the scan state.
     */
    private void initListener() {
        //Remove Code
        mBottomBar.btn2Click(R.string.diagnosis_remove_code, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear command goes out before setStep 2.
                sendCmdJson(Constant.clearDtc(), "ClearDTC");
                sendCmd(2, "setStep");
                UMConstants.onEvent(mContext, "Event_ClicksystemclearDTCs");
            }
        });

        //scan
        mBottomBar.btn3Click(R.string.diagnosis_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while addItem has marked an item as still being read.
                if (isReading) {
                    LLog.w("bcf","正在读码，不能执行一键扫描功能。。。");
                    return;
                }

                // A new scan clears the items, sets step 1, resets the code count and the new
                // item-click flag, and only then sends the start command.
                sendCmd(1, "ClearSystemItems");
                sendCmd(1, "setStep");
                UMConstants.onEvent(getContext(), "Event_ClickAutoscan");
                mDtcCount = 0;
                DiagnoseUtil.isSystemClickItem_new = false;
                sendCmdJson(Constant.sysStart());
            }
        });
        mBottomBar.btn4Click(R.string.app_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current list is handed to DiagnoseUtil before the report command is sent;
                // the flag then stops further clicks until setDiagnoseData sets it again.
                if (isCanClickReport) {
                    DiagnoseUtil.getInstance().setSystemDaoList(mList);
                    sendCmdJson(Constant.sysReport());
                    isCanClickReport = false;
                    UMConstants.onCustomEvent(mContext, "Event_ClickReport", "Reportreferrer", "AutoScan");
                }
            }
        });
    }

    /**
     * Stores the bean that all status methods read and copies id, clazz and action into the base
     * fields. An "InitTitle" action wipes the list and code count before the presenter gets the
     * bean, so view methods called from there see the new state.
     */
    public void setDiagnoseData(SystemBean bean) {
        mId = bean.id;
        mClazz = bean.clazz;
        mAction = bean.action;
        mSystemBean = bean;
        if (bean.action.equals("InitTitle")) {
            mDtcCount = 0;
            mList.clear();
        }
        mPresenter.setBean(bean);
        isCanClickReport = true;
    }

    /**
     * Resets the bar with btn0 (show all) visible but disabled and report disabled. setClearStatus
     * runs after setScanStatus, so its states win where both touch btn2 to btn4; for example,
     * clearStatus 0 disables scan even after setScanStatus enabled it.
     */
    @Override
    public void initBottomBtn() {
        mBottomBar.clearButtons();
        mBottomBar.btn0visible(true);
        mBottomBar.btn0enable(false);
        mBottomBar.btn4enable(false);
        setScanStatus();
        setClearStatus();
    }

    @Override
    public boolean isExit() {
        return isExit;
    }

    @Override
    public boolean isReading() {
        return isReading;
    }

    @Override
    public boolean isPause() {
        return isPause;
    }

    @Override
    public boolean isPausing() {
        return isPausing;
    }

    @Override
    public void setPausing(boolean pausing) {
        isPausing = pausing;
    }

    @Override
    public boolean isSystemClickItem() {
        return DiagnoseUtil.isSystemClickItem;
    }

    @Override
    public boolean isSystemClickItem_new() {
        return DiagnoseUtil.isSystemClickItem_new;
    }

    @Override
    public void setPause(boolean pause) {
        isPause = pause;
    }

    @Override
    public void setSystemClickItem(boolean systemClickItem) {
        DiagnoseUtil.isSystemClickItem = systemClickItem;
    }

    @Override
    public void setSystemIsShowAll(int id, boolean isShowAllItems) {
        DiagnoseUtil.getInstance().setSystemShowAllMap(id, isShowAllItems);
    }

    @Override
    public void setSystemIndexBean(int id, int index) {
        DiagnoseUtil.getInstance().setSystemIndexBean(id, index);
    }

    @Override
    public void sendCmd(int cmd) {
        sendCmdJson(cmd);
    }

    @Override
    public void sendCmd(int cmd, String method) {
        sendCmdJson(cmd, method);
    }

    private void setShowAllBtnStatus() {
        //Show ALL
        mBottomBar.btn0enable(isHaveExits);// 有不支持才可操作
        int clazz = mSystemBean.clearStatus;
        int action = mSystemBean.scanStatus;
        if (clazz == -1 && action == -1) {
            //初始化
        } else if (clazz == 0) {
            //正在清码 隐藏
            mBottomBar.btn0enable(false);
            return;
        } else if (action == 0) {
            //正在读码 隐藏
            mBottomBar.btn0enable(false);
            return;
        } else if (action == 2) {
            if (isHaveExits && isHaveSystem && !isAllHaveExits) {
                DiagnoseUtil.getInstance().setSystemShowAllMap(mSystemBean.id, false);
            }
        }
        // The stored flag chooses both the adapter mode and the label: while all are shown the
        // button offers "show actual", and the other way round.
        boolean isShowAll = DiagnoseUtil.getInstance().isSystemShowAllMap(mSystemBean.id);
        mAdapter.setShowAll(isShowAll, mSystemBean);
        mBottomBar.btn0Click(isShowAll ? R.string.diagnosis_show_actual : R.string.diagnosis_show_all,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAdapter != null) {
                            // The adapter flips its own mode and returns the new one; the list is
                            // hidden and shown again 100 ms later.
                            boolean showAll = mAdapter.setShowAll(mSystemBean);
                            mBottomBar.getBtn0().setText(showAll ?
                                    R.string.diagnosis_show_actual : R.string.diagnosis_show_all);
                            mRvList.setVisibility(View.INVISIBLE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mRvList.setVisibility(View.VISIBLE);
                                }
                            }, 100);
                        } else {
                            LLog.e("bcf","mAdapter为空，无法切换显示列表");
                        }

                    }
                });
    }

    /**
     * 设置清码状态
     */
    @Override
    public void setClearStatus() {
        // Checks run in order: the both -1 start case, then reading, which only disables clear,
        // then clearing, then clear done (1). Clear done re-enables scan, sets clear and report
        // from mDtcCount and isHaveSystem, and scrolls to the top unless either item-click flag is
        // set.
        int clazz = mSystemBean.clearStatus;
        int action = mSystemBean.scanStatus;

        //初始化
        if (clazz == -1 && action == -1) {
            mBottomBar.btn2visible(true);
            mBottomBar.btn2enable(mDtcCount > 0);
            mBottomBar.btn4enable(mDtcCount > 0);
        } else if (action == 0) {
            //正在读码
            mBottomBar.btn2enable(false);
            return;
        } else if (clazz == 0) {
            //正在清码
            mBottomBar.btn2visible(true);
            mBottomBar.btn3visible(true);
            mBottomBar.btn2enable(false);
            mBottomBar.btn3enable(false);
            mBottomBar.btn4enable(false);
        } else if (clazz == 1) {
            mBottomBar.btn2enable(mDtcCount > 0);
            mBottomBar.btn3enable(true);
            mBottomBar.btn4enable(isHaveSystem);
            if (!DiagnoseUtil.isSystemClickItem && !DiagnoseUtil.isSystemClickItem_new) {
                scrollToTop(0);
            }
        }
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop(final int position) {
        // Delayed by 30 ms and checked again when it runs, since the fragment may be detached or
        // mRvList nulled by onDestroyView in between.
        mRvList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDetached() && isVisible() && mRvList != null) {
                    mRvList.scrollToPosition(position);
                } else {
                    Log.e("bcf", "页面已被销毁,不可再定位跳转");
                }
            }
        }, 30);
    }

    /**
     * 设置读码状态
     */
    @Override
    public void setScanStatus() {
        // setShowAllBtnStatus runs first; for scanStatus 0 it only disables btn0, and the reading
        // branch below then forces show-all on for this id.
        setShowAllBtnStatus();

        int clazz = mSystemBean.clearStatus;
        int action = mSystemBean.scanStatus;

        // When the page was entered by clicking an item while reading runs, only the scan button
        // is disabled and nothing else changes.
        if (DiagnoseUtil.isSystemClickItem && action == 0) {
            //点击ITEM进入
            mBottomBar.btn3enable(false);
            return;
        }
        //初始化
        if (clazz == -1 && action == -1) {
            mBottomBar.btn3visible(true);
            mBottomBar.btn3enable(true);
        } else if (action == -1 || action == 2) {
            mBottomBar.btn3visible(true);
            mBottomBar.btn3enable(true);
            if (action == 2) {
                //排序数据
                sortList();
                handleUMEvent();
            }
            mBottomBar.btn3Click(R.string.diagnosis_scan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCmd(1, "ClearSystemItems");
                    sendCmd(1, "setStep");
                    DiagnoseUtil.isSystemClickItem_new = false;
                    sendCmdJson(Constant.sysStart(), "SetScanStatus");
                    UMConstants.onEvent(getContext(), "Event_ClickAutoscan");
                }
            });
            if (action == -1) {
                mBottomBar.btn2enable(false);
                mBottomBar.btn4enable(false);
            } else {
                mBottomBar.btn2enable(mDtcCount > 0);
                mBottomBar.btn4enable(isHaveSystem);
                if (!DiagnoseUtil.isSystemClickItem && !DiagnoseUtil.isSystemClickItem_new) {
                    scrollToTop(0);
                }
            }

        } else if (action == 0) {
            mAdapter.setShowAll(true, mSystemBean);
            DiagnoseUtil.getInstance().setSystemShowAllMap(mSystemBean.id, true);
            //正在读码
            mBottomBar.btn2visible(true);
            mBottomBar.btn2enable(false);
            mBottomBar.btn4enable(false);
            mBottomBar.btn3visible(true);
            mBottomBar.btn3enable(true);
            mBottomBar.btn3Click(R.string.download_pause, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPause = true;
                    sendCmd(0, "setStep");
                    UMConstants.onEvent(mContext, "Event_ClicksystemPause");
                }
            });
        } else if (action == 1) {
            mBottomBar.btn3visible(true);
            mBottomBar.btn3enable(true);
            mBottomBar.btn3Click(R.string.diagnosis_scan_continue, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiagnoseUtil.isSystemClickItem_new = false;
                    isPausing = false;
                    sendCmd(1, "setStep");
                    sendCmdJson(Constant.sysStart());
                    UMConstants.onEvent(getContext(), "Event_ClickAutoscan");
                }
            });
            mBottomBar.btn2enable(mDtcCount > 0);
            mBottomBar.btn4enable(isHaveSystem);
        }
    }

    /**
     * Stable split: items whose result is 2^31 or more when read as unsigned go first, all others,
     * including -1, after, each group in its original order. Example: states [0x40000000,
     * 0x80000002, -1, 0x80000000] become [0x80000002, 0x80000000, 0x40000000, -1].
     */
    private void sortList() {
        List<SystemDao> dtcList = new ArrayList<>();
        List<SystemDao> noList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // -1 is tested first because its unsigned form 0xffffffff would otherwise land in the
            // code group.
            if (mList.get(i).state != -1) {
                // Integer.toHexString gives the unsigned form, so parsing it back as a BigInteger
                // turns 0x80000002 into 2147483650 instead of a negative int.
                String hex = Integer.toHexString(mList.get(i).state);
                BigInteger unsignedValue = new BigInteger(hex, 16);
                long code = unsignedValue.longValue();
                //有DTC放前面
                if (code >= 2147483648L) {
                    dtcList.add(mList.get(i));
                } else {
                    noList.add(mList.get(i));
                }
            } else {
                noList.add(mList.get(i));
            }
        }
        mList.clear();
        mList.addAll(dtcList);
        mList.addAll(noList);
        mAdapter.localData(mList, mSystemBean.id, mSystemBean.isItemClick);
    }

    /**
     * 是否显示帮助按钮
     */
    @Override
    public void setHelpButtonVisible() {
        // Help is only ever shown here, never hidden; its button sends the help command.
        if (!mSystemBean.helpButtonVisible) {
            return;
        }

        mBottomBar.helpVisible(mSystemBean.helpButtonVisible);
        mBottomBar.helpPress(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                UMConstants.onEvent(mContext, "Event_Clicksystemhelp");
                sendCmdJson(Constant.help());
            }
        });
    }

    /**
     * 第一个右边按钮是否隐藏
     */
    @Override
    public void setScanButtonVisible() {
        mBottomBar.btn3visible(!mSystemBean.scanButtonHidden);
    }

    /**
     * 第二个右边按钮是否隐藏
     */
    @Override
    public void setClearButtonVisible() {
        mBottomBar.btn2visible(!mSystemBean.clearButtonHidden);
    }

    /**
     * 添加Item
     */
    @Override
    public void addItem() {
        // Rebuilds the list from scratch; counters and flags are reset first because getItemResult
        // sets them as a side effect for each item.
        List<SystemBean.Item> item = mSystemBean.item;
        SystemDao dao;
        mList.clear();
        mDtcCount = 0;
        isHaveSystem = false;
        isHaveExits = false;
        isAllHaveExits = true;
        isHaveStatus = false;
        isReading = false;
        for (int i = 0; i < item.size(); i++) {
            SystemBean.Item bean = item.get(i);
            dao = new SystemDao();
            dao.index = bean.index;
            dao.title = bean.item;
            dao.state = bean.result;
            dao.status = bean.status;
            dao.setId(String.valueOf(mSystemBean.id));
            // Only the first item with a non-empty status counts as the one being read: it sets
            // isReading, shows its status text and saves its index for this id. Later items with a
            // status fall through to the result text when their result is not -1.
            if (!TextUtils.isEmpty(bean.status) && !isHaveStatus) {
                isHaveStatus = true;
                isReading = true;
                dao.setValue(bean.status);
                DiagnoseUtil.getInstance().setSystemIndexBean(mSystemBean.id, bean.index);
            } else if (bean.result != -1) {
                String result = getItemResult(bean.result);
                dao.setValue(result);
            } else {
                dao.setValue(bean.status);
            }
            mList.add(dao);
        }
        // Rebuilds the adapter if the view was torn down before data is pushed into it.
        if (mAdapter == null) {
            initView();
        }
        mAdapter.localData(mList, mSystemBean.id, mSystemBean.isItemClick);
        //最后一个Item 滚动到该位置
        if (mSystemBean.clearStatus != 0 && mSystemBean.scanStatus != 1) {
            recListScrollToPosition("LIST_SCROLL_TO_POSITION");
        }
    }

    /**
     * Also an EventBus String subscriber; the adapter returns -1 when there is no position to jump
     * to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recListScrollToPosition(String position) {
        if (position.equals("LIST_SCROLL_TO_POSITION")) {
            int listPosition = mAdapter.getListPosition();
            if (listPosition != -1) {
                scrollToTop(listPosition);
            }
        }
    }

    /**
     * Maps a result to its text and updates the summary flags. Example: 0x80000003 reads as
     * 2147483651 unsigned, so mDtcCount rises and the text is the DTC label plus " | 3"; exactly
     * 0x80000000 gives the label alone. 2^30 gives the no-DTC text, 2^29 the not-present text and
     * the only isHaveExits, and 2^28 the unknown text, still counted. Anything else gives "" and
     * changes no flag.
     */
    private String getItemResult(int result) {
        String hex = Integer.toHexString(result);
        BigInteger unsignedValue = new BigInteger(hex, 16);
        long code = unsignedValue.longValue();
        String text;


        //有DTC
        if (code >= 2147483648L) {
            isHaveSystem = true;
            mDtcCount++;
            long temp = code - 2147483648L;

            if (temp > 0) {
                text = getString(R.string.diagnosis_dtc_num) + " | " + temp;
            } else {
                text = getString(R.string.diagnosis_dtc_num);
            }
            isAllHaveExits = false;
        } else if (code == 1073741824) {
            isHaveSystem = true;
            isAllHaveExits = false;
            text = getString(R.string.diagnosis_no_dtc);
        } else if (code == 536870912) {
            isHaveExits = true;
            text = getString(R.string.diagnosis_no_exist);
        } else if (code == 268435456) {
            isHaveSystem = true;
            isAllHaveExits = false;
            mDtcCount++;
            text = getString(R.string.diagnosis_unknown);
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Drops the view references; a new empty list and a null adapter make initView rebuild both
     * for the next view.
     */
    @Override
    public void onDestroyView() {
        mRvList = null;
        mList = new ArrayList<>();
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public SystemPresenter createPresenter() {
        return new SystemPresenter();
    }

    @Override
    public SystemView createView() {
        return this;
    }

    @Override
    public void resetConstant() {

    }


    //计算进入各界面的时间消耗
    private void handleUMEvent() {
        // Sends the milliseconds since initView together with the VIN, vehicle info and path;
        // nothing is sent when the bottom bar has no vehicle info.
        VehicleInfoBean bean = mBottomBar.getVehicleInfoBean();
        HashMap<String, String> map = new HashMap<>();
        if (bean != null) {
            map.put("VIN", Constants.mVin);
            map.put("品牌", bean.getVehiclInfo());
            map.put("路径", bean.getPath());
            map.put("time", String.valueOf(SystemClock.elapsedRealtime() - mStartClickBtConnectTime));
            MobclickAgent.onEvent(getContext(), "Event_Enterautoscantime", map);
        }
    }
}
