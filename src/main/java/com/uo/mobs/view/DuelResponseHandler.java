/*
 * Handles the server reply to a duel request made from a HarborFragment. It reads errorCode from
 * the JSON body: codes 1 to 4 show a matching error, and code 6 charges the pending duel's cost,
 * reports success and reloads the fragment. Any other code is treated as a duel result, which is
 * parsed into GameState.duelRounds and played in AnimationActivity. The error paths set
 * GameState.requestIdle back to true, so a new request can be sent.
 */
package com.uo.mobs.view;

import android.content.Intent;

import org.apache.http.HttpStatus;

import com.uo.base.BaseRequest;
import com.uo.mob.AnimationActivity;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.device.EquipParser;
import com.uo.mobs.device.Popups;

import java.util.ArrayList;

import org.json.JSONException;

final class DuelResponseHandler extends BaseRequest {
	final HarborFragment owner;

	DuelResponseHandler(HarborFragment layout) {
		super();
		owner = layout;
	}

	@Override
	public final void onResponse() {
		// Only a 200 status is parsed. Any other status shows the common error, reloads the owner
		// and frees requestIdle.
		if (statusCode == HttpStatus.SC_OK) {
			boolean failed = false;
			if (response != null) {
				try {
					// optInt returns 0 when errorCode is missing or not a number, so such a reply
					// reaches default and is handled as a duel result.
					switch (response.optInt("errorCode")) {
					case 1:
						Popups.showMessage(R.string.common_error,
								owner.getContext());
						failed = true;
						break;
					case 2:
						Popups.showMessage(R.string.stip_duel_time_error,
								owner.getContext());
						failed = true;
						break;
					case 3:
						// payType 1 shows the coin shortage message. Any other payType shows the
						// gem message.
						if (owner.pendingDuel.payType == 1)
							Popups.showMessage(R.string.stip_coin_less_for_duel,
									owner.getContext());
						else
							Popups.showMessage(R.string.stip_gem_less_for_duel,
									owner.getContext());
						failed = true;
						break;
					case 4:
						Popups.showMessage(R.string.stip_level_is_to_low,
								owner.getContext());
						failed = true;
						break;
					case 6:
						// The cost is charged on the client: payType 1 takes it from coins,
						// payType 2 from gems, and any other payType charges nothing. For example,
						// coins 500 with cost 120 and payType 1 leave 380 for refreshCoins to
						// show.
						if (owner.pendingDuel.payType == 1)
							GameState.playerData.coins -= owner.pendingDuel.cost;
						else if (owner.pendingDuel.payType == 2)
							GameState.playerData.gems -= owner.pendingDuel.cost;
						MainActivity.instance.refreshCoins();

						Popups.showMessage(R.string.stip_succ_duel,
								owner.getContext());

						GameState.requestIdle = true;
						MainActivity.instance.dismissHelpDialog();
						owner.reload();
						// The early return skips the duel parsing and the final dismiss, which was
						// already done above.
						return;
					default:
						break;
					}

					// failed is set only by error codes 1 to 4.
					if (failed) {
						MainActivity.instance.dismissHelpDialog();
						owner.reload();
						GameState.requestIdle = true;
						return;
					}

					if (GameState.duelRounds != null)
						GameState.duelRounds.clear();
					else
						GameState.duelRounds = new ArrayList<>();

					// Both fighters are reset before they are handed to parseDuelResult along with
					// the response.
					GameState.attacker.reset();
					GameState.defender.reset();

					GameState.duelRounds = EquipParser
							.parseDuelResult(response,
									GameState.attacker,
									GameState.defender);
					// A null or empty round list shows the common error and frees requestIdle, but
					// unlike the other error paths it does not reload the owner.
					if (GameState.duelRounds == null
							|| GameState.duelRounds.size() == 0) {
						Popups.showMessage(R.string.common_error,
								owner.getContext());
						GameState.requestIdle = true;
						MainActivity.instance.dismissHelpDialog();
						return;
					}
					Popups.showMessage(R.string.stip_succ_duel,
							owner.getContext());
					// 12 is the request code passed to startActivityForResult. requestIdle is left
					// false on this path.
					Intent intent = new Intent(MainActivity.instance,
							AnimationActivity.class);
					MainActivity.instance.startActivityForResult(
							intent, 12);
				} catch (JSONException e) {
					// After a JSON failure the stack trace is printed, the owner reloads,
					// requestIdle is freed and control falls through to the final dismiss.
					e.printStackTrace();
					owner.reload();
					GameState.requestIdle = true;
				}
			}
		} else {
			Popups.showMessage(R.string.common_error, owner.getContext());
			owner.reload();
			GameState.requestIdle = true;
		}

		// This is reached on every path except the two early returns, which dismiss the dialog
		// themselves.
		MainActivity.instance.dismissHelpDialog();
	}
}
