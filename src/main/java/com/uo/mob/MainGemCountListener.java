package com.uo.mob;

import android.util.Log;

/**
 * Logs the received count when verboseLog is on. For a positive count, it calls
 * com.waps.a.a(activity).b with that count and a GemCountRefreshListener carrying the same count.
 * Zero or a negative count does nothing.
 */
final class MainGemCountListener implements com.waps.e {
    final MainActivity activity;

    MainGemCountListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void a(int points) {
        if (GameState.verboseLog) {
            Log.i("gemCount", "oldGemCount " + points);
        }
        if (points > 0) {
            com.waps.a.a(this.activity).b(points, new GemCountRefreshListener(this, points));
        }
    }
}
