/*
 * Stage record: id, difficulty, name, star count and a map string.
 */
package com.uo.mobs.data;

public final class Stage {
    public int stageId;
    public int difficulty;
    public String name;
    public int stars;
    public String map;
}
