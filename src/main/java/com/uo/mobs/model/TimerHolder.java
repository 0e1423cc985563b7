package com.uo.mobs.model;

/**
 * One side of a duel.
 */
public final class TimerHolder {
    public String name;

    public void reset() {
        name = null;
    }
}
