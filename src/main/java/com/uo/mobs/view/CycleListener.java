/*
 * Hooks for a scrolling cycle; ScrollAnimator calls onCycleStart on each frame that moves the
 * pages.
 */
package com.uo.mobs.view;

public interface CycleListener {
    void onCycleStart();
    void onCycleStop();
    void onCycleReset();
}
