/*
 * After a resume request completes, closes the help dialog; on a 200 answer with a full player
 * record, stores it in GameState.playerData and refreshes the main screen.
 */
package com.uo.mob;

import com.uo.mobs.data.PlayerInfo;
import com.uo.mobs.device.EquipParser;

final class MainResumeCallback extends com.uo.base.BaseRequest {
    final MainActivity activity;

    MainResumeCallback(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onComplete() {
        this.activity.dismissHelpDialog();
        // Any other status, or a rejected record, keeps the old player data and leaves the screen
        // as it was.
        if (this.statusCode == 200) {
            PlayerInfo playerInfo = EquipParser.parsePlayerInfo(this.response);
            if (playerInfo != null) {
                GameState.playerData = playerInfo;
                this.activity.refreshUi();
            }
        }
    }
}
