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
		// A null reply only shows the common error; game state is left untouched.
		if (response != null) {
			try {
				if (GameState.readOnlyItems != null) {
					GameState.readOnlyItems.clear();
				}
				if (GameState.attackTimer != null) {
					GameState.attackTimer.reset();
				}
				if (GameState.defenseTimer != null) {
					GameState.defenseTimer.reset();
				}
				// itemList is replaced before the duel result is parsed. A missing "itemList"
				// array is passed on as null.
				GameState.itemList = EquipParser.parseItemList(response
						.optJSONArray("itemList"));
				GameState.readOnlyItems = EquipParser.parseDuelResult(response,
						GameState.attackTimer, GameState.defenseTimer);
				// A null or empty result is reported as a duel time error, and harborDialog is
				// refreshed.
				if (GameState.readOnlyItems == null
						|| GameState.readOnlyItems.size() == 0) {
					Popups.showMessage(R.string.stip_duel_time_error,
							confirmView.getContext());
					GameState.soundEnabled = true;
					MainActivity.instance.harborDialog.refresh(true);
				} else {
					Intent intent = new Intent(MainActivity.instance,
							AnimationActivity.class);
					// Request code 15 distinguishes this result from the duel screen's 12.
					MainActivity.instance
							.startActivityForResult(intent, 15);
					// An attack round and the coin cost are taken locally only once the animation
					// has been started.
					GameState.elapsedRounds--;

					MainActivity.instance.gameStorage.refresh();
					GameState.playerData.coins -= confirmView.harborData.bonus;
				}
			} catch (JSONException e) {
				GameState.soundEnabled = true;
				Popups.showMessage(R.string.stip_duel_time_error,
						confirmView.getContext());
				// Refresh argument is true only when pendingCount is 0.
				MainActivity.instance.harborDialog.refresh(
						GameState.pendingCount == 0);
			}
		} else {
			GameState.soundEnabled = true;
			Popups.showMessage(R.string.common_error, confirmView.getContext());
		}
		MainActivity.instance.dismissHelpDialog();
	}
}
