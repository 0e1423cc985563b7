/*
 * Runnable posted by both dialog callbacks; running it calls retry on its NetworkChecker.
 */
package com.uo.base.network;

final class RetryRunnable implements Runnable {

    final NetworkChecker owner;

    RetryRunnable(NetworkChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.retry();
    }
}
