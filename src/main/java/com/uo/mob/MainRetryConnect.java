package com.uo.mob;

import com.uo.mobs.view.DialogCallback;

final class MainRetryConnect implements DialogCallback {
    final MainConnectCallback callback;

    MainRetryConnect(MainConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onConfirm() {
        // Reruns loadPlayerTask two seconds after the user confirms the error dialog.
        this.callback.activity.handler.postDelayed(this.callback.activity.loadPlayerTask, 2000);
    }
}
