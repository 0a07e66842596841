/*
 * Copies the fragment's list and selected-path views from an inflated layout into its fields, and
 * clears them again on unbind.
 */
package com.dorritro.diag.topscan.module.diagnose.filedialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class FileDialogFragment_ViewBinding implements Unbinder {
    private FileDialogFragment target;

    public FileDialogFragment_ViewBinding(FileDialogFragment target, View source) {
        this.target = target;
        // If the id is missing or the view has another type, the lookup fails with an error naming
        // the quoted field.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mTvSelectPath = Utils.findRequiredViewAsType(source, R.id.tv_select_path, "field 'mTvSelectPath'", TextView.class);
    }

    @Override
    public void unbind() {
        FileDialogFragment target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRvList = null;
        target.mTvSelectPath = null;
    }
}
