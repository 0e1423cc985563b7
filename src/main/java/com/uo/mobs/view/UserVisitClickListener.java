/*
 * Visit-button listener of a UserItemView row. It finds the enclosing HarborFragment, and if no
 * request is out it records the row's pay type and cost there, shows the wait dialog and asks
 * ApiClient for a duel.
 */
package com.uo.mobs.view;

import android.view.View;
import android.view.ViewParent;

import com.uo.base.ApiClient;
import com.uo.base.ClickCallback;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;

/**
 * A player row's visit button: a duel with that player, paid as the row says, unless another request
 * holds the lock.
 */
final class UserVisitClickListener extends ClickCallback {
    final UserItemView row;

    UserVisitClickListener(UserItemView row) {
        this.row = row;
    }

    @Override
    public void handleClick(View view) {
        ViewParent parent = row.getParent();
        // The row must sit somewhere inside a HarborFragment, however deep.
        while (!(parent instanceof HarborFragment)) {
            parent = parent.getParent();
        }
        HarborFragment fragment = (HarborFragment) parent;
        if (GameState.requestIdle) {
            fragment.pendingDuel.payType = row.user.payType;
            fragment.pendingDuel.cost = row.user.price;
            MainActivity.instance.showHelpDialog();
            // Cleared before the request goes out, so taps in the meantime do nothing.
            GameState.requestIdle = false;
            ApiClient.getInstance().requestDuel(MainActivity.instance.getPlayerId(), row.user.playerId,
                    row.user.payType, new DuelResponseHandler(fragment));
        }
    }
}
