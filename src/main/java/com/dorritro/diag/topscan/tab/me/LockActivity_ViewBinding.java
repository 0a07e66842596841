/*
 * Connects LockActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up and type-checks the title bar, the password field and the confirm button.
 * It sends confirm clicks through a debouncing listener to LockActivity.onClick. unbind clears
 * those fields and removes the listener.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class LockActivity_ViewBinding implements Unbinder {
    private LockActivity target;

    private View view7f0a00e5;

    public LockActivity_ViewBinding(LockActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LockActivity_ViewBinding(final LockActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.etLockPassword = Utils.findRequiredViewAsType(source, R.id.et_lock_password, "field 'etLockPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        // Kept only so that unbind can detach the click listener.
        view7f0a00e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LockActivity target = this.target;
        // A second call to unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etLockPassword = null;
        target.btnConfirm = null;

        view7f0a00e5.setOnClickListener(null);
        view7f0a00e5 = null;
    }
}
