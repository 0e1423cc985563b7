/*
 * Per-level record of id, label, HP, attack, defence, gold and experience.
 */
package com.uo.mobs.data;

public final class Level {
    public int levelId;
    public String label;
    public int hp;
    public int attack;
    public int defence;
    public int gold;
    public int exp;
}
