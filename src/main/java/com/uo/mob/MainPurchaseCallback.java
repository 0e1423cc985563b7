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
        // Hands the raw response to the purchase parser; no UI update happens here.
        com.uo.mobs.device.EquipParser.parsePurchases(this.response);
    }
}
