package com.uo.mob;

import com.uo.mobs.view.DialogCallback;

/**
 * Dialog confirm callback with the same behaviour: it posts LoadingActivity.retryTask to the
 * handler, delayed by 1000 ms.
 */
final class LoadingDelayedNext implements DialogCallback {
    final LoadingActivity activity;

    LoadingDelayedNext(LoadingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onConfirm() {
        this.activity.handler.postDelayed(this.activity.retryTask, 1000);
    }
}
