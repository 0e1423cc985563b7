package com.uo.mobs.data;

/**
 * Nothing enforces minValue <= maxValue, so callers must order the bounds themselves.
 */
public final class Range {
    public int minValue;
    public int maxValue;
}
