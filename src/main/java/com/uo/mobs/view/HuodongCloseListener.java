/*
 * Click handler that closes the given HuodongView, which hides the view and then notifies its
 * listener.
 */
package com.uo.mobs.view;

import android.view.View;

import com.uo.base.ClickCallback;

final class HuodongCloseListener extends ClickCallback {
	final HuodongView huodongView;

	HuodongCloseListener(HuodongView view) {
		super();
		huodongView = view;
	}

	@Override
	public final void onClick(View v) {
		huodongView.close();
	}
}
