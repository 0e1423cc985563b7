package com.uo.mob;

/**
 * Runnable that MainConfigCallback posts. It builds a RankDialog for the callback's activity on
 * the handler's thread.
 */
final class MainRankDialogTask implements Runnable {
    final MainConfigCallback callback;

    MainRankDialogTask(MainConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        new com.uo.mobs.view.RankDialog(this.callback.activity);
    }
}
