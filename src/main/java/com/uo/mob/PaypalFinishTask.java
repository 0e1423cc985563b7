package com.uo.mob;

/**
 * Runnable wrapper that cancels the payment when executed.
 */
final class PaypalFinishTask implements Runnable {
    final PaypalActivity activity;

    PaypalFinishTask(PaypalActivity paypalActivity) {
        this.activity = paypalActivity;
    }

    @Override
    public final void run() {
        PaypalActivity.cancelPayment(this.activity);
    }
}
