/*
 * Layout holding an optional worker. release calls the worker's a only when the field is set, and
 * otherwise does nothing.
 */
package com.uo.mobs.view;

import android.widget.RelativeLayout;

import com.b.a.a.a;

public final class ReleasableLayout extends RelativeLayout {
	private a worker;
	
	public final void release() {
		if (worker != null) {
			worker.a();
		}
	}
	
	protected ReleasableLayout() {
		super(null);
	}
}
