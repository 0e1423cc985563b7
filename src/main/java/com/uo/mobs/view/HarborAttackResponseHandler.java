/*
 * Handles the server reply to a harbor attack sent from HarborConfirmView. It resets the shared
 * duel state, stores the parsed itemList in GameState.itemList, and parses the duel rounds into
 * GameState.duelRounds together with the attacker and defender. A non-empty result plays
 * AnimationActivity and charges the attack. An empty result or a JSON error shows the duel time
 * error and refreshes harborDialog. A null response shows the common error.
 */
package com.uo.mobs.view;

import android.content.Intent;

import com.uo.base.BaseRequest;
import com.uo.mob.AnimationActivity;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.device.EquipParser;
import com.uo.mobs.device.Popups;

import org.json.JSONException;

final class HarborAttackResponseHandler extends BaseRequest {
	final HarborConfirmView confirmView;

	HarborAttackResponseHandler(HarborConfirmView view) {
		super();
		confirmView = view;
	}

	@Override
	public final void onResponse() {
		// statusCode is not checked here, only whether a response body exists.
		if (response != null) {
			try {
				if (GameState.duelRounds != null) {
					GameState.duelRounds.clear();
				}
				if (GameState.attacker != null) {
					GameState.attacker.reset();
				}
				if (GameState.defender != null) {
					GameState.defender.reset();
				}
				// itemList is parsed before the rounds, so GameState.itemList is updated even when
				// the duel result turns out empty.
				GameState.itemList = EquipParser.parseHarborEntries(response
						.optJSONArray("itemList"));
				GameState.duelRounds = EquipParser.parseDuelResult(response,
						GameState.attacker, GameState.defender);
				// A null or empty result is reported as a duel time error, and harborDialog is
				// refreshed.
				if (GameState.duelRounds == null
						|| GameState.duelRounds.size() == 0) {
					Popups.showMessage(R.string.stip_duel_time_error,
							confirmView.getContext());
					GameState.requestIdle = true;
					MainActivity.instance.harborDialog.refresh(true);
				} else {
					Intent intent = new Intent(MainActivity.instance,
							AnimationActivity.class);
					// 15 is the request code. On this path requestIdle stays false.
					MainActivity.instance
							.startActivityForResult(intent, 15);
					// The charge happens only after the animation is launched: one attack round is
					// used and the entry's cost leaves coins. For example, 1000 coins with cost
					// 250 leave 750.
					GameState.attackRounds--;

					MainActivity.instance.gameStorage.saveTimerState();
					GameState.playerData.coins -= confirmView.harborData.cost;
				}
			} catch (JSONException e) {
				GameState.requestIdle = true;
				Popups.showMessage(R.string.stip_duel_time_error,
						confirmView.getContext());
				// Refresh argument is true only when harborStage is 0.
				MainActivity.instance.harborDialog.refresh(
						GameState.harborStage == 0);
			}
		} else {
			GameState.requestIdle = true;
			Popups.showMessage(R.string.common_error, confirmView.getContext());
		}
		MainActivity.instance.dismissHelpDialog();
	}
}
