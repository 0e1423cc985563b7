package com.uo.mob;

/**
 * Runnable that calls LoadingActivity.init() on whatever thread or handler runs it.
 */
final class LoadingInitTask implements Runnable {
    final LoadingActivity activity;

    LoadingInitTask(LoadingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        this.activity.init();
    }
}
