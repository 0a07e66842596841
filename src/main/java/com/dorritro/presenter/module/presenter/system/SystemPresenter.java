/*
 * Turns each SystemBean into view updates and, for status messages, a reply command sent back
 * through the view. Every bean first refreshes the title, the help button and the bottom buttons,
 * then branches on bean.action. The status branches reply with back when the view is exiting,
 * sysStop when a pause is pending, or noKey in the cases checked below. The field
 * isSystemClickItemSecond carries state between calls, so both the item message that finds the
 * view's click flag and the next SetItemStatus get a noKey reply.
 */
package com.dorritro.presenter.module.presenter.system;

import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.system.SystemView;

public class SystemPresenter extends BasePresenter<SystemView> {

    /**
     * Set after a clicked item has been answered and cleared by the next SetItemStatus, which also
     * replies noKey. A SetItemResult in between leaves it set.
     */
    private boolean isSystemClickItemSecond=false;

    public void setBean(final SystemBean bean) {
        diagnoseUI(bean);
    }

    private void diagnoseUI(SystemBean bean) {
        // With no view attached the bean is dropped. bean and bean.action must be non-null.
        if (this.getView() != null) {
            LLog.w("bcf","SystemPresenter 接收UI:"+bean.toString());
            this.getView().setTitle(bean.title);
            this.getView().setHelpButtonVisible();
            this.getView().initBottomBtn();
            if (bean.action.equals("InitTitle")) {
                this.getView().setSystemIsShowAll(bean.id, true);
                this.getView().setSystemIndexBean(bean.id, -1);

            } else if (bean.action.equals("AddItem")) {
                this.getView().addItem();
                this.getView().setScanStatus();
                this.getView().setClearStatus();

            } else if (bean.action.equals("SetHelpButtonVisible")) {
                this.getView().addItem();
                this.getView().setHelpButtonVisible();

            } else if (bean.action.equals("SetScanButtonHidden")) {
                this.getView().addItem();
                this.getView().setScanStatus();
                this.getView().setClearStatus();
                this.getView().setScanButtonVisible();

            } else if (bean.action.equals("SetClearButtonHidden")) {
                this.getView().addItem();
                this.getView().setClearStatus();
                this.getView().setClearButtonVisible();

            } else if (bean.action.equals("SetScanStatus")) {
                this.getView().addItem();
                this.getView().setClearStatus();
                this.getView().setScanStatus();
                // Here the exit check comes after the view updates, while the item branch below
                // checks before updating.
                if (this.getView().isExit()) {
                    this.getView().sendCmd(Constant.back());
                    return;
                }
                if (bean.scanStatus == 0) {
                    this.getView().sendCmd(Constant.noKey());
                }
            } else if (bean.action.equals("SetClearStatus")) {
                this.getView().addItem();
                this.getView().setScanStatus();
                this.getView().setClearStatus();
                if (this.getView().isExit()) {
                    this.getView().sendCmd(Constant.back());
                    return;
                }
                if (bean.clearStatus == 0 || this.getView().isReading()) {
                    this.getView().sendCmd(Constant.noKey());
                }
            } else if (bean.action.equals("SetItemStatus") || bean.action.equals("SetItemResult")) {
                if (this.getView().isExit()) {
                    this.getView().sendCmd(Constant.back());
                    return;
                }
                this.getView().addItem();
                this.getView().setScanStatus();
                this.getView().setClearStatus();
                // A pending pause becomes a sysStop tagged "SetScanStatus", and the view moves
                // from paused to pausing, so later messages do not send sysStop again.
                if (this.getView().isPause()) {
                    this.getView().sendCmd(Constant.sysStop(), "SetScanStatus");
                    this.getView().setPause(false);
                    this.getView().setPausing(true);
                    return;
                } else {
                    // Example: with the view's click flag set, this message clears it, replies
                    // noKey and sets isSystemClickItemSecond. The next SetItemStatus then replies
                    // noKey once more and resets the field.
                    if (this.getView().isSystemClickItem()) {
                        this.getView().setSystemClickItem(false);
                        this.getView().sendCmd(Constant.noKey());
                        isSystemClickItemSecond=true;
                        return;
                    } else {
                        if (bean.action.equals("SetItemStatus")) {
                            if (isSystemClickItemSecond){
                               this.getView().sendCmd(Constant.noKey());
                                isSystemClickItemSecond=false;
                                return;
                            }else {
                                // isSystemClickItemSecond is already false at this point, so only
                                // the view's click flags decide this reply.
                                if (!this.getView().isSystemClickItem() && !isSystemClickItemSecond && this.getView().isSystemClickItem_new()) {
                                    this.getView().sendCmd(Constant.noKey());
                                    return;
                                }
                            }

                            // Only steps 1 and 2 get a noKey. Any other step returns without a
                            // reply, whether paused or not.
                            if (bean.step == 2 || bean.step == 1) {
                                this.getView().sendCmd(Constant.noKey());

                            } else if (this.getView().isPausing()) {

                            }
                            return;
                        } else {
                            // A SetItemResult with both statuses non-zero returns silently.
                            // Otherwise one of them is zero and noKey is sent below.
                            if (bean.clearStatus != 0 && bean.scanStatus != 0) {
                                return;
                            }
                        }
                    }
                    // Only SetItemResult reaches this line, because SetItemStatus always returns
                    // above.
                    if (bean.scanStatus == 0 || bean.clearStatus == 0 || this.getView().isReading()) {
                        this.getView().sendCmd(Constant.noKey());
                    }
                }
            }
        }
    }

    @Override
    protected void onViewDestroy() {
        // Only logs; isSystemClickItemSecond keeps its value.
        Log.i("view-uninstall", "SecondActivity finished");
    }

}
