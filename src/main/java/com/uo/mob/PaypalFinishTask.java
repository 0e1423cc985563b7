package com.uo.mob;

/**
 * Runnable wrapper that runs the activity's access$000 when executed.
 */
final class PaypalFinishTask implements Runnable {
    final PaypalActivity activity;

    PaypalFinishTask(PaypalActivity paypalActivity) {
        this.activity = paypalActivity;
    }

    @Override
    public final void run() {
        PaypalActivity.access$000(this.activity);
    }
}
