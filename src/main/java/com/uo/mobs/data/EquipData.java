package com.uo.mobs.data;

import com.uo.mob.R;

/**
 * One equip the player holds, ownedCount copies of it. currencyType 0 prices its material in coins, 1 in
 * gems; propType 1 is armour, 2 a weapon, 3 an ornament.
 */
public final class EquipData {
    private static final int[] QUALITY_BACKGROUNDS = { R.drawable.quality1, R.drawable.quality2,
            R.drawable.quality3, R.drawable.quality4 };

    public int equipId;
    public int typeId;
    public String name;
    public int level;
    public int imageRes;
    public int quality;
    public int ownedCount;
    public int currencyType;
    public int price;
    public int successRate;
    public int propType;
    public int attackValue;
    public int defenseValue;
    public int hpValue;
    public int nextAttackValue;
    public int nextDefenseValue;
    public int nextHpValue;

    /** The frame of quality 1 to 4; others take the nearest. */
    public static int backgroundFor(int quality) {
        return QUALITY_BACKGROUNDS[Math.max(0, Math.min(quality, QUALITY_BACKGROUNDS.length) - 1)];
    }
}
