package com.uo.mob;

import com.uo.mobs.view.DialogCallback;

/**
 * Dialog confirm callback that posts LoadingActivity.retryTask to the activity's handler one
 * second after confirmation.
 */
final class LoadingDelayedStart implements DialogCallback {
    final LoadingActivity activity;

    LoadingDelayedStart(LoadingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onConfirm() {
        this.activity.handler.postDelayed(this.activity.retryTask, 1000);
    }
}
