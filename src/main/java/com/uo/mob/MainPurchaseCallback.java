package com.uo.mob;

import android.content.Context;

final class MainPurchaseCallback extends com.uo.base.network.NetworkChecker {
    final MainActivity activity;

    MainPurchaseCallback(MainActivity activity2, Context context) {
        super(context);
        this.activity = activity2;
    }

    @Override
    public void onNetworkReady() {
        // Hands the raw response to the gem pack parser; an open gem store shows the packs.
        com.uo.mobs.device.EquipParser.parseGemPacks(this.response);
        if (this.activity.gemStoreDialog != null) {
            this.activity.gemStoreDialog.refresh();
        }
    }
}
