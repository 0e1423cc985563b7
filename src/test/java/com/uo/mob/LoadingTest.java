/*
 * Drives the loading screen through its network, login and sync failures, the invite step after a
 * new login, and the device id fallback. The first test feeds login and sync results straight into
 * LoadingActivity's static callbacks. After each one it checks which dialog text shows and which
 * task retryTask holds, since confirming the dialog repeats the step that failed.
 */
package com.uo.mob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uo.mobs.device.DeviceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class LoadingTest extends AppTest {
    @Test
    public void eachFailurePointShowsItsDialogAndConfirmingRetriesThatStep() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // The connected info is saved first so it can be restored; with no active network the init
        // step fails at once and is kept for retry.
        shadowOf(network).setActiveNetworkInfo(null);
        LoadingActivity loading = (LoadingActivity) host.launch();
        assertTrue(host.texts().contains("No network"));
        assertTrue(loading.retryTask instanceof LoadingInitTask);

        LoadingActivity.onLoginResult(loading, 500, null);
        assertTrue(host.texts().contains("Login failed"));
        assertTrue(loading.retryTask instanceof LoadingStartTask);
        // A successful login moves on to a step that needs the network, which is still off, so the
        // server dialog appears next.
        LoadingActivity.onLoginResult(loading, 200, new JSONObject("{\"token\":\"t\"}"));
        assertTrue(host.texts().contains("Cannot reach the server"));
        LoadingActivity.onSyncResult(loading, 500, null);
        assertTrue(host.texts().contains("Loading your pirate failed"));
        assertTrue(loading.retryTask instanceof LoadingSyncTask);
        // A good sync result with the network still off also shows the server dialog, and
        // retryTask stays the sync task.
        LoadingActivity.onSyncResult(loading, 200, new JSONObject("{\"id\":1}"));
        assertTrue(host.texts().contains("Cannot reach the server"));
        assertTrue(loading.retryTask instanceof LoadingSyncTask);

        shadowOf(network).setActiveNetworkInfo(connected);
        // Restoring the network and settling lets queued work run; the last child of the content
        // view is the dialog now on top.
        host.settle();
        ViewGroup content = (ViewGroup) loading.findViewById(android.R.id.content);
        View shown = content.getChildAt(content.getChildCount() - 1);
        tap("back");
        // Back must leave that dialog attached; only yes_btn retries, which finishes loading and
        // opens the invite screen with the server's player.
        assertNotNull(shown.getParent());
        tap("yes_btn");
        assertTrue(host.top() instanceof AddInvitorActivity);
        assertEquals("Captain Rowan", GameState.playerData.name);
    }

    @Test
    public void inviterIdIsSentThenTheMainScreenOpensAndShowsTheGiftOnReload() {
        // No notice is set and the login reward counts as already given, so the flow should go
        // from the invite screen straight to the main screen.
        server.notice = null;
        server.loginRewardGiven = true;
        host.launch();
        Spanned tip = (Spanned) ((TextView) host.find("tip_1")).getText();
        // Only the first coloured span is checked, and it must cover exactly the word Type in the
        // first tip.
        ForegroundColorSpan highlight = tip.getSpans(0, tip.length(), ForegroundColorSpan.class)[0];
        assertEquals("Type", tip.subSequence(tip.getSpanStart(highlight), tip.getSpanEnd(highlight)).toString());
        assertTrue(text("tip_2").contains("receive 100 gems"));
        // The inviter id field gets 30002 before next_step_btn is tapped, and that id has to reach
        // the server unchanged.
        tap("invitor_id_edit=30002", "next_step_btn");
        assertEquals("30002", server.invitorId);
        assertTrue(host.top() instanceof MainActivity);
        tap("home");
        // After the reload the gold shows 130: the starting 30 plus the 100 gems that the tip
        // promises.
        assertEquals("130", text("main_gold_count"));
        assertEquals(10001, RuntimeEnvironment.getApplication()
                .getSharedPreferences("PiratePrefrences", 0).getInt("sessionCounter", 0));
    }

    @Test
    public void withoutAPhoneIdTheSerialOrElseAStoredIdNamesTheDevice() {
        Context app = RuntimeEnvironment.getApplication();
        // Build.SERIAL is set through reflection; a real serial comes back lower-cased.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "R58M31ABC");
        assertEquals("r58m31abc", DeviceUtil.getDeviceId(app));
        // With an unknown serial the id falls back to a generated value starting with emulator,
        // and a second call must return the same stored id.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", Build.UNKNOWN);
        String stored = DeviceUtil.getDeviceId(app);
        assertTrue(stored.startsWith("emulator"));
        assertEquals(stored, DeviceUtil.getDeviceId(app));
    }
}
