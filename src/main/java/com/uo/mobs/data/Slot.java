/*
 * Grid cell at a row and column, with an index and an EquipData.
 */
package com.uo.mobs.data;

public final class Slot {
    public int row;
    public EquipData equipment;
    public int column;
    public int index;
}
