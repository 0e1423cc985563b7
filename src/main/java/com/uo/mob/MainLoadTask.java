package com.uo.mob;

/**
 * Runnable that calls MainActivity.loadPlayer() when it is run.
 */
final class MainLoadTask implements Runnable {
    final MainActivity activity;

    MainLoadTask(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        this.activity.loadPlayer();
    }
}
