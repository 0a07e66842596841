/*
 * Centered XPopup dialog that lets the user confirm or edit a name in a text field. Each
 * constructor supplies one source for the prefilled text: a File, a file name, or a name with a
 * title. The cancel and confirm buttons report back through OnClickListener and then dismiss the
 * popup.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.TextUtil;

import java.io.File;

public class LiveDataDialog extends CenterPopupView {

    private String mName;
    private String mFileName;
    private String mTitle;
    private Context mContext;
    private OnClickListener onClickListener;
    private File file;

    public LiveDataDialog(Context context, File file, OnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.onClickListener = onClickListener;
        this.file = file;
    }

    public LiveDataDialog(Context context, String fileName, OnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.onClickListener = onClickListener;
        this.mFileName = fileName;
    }

    public LiveDataDialog(Context context, String name, String title, OnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.onClickListener = onClickListener;
        this.mName = name;
        this.mTitle = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_live_data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSure = findViewById(R.id.tv_sure);
        EditText etName = findViewById(R.id.et_name);
        TextView mTitleText = findViewById(R.id.tv_title);
        TextView mTitleText1 = findViewById(R.id.tv_title1);
        // Without an explicit name, a File contributes its name up to the first dot; e.g.
        // "trip.v2.dat" gives "trip". A leading dot, as in ".cfg", keeps the whole name, and with
        // no File the given file name is shown as is.
        if (TextUtils.isEmpty(mName)) {
            String showName = "";
            if (file == null) {
                showName = mFileName;
            } else {
                if (file.getName().contains(".")) {
                    int index = file.getName().indexOf(".");
                    if (index > 0) {
                        showName = file.getName().substring(0, index);
                    } else {
                        showName = file.getName();
                    }
                } else {
                    showName = file.getName();
                }

            }
            etName.setText(showName);
        } else {
            etName.setText(mName);
        }

        //禁用emoji 表情
        TextUtil.setProhibitEmoji(etName);
        //禁用emoji 表情
        TextUtil.setProhibitEmoji(etName);

        if (!TextUtils.isEmpty(mTitle)) {
            // The folder label is the title with the name removed; e.g. title "/runs/trip1" and
            // name "trip1" show "/runs/".
            String folder = mTitle.replace(mName, "");
            mTitleText.setText(mContext.getString(R.string.folder) + ":" + folder);
            mTitleText1.setVisibility(VISIBLE);
            mTitleText1.setText(mContext.getString(R.string.edit_save_file_name));
        }
        // The clear icon only empties the field; it does not close the dialog.
        findViewById(R.id.iv_clear).setOnClickListener(v -> etName.setText(""));
        tvCancel.setOnClickListener(v -> {
            if (null != onClickListener) {
                onClickListener.cancelListener();
            }
            dismiss();
        });
        tvSure.setOnClickListener(v -> {
            if (null != onClickListener) {
                // Passes the field's text as typed, which can be empty after the clear icon is
                // used.
                onClickListener.sureListener(etName.getText().toString());
            }
            dismiss();
        });
    }

    /**
     * Callbacks fire before the dialog dismisses itself; sureListener receives the entered name.
     */
    public interface OnClickListener {
        void cancelListener();

        void sureListener(String name);
    }
}
