/*
 * Keeps the active consumables in two shared static collections, the ordered id list and the
 * id-to-Range map, which must stay in step. updateTimes counts every entry down by one per call
 * and removes expired ids from both. refresh rebuilds the instance's layout with one row per id.
 * Since all state is static, every manager shows the same set.
 */
package com.uo.mobs.core;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uo.mobs.data.ConsumableItem;
import com.uo.mobs.data.Range;
import com.uo.mobs.device.ListUtil;
import com.uo.mobs.device.TimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The consumables in use: their ids, and by id a Range with the id and the seconds left. Shows each with its icon, name and time left.
 */
public final class ConsumableManager {
    public static ArrayList consumableIds;
    public static HashMap consumableMap;

    private final LinearLayout layout;

    public ConsumableManager(LinearLayout layout) {
        this.layout = layout;
    }

    /**
     * A null list, before any load, counts as empty.
     */
    public static boolean isEmpty() {
        return consumableIds == null || consumableIds.isEmpty();
    }

    /** Takes one second off each; the expired ones are dropped. */
    public static synchronized void updateTimes() {
        if (isEmpty()) {
            return;
        }
        // Iterating a copy keeps the loop on the original ids however removeValue returns the
        // list; an entry at 1 second reaches 0 on this call and goes.
        for (Object id : new ArrayList(consumableIds)) {
            // Each listed id needs a Range in the map here, unlike refresh, which skips missing
            // ones.
            Range range = (Range) consumableMap.get(id);
            range.secondsLeft--;
            if (range.secondsLeft <= 0) {
                consumableIds = ListUtil.removeValue(consumableIds, (Integer) id);
                consumableMap.remove(id);
            }
        }
    }

    public void refresh() {
        layout.removeAllViews();
        if (isEmpty()) {
            return;
        }
        for (Object id : (ArrayList) consumableIds.clone()) {
            ConsumableItem item = (ConsumableItem) ConsumableItem.itemMap.get(id);
            Range range = (Range) consumableMap.get(id);
            // Ids with no item definition or no Range get no row.
            if (item == null || range == null) {
                continue;
            }
            TextView row = new TextView(layout.getContext());
            row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setText(item.name + " " + TimeFormatter.format(range.secondsLeft));
            layout.addView(row);
        }
    }
}
