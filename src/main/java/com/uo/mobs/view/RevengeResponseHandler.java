package com.uo.mobs.view;

import com.uo.base.BaseRequest;
import com.uo.mob.AnimationActivity;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.device.Popups;

import org.json.JSONException;

/**
 * Answer to a revenge duel: an error code shows its message; a duel, or 6 (the sender offline: no fight),
 * marks the message answered, and a duel is played in AnimationActivity for result 14 and takes an attack
 * round.
 */
final class RevengeResponseHandler extends BaseRequest {
    final MessageItemView view;

    RevengeResponseHandler(MessageItemView view) {
        this.view = view;
    }

    @Override
    public void onResponse() {
        MainActivity.instance.dismissHelpDialog();
        GameState.requestIdle = true;
        int errorCode = statusCode == 200 && response != null ? response.optInt("errorCode") : 1;
        if (errorCode == 2) {
            Popups.showMessage(R.string.stip_duel_time_error, view.getContext());
        } else if (errorCode == 4) {
            Popups.showMessage(R.string.stip_level_is_to_low, view.getContext());
        } else if (errorCode == 6) {
            Popups.showMessage(R.string.stip_succ_duel, view.getContext());
            view.messageData.type = 0;
            view.bindMessage(view.messageData);
        } else if (errorCode != 0) {
            Popups.showMessage(R.string.common_error, view.getContext());
        } else {
            try {
                AnimationActivity.play(response, 14);
                GameState.attackRounds--;
                MainActivity.instance.gameStorage.saveTimerState();
                view.messageData.type = 0;
                view.bindMessage(view.messageData);
                GameState.requestIdle = false;
            } catch (JSONException e) {
                Popups.showMessage(R.string.common_error, view.getContext());
            }
        }
    }
}
