package com.uo.mob;

import android.content.Context;

final class MainItemCallback extends com.uo.base.network.NetworkChecker {
    final MainActivity activity;

    MainItemCallback(MainActivity activity2, Context context) {
        super(context);
        this.activity = activity2;
    }

    @Override
    public void onNetworkReady() {
        // Hands the response to the equip parser; an open bag shows the equips.
        com.uo.mobs.device.EquipParser.parseEquips(this.response);
        if (this.activity.bagDialog != null) {
            this.activity.bagDialog.refresh();
        }
    }
}
