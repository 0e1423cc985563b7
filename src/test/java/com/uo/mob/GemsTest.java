/*
 * Drives the gem flows end to end through the host and server set up in AppTest. It covers the gem
 * store with a cancelled PayPal run, PayPal success and failure results, the alipay path on a SIM
 * set by unicomSim, the free-gem and recharge prompt buttons, points credited at start, and an ad
 * popup's texts, link and back key. The offerWallsShown counters are read before main(), so each
 * check compares a difference.
 */
package com.uo.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.uo.base.ServerInfo;
import com.uo.mobs.data.Multiplier;
import com.uo.mobs.view.TapjoyAdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class GemsTest extends AppTest {
    /**
     * Must run before main() so the app sees the subscriber id when it starts.
     */
    static void unicomSim() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSubscriberId("460011234567890");
    }

    @Test
    public void gemStoreListsThePacksAndPaypalEndsCancelled() {
        main();
        tap("main_gold_img");
        assertEquals("700", text("gem_count#2"));
        assertEquals("9.99", text("gem_price#2"));
        tap("pay_btn", "yes_btn");
        assertEquals("Payment cancelled.", ShadowToast.getTextOfLatestToast());
        // A null parent shows that the payment dialog was removed after the cancel.
        assertNull(MainActivity.instance.paymentDialog.getParent());
        assertEquals("Gems: 30", text("content"));
        // This tap sequence spends 5 gems, which shows when the store reopens: 30 becomes 25.
        tap("close_btn", "22222", "buy_btn#0", "close_btn", "main_gold_img");
        assertEquals("Gems: 25", text("content"));
    }

    @Test
    public void paypalSuccessAddsThePacksGemsAndAFailureDoesNot() {
        MainActivity main = main();
        tap("main_gold_img");
        // Sets the first pack as the pending purchase so that the result below has a pack to
        // credit; the count then goes from 30 to 90.
        GameState.serverConfig = (Multiplier) GameState.gemPacks.get(0);
        main.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("Payment succeeded.", ShadowToast.getTextOfLatestToast());
        assertEquals("90", main.goldCountText.getText().toString());
        // Result code 1 is Activity.RESULT_FIRST_USER, neither OK nor cancelled. It shows the
        // failure toast and must leave the gems at 90.
        main.onActivityResult(1, 1, null);
        assertEquals("Payment failed.", ShadowToast.getTextOfLatestToast());
        assertEquals(90, GameState.playerData.gems);
    }

    @Test
    public void alipayEndsUnpaidWithItsMemoAndReportsTheOrder() {
        unicomSim();
        main();
        tap("main_gold_img");
        assertEquals("RMB", text("price_lable"));
        tap("pay_btn");
        assertEquals("{Payment was not made}", text("message"));
        assertEquals("[1000:2]", server.payResults.toString());
        assertEquals(30, GameState.playerData.gems);
    }

    @Test
    public void freeGemsAndTheRechargePromptsButtonsGoWhereTheirLabelsSay() {
        int walls = com.tapjoy.e.offerWallsShown;
        main();
        tap("main_freegems", "22222", "buy_btn#3", "yes_btn");
        assertEquals("Gem store", text("title"));
        tap("close_btn", "buy_btn#3", "free_btn");
        // The free tap and the earlier free-gem entry each open a wall, so the counter rises by
        // exactly two.
        assertEquals(walls + 2, com.tapjoy.e.offerWallsShown);
        assertNull(host.find("free_btn"));
        tap("buy_btn#3", "no_btn");
        assertNull(host.find("no_btn"));
        assertEquals("Store", text("title"));
    }

    @Test
    public void wapsPointsBecomeGemsAndARefusedCallHandsThemBack() {
        unicomSim();
        com.waps.a.points = 50;
        int walls = com.waps.a.offerWallsShown;
        MainActivity main = main();
        assertEquals("\u4f60\u514d\u8d39\u5f97\u523050\u5b9d\u77f3", ShadowToast.getTextOfLatestToast());
        // The 50 points set before start are credited at launch, taking the count from 30 to 80.
        assertEquals("80", text("main_gold_count"));
        tap("main_freegems");
        assertEquals(walls + 1, com.waps.a.offerWallsShown);
        // Makes the server unreachable so the call made by onStartGame fails; the 20 points must
        // stay in place and the gems at 80.
        ServerInfo.baseUrl = "http://127.0.0.1:1";
        com.waps.a.points = 20;
        main.onStartGame();
        host.settle();
        assertEquals(20, com.waps.a.points);
        assertEquals(80, GameState.playerData.gems);
    }

    @Test
    public void tapjoyHasNoAdAndItsPopupShowsOneOpensItsLinkAndClosesOnBack() {
        main();
        assertEquals("No ad to show", ShadowLog.getLogsForTag("error_main").get(0).msg);
        com.tapjoy.p ad = new com.tapjoy.p();
        ad.a = "Free";
        ad.c = "Sea Wars";
        ad.e = "Get";
        ad.g = "http://127.0.0.1/ad";
        new TapjoyAdView(MainActivity.instance, ad);
        assertEquals("Sea Wars Free Get", text("game_name") + " " + text("game_price") + " " + text("go_btn"));
        host.find("go_btn").performClick();
        assertEquals(ad.g, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertNull(host.find("go_btn"));
        new TapjoyAdView(MainActivity.instance, ad);
        // Settles the host so the second popup is attached before back is tapped.
        host.settle();
        tap("back");
        assertNull(host.find("go_btn"));
    }
}
