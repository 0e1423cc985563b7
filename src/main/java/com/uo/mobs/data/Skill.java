package com.uo.mobs.data;

/**
 * Another player, as a row of the castle, the arena or the friends: how a duel with them is paid (1 coins,
 * 2 gems) and its price.
 */
public final class Skill {
    public int playerId;
    public int payType;
    public int price;
    public String name;
    public int level;
}
