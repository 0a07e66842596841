/*
 * Connects TroubleCodeGuideActivity's view fields to the views found under a root view, routes
 * clicks on the clear icon to its onClick, and undoes both in unbind, which can run only once per
 * instance.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class TroubleCodeGuideActivity_ViewBinding implements Unbinder {
	private TroubleCodeGuideActivity target;

	private View ivClearView;

	public TroubleCodeGuideActivity_ViewBinding(TroubleCodeGuideActivity target) {
		// The window's decor view is used as the root, so every id is looked up across the whole
		// activity layout.
		this(target, target.getWindow().getDecorView());
	}

	public TroubleCodeGuideActivity_ViewBinding(final TroubleCodeGuideActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is absent or the view has another type; the
		// quoted text names the field in that error.
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
		target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
		view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
		target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
		// Kept so unbind can remove the click listener after target has been cleared.
		ivClearView = view;
		// DebouncingOnClickListener ignores repeat clicks arriving in quick succession before
		// forwarding to onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.linear_no_data = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linear_no_data'", LinearLayout.class);
		target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
	}

	@Override
	public void unbind() {
		TroubleCodeGuideActivity target = this.target;
		// A second unbind throws, since target is nulled on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.et_search = null;
		target.iv_clear = null;
		target.smartRefreshLayout = null;
		target.recyclerView = null;
		target.linear_no_data = null;
		target.tv_no_data = null;

		// Removing the listener stops the icon from holding the anonymous listener, which
		// references the activity.
		ivClearView.setOnClickListener(null);
		ivClearView = null;
	}
}
