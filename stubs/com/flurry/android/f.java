// Stand-in for the Flurry analytics SDK (not rebuilt): events are not recorded.
package com.flurry.android;

public final class f {
    public static void a(String event) {
    }
}
