package com.uo.mobs.data;

/**
 * One reward of a notice's entry: its icon and count.
 */
public final class Size {
    public int iconRes;
    public int count;
}
