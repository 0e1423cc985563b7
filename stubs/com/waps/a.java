// Stand-in for the waps offer-wall SDK (not rebuilt): keeps the user's offer-wall points, 0 unless a test
// sets them; the offer wall itself is not shown, only counted.
package com.waps;

import android.content.Context;

public final class a {
    public static int points;
    public static int offerWallsShown;
    private static final a instance = new a();

    public static a a(Context context) {
        return instance;
    }

    /** Asks for the points the user holds. */
    public static void a(e listener) {
        listener.a(points);
    }

    /** Opens the offer wall. */
    public void c(Context context) {
        offerWallsShown++;
    }

    /** Spends count points; the listener gets the points left. */
    public void b(int count, e listener) {
        points -= Math.min(count, points);
        listener.a(points);
    }

    /** Gives count points back; the listener gets the points held. */
    public void a(int count, e listener) {
        points += count;
        listener.a(points);
    }
}
