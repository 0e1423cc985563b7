package com.uo.mobs.device;

/**
 * Seconds as "m:ss", or "h:mm:ss" from an hour on; 240 gives "4:00".
 */
public final class TimeFormatter {
    public static String format(int seconds) {
        seconds = Math.max(seconds, 0);
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        String rest = String.format("%02d", seconds % 60);
        if (hours > 0) {
            return hours + ":" + String.format("%02d", minutes) + ":" + rest;
        }
        return minutes + ":" + rest;
    }
}
