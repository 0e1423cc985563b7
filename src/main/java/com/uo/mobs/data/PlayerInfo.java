package com.uo.mobs.data;

/**
 * The player's own figures. regainSeconds is the time one attack round takes to come back.
 */
public final class PlayerInfo {
    public int id;
    public String name;
    public int level;
    public int exp;
    public int maxExp;
    public int hp;
    public int coins;
    public int gems;
    public int servantCount;
    public int maxRounds;
    public int regainSeconds;
    public int avatarResId;
}
