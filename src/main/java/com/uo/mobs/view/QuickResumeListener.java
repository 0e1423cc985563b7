/*
 * Confirm action of the no-attacks-left dialog opened from HarborConfirmView. It calls
 * showStoreDialog with 3 and dismisses harborDialog when it exists.
 */
package com.uo.mobs.view;

import com.uo.mob.MainActivity;

final class QuickResumeListener implements DialogCallback {
	final HarborConfirmView confirmView;
	QuickResumeListener(HarborConfirmView view) {
		confirmView = view;
	}

	@Override
	public final void onConfirm() { 
		MainActivity.instance.showStoreDialog(3);
		// harborDialog may not exist.
		if(MainActivity.instance.harborDialog != null)
		MainActivity.instance.harborDialog.dismiss();
	}
}
