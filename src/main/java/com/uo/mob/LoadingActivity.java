/*
 * Runs the start-up chain on the main thread: LoadingInitTask calls init, which checks the
 * network, then login, then sync, and finally a navigate task. Every step is posted or answered on
 * the handler. Each result method stores the step to redo in retryTask before it can fail, then
 * shows a ConfirmDialog on failure or posts the next task on success. Login fills
 * GameState.sessionToken, which ApiClient adds to every later call.
 */
package com.uo.mob;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.uo.base.ApiClient;
import com.uo.mobs.core.GameStorage;
import com.uo.mobs.data.PlayerInfo;
import com.uo.mobs.device.DeviceUtil;
import com.uo.mobs.device.EquipParser;
import com.uo.mobs.device.NetworkUtils;
import com.uo.mobs.view.ConfirmDialog;

import org.json.JSONException;
import org.json.JSONObject;

import user.UserInfo;

/**
 * Logs in and syncs the player, then opens the inviter screen. Each failure shows a dialog whose
 * confirm runs retryTask, the failed step, a second later.
 */
public class LoadingActivity extends BaseActivity {
    /**
     * Created when the activity is, on the main thread, so its posts run on the main looper.
     */
    Handler handler = new Handler();
    Runnable retryTask;
    boolean cancelled = false;
    TextView statusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_view);
        statusText = (TextView) findViewById(R.id.loading_text);
        com.tapjoy.e.a(this, new LoadingAdCallback(this));
        handler.post(new LoadingInitTask(this));
    }

    final void init() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // No network: the check itself is what gets retried.
            retryTask = new LoadingInitTask(this);
            new ConfirmDialog(this, R.string.confirm_no_network, R.string.btn_sure, 0, new LoadingDelayedRetry(this));
            return;
        }
        startLoading();
    }

    final void startLoading() {
        statusText.setText(R.string.loading_login);
        ApiClient.getInstance().login(DeviceUtil.getDeviceId(this), new MainLoginCallback(this));
    }

    final void syncData() {
        statusText.setText(R.string.loading_sync);
        ApiClient.getInstance().sync(new MainRefreshCallback(this));
    }

    /** Login's answer: the session, the player id and the inviter reward; then the sync. */
    static void onLoginResult(LoadingActivity activity, int statusCode, JSONObject response) {
        // Set before any check, so every failure branch below leaves this step as the one to
        // retry.
        activity.retryTask = new LoadingStartTask(activity);
        // Anything but 200 fails here, including 0 when the server could not be reached.
        if (statusCode != 200) {
            new ConfirmDialog(activity, R.string.confirm_login_error, R.string.btn_sure, 0, new LoadingDelayedStart(activity));
            return;
        }
        try {
            if (response == null) {
                // A 200 whose body was not a JSON object takes the same dialog as a missing key.
                throw new JSONException("no answer");
            }
            // From here on, every ApiClient call carries this token.
            GameState.sessionToken = response.getString("token");
            GameState.playerId = response.getInt("playerId");
            UserInfo.inviteReward = response.getString("inviteReward");
        } catch (JSONException e) {
            new ConfirmDialog(activity, R.string.confirm_connect_server_error, R.string.btn_sure, 0, new LoadingDelayedNext(activity));
            return;
        }
        // Posted rather than called, so sync starts after this callback has returned.
        activity.handler.post(new LoadingSyncTask(activity));
    }

    /** Sync's answer: the player. */
    static void onSyncResult(LoadingActivity activity, int statusCode, JSONObject response) {
        activity.retryTask = new LoadingSyncTask(activity);
        if (statusCode != 200) {
            new ConfirmDialog(activity, R.string.confirm_sync_error, R.string.btn_sure, 0, new LoadingDelayedShow(activity));
            return;
        }
        PlayerInfo player = EquipParser.parsePlayerInfo(response);
        // A null player from parsePlayerInfo gets the server-error dialog rather than the
        // sync-error one.
        if (player == null) {
            new ConfirmDialog(activity, R.string.confirm_connect_server_error, R.string.btn_sure, 0, new LoadingDelayedHide(activity));
            return;
        }
        GameState.playerData = player;
        activity.handler.post(new LoadingNavigateTask(activity));
    }

    /** Keeps the player id for the next start. */
    static void saveSession(LoadingActivity activity) {
        new GameStorage(activity).save();
    }

    @Override
    protected void onDestroy() {
        cancelled = true;
        super.onDestroy();
    }
}
