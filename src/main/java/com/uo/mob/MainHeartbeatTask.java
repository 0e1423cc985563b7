package com.uo.mob;

import android.os.Message;

import com.uo.mobs.core.ConsumableManager;

import java.util.TimerTask;

/**
 * Timer task that MainConsumableCallback schedules every second. It updates consumable times on
 * the timer's thread, then sends message 2 so the handler shows the consumable time.
 */
final class MainHeartbeatTask extends TimerTask {
    final MainActivity activity;

    MainHeartbeatTask(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        ConsumableManager.updateTimes();
        Message msg = new Message();
        msg.what = 2;
        this.activity.handler.sendMessage(msg);
    }
}
