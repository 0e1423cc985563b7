package com.uo.mobs.data;

/**
 * One boss; costCount is the coin cost of an attack once it is hurt.
 */
public final class BossData {
    public String name;
    public int hp;
    public int maxHp;
    public int attackValue;
    public int defenseValue;
    public int imageIndex;
    public int unlockLevel;
    public int costCount;
}
