/*
 * Record pairing a level with a rate, a bonus and a duration.
 */
package com.uo.mobs.data;

public final class Multiplier {
    public int level;
    public double rate;
    public double bonus;
    public int duration;
}
