package com.uo.base.network;

import android.os.Handler;

import com.uo.mob.MainActivity;
import com.uo.mobs.view.DialogCallback;

final class ConnectErrorCallback implements DialogCallback {

    final NetworkChecker owner;

    ConnectErrorCallback(NetworkChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        Handler handler = MainActivity.instance.handler;
        long timeout = 1000L;
        // The one-second delay runs retry, which reopens this dialog while offline, forming the
        // retry loop.
        handler.postDelayed(owner.retryRunnable, timeout);
    }

}
