package com.uo.mobs.data;

/**
 * Plain holder; width and height are not checked for negative values.
 */
public final class Size {
    public int width;
    public int height;
}
