/*
 * Covers the store: page swipes, a timed potion that counts down on the main screen, a treasure
 * that reaches the bag, the quick-resume page, and a refused purchase. shown reads a main-activity
 * view by id, and held sums ownedCount over every entry in EquipStore.equipMap.
 */
package com.uo.mobs.view;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import com.uo.mob.AppTest;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.common.EquipStore;
import com.uo.mobs.data.EquipData;

import org.junit.Test;

public class StoreTest extends AppTest {
    static String shown(int id) {
        return ((TextView) MainActivity.instance.findViewById(id)).getText().toString();
    }

    @Test
    public void storeOpensOnItsPageSwipesAndBuysATimedItemThatCountsDown() throws Exception {
        main();
        tap("22222");
        // The store opens on page 2 of 4, and swiping left moves to page 3, where the HP potion
        // is.
        assertEquals("Page 2/4", text("content"));
        tap("store_view:left");
        assertEquals("Page 3/4", text("content"));
        assertEquals("HP Potion", text("name"));
        tap("buy_btn");
        // The potion costs 15 of the 30 gems, and its countdown becomes the first row of the
        // consumable layout.
        assertEquals("15", shown(R.id.main_gold_count));
        TextView time = (TextView) ((ViewGroup) MainActivity.instance.findViewById(R.id.consum_time_llayout)).getChildAt(0);
        String shown = time.getText().toString();
        assertTrue(shown.startsWith("HP Potion 1"));
        // After 2.5 seconds the timer has rewritten the row, so its text must differ from before.
        Thread.sleep(2500);
        host.settle();
        time = (TextView) ((ViewGroup) MainActivity.instance.findViewById(R.id.consum_time_llayout)).getChildAt(0);
        assertNotEquals(shown, time.getText().toString());
    }

    @Test
    public void aBoughtTreasureReachesTheBag() throws Exception {
        server.player.put("gems", 50);
        main();
        tap("main_package_btn", "close_btn");
        int held = held();
        // The bag is opened once before counting, and buying the first treasure on the swiped page
        // must add exactly one owned item.
        tap("22222", "store_view:right", "buy_btn#0");
        assertEquals(held + 1, held());
    }

    static int held() {
        int count = 0;
        for (EquipData equip : EquipStore.equipMap.values()) {
            count += equip.ownedCount;
        }
        return count;
    }

    @Test
    public void quickResumeOpensTheLastPageWhoseOilRefillsRounds() {
        main();
        tap("55555", "bkg", "attack_btn", "yes_btn", "store_view:left");
        // This path through quick resume opens the store on its last page; the oil refills rounds
        // to 10/10 for 10 gems, 30 to 20.
        assertEquals("Page 4/4", text("content"));
        tap("buy_btn");
        assertEquals("10/10", shown(R.id.main_attack_count));
        assertEquals("20", shown(R.id.main_gold_count));
    }

    @Test
    public void tooFewGemsBuysNothing() throws Exception {
        main();
        // Gems drop to 4 only on the server after loading, so the purchase is refused there, the
        // recharge dialog opens, and the server still holds 4.
        server.player.put("gems", 4);
        tap("22222", "buy_btn");
        assertNotNull(host.find("free_btn"));
        assertEquals(4, server.player.optInt("gems"));
    }
}
