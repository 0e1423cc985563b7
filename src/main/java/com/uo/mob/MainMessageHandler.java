package com.uo.mob;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches the what codes that MainActivity's timer tasks and callbacks send. Code 1 refreshes
 * attack info, code 2 shows consumable time and code 3 refreshes attack info and may announce full
 * rounds. Codes 4 to 8 start animations or show badges and hints, and code 99 passes the whole
 * message to handlePaymentResult. Any other code is ignored.
 */
final class MainMessageHandler extends Handler {
    final MainActivity activity;

    MainMessageHandler(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The handler runs on the looper of the thread that created it, so timer threads send
        // these codes to reach that thread instead of touching views directly.
        switch (msg.what) {
            case 1:
                this.activity.refreshAttackInfo();
                break;
            case 2:
                this.activity.showConsumTime();
                break;
            case 3:
                this.activity.refreshAttackInfo();
                // Requires GameState.settings to be set; the notice shows only when notifyRoundsFull
                // is true.
                if (GameState.settings.notifyRoundsFull) {
                    this.activity.showRoundsFullNotification();
                }
                break;
            case 4:
                MainActivity.startNewStatusAnimation(this.activity);
                break;
            case 5:
                MainActivity.showNewMessage(this.activity);
                break;
            case 6:
                MainActivity.showNewMission(this.activity);
                break;
            case 7:
                this.activity.showFirstTimeHint();
                break;
            case 8:
                MainActivity.startFreeGemsAnimation(this.activity);
                break;
            case 99:
                MainActivity.handlePaymentResult(this.activity, msg);
                break;
            default:
                break;
        }
    }
}
