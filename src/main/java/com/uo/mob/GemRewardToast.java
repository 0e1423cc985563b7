/*
 * Runs on the main activity's handler after a successful gem credit. It shows a toast built from a
 * fixed text and the credited count, then writes the updated gem total into goldCountText.
 */
package com.uo.mob;

final class GemRewardToast implements Runnable {
    final GemRewardCallback callback;
    private final int count;

    GemRewardToast(GemRewardCallback gemRewardCallback, int points) {
        this.callback = gemRewardCallback;
        this.count = points;
    }

    @Override
    public final void run() {
        com.uo.mobs.device.Popups.showToast("\u4f60\u514d\u8d39\u5f97\u5230" + this.count + "\u5b9d\u77f3", this.callback.outer.outer.activity);
        // Reads the total after GemRewardCallback has already added count.
        this.callback.outer.outer.activity.goldCountText.setText(String.valueOf(GameState.playerData.gems));
    }
}
