package com.uo.mob;

final class GemCountRefreshListener implements com.waps.e {
    final MainGemCountListener outer;
    private final int count;

    GemCountRefreshListener(MainGemCountListener mainGemCountListener, int points) {
        this.outer = mainGemCountListener;
        this.count = points;
    }

    @Override
    public final void a(int pointsLeft) {
        // Credits the count captured earlier, not the points left passed to this callback.
        com.uo.base.ApiClient.getInstance().addGems(this.count, new GemRewardCallback(this, this.count));
    }
}
