/*
 * Named group holding an untyped list of items under a name.
 */
package com.uo.mobs.data;

import java.util.ArrayList;

public final class Category {
    public String name;
    public ArrayList items;
}
