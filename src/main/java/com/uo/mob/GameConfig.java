package com.uo.mob;

/**
 * Game rules: the material copies an upgrade takes, and the highest level, from the server's config.
 */
public final class GameConfig {
    public static int materialsRequired = 5;
    public static int maxLevel;
}
