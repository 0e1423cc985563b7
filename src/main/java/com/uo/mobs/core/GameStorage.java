package com.uo.mobs.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.uo.mob.GameState;

/**
 * What the game keeps between runs: the player id, the settings, the language, the attack-round timer
 * and the one-time gifts.
 */
public final class GameStorage {
    private final SharedPreferences preferences;

    /** Loads the settings into GameState.settings the first time. */
    public GameStorage(Context context) {
        preferences = context.getSharedPreferences("PiratePrefrences", Context.MODE_PRIVATE);
        if (GameState.settings == null) {
            GameState.settings = new UserData();
            GameState.settings.soundEnabled = preferences.getBoolean("soundEnabled", true);
            GameState.settings.notifyRoundsFull = preferences.getBoolean("missionReady", true);
        }
    }

    /** True only the first time it is asked: the first-time gift is then due. */
    public boolean checkFirstTimeGift() {
        boolean given = preferences.getBoolean("firstTimeGift", false);
        if (!given) {
            preferences.edit().putBoolean("firstTimeGift", true).commit();
        }
        return !given;
    }

    public long getLastTickTime() {
        return preferences.getLong("lastTickTime", 0);
    }

    public int getStoredRounds() {
        return preferences.getInt("rounds", 0);
    }

    public int getPlayerId() {
        return preferences.getInt("sessionCounter", 0);
    }

    /** Keeps the player id, the settings and the language. */
    public void save() {
        SharedPreferences.Editor editor = preferences.edit()
                .putInt("sessionCounter", GameState.playerId)
                .putBoolean("soundEnabled", GameState.settings.soundEnabled)
                .putBoolean("missionReady", GameState.settings.notifyRoundsFull);
        if (GameState.languageCode != null) {
            editor.putString("language", GameState.languageCode + "_" + GameState.countryCode);
        }
        editor.commit();
    }

    public void loadLanguage() {
        GameState.setLocale(preferences.getString("language", null));
    }

    /** Keeps the attack rounds and the time the last one came back. */
    public void saveTimerState() {
        preferences.edit().putLong("lastTickTime", GameState.lastTickMillis)
                .putInt("rounds", GameState.attackRounds).commit();
    }

    /** Starts the round timer anew from now. */
    public void resetRoundTimer() {
        GameState.lastTickMillis = System.currentTimeMillis();
        saveTimerState();
    }

    public void markNewGameRewarded() {
        preferences.edit().putBoolean("newGameRewarded", true).commit();
    }

    public boolean isNewGameRewarded() {
        return preferences.getBoolean("newGameRewarded", false);
    }
}
