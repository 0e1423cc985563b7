package com.uo.mob;

import com.uo.mobs.view.DialogCallback;

/**
 * Dialog confirm callback that schedules LoadingActivity.retryTask on the handler with a 1000 ms
 * delay when the user confirms.
 */
final class LoadingDelayedShow implements DialogCallback {
    final LoadingActivity activity;

    LoadingDelayedShow(LoadingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onConfirm() {
        this.activity.handler.postDelayed(this.activity.retryTask, 1000);
    }
}
