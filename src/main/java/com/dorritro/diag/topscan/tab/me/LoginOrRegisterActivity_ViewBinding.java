/*
 * Connects LoginOrRegisterActivity's tv_login and tv_skip fields and its onClick handler to views
 * in the layout. Clicks on tv_login and on the linear_skip container go through debouncing
 * listeners to the same onClick, which tells them apart by view id. tv_skip is bound only as a
 * field and has no listener of its own.
 */
package com.dorritro.diag.topscan.tab.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;

public class LoginOrRegisterActivity_ViewBinding implements Unbinder {
    private LoginOrRegisterActivity target;

    private View view7f0a0dae;
    private View view7f0a0654;

    public LoginOrRegisterActivity_ViewBinding(LoginOrRegisterActivity target) {
        // Uses the decor view as the lookup root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LoginOrRegisterActivity_ViewBinding(final LoginOrRegisterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
        target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
        view7f0a0dae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_skip, "method 'onClick'");
        // Kept only so that unbind can remove this listener, since linear_skip has no field on the
        // activity.
        view7f0a0654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginOrRegisterActivity target = this.target;
        // A second call to unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_login = null;
        target.tv_skip = null;

        view7f0a0dae.setOnClickListener(null);
        view7f0a0dae = null;
        view7f0a0654.setOnClickListener(null);
        view7f0a0654 = null;
    }
}
