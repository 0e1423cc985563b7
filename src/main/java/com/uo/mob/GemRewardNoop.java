/*
 * Implements com.waps.e with an empty a(int), so the value passed to it is ignored.
 */
package com.uo.mob;

final class GemRewardNoop implements com.waps.e {
    final GemRewardCallback callback;

    GemRewardNoop(GemRewardCallback gemRewardCallback) {
        this.callback = gemRewardCallback;
    }

    @Override
    public final void a(int i) {
    }
}
