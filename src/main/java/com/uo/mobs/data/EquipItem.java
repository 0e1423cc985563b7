/*
 * Equipment item; the constructor sets category 1, and fields hold HP, attack, defence, speed,
 * dodge and crit values.
 */
package com.uo.mobs.data;

public final class EquipItem extends Item {
    public int hp;
    public int attack;
    public int defence;
    public int speed;
    public int dodgeRate;
    public int critRate;

    public EquipItem() {
        // equipment category
        this.category = 1;

    }
}
