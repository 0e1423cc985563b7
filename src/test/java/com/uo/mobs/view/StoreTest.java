package com.uo.mobs.view;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.uo.mob.AppTest;
import com.uo.mob.MainActivity;
import com.uo.mob.R;

import org.junit.Test;

public class StoreTest extends AppTest {
    static String shown(int id) {
        return ((TextView) MainActivity.instance.findViewById(id)).getText().toString();
    }

    @Test
    public void storeOpensOnItsPageSwipesAndBuysATimedItem() {
        main();
        tap("22222");
        assertEquals("Page 2/4", text("content"));
        tap("store_view:left");
        assertEquals("Page 3/4", text("content"));
        assertEquals("HP Potion", text("name"));
        tap("buy_btn");
        assertEquals("15", shown(R.id.main_gold_count));
        assertTrue(host.texts().contains("HP Potion 119:59"));
    }

    @Test
    public void quickResumeOpensTheLastPageWhoseOilRefillsRounds() {
        main();
        tap("55555", "bkg", "attack_btn", "yes_btn", "store_view:left");
        assertEquals("Page 4/4", text("content"));
        tap("buy_btn");
        assertEquals("10/10", shown(R.id.main_attack_count));
        assertEquals("20", shown(R.id.main_gold_count));
    }

    @Test
    public void tooFewGemsBuysNothing() throws Exception {
        main();
        server.player.put("gems", 4);
        tap("22222", "buy_btn");
        assertNotNull(host.find("free_btn"));
        assertEquals(4, server.player.optInt("gems"));
    }
}
