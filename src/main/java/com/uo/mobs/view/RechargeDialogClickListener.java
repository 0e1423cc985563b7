/*
 * Shared handler for the three GemlessRechargeDialog buttons. Yes opens the gem store, and free
 * opens the free gems offer. Any button, no included, then hides the dialog, so each choice closes
 * it.
 */
package com.uo.mobs.view;

import android.view.View;

import com.uo.base.ClickCallback;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.device.Popups;

final class RechargeDialogClickListener extends ClickCallback {
	final GemlessRechargeDialog dialog;

	RechargeDialogClickListener(GemlessRechargeDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.yes_btn) {
			MainActivity.instance.showGemStoreDialog();
		}
		else if(v.getId() == R.id.free_btn){
			MainActivity.instance.showFreeGemsOffer();
			com.flurry.android.f.a("TAPJOY_money_less");
		}
		Popups.hide(this.dialog);
	}
}
