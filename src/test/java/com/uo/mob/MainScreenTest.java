/*
 * Covers the main screen's timed and server-driven behaviour: round recovery, consumable
 * countdowns, badge animations, version and new-game prompts, the notice and login reward, refused
 * loads and the exit path. Time-based tests move GameState.lastTickMillis or the stored
 * lastTickTime backwards instead of waiting. They then sleep a little over two seconds so the
 * screen's timer runs, and host.settle processes the work it queued. relaunch goes back through
 * the launcher and its next step to get a fresh main screen from the same server data.
 */
package com.uo.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.uo.base.ServerInfo;
import com.uo.mobs.core.ConsumableManager;
import com.uo.mobs.data.Range;

import java.util.TimerTask;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainScreenTest extends AppTest {
    private MainActivity relaunch() {
        host.launch();
        tap("next_step_btn");
        return (MainActivity) host.top();
    }

    private void waitForTimer() throws InterruptedException {
        // The sleep lets the real timer fire on its own thread; settle then runs the UI work it
        // posted, and without both the tick changes would not be seen.
        Thread.sleep(2100);
        host.settle();
    }

    @Test
    public void aPlayerWithoutANameShowsItsId() throws Exception {
        // JSONObject.NULL, not a missing key, makes the name JSON null; the id 10001 is shown in
        // its place.
        server.player.put("name", JSONObject.NULL);
        main();
        assertEquals("10001", text("main_name"));
    }

    @Test
    public void fullExperienceShowsTheLevelUpThenTheNewLevel() throws Exception {
        MainActivity main = main();
        // Experience of 100 fills the bar for the starting level 3, so the reload after home shows
        // the level-up message and then level 4.
        server.player.put("exp", 100);
        tap("home");
        assertTrue(host.texts().contains("You reached level 4!"));
        assertEquals("4", main.levelText.getText().toString());
    }

    @Test
    public void roundsComeBackOnTimeAndFullRoundsAreNotified() throws Exception {
        MainActivity main = main();
        // Moving the last tick back 240000 ms, four minutes, earns one round, which is sent to the
        // server and stored under rounds.
        GameState.lastTickMillis -= 240000;
        waitForTimer();
        assertEquals(1, GameState.attackRounds);
        assertEquals(1, server.rounds);
        assertEquals(1, LifecycleTest.prefs().getInt("rounds", 0));
        // From 9, one more tick fills all ten rounds, and reaching full posts exactly one
        // notification.
        GameState.attackRounds = 9;
        GameState.lastTickMillis -= 240000;
        waitForTimer();
        assertEquals("10/10", main.attackCountText.getText().toString());
        NotificationManager notices = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notices).size());
    }

    @Test
    public void roundsEarnedWhileClosedAreRecovered() {
        // The stored tick is 730000 ms back, which at one round per 240000 ms gives 3 whole
        // rounds; added to the stored 2, the screen shows 5/10.
        LifecycleTest.prefs().edit().putLong("lastTickTime", System.currentTimeMillis() - 730000)
                .putInt("rounds", 2).commit();
        main();
        assertEquals("5/10", text("main_attack_count"));
    }

    @Test
    public void newMessagesAndMissionsAnimateUntilTheirButtonsAreTapped() {
        // Three harbor wins make a mission new, so all three badge animations start with the
        // screen.
        server.harborWins = 3;
        MainActivity main = main();
        assertTrue(main.newMsgAnimation.isRunning());
        assertTrue(main.newMissionAnimation.isRunning());
        assertTrue(main.freeGemsAnimationDrawable.isRunning());
        // Opening news, going back and opening missions stops both badge animations and clears
        // both flags.
        tap("main_news_btn", "back", "main_mission_btn");
        assertFalse(main.newMsgAnimation.isRunning() || main.newMissionAnimation.isRunning());
        assertFalse(GameState.hasNewMessage || GameState.hasNewMission);
    }

    @Test
    public void consumablesInUseCountDownAndExpiredOnesAreDropped() throws Exception {
        // Two consumables each run for 100 seconds, so two countdown rows appear.
        server.consumablesInUse.put(3, System.currentTimeMillis() + 100000);
        server.consumablesInUse.put(4, System.currentTimeMillis() + 100000);
        MainActivity main = main();
        assertEquals(2, main.consumTimeLayout.getChildCount());
        ((Range) ConsumableManager.consumableMap.get(4)).secondsLeft = 1;
        // With consumable 4 at one second left, the next timer tick expires it, leaving only the
        // Attack Potion row.
        waitForTimer();
        assertEquals(1, main.consumTimeLayout.getChildCount());
        assertTrue(((TextView) main.consumTimeLayout.getChildAt(0)).getText().toString().startsWith("Attack Potion 1:"));
    }

    @Test
    public void aNewerVersionAsksForTheUpgradeWhoseButtonOpensTheDownloadAndEnds() throws Exception {
        // A config version of 2, newer than the app, brings up the upgrade prompt; yes opens the
        // download link and ends the app.
        server.config.put("version", 2);
        main();
        tap("yes_btn");
        assertEquals("http://127.0.0.1/download", host.opened.get(0).getDataString());
        assertNull(host.top());
    }

    @Test
    public void theNewGameIsRecommendedUntilInstalledThenRewardedOnce() throws Exception {
        // With the new game enabled and its package not installed, the main screen recommends it,
        // and yes opens its link.
        server.config.put("newGameEnable", true).put("newGamePackName", "com.other.game")
                .put("newGameUrl", "http://127.0.0.1/newgame");
        MainActivity main = main();
        tap("yes_btn");
        assertEquals("http://127.0.0.1/newgame", host.opened.get(0).getDataString());
        PackageInfo game = new PackageInfo();
        game.packageName = "com.other.game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        // playerData is cleared and the config callback is fed the same config by hand, now with
        // the package installed, to run the reward path.
        GameState.playerData = null;
        MainConfigCallback config = new MainConfigCallback(main, main);
        config.statusCode = 200;
        config.response = server.config;
        config.onResponse();
        relaunch();
        // Two more launches open no further link, and gems stand at 40, so the reward of 10 over
        // the starting 30 was paid only once.
        relaunch();
        assertEquals(1, host.opened.size());
        assertEquals(40, server.player.getInt("gems"));
        assertEquals(40, GameState.playerData.gems);
    }

    @Test
    public void theNoticeShowsThenTheLoginRewardAfterItCloses() {
        host.launch();
        // The notice comes first, and the login reward message appears only after the notice is
        // closed.
        tap("next_step_btn");
        assertTrue(host.texts().contains("Top 10"));
        tap("close_btn");
        assertTrue(host.texts().contains("Day 1 in a row: 100 coins."));
        // 1100 is the starting 1000 coins plus the day-1 reward of 100.
        assertEquals(1100, GameState.playerData.coins);
        server.notice = null;
        server.loginRewardGiven = false;
        server.loginStreak = 5;
        relaunch();
        assertFalse(host.texts().contains("in a row"));
    }

    @Test
    public void aNewPlayerGetsTheFirstTimeGiftOnceThenTheHintAndTheRoundTimer() throws Exception {
        // At level 1 the welcome gift shows; closing it starts the hint animation and stores a
        // first lastTickTime, and a relaunch does not show the gift again.
        server.player.put("level", 1);
        MainActivity main = main();
        assertTrue(host.texts().contains("welcome gift"));
        tap("close_btn");
        assertTrue(main.firstTimeAnimation.isRunning());
        assertTrue(LifecycleTest.prefs().getLong("lastTickTime", 0) > 0);
        relaunch();
        assertFalse(host.texts().contains("welcome gift"));
    }

    @Test
    public void aRefusedPlayerLoadAsksAgainAndRetries() throws Exception {
        MainActivity main = main();
        // Port 1 on localhost refuses the connection, so the load fails with the server dialog;
        // yes then retries against the restored address and shows 555.
        ServerInfo.baseUrl = "http://127.0.0.1:1";
        main.loadPlayer();
        host.settle();
        assertTrue(host.texts().contains("Cannot reach the server"));
        ServerInfo.baseUrl = server.url();
        server.player.put("coins", 555);
        tap("yes_btn");
        assertEquals("555", text("main_coin_count"));
    }

    @Test
    public void offlineCallsAskAgainEverySecondUntilTheNetworkIsBack() {
        MainActivity main = main();
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // With no network and an unreachable address, yes only brings the dialog back; once the
        // network returns, the retry clears it.
        ServerInfo.baseUrl = "http://127.0.0.1:1";
        main.fetchBadges();
        host.settle();
        tap("yes_btn");
        assertTrue(host.texts().contains("Cannot reach the server"));
        shadowOf(network).setActiveNetworkInfo(connected);
        tap("yes_btn");
        assertFalse(host.texts().contains("Cannot reach the server"));
    }

    @Test
    public void theBackKeySendsTheExitCallAndTheAppEnds() {
        main();
        tap("back");
        assertNull(host.top());
        TimerTask task = new TimerTask() {
            public void run() {
            }
        };
        // After exit the shared timer has been cancelled, and Timer.schedule throws
        // IllegalStateException on a cancelled timer.
        assertThrows(IllegalStateException.class,
                () -> MainActivity.gameTimer.schedule(task, 1000));
    }
}
