package com.uo.mob;

/**
 * On status 200, reads coinCount and loginStreak from the response. It shows a LoginRewardDialog
 * only when the coin count is nonzero and the streak is between 1 and 4. Example: a streak of 5,
 * or 0 coins, shows nothing, and any non-200 status is ignored.
 */
final class MainLoginRewardCallback extends com.uo.base.BaseRequest {
    final MainActivity activity;

    MainLoginRewardCallback(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onComplete() {
        if (this.statusCode == 200) {
            int coinCount = this.response.optInt("coinCount");
            int loginDays = this.response.optInt("loginStreak");
            if (!(coinCount == 0 || loginDays <= 0 || loginDays > 4)) {
                new com.uo.mobs.view.LoginRewardDialog(this.activity, coinCount, loginDays);
            }
        }
    }
}
