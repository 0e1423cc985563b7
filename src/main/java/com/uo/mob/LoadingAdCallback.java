/*
 * Implements com.tapjoy.aa and holds a LoadingActivity reference, but declares no methods of its
 * own.
 */
package com.uo.mob;

final class LoadingAdCallback implements com.tapjoy.aa {
    final LoadingActivity activity;

    LoadingAdCallback(LoadingActivity activity2) {
        this.activity = activity2;
    }
}
