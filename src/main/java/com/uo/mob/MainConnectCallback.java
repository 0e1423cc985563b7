/*
 * Handles the player-info reply, always dismissing the help dialog first. On status 200 with a
 * player that parses, it stores the player in GameState.playerData. If the game is already loaded,
 * it then refreshes the UI, fetches equips and resets any open store dialog; otherwise it loads
 * the game state. Any other outcome shows a connect-error ConfirmDialog whose MainRetryConnect
 * reruns the player load.
 */
package com.uo.mob;

import com.uo.mobs.view.ConfirmDialog;

final class MainConnectCallback extends com.uo.base.BaseRequest {
    final MainActivity activity;

    MainConnectCallback(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onComplete() {
        this.activity.dismissHelpDialog();
        if (this.statusCode == 200) {
            com.uo.mobs.data.PlayerInfo playerInfo = com.uo.mobs.device.EquipParser.parsePlayerInfo(this.response);
            if (playerInfo != null) {
                GameState.playerData = playerInfo;
                if (this.activity.gameLoaded) {
                    this.activity.refreshUi();
                    this.activity.fetchEquips();
                    if (this.activity.storeDialog != null) {
                        this.activity.storeDialog.reset();
                    }
                } else {
                    this.activity.loadGameState();
                }
                return;
            }
        }
        new ConfirmDialog(this.activity, R.string.confirm_connect_server_error, R.string.btn_sure, 0, new MainRetryConnect(this));
    }
}
