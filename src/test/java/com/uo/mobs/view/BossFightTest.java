/*
 * Exercises the boss panel: an attack plays the fight, lowers the boss's HP and charges coins,
 * while a locked boss or an empty purse stops it. coins reads the main screen's coin count through
 * MainActivity.instance while the panel is open.
 */
package com.uo.mobs.view;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.uo.mob.AppTest;
import com.uo.mob.MainActivity;
import com.uo.mob.R;

import org.junit.Test;

public class BossFightTest extends AppTest {
    static String coins() {
        return ((TextView) MainActivity.instance.findViewById(R.id.main_coin_count)).getText().toString();
    }

    @Test
    public void attackPlaysTheFightAndHurtsTheBossThenCostsCoins() {
        main();
        tap("11111");
        assertEquals("Ghost Ship", text("attackboss_name#2"));
        // The first attack takes 100 of 300 HP and costs nothing, so 1000 coins remain; the cost
        // then reads 50, and the second attack charges it, leaving 950.
        tap("boss_attack_btn", "yes_btn");
        assertEquals("HP:200/300", text("attackboss_hp"));
        assertEquals("1000", coins());
        assertEquals("50", text("attackboss_cost_count"));
        tap("boss_attack_btn", "yes_btn");
        assertEquals("HP:100/300", text("attackboss_hp"));
        assertEquals("950", coins());
    }

    @Test
    public void lockedBossCannotBeAttackedAndTooFewCoinsOffersRecharge() throws Exception {
        main();
        server.bosses.get(0).put("hp", 10);
        server.player.put("coins", 0);
        // Tapping attack on the third boss brings no confirm button; with 0 coins the first boss
        // offers recharge, and its HP on the server stays 10.
        tap("11111", "boss_attack_btn#2");
        assertNull(host.find("yes_btn"));
        tap("boss_attack_btn", "yes_btn");
        assertNotNull(host.find("free_btn"));
        assertEquals(10, server.bosses.get(0).optInt("hp"));
    }
}
