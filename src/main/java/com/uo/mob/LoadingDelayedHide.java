package com.uo.mob;

import com.uo.mobs.view.DialogCallback;

/**
 * Dialog confirm callback that posts LoadingActivity.retryTask to the activity's handler one
 * second after the user confirms.
 */
final class LoadingDelayedHide implements DialogCallback {
    final LoadingActivity activity;

    LoadingDelayedHide(LoadingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onConfirm() {
        this.activity.handler.postDelayed(this.activity.retryTask, 1000);
    }
}
