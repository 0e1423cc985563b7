package com.uo.mob;

/**
 * On status 200, adds AppConfig.newGameReward to playerData.gems and marks the reward in
 * gameStorage, the flag MainConfigCallback checks before fetching. Any other status changes
 * nothing.
 */
final class MainGemRewardCallback extends com.uo.base.BaseRequest {
    final MainActivity activity;

    MainGemRewardCallback(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onComplete() {
        if (this.statusCode == 200) {
            GameState.playerData.gems += com.uo.base.AppConfig.newGameReward;
            this.activity.gameStorage.markNewGameRewarded();
        }
    }
}
