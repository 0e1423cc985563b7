package com.uo.mob;

/**
 * Runnable that calls LogoActivity.init() when it is run.
 */
final class LogoInitTask implements Runnable {
    final LogoActivity activity;

    LogoInitTask(LogoActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        this.activity.init();
    }
}
