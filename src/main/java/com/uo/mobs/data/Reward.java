package com.uo.mobs.data;

/**
 * One harbor entry: its owner's avatar picture, name, attack and defence, the coin cost of attacking it
 * and its stage.
 */
public final class Reward {
    public int avatar;
    public int stage;
    public String name;
    public int ownerId;
    public int defense;
    public int cost;
    public int attack;
}
