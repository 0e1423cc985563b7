/*
 * Dialog callback used by NetworkChecker.retry: confirming posts the owner's retryRunnable on
 * MainActivity's handler 1000 ms later, so retry runs again.
 */
package com.uo.base.network;

import com.uo.mob.MainActivity;
import com.uo.mobs.view.DialogCallback;

final class ConnectErrorCallback implements DialogCallback {

    final NetworkChecker owner;

    ConnectErrorCallback(NetworkChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        MainActivity.instance.handler.postDelayed(owner.retryRunnable, 1000);
    }

}
