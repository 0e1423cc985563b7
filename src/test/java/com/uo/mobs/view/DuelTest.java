/*
 * Tests the castle duel list. A duel loads the defender and plays, and closing reloads the main
 * panel with the cost charged. Each refused duel shows its own toast, and an offline opponent is
 * only charged, with no duel rounds played.
 */
package com.uo.mobs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.uo.mob.AppTest;
import com.uo.mob.GameState;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DuelTest extends AppTest {
    @Test
    public void castleDuelPlaysTheFightThenReloadsThePanelWithTheCostCharged() {
        main();
        tap("44444");
        View row = host.find("visit_btn");
        tap("visit_btn");
        assertEquals("Blackbeard", GameState.defender.name);
        assertTrue(GameState.requestIdle);
        assertFalse(row.isShown());
        tap("close_btn");
        // 1000 starting coins less the duel's cost gives 900.
        assertEquals("900", text("main_coin_count"));
    }

    private void duel(String row, String message) {
        tap(row);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedDuelsShowTheirMessageAndAnOfflineOneIsOnlyCharged() throws Exception {
        // With 90 coins, 2 gems and player 30002 changed to level 9 and cost 0, each of the first
        // three rows fails on a different rule.
        server.player.put("coins", 90).put("gems", 2);
        server.players.get(30002).put("level", 9).put("cost", 0);
        main();
        tap("44444");
        duel("visit_btn#0", "You do not have enough coins for this duel.");
        duel("visit_btn#1", "Your level is too low.");
        duel("visit_btn#2", "You do not have enough gems for this duel.");
        // The fourth row accepts without playing, so duelRounds stays null; a second try on it is
        // refused, and coins end at 10, down from 90.
        duel("visit_btn#3", "Duel sent.");
        assertNull(GameState.duelRounds);
        duel("visit_btn#3", "You cannot fight this one now.");
        tap("close_btn");
        assertEquals("10", text("main_coin_count"));
    }
}
