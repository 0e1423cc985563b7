package com.uo.mob;

import com.uo.mobs.core.ConsumableManager;

/**
 * Creates the activity's ConsumableManager around consumTimeLayout on the first run only. It calls
 * refresh on every run, so later runs reuse the same manager.
 */
final class MainCoreInitTask implements Runnable {
    final MainActivity activity;

    MainCoreInitTask(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        if (this.activity.consumableManager == null) {
            this.activity.consumableManager = new ConsumableManager(this.activity.consumTimeLayout);
        }
        this.activity.consumableManager.refresh();
    }
}
