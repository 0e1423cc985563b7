package com.uo.base.network;

import android.os.Handler;

import com.uo.mob.MainActivity;
import com.uo.mobs.view.DialogCallback;

final class ServerErrorCallback implements DialogCallback {

    final NetworkChecker owner;

    ServerErrorCallback(NetworkChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        Handler localHandler = MainActivity.instance.handler;
        long timeout = 1000L;
        // Posts the owner's shared retryRunnable on the main activity handler, one second after
        // confirming.
        localHandler.postDelayed(owner.retryRunnable, timeout);
    }
}
