package com.uo.mob;

/**
 * Calls com.tapjoy.e.a(), then passes a new MainAdListener bound to this task into com.tapjoy.e.a.
 */
final class MainAdInitTask implements Runnable {
    final MainActivity activity;

    MainAdInitTask(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        com.tapjoy.e.a();
        com.tapjoy.e.a(new MainAdListener(this));
    }
}
