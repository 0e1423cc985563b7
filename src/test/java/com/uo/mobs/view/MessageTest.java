/*
 * Checks each message action against the server's message list, friend list and the player's
 * rounds. The first test uses add(0, ...) to put a message at the front of the list, so it is the
 * first row; the second test appends one after the existing messages.
 */
package com.uo.mobs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.uo.mob.AppTest;
import com.uo.mob.GameState;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends AppTest {
    @Test
    public void eachMessageButtonDoesWhatItsLabelSays() throws Exception {
        server.messages.add(0, new JSONObject("{id:4,type:3,time:t,body:'Mary asks',sender:30005}"));
        main();
        assertEquals(View.VISIBLE, host.find("main_newmsg").getVisibility());
        tap("main_news_btn", "btn1#0", "btn2#0");
        assertEquals("Refused", text("time#0"));
        assertEquals("Accepted", text("time#1"));
        // One request ends Refused and the other Accepted, and only the accepted sender, 30002,
        // joins the friend list after 30007.
        assertEquals("[30007, 30002]", server.friends.toString());
        tap("btn1#0");
        // The next btn1 tap removes a message, leaving 3 on the server; a further tap on the new
        // first row shows its text as a toast.
        assertEquals(3, server.messages.size());
        tap("btn1#0");
        assertEquals("Welcome to the harbor, captain!", ShadowToast.getTextOfLatestToast());
        tap("close_btn");
        assertNull(host.find("main_newmsg"));
    }

    @Test
    public void revengeWithoutRoundsOffersTheStoreElsePlaysTheDuelForARound() throws Exception {
        server.messages.add(new JSONObject("{id:5,type:6,time:t,body:b,sender:30004}"));
        main();
        tap("main_news_btn", "btn2#1", "yes_btn");
        // With no attack rounds, revenge offers the store.
        assertEquals("Store", text("title"));
        GameState.attackRounds = 3;
        tap("close_btn", "main_news_btn", "btn2#1");
        assertEquals("Blackbeard", GameState.defender.name);
        // With 3 rounds, revenge plays the duel against Blackbeard for one round, leaving 2, and
        // the server turns the message to type 0.
        assertEquals(2, GameState.attackRounds);
        assertNull(host.find("btn2#2"));
        assertEquals(0, server.messages.get(1).optInt("type"));
        // The used message's button now only sends a duel and then disappears.
        tap("btn2#1");
        assertEquals("Duel sent.", ShadowToast.getTextOfLatestToast());
        assertNull(host.find("btn2#1"));
    }
}
