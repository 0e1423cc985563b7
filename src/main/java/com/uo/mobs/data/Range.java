package com.uo.mobs.data;

/**
 * A consumable in use: its item id and the seconds it has left.
 */
public final class Range {
    public int itemId;
    public int secondsLeft;
}
