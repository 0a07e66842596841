/*
 * Links TroubleCodeGuideDetailActivity's titleBar and recyclerView to their views under a root
 * view, by default the activity's window decor view, and sets both back to null in unbind.
 */
package com.dorritro.diag.topscan.tab.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.TitleBar;

public class TroubleCodeGuideDetailActivity_ViewBinding implements Unbinder {
	private TroubleCodeGuideDetailActivity target;

	public TroubleCodeGuideDetailActivity_ViewBinding(TroubleCodeGuideDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public TroubleCodeGuideDetailActivity_ViewBinding(TroubleCodeGuideDetailActivity target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		TroubleCodeGuideDetailActivity target = this.target;
		// target is nulled right after this check, so a second unbind on the same instance throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.recyclerView = null;
	}
}
