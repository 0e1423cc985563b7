/*
 * Prize entry with rarity, label, value range, quantity and weight fields.
 */
package com.uo.mobs.data;

public final class Prize {
    public int rarity;
    public int minValue;
    public String label;
    public int maxValue;
    public int quantity;
    public int weight;
}
