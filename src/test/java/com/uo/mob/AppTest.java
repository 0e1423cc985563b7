package com.uo.mob;

import android.view.View;
import android.widget.TextView;

import com.uo.base.AppConfig;
import com.uo.host.Host;
import com.uo.mobs.common.EquipStore;
import com.uo.mobs.core.ConsumableManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

/**
 * Runs the app in its host against a fresh server stand-in; the app's statics are set back first, as a
 * new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Host host;
    protected GameServer server;

    @Before
    public void startHost() throws Exception {
        GameState.playerData = null;
        GameState.playerId = 0;
        GameState.sessionToken = null;
        GameState.attackRounds = 0;
        GameState.lastTickMillis = 0;
        GameState.settings = null;
        GameState.languageCode = null;
        GameState.requestIdle = true;
        GameState.hasNewMessage = GameState.hasNewMission = false;
        GameState.itemList = GameState.messageList = null;
        GameState.duelRounds = GameState.gemPacks = null;
        GameState.serverConfig = null;
        GameState.harborStage = GameState.pendingOrderId = 0;
        MainActivity.pendingAction = 0;
        GameConfig.maxLevel = 0;
        AppConfig.latestVersion = 0;
        EquipStore.clear();
        ConsumableManager.consumableIds = null;
        com.waps.a.points = 0;
        host = new Host();
        server = host.server;
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** From the launcher to the main screen, the inviter left empty; no notice or login reward is due. */
    protected MainActivity main() {
        server.notice = null;
        server.loginRewardGiven = true;
        host.launch();
        host.tap("next_step_btn");
        return (MainActivity) host.top();
    }

    protected void tap(String... actions) {
        for (String action : actions) {
            host.tap(action);
        }
    }

    protected String text(String id) {
        View view = host.find(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
