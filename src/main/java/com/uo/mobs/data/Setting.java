/*
 * Setting record: an enabled flag, a key and a version number.
 */
package com.uo.mobs.data;

public final class Setting {
    public boolean enabled;
    public String key;
    public int version;
}
