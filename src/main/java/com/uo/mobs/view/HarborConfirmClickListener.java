/*
 * Handles the attack and cancel buttons of a HarborConfirmView. For attack the checks run in
 * order. With no attack rounds left it opens a quick resume confirm. With too few coins it opens a
 * GemlessRechargeDialog. Otherwise, if no request is in flight, it sends harborAttack for the
 * entry's stage and ownerId. The popup is hidden after every click, cancel included.
 */
package com.uo.mobs.view;

import android.view.View;

import com.uo.base.ClickCallback;
import com.uo.base.ApiClient;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.device.Popups;

final class HarborConfirmClickListener extends ClickCallback {
	final HarborConfirmView confirmView;

	HarborConfirmClickListener(HarborConfirmView view) {
		super();
		confirmView = view;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.attack_btn) {
			if (GameState.attackRounds <= 0) {
				new ConfirmDialog(confirmView.getContext(),
						R.string.tip_no_attack_count, R.string.btn_quickresume,
						R.string.btn_cancel, new QuickResumeListener(
								confirmView));
				dismissOnClick = false;
			}
			else if (GameState.playerData.coins < confirmView.harborData.cost){
				dismissOnClick = false;
				new GemlessRechargeDialog(R.string.confirm_coinless_buy, confirmView.getContext());
			}
			else if (GameState.requestIdle) {
				MainActivity.instance.showHelpDialog();
				// Clearing requestIdle blocks a second attack until HarborAttackResponseHandler
				// sets it again. While it is false, a tap on attack only hides the popup.
				GameState.requestIdle = false;
				ApiClient.getInstance()
						.harborAttack(confirmView.harborData.stage,
								confirmView.harborData.ownerId,
								new HarborAttackResponseHandler(confirmView));
			}
		}
		Popups.hide(confirmView);
	}
}
