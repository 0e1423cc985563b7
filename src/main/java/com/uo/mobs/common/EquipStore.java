package com.uo.mobs.common;

import com.uo.mobs.data.EquipData;

import java.util.TreeMap;

/**
 * The player's equips by equipId, in id order. Level-1 copies of a type are the materials for
 * upgrading that type.
 */
public final class EquipStore {
    public static TreeMap<Integer, EquipData> equipMap = new TreeMap<Integer, EquipData>();

    /** Puts the equip with the count the server gave. */
    public static void addEquip(EquipData equip) {
        equipMap.put(equip.equipId, equip);
    }

    /** Changes the copies held; an equip with none left is dropped. */
    public static void changeEquipCount(int equipId, int delta) {
        EquipData equip = equipMap.get(equipId);
        if (equip == null) {
            return;
        }
        equip.ownedCount += delta;
        if (equip.ownedCount <= 0) {
            equipMap.remove(equipId);
        }
    }

    /** Takes up to count level-1 copies of the type. */
    public static void consumeMaterials(int typeId, int count) {
        for (EquipData equip : new java.util.ArrayList<EquipData>(equipMap.values())) {
            if (equip.typeId == typeId && equip.level == 1 && count > 0) {
                int taken = Math.min(count, equip.ownedCount);
                count -= taken;
                changeEquipCount(equip.equipId, -taken);
            }
        }
    }

    public static void clear() {
        equipMap.clear();
    }
}
