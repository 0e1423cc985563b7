package com.uo.mobs.data;

/**
 * Plain holder; nothing checks cost, maxLevel or unlockLevel for sign or order.
 */
public final class Skill {
    public int skillId;
    public int cost;
    public int maxLevel;
    public String name;
    public int unlockLevel;
}
