package com.uo.mob;

/**
 * Runnable that calls LoadingActivity.startLoading() on whatever thread or handler runs it.
 */
final class LoadingStartTask implements Runnable {
    final LoadingActivity activity;

    LoadingStartTask(LoadingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        this.activity.startLoading();
    }
}
