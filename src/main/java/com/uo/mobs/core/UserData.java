package com.uo.mobs.core;

/**
 * The user's settings: music, and a notice when the attack rounds are full.
 */
public final class UserData {
    public boolean soundEnabled = true;
    public boolean notifyRoundsFull = true;
}
