package com.uo.mobs.data;

/**
 * Plain holder; nothing keeps minAmount <= maxAmount or chance within a range.
 */
public final class Reward {
    public int tier;
    public int minAmount;
    public String text;
    public int maxAmount;
    public int chance;
    public int bonus;
    public int count;
}
