package com.uo.mob;

import android.content.Context;

/**
 * Reads the newMsg and newMis counts from the network response and stores whether each is above
 * zero in GameState.hasNewMessage and hasNewMission. For each flag that is set, it asks the
 * activity to send message 5 or 6. optInt returns 0 for a missing key, so an absent count clears
 * its flag.
 */
final class MainBadgeCallback extends com.uo.base.network.NetworkChecker {
    final MainActivity activity;

    MainBadgeCallback(MainActivity activity2, Context context) {
        super(context);
        this.activity = activity2;
    }

    @Override
    public final void onNetworkReady() {
        int newMsgCount = this.response.optInt("newMsg");
        int missionCount = this.response.optInt("newMis");
        GameState.hasNewMessage = newMsgCount > 0;
        GameState.hasNewMission = missionCount > 0;
        if (GameState.hasNewMessage) {
            this.activity.sendDelayedMessage(5);
        }
        if (GameState.hasNewMission) {
            this.activity.sendDelayedMessage(6);
        }
    }
}
