package com.uo.mobs.data;

/**
 * One of the player's messages; its type picks the buttons it shows.
 */
public final class Notice {
    public int noticeId;
    public String title;
    public String body;
    public int startTime;
    public int type;
}
