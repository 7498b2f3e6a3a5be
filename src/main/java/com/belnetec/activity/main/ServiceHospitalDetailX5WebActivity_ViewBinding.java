/*
 * Binds the activity's annotated views and click methods. The constructor looks up required views
 * under a root view, assigns the status-bar placeholder and toolbar fields, and routes clicks on
 * call, ll_adv and baoming to onCall, onAdv and onReservation through debouncing listeners. unbind
 * reverses all of this and may run only once.
 */
package com.belnetec.activity.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class ServiceHospitalDetailX5WebActivity_ViewBinding implements Unbinder {
	private ServiceHospitalDetailX5WebActivity target;

	private View callView;
	private View llAdvView;
	private View baomingView;

	public ServiceHospitalDetailX5WebActivity_ViewBinding(ServiceHospitalDetailX5WebActivity target) {
		// The one-argument form uses the window's decor view as the root, so all ids must exist in
		// the activity's content.
		this(target, target.getWindow().getDecorView());
	}

	public ServiceHospitalDetailX5WebActivity_ViewBinding(final ServiceHospitalDetailX5WebActivity target, View source) {
		this.target = target;

		// findRequiredView fails when the id is missing; the description string names the field or
		// method in that failure message.
		target.view_status_bar_place = Utils.findRequiredView(source, R.id.view_status_bar_place, "field 'view_status_bar_place'");
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		View view;
		view = Utils.findRequiredView(source, R.id.call, "method 'onCall'");
		callView = view;
		// The debouncing listener drops rapid repeat clicks, so one quick double tap does not
		// start two actions.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCall();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_adv, "method 'onAdv'");
		llAdvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onAdv();
			}
		});
		view = Utils.findRequiredView(source, R.id.baoming, "method 'onReservation'");
		baomingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onReservation();
			}
		});
	}

	@Override
	public void unbind() {
		ServiceHospitalDetailX5WebActivity target = this.target;
		// target is cleared first, so a second unbind call throws instead of clearing already-null
		// views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.view_status_bar_place = null;
		target.toolbar = null;
		callView.setOnClickListener(null);
		callView = null;
		llAdvView.setOnClickListener(null);
		llAdvView = null;
		baomingView.setOnClickListener(null);
		baomingView = null;
	}
}
