/*
 * Base shop item: id, name, icon resource, category, price, stock and level.
 */
package com.uo.mobs.data;

public class Item {
    public int itemId;
    public String name;
    public int iconRes; //图标
    public int category;
    public int price;
    public int stock; //库存
    public int level;
}
