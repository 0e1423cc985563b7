/*
 * Quest record: id, progress toward a goal, title, summary and reward text.
 */
package com.uo.mobs.data;

public final class Quest {
    public int questId;
    public int progress;
    public int goal;
    public String title;
    public String summary;
    public String rewardText;
}
