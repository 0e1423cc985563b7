package com.uo.mob;

final class GemCountRefreshListener implements com.waps.e {
    final MainGemCountListener outer;
    private final int count;

    GemCountRefreshListener(MainGemCountListener mainGemCountListener, int oldgemcount) {
        this.outer = mainGemCountListener;
        this.count = oldgemcount;
    }

    @Override
    public final void a(int gemcount) {
        // Credits the count captured earlier, not the gemcount passed to this callback.
        com.uo.base.ApiClient.getInstance().addGems(this.count, new GemRewardCallback(this, this.count));
    }
}
