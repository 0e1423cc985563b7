/*
 * Launches through to the main screen and checks the starting figures from the server: level 3,
 * the captain's name, 1000 coins, 30 gold and 0 of 10 attack rounds.
 */
package com.uo.mob;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void launcherReachesTheMainScreenWithThePlayersFigures() {
        main();
        assertEquals("3", text("main_level"));
        assertEquals("Captain Rowan", text("main_name"));
        assertEquals("1000", text("main_coin_count"));
        assertEquals("30", text("main_gold_count"));
        assertEquals("0/10", text("main_attack_count"));
    }
}
