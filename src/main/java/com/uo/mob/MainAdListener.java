package com.uo.mob;

import android.util.Log;

/**
 * Implements com.tapjoy.o. The result overload posts a MainAdShowTask carrying that result to the
 * main activity's handler. The String overload logs the text under the tag error_main.
 */
final class MainAdListener implements com.tapjoy.o {
    final MainAdInitTask task;

    MainAdListener(MainAdInitTask mainAdInitTask) {
        this.task = mainAdInitTask;
    }

    @Override
    public final void a(com.tapjoy.p adResult) {
        this.task.activity.handler.post(new MainAdShowTask(this.task.activity, adResult));
    }

    @Override
    public final void a(String error) {
        Log.e("error_main", error);
    }
}
