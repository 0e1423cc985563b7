package com.uo.base;

/**
 * The client's version and what the server's ad config sets (MainConfigCallback).
 */
public final class AppConfig {
    public static int appVersion = 1;
    public static int latestVersion;
    public static String downloadUrl;
    public static String commentGameUrl;
    public static boolean newGameEnabled;
    public static String newGamePackageName;
    public static String newGameUrl;
    public static int newGameReward;
}
