/*
 * Dialog callback used by NetworkChecker.onResponse: confirming schedules the owner's
 * retryRunnable on MainActivity's handler 1000 ms later, starting the retry cycle.
 */
package com.uo.base.network;

import com.uo.mob.MainActivity;
import com.uo.mobs.view.DialogCallback;

final class ServerErrorCallback implements DialogCallback {

    final NetworkChecker owner;

    ServerErrorCallback(NetworkChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        MainActivity.instance.handler.postDelayed(owner.retryRunnable, 1000);
    }
}
