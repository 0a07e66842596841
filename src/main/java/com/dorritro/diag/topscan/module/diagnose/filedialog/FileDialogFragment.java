/*
 * Shows a file picker for a diagnostic request and reports the user's choice back through
 * sendCmdJson. setDiagnoseData must run first: it copies the request's id, clazz and action into
 * the base fragment, keeps the FileDialogBean and hands it to the presenter. The no-argument
 * showFileDir later reads that bean for the filter, the start folder and the mode. Item clicks
 * either relist a folder or select a file, and both update the shared mCurrentPath and
 * mCurrentName, which getFileInfo sends back on request. When the bean's type is true, the confirm
 * button sends ok for a selected file; when it is false, a rename dialog opens and its buttons
 * send ok or cancel.
 */
package com.dorritro.diag.topscan.module.diagnose.filedialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.module.diagnose.filedialog.bean.FileBean;
import com.dorritro.diag.topscan.widget.LiveDataDialog;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FileDialogBean;
import com.dorritro.framework.widget.RecyclerViewDivider;
import com.dorritro.presenter.module.presenter.filedialog.FileDialogPresenter;
import com.dorritro.presenter.module.view.filedialog.FileDialogView;

import java.io.File;
import java.util.ArrayList;

public class FileDialogFragment extends MVPBaseDiagnoseFragment<FileDialogView, FileDialogPresenter> implements FileDialogView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_select_path)
    TextView mTvSelectPath;

    /**
     * The adapter renders mFileName. showFileDir(File) builds a fresh list and hands that same
     * list to setData, so the click listener and the adapter read one list by position.
     */
    private FileDialogAdapter mAdapter;
    private ArrayList<FileBean> mFileName = new ArrayList<>();
    /**
     * An empty value or "*.*" accepts every file. Otherwise only the text from the last dot is
     * compared, so "*.txt" and "log.txt" filter alike.
     */
    private String mFilter = "*.*";//所需匹配的后缀名
    /**
     * Static, so every instance shares it. showFileDir() overwrites it with the request's path
     * when that path is non-empty, and the new value stays for later dialogs. It is the target of
     * the "root" entry and the one folder where no "last" entry is offered.
     */
    private static String ROOT_PATH = FolderUtil.getRootPath();//文件根路径
    /**
     * mCurrentPath and mCurrentName hold either the folder being listed or the file last picked.
     * The rename dialog rewrites both, and getFileInfo sends them as they stand.
     */
    private String mCurrentPath;
    private String mCurrentName;
    private FileDialogBean mFileDialogBean;


    /**
     * The interface goes into a field assigned from this static method, so all instances share it.
     * It is set before the fragment is created.
     */
    public static FileDialogFragment newInstance(IDiagnoseAidlInterface iDiagnoseAidlInterface) {
        mIDiagnoseAidlInterface = iDiagnoseAidlInterface;
        return new FileDialogFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filedialog, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        if (getTitleHolder() != null) {
            // The title back arrow sends the same cancel command as the bottom cancel button.
            getTitleHolder().back(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCmdJson(Constant.cancel());
                }
            });
            getTitleHolder().setTranslating(false);
            getTitleHolder().setTranslateVisiable(View.GONE);
            getTitleHolder().setMenuSearchVisible(View.GONE);
            getTitleHolder().getRightMore().setVisibility(View.GONE);
            getTitleHolder().getRight2().setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initView() {
        if (mBottomBar == null) {
            mBottomBar = getBottomBar();
        }
        mAdapter = new FileDialogAdapter(mFileName, mContext);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.addItemDecoration(new RecyclerViewDivider(LinearLayout.VERTICAL, getResources().getColor(R.color.gray_line)));
        mRvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object bean) {
                // The position indexes mFileName, which matches the adapter's data because
                // showFileDir passes that same list to setData. Entries that no longer exist or
                // can't be read are ignored with no feedback.
                FileBean fileBean = mFileName.get(position);
                File file = new File(fileBean.getPath());
                if (file != null && file.exists() && file.canRead()) {
                    if (file.isDirectory()) {
                        showFileDir(file);
                    } else {
                        //选中文件
                        fileHandle(file);
                    }
                }
            }
        });
        mBottomBar = getBottomBar();
        mBottomBar.hideAllBtn();
        mBottomBar.clearButtons();
        mBottomBar.btn0visible(true);
        mBottomBar.btn0enable(true);
        mBottomBar.btn0Click(R.string.app_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCmdJson(Constant.cancel());
            }
        });
        mBottomBar.btn1visible(true);
        mBottomBar.btn1enable(true);
        mBottomBar.btn1Click(R.string.app_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing unless the current path names an existing regular file and
                // the request's type is true. A folder, or no pick at all, is ignored. In rename
                // mode, ok comes from the rename dialog instead.
                if (!TextUtils.isEmpty(mCurrentPath)) {
                    File file = new File(mCurrentPath);
                    if (file != null && file.isFile()) {
                        if (mFileDialogBean.type) {
                            sendCmdJson(Constant.ok());
                        }
                    }
                }
            }
        });
    }

    private void changeName() {
        // The dialog is filled with the current name and path. Cancel only reports a cancel. Sure
        // reports ok and then rewrites mCurrentPath and mCurrentName, so later getFileInfo queries
        // return the new name.
        LiveDataDialog typeDialog = new LiveDataDialog(mContext, mCurrentName, mCurrentPath, new LiveDataDialog.OnClickListener() {
            @Override
            public void cancelListener() {
                sendCmdJson(Constant.cancel());

            }

            @Override
            public void sureListener(String newName) {
                sendCmdJson(Constant.ok());
                // Only the last occurrence of the old name, the final path part, is swapped.
                // For example, renaming "log" to "x" in "/a/log/log" gives "/a/log/x".
                mCurrentPath= mCurrentPath.substring(0, mCurrentPath.lastIndexOf(mCurrentName)) + newName;
                mCurrentName = newName;
                LLog.d("bcf", "change name: mCurrentPath:" + mCurrentPath);
                LLog.d("bcf", "change name: mCurrentName:" + mCurrentName);

            }
        });
        // Outside touches and back presses are disabled, so the user leaves the dialog through its
        // buttons, and each of them sends a command.
        new XPopup.Builder(mContext).maxWidth(700).autoFocusEditText(false).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(typeDialog).show();
    }


    /**
     * Picking a file does not relist the folder. It records the file as the current name and path,
     * shows the path after the route label and passes the path to the adapter.
     */
    private void fileHandle(File file) {
        mCurrentName = file.getName();
        mCurrentPath = file.getPath();
        mTvSelectPath.setText(mContext.getString(R.string.route) + ":" + mCurrentPath);
        mAdapter.setCurrentPath(mCurrentPath);
        requestTalkBackFocusToTargetItem();
    }


    /**
     * Must run before showFileDir(), which reads mFileDialogBean but never creates it.
     */
    public void setDiagnoseData(FileDialogBean fileDialogBean) {
        super.mId = fileDialogBean.id;
        super.mClazz = fileDialogBean.clazz;
        super.mAction = fileDialogBean.action;
        mFileDialogBean = fileDialogBean;
        mPresenter.setBean(fileDialogBean);
    }

    /**
     * Builds the list in a fixed order: a "root" entry pointing at ROOT_PATH, then a "last" entry
     * holding the parent path plus "/" unless the folder string equals ROOT_PATH, then every
     * subfolder, then the files that pass isAvilableFile. Example: ROOT_PATH "/r" and folder
     * "/r/a" give root, last "/r/", the subfolders of /r/a, then its matching files. Within each
     * group the order is whatever listFiles returns.
     */
    private void showFileDir(File dir) {
        //保存数据
        mCurrentPath = dir.getPath();
        mCurrentName = dir.getName();
        mAdapter.setCurrentPath(mCurrentPath);
        mTvSelectPath.setText(mContext.getString(R.string.route) + mCurrentPath);
        //读取目录下的文件，并显示
        mFileName = new ArrayList<>();
        // listFiles returns null when the path is not a readable folder; then only the root and
        // last entries are shown.
        File[] files = new File(mCurrentPath).listFiles();
        //添加根目录和返回上一级两项
        FileBean rootBean = new FileBean();
        rootBean.setName("root");
        rootBean.setPath(ROOT_PATH);
        mFileName.add(rootBean);

        if (!ROOT_PATH.equals(mCurrentPath)) {
            FileBean lastBean = new FileBean();
            lastBean.setName("last");
            lastBean.setPath(new File(mCurrentPath).getParent() + "/");
            mFileName.add(lastBean);
        }

        if (files != null && files.length > 0) {
            //先添加文件夹
            for (File file : files) {
                if (file.isDirectory()) {//是文件夹
                    FileBean fileBean = new FileBean();
                    fileBean.setName(file.getName());
                    fileBean.setPath(file.getPath());
                    mFileName.add(fileBean);
                }
            }
            //再添加文件
            for (File file : files) {
                if (isAvilableFile(file)) {
                    FileBean fileBean = new FileBean();
                    fileBean.setName(file.getName());
                    fileBean.setPath(file.getPath());
                    mFileName.add(fileBean);
                }
            }
        }
        mAdapter.setROOT(ROOT_PATH);
        mAdapter.setData(mFileName);
        requestTalkBackFocusToTargetItem();
    }

    /**
     * Example with filter "*.bin": "ecu.v2.bin" yields ".bin" from its last dot and matches, while
     * "README" has no dot and is rejected. Folders are rejected before the filter is checked.
     */
    private boolean isAvilableFile(File file) {
        if (!file.isFile()) {
            return false;
        } else {
            if (TextUtils.isEmpty(mFilter) || mFilter.equals("*.*")) {//后缀名判断
                return true;
            } else if (!file.getName().contains(".")) {
                return false;
            } else if (file.getName().substring(file.getName().lastIndexOf(".")).equals(mFilter.substring(mFilter.lastIndexOf(".")))) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void requestTalkBackFocusToTargetItem() {
    }


    @Override
    public void resetConstant() {

    }

    @Override
    public FileDialogPresenter createPresenter() {
        return new FileDialogPresenter();
    }

    @Override
    public FileDialogView createView() {
        return this;
    }

    /**
     * Loads the request settings and lists the start folder. When a path is given, ROOT_PATH has
     * just been set to it, so both branches list the same folder. With no path, the listing starts
     * at the current ROOT_PATH.
     */
    @Override
    public void showFileDir() {
        mFilter = mFileDialogBean.filter;
        if (mFileDialogBean != null && !TextUtils.isEmpty(mFileDialogBean.path))
            ROOT_PATH = mFileDialogBean.path;
        LLog.d("bcf", "showFileDir:" + GsonUtils.toJson(mFileDialogBean));
        if (TextUtils.isEmpty(mFileDialogBean.path)) {
            showFileDir(new File(ROOT_PATH));
        } else {
            showFileDir(new File(mFileDialogBean.path));
        }
        // A false type means rename mode. The dialog opens 300 ms later through a Handler bound to
        // the calling thread's looper, after the listing above is in place.
        if (!mFileDialogBean.type) {
            try {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        changeName();

                    }
                }, 300);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Answers a service query: "GetPathName" sends the current path and "GetFileName" sends the
     * current name. Any other type sends nothing.
     */
    @Override
    public void getFileInfo(String type) {
        if (type.equals("GetPathName")) {
            sendCmdJson(mCurrentPath);
        } else if (type.equals("GetFileName")) {
            sendCmdJson(mCurrentName);
        }
    }
}
