package com.uo.mob;

import com.uo.mobs.view.TapjoyAdView;

/**
 * Runnable that builds a TapjoyAdView for the main activity from the given result. Posting it to
 * the handler means the view is built on that handler's thread.
 */
final class MainAdShowTask implements Runnable {
    final MainActivity activity;
    com.tapjoy.p adResult;

	public MainAdShowTask(MainActivity mainActivity, com.tapjoy.p adResult) {
        this.activity = mainActivity;
        this.adResult = adResult;
    }

    @Override
    public final void run() {
        new TapjoyAdView(this.activity, this.adResult);
    }
}
