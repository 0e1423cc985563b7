/*
 * Builds a fixed catalogue of consumable shop items once, when the class loads, and keeps it in a
 * static map keyed by item id. Each entry is made with the no-argument constructor, which already
 * sets category 2. Its id, name, description, price and icon are then filled in before it is
 * stored. Several entries share a name, such as the four Coins and four Stamina Oil items, so only
 * the id tells them apart.
 */
package com.uo.mobs.data;

import com.uo.mob.R;

import java.util.HashMap;

//消耗品
public final class ConsumableItem extends Item {
    /**
     * Raw map from an Integer item id (autoboxed from itemId) to its ConsumableItem. It holds 16
     * entries, ids 1 to 19 except 10, 13 and 15, so get on any other id returns null.
     */
    public static HashMap itemMap = new HashMap();

    static {
        // One variable is reused for every entry: each put stores the object just built before the
        // next new replaces the reference. A repeated id would overwrite the earlier entry.
        ConsumableItem item = null;

        item = new ConsumableItem();
        item.itemId = 1; //No
        item.name = "Treasure"; //Name
        item.price = 50;//Cost_Coins
        item.description = "54% Common drop\n33% Rare drop\n11% Epic drop\n1% Heroic drop"; //Description
        item.iconRes = R.drawable.consum01;
        // Setting category here repeats what the constructor already did, so every entry ends up
        // with category 2 either way.
        item.category = 2;
        itemMap.put(item.itemId, item);

        // The four Coins packs scale in price: 5 buys 2000 coins (400 per unit of price), while 46
        // buys 20,000 (about 435 per unit).
        item = new ConsumableItem();
        item.itemId = 16; //No
        item.name = "Coins"; //Name
        item.description = "Receive\n2000 coins";
        item.price = 5; //Cost_Coins
        item.iconRes = R.drawable.consum08;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 17; //No
        item.name = "Coins"; //Name
        item.description = "Receive\n4000 coins"; //Description
        item.price = 10; //Cost_Coins
        item.iconRes = R.drawable.consum09;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 18; //No
        item.name = "Coins";
        item.description = "Receive\n10000 coins";
        item.price = 24;
        item.iconRes = R.drawable.consum10;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 19; //No
        item.name = "Coins";
        item.description = "Receive\n20,000 coins";
        item.price = 46; //Cost_Coins
        item.iconRes = R.drawable.consum11;
        item.category = 2;
        itemMap.put(item.itemId, item);

        // For the first three Stamina Oil entries (ids 12, 9, 8) the price equals the points the
        // description says are restored: 10, 19 and 28. Id 11 refills fully for 50.
        item = new ConsumableItem();
        item.itemId = 12; //No
        item.name = "Stamina Oil"; //Name
        item.description = "Resume\n10 points";
        item.price = 10; //Cost_Coins
        item.iconRes = R.drawable.consum04;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 9; //No
        item.name = "Stamina Oil";//Name
        item.description = "Resume\n19 points"; //Description
        item.price = 19; //Cost_Coins
        item.iconRes = R.drawable.consum06;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 8; //No
        item.name = "Stamina Oil"; //Name
        item.description = "Resume\n28 points";
        item.price = 28; //Cost_Coins
        item.iconRes = R.drawable.consum06;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 11; //No 
        item.name = "Stamina Oil"; //Name
        item.description = "Refill\nstamina";
        item.price = 50; //Cost_Coins
        item.iconRes = R.drawable.consum03;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 7; //No
        item.name = "5 Skill Points";
        item.description = "5 Skill\nPoints";
        item.price = 20;
        item.iconRes = R.drawable.consum06;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 6; //No
        item.name = "5 Days VIP";
        item.description = "Resume time +10%\nAttack\ufffd\ufffd"
                + "+3%\nDefence\ufffd\ufffd+3%\nHP"
                + "\ufffd\ufffd+ 3%"; //Description	
        item.price = 40;
        item.iconRes = R.drawable.consum06;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 5; //No
        item.name = "Reset Skill Points";
        item.description = "Reset all\nrewards'points";
        item.price = 60;
        item.iconRes = R.drawable.consum06;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 4; //No
        item.name = "HP Potion";
        item.description = "HP:+5%,\nLast 5 Days";
        item.price = 15;
        item.iconRes = R.drawable.consum06;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 3; //No
        item.name = "Attack Potion";
        item.description = "Attack:+5%\nLast 5 Days";
        item.price = 15;
        item.iconRes = R.drawable.consum06;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 2; //No
        item.name = "Defence Potion";
        item.description = "Defence:+5%\nLast 5 Days";
        item.price = 15;
        item.iconRes = R.drawable.consum06;
        item.category = 2;
        itemMap.put(item.itemId, item);

        item = new ConsumableItem();
        item.itemId = 14; //No
        item.name = "Exp Potion";
        item.description = "Exp:+5%\nLast 5 Days";
        item.price = 15;
        item.iconRes = R.drawable.consum06;
        item.category = 2;
        itemMap.put(item.itemId, item);

    }


    /**
     * Display text for the item; entries use \n to break it onto separate lines.
     */
    public String description;  //Description

    /**
     * Assigning the category in the constructor means items made outside the static block also
     * carry 2; EquipItem sets 1 instead.
     */
    public ConsumableItem() {
        // consumable category
        this.category = 2;

    }
}
