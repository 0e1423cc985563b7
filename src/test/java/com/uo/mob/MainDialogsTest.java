/*
 * Opens each dialog reachable from the main screen and checks the lines it shows against the
 * server's stages, missions, players and rank. It then checks that closing the dialog returns to
 * the main view. shows collects the text on screen once and asserts that each line is in it, while
 * closed compares the activity's main view with what the host finds. The last test checks that
 * settings survive a restart.
 */
package com.uo.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;

public class MainDialogsTest extends AppTest {
    private void shows(String... lines) {
        String texts = host.texts();
        for (String line : lines) {
            // The message carries the whole collected text, so a failure shows what was on screen.
            assertTrue(line + " in " + texts, texts.contains(line));
        }
    }

    private void closed(MainActivity main) {
        // The host's lookup for main_view must return the activity's own main view, which these
        // tests take to mean that no dialog is left open.
        assertEquals(main.findViewById(R.id.main_view), host.find("main_view"));
    }

    @Test
    public void stagesMissionsAndTasksComeFromTheServerAndTheMissionBadgeClears() {
        // Three harbor wins complete the harbor mission, so the new-mission badge shows before any
        // tap; stars set for indexes 0 and 2 appear on stages 1 and 3.
        server.harborWins = 3;
        server.stageStars[0] = 3;
        server.stageStars[2] = 1;
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.newMissionImage.getVisibility());
        tap("33333");
        shows("1. Tortuga (West Sea) difficulty 1 stars 3", "3. Nassau (North Sea) difficulty 3 stars 1");
        tap("close_btn", "main_attack_img");
        shows("4. Skull Isle (Dark Sea) difficulty 4 stars 0");
        tap("back");
        closed(main);
        tap("main_mission_btn");
        shows("Harbor raider: Win harbor fights 3/3 reward: 300 coins", "Duelist: Win duels 0/3");
        // Opening the mission list is enough to clear the flag and hide the badge.
        assertFalse(GameState.hasNewMission);
        assertEquals(View.INVISIBLE, main.newMissionImage.getVisibility());
        tap("action_btn");
        shows("Log in: Log in today 1/1 reward: 100 coins", "Shopper: Buy in the store 0/1");
        tap("close_btn", "back");
        closed(main);
    }

    @Test
    public void aStageFightNeedsARoundThenTakesItAndWinsAStar() {
        main();
        // With 0 of 10 rounds, the first stage's fight offers Quick resume instead of starting.
        tap("33333", "text1#0");
        shows("Quick resume");
        // Buying the first item refills the rounds; the fight then takes one of ten, leaving 9,
        // and gives stage 1 its first star.
        tap("yes_btn", "buy_btn#0", "close_btn", "33333", "text1#0");
        shows("1. Tortuga (West Sea) difficulty 1 stars 1");
        assertEquals(9, GameState.attackRounds);
    }

    @Test
    public void playersFriendsRankAndFiguresComeFromTheirSources() throws Exception {
        server.player.put("level", 20);
        MainActivity main = main();
        tap("main_social_btn");
        shows("[user_name] Mary Read", "[user_lv] LV.5", "[user_name] Calico Jack");
        tap("action_btn");
        shows("[user_name] Wise Wu");
        tap("back", "close_btn", "main_rank_btn");
        shows("1. Captain Rowan LV.20", "4. Grey Fin LV.10", "14. Blackbeard LV.2");
        tap("back", "main_servant_img");
        // The dialog first shows 2 servants; after the server count changes, loadPlayer plus
        // settle must redraw the open dialog with 5.
        shows("Servants: 2", "Attack rounds: 10, one back every 4 min");
        server.player.put("servantCount", 5);
        main.loadPlayer();
        host.settle();
        shows("Servants: 5");
        tap("back", "main_status_btn");
        shows("Captain Rowan", "LV.20 EXP 40/100", "HP:120");
        tap("close_btn");
        closed(main);
    }

    @Test
    public void settingsStopTheMusicAndAreKeptAfterARestart() throws Exception {
        MainActivity main = main();
        assertNotNull(LifecycleTest.music(main));
        // Unchecking sound releases the player at once, so music returns null.
        tap("main_setting_img", "sound_check", "notice_check");
        assertNull(LifecycleTest.music(main));
        tap("back", "back");
        // The first back closes the settings and the second finishes the activity; the help dialog
        // object remains but is detached.
        assertTrue(main.isFinishing());
        assertNotNull(main.helpDialog);
        assertNull(main.helpDialog.getParent());

        // Clearing the cached settings makes the next launch read them from preferences, which
        // proves they were stored.
        GameState.settings = null;
        main = main();
        assertNull(LifecycleTest.music(main));
        tap("main_setting_img");
        assertFalse(((CheckBox) host.find("sound_check")).isChecked());
        assertFalse(((CheckBox) host.find("notice_check")).isChecked());
        tap("sound_check");
        assertTrue(GameState.settings.soundEnabled);
        assertNotNull(LifecycleTest.music(main));
    }
}
