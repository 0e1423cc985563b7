/*
 * Handles the server reply to an addGems request. On status 200 it adds count to playerData.gems
 * and posts a GemRewardToast to the main activity's handler. Any other status calls
 * com.waps.a.a(activity).a with the same count and a GemRewardNoop.
 */
package com.uo.mob;

final class GemRewardCallback extends com.uo.base.BaseRequest {
    final GemCountRefreshListener outer;
    private final int count;

    GemRewardCallback(GemCountRefreshListener gemCountListener, int points) {
        this.outer = gemCountListener;
        this.count = points;
    }

    @Override
    public final void onComplete() {
        if (this.statusCode == 200) {
            GameState.playerData.gems += this.count;
            this.outer.outer.activity.handler.post(new GemRewardToast(this, this.count));
            return;
        }
        com.waps.a.a(this.outer.outer.activity).a(this.count, new GemRewardNoop(this));
    }
}
