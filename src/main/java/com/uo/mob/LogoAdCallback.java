package com.uo.mob;

/**
 * Implements com.tapjoy.aa and holds a LogoActivity reference, but declares no methods of its own.
 */
final class LogoAdCallback implements com.tapjoy.aa {
    final LogoActivity activity;

    LogoAdCallback(LogoActivity activity2) {
        this.activity = activity2;
    }
}
