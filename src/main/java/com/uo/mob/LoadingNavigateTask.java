package com.uo.mob;

import android.content.Intent;

/**
 * Leaves the loading screen unless activity.cancelled is set. It saves the session, starts
 * AddInvitorActivity, requests garbage collection and finishes the loading activity. When
 * cancelled is true, the run does nothing.
 */
final class LoadingNavigateTask implements Runnable {
    final LoadingActivity activity;

    LoadingNavigateTask(LoadingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        if (!this.activity.cancelled) {
            LoadingActivity.saveSession(this.activity);
            Intent intent = new Intent();
            intent.setClass(this.activity.getApplicationContext(), AddInvitorActivity.class);
            this.activity.startActivity(intent);
            System.gc();
            this.activity.finish();
        }
    }
}
