// Stand-in for the Tapjoy ad SDK (not rebuilt): connects, takes the user id, opens no offer wall and has
// no ad to show, so an ad request ends in the listener's error.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public final class e {
    public static String userId;
    public static int offerWallsShown;

    public static void a(Context context, aa callback) {
        Log.i("tapjoy", "connect");
    }

    public static void a() {
    }

    public static void a(String user) {
        userId = user;
    }

    public static void b() {
        offerWallsShown++;
    }

    public static void c() {
    }

    public static void a(o listener) {
        listener.a("No ad to show");
    }
}
