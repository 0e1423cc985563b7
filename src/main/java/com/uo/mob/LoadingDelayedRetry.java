package com.uo.mob;

import com.uo.mobs.view.DialogCallback;

/**
 * Dialog confirm callback that reruns LoadingActivity.retryTask on the activity's handler one
 * second after the user confirms.
 */
final class LoadingDelayedRetry implements DialogCallback {
    final LoadingActivity activity;

    LoadingDelayedRetry(LoadingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onConfirm() {
        this.activity.handler.postDelayed(this.activity.retryTask, 1000);
    }
}
