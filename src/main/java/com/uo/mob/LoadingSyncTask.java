package com.uo.mob;

/**
 * Runnable that calls LoadingActivity.syncData() on whatever thread or handler runs it.
 */
final class LoadingSyncTask implements Runnable {
    final LoadingActivity activity;

    LoadingSyncTask(LoadingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        this.activity.syncData();
    }
}
