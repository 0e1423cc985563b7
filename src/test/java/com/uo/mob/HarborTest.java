/*
 * Plays the harbor attack through the host: a won duel that costs coins and a round, and each
 * refusal message for own, passed and skipped stages, too few coins and no rounds. A third case
 * covers an entry that vanishes before the fight. A lifecycle callback built as a dynamic proxy
 * keeps the last AnimationActivity it sees, so the duel screen can be inspected after it runs.
 */
package com.uo.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.widget.TextView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HarborTest extends AppTest {
    AnimationActivity duel;

    @Test
    public void attackingTheNextStagePlaysTheDuelAndCostsCoinsAndARound() {
        // Every lifecycle method goes to the same lambda, which keeps the previous value whenever
        // the first argument is not a duel activity.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy
                .newProxyInstance(getClass().getClassLoader(), new Class[] { ActivityLifecycleCallbacks.class },
                        (proxy, method, args) -> duel = args[0] instanceof AnimationActivity ? (AnimationActivity) args[0] : duel));
        MainActivity main = main();
        GameState.attackRounds = 2;
        tap("55555");
        assertEquals("Dock Rat", text("name"));
        tap("bkg#0", "attack_btn");
        assertEquals("Captain Rowan attacks Dock Rat", ((TextView) duel.findViewById(R.id.title)).getText().toString());
        assertEquals("[Captain Rowan wins the fight!, Dock Rat's defence breaks!]", duel.messages.toString());
        assertEquals(Activity.RESULT_OK, shadowOf(duel).getResultCode());
        // One win takes coins from 1000 to 950 and rounds from 2 to 1.
        assertEquals("950", main.coinCountText.getText().toString());
        assertEquals("1/10", ((TextView) main.findViewById(R.id.main_attack_count)).getText().toString());
        assertEquals("Captain Rowan", text("name"));
    }

    @Test
    public void ownOrWrongStageNoRoundsAndFewCoinsEachGiveTheirMessage() throws Exception {
        server.player.put("coins", 10);
        // Sets the second harbor entry so that tapping bkg#1 gives the cannot-attack-yourself
        // toast.
        server.harbor.set(1, 10001);
        MainActivity main = main();
        tap("55555", "bkg#1");
        assertEquals("You cannot attack yourself.", ShadowToast.getTextOfLatestToast());
        tap("bkg#0");
        assertEquals("You have already passed that stage.", ShadowToast.getTextOfLatestToast());
        tap("bkg#3");
        assertEquals("Take the stages before it first.", ShadowToast.getTextOfLatestToast());
        GameState.attackRounds = 1;
        tap("bkg#2", "attack_btn");
        assertTrue(host.texts().contains("You do not have enough coins."));
        GameState.attackRounds = 0;
        // With no rounds, attacking shows the no-rounds prompt; yes leads to store page 3 and
        // closes the harbor dialog.
        tap("no_btn", "bkg#2", "attack_btn");
        assertTrue(host.texts().contains("No attack rounds left."));
        tap("yes_btn");
        assertEquals("Store", text("title"));
        assertEquals(3, main.storeDialog.storeView.getPage());
        assertNull(main.harborDialog.getParent());
        // None of the refused attacks reached the server as a win.
        assertEquals(0, server.harborWins);
    }

    @Test
    public void anEntryTakenMeanwhileGivesTheDuelTimeErrorAndReloads() {
        MainActivity main = main();
        GameState.attackRounds = 1;
        tap("55555");
        // The first entry is removed on the server after the list was shown, so the attack below
        // targets an entry that no longer exists.
        server.harbor.remove(0);
        tap("bkg#0", "attack_btn");
        assertEquals("You cannot fight this one now.", ShadowToast.getTextOfLatestToast());
        assertEquals("Salty Pete", text("name"));
        // Nothing is spent, and the request flag is back to idle.
        assertEquals("1000", main.coinCountText.getText().toString());
        assertEquals(1, GameState.attackRounds);
        assertTrue(GameState.requestIdle);
    }
}
