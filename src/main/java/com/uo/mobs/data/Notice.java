package com.uo.mobs.data;

/**
 * startTime and endTime are ints with no ordering check between them.
 */
public final class Notice {
    public int noticeId;
    public String title;
    public String body;
    public int startTime;
    public int endTime;
}
