package com.uo.mob;

import android.util.Log;

final class MainGemCountListener implements com.waps.e {
    final MainActivity activity;

    MainGemCountListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void a(int oldgemcount) {
        if (GameState.verboseLog) {
            Log.i("gemCount", new StringBuilder("oldGemCount ").append(oldgemcount).toString());
        }
        // Only a positive count continues; the new listener carries that count forward.
        if (oldgemcount > 0) {
            com.waps.a.a(this.activity).b(oldgemcount, new GemCountRefreshListener(this, oldgemcount));
        }
    }
}
