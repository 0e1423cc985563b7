/*
 * Drives the bag and its upgrade panel against the test server: listing, the sell price, buying
 * missing materials, and upgrade rolls. rolls replaces the server's Random with one whose nextInt
 * always returns the chosen value, so each upgrade's outcome is fixed before the tap. The
 * anonymous Random reads roll through the enclosing test, so a later call to rolls also changes a
 * Random that is already installed.
 */
package com.uo.mobs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.uo.mob.AppTest;

import java.util.Random;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EquipTest extends AppTest {
    /**
     * Value that every nextInt call on the installed Random returns, whatever bound it is given.
     */
    int roll;

    void rolls(int roll) {
        this.roll = roll;
        server.random = new Random() {
            public int nextInt(int n) {
                return EquipTest.this.roll;
            }
        };
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bagListsEquipsAndSellListShowsTheirPrice() {
        main();
        tap("main_package_btn");
        // text1#3 is the fourth bag row, the Silver Ring at level 2.
        assertEquals("Silver Ring LV.2 x1", text("text1#3"));
        tap("action_btn", "text1#3");
        assertTrue(host.texts().contains("Sells for 2"));
    }

    @Test
    public void buyingTheShortfallChargesCoinsAndUpgradeRisesOnAGoodRoll() {
        main();
        tap("main_package_btn", "text1#0");
        // The armor shows 2 of 5 materials; buying the shortfall adds 3 copies for 60 coins, 1000
        // to 940, and the server count goes from 3 to 6.
        assertEquals("2/5", text("material_count"));
        assertEquals("+ 8", text("org_prop1_value"));
        tap("buy_btn");
        assertEquals("5/5", text("material_count"));
        assertNull(host.find("buy_btn"));
        assertTrue(host.texts().contains("coin_count] 940"));
        assertTrue(host.texts().contains("Leather Armor LV.1 x6"));
        assertEquals(6, server.equips.get(101).optInt("count"));
        // A roll of 0 succeeds, and the level rises to 2; the materials are spent, leaving one
        // armor at LV.2 out of the 6.
        rolls(0);
        tap("upgrade_btn");
        assertEquals("2", text("org_lvl_value"));
        tap("upgrade_cancel_btn");
        assertEquals("Leather Armor LV.2 x1", text("text1#0"));
    }

    @Test
    public void failedUpgradesStayLoseOrFallALevel() throws Exception {
        // Eleven cutlasses give enough materials for two upgrade attempts in a row.
        server.equips.get(201).put("count", 11);
        main();
        tap("main_package_btn", "text1#1");
        // For the level 1 Cutlass, a roll of 80 keeps the level and 95 loses a copy; after that
        // too few remain, and the upgrade button is gone.
        rolls(80);
        tap("upgrade_btn");
        assertEquals("Upgrade failed: Cutlass stays at level 1.", toast());
        rolls(95);
        tap("upgrade_btn");
        assertEquals("Upgrade failed: one Cutlass (level 1) was lost.", toast());
        assertNull(host.find("upgrade_btn"));
        assertFalse(host.texts().contains("Cutlass LV"));
        // Buying the Silver Ring's shortfall costs gems, 30 to 26; a roll of 80 then drops it from
        // level 2 to 1.
        tap("text1#2", "buy_btn");
        assertTrue(host.texts().contains("gold_count] 26"));
        rolls(80);
        tap("upgrade_btn");
        assertEquals("Upgrade failed: Silver Ring fell to level 1.", toast());
        assertEquals("1", text("org_lvl_value"));
    }

    @Test
    public void tooLittleMoneyOpensRechargeAndNoMaterialsSendNothing() throws Exception {
        server.player.put("coins", 10);
        server.player.put("gems", 2);
        main();
        tap("main_package_btn", "text1#0", "upgrade_btn");
        // Upgrading without enough materials only shows a toast, and the server count stays 3.
        assertEquals("Not enough materials to upgrade.", toast());
        assertEquals(3, server.equips.get(101).optInt("count"));
        tap("buy_btn");
        // With 10 coins and 2 gems, both shortfall purchases open a not-enough dialog and charge
        // nothing, so the coins stay at 10.
        assertTrue(host.texts().contains("You do not have enough coins."));
        tap("no_btn", "upgrade_cancel_btn", "text1#3", "buy_btn");
        assertTrue(host.texts().contains("You do not have enough gems."));
        assertTrue(host.texts().contains("coin_count] 10"));
    }
}
