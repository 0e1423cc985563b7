/*
 * Titled group with subtitle, footer and an untyped list of entries.
 */
package com.uo.mobs.data;

import java.util.ArrayList;

public final class Section {
    public String title;
    public String subtitle;
    public String footer;
    public ArrayList entries;
}
