package com.uo.mobs.view;

import com.uo.mob.MainActivity;

/**
 * Runs when the player picks quick resume after running out of attacks.
 */
final class QuickResumeListener implements DialogCallback {
	final HarborConfirmView confirmView;
	QuickResumeListener(HarborConfirmView view) {
		confirmView = view;
	}

	@Override
	public final void onConfirm() { 
		MainActivity.instance.showDialogThirteen(3);
		// dialogOne may not exist.
		if(MainActivity.instance.dialogOne != null)
		MainActivity.instance.dialogOne.dismiss();
	}
}
