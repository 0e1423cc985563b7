/*
 * Builds each request URL from ServerInfo.baseUrl, the path, the session token and URL-encoded
 * name/value pairs. send then runs the request on a new thread named ApiClient. The worker reads
 * the body from the input or error stream and parses it as a JSON object. When a callback is
 * given, it posts to the main looper, sets the callback's statusCode and response, then calls
 * onResponse. Calls without a callback send and forget. Each public method is one server path with
 * its parameters.
 */
package com.uo.base;

import android.os.Handler;
import android.os.Looper;

import com.uo.mob.GameState;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Every call to the game server. A call is sent on a worker thread; its callback, when it has one, runs
 * on the main thread with the status code and the answer.
 */
public final class ApiClient {
    /**
     * Made lazily on the first getInstance call; it holds no other state.
     */
    private static ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** Sends path with the name/value pairs in params, and the session's token once logged in. */
    void send(String path, final BaseRequest callback, Object... params) {
        // The URL is built on the calling thread, so it carries whatever GameState.sessionToken
        // holds at the moment of the call.
        final StringBuilder url = new StringBuilder(ServerInfo.baseUrl).append(path).append("?token=")
                .append(GameState.sessionToken);
        try {
            // Takes params in pairs. A trailing unpaired element is skipped, because i + 1 must
            // stay inside the array. ("count", 3) adds "&count=3"; only values are encoded, and
            // names go in as given.
            for (int i = 0; i + 1 < params.length; i += 2) {
                url.append('&').append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                JSONObject answer = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    // Ten seconds to connect and twenty to read; a timeout lands in the catch with
                    // status still set as far as it got.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(20000);
                    status = connection.getResponseCode();
                    // For 400 and above the body comes from the error stream, so the server's
                    // error JSON still reaches the callback. A null stream skips the loop, and the
                    // empty body then fails to parse.
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the stream, which stops the loop.
                    for (int n; in != null && (n = in.read(buffer)) > 0;) {
                        body.write(buffer, 0, n);
                    }
                    connection.disconnect();
                    answer = new JSONObject(body.toString("UTF-8"));
                } catch (Exception e) {
                    // A server out of reach leaves status 0; an answer that is no JSON object leaves null.
                }
                // Nothing is posted for calls made with a null callback.
                if (callback == null) {
                    return;
                }
                final int statusCode = status;
                final JSONObject response = answer;
                // The callback's fields are set on the main thread just before onResponse, so the
                // callback only ever sees them there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.statusCode = statusCode;
                        callback.response = response;
                        callback.onResponse();
                    }
                });
            }
        }, "ApiClient").start();
    }

    public void login(String deviceId, BaseRequest callback) {
        send("/player/login", callback, "deviceId", deviceId);
    }

    public void sync(BaseRequest callback) {
        send("/player/sync", callback);
    }

    public void addInvitor(String invitorId) {
        send("/player/invitor", null, "invitorId", invitorId);
    }

    public void exit(BaseRequest callback) {
        send("/player/exit", callback);
    }

    public void requestPlayer(String deviceId, BaseRequest callback) {
        send("/player/info", callback, "deviceId", deviceId);
    }

    public void requestResume(BaseRequest callback) {
        // Same path as requestPlayer, but without a deviceId.
        send("/player/info", callback);
    }

    public void requestAdConfig(BaseRequest callback) {
        send("/config", callback);
    }

    public void requestNotice(BaseRequest callback) {
        send("/player/notice", callback);
    }

    public void requestLoginReward(BaseRequest callback) {
        send("/player/loginreward", callback);
    }

    public void requestBadges(BaseRequest callback) {
        send("/player/badges", callback);
    }

    public void requestConsumables(BaseRequest callback) {
        send("/player/consumables", callback);
    }

    public void requestGemPacks(BaseRequest callback) {
        send("/player/gempacks", callback);
    }

    public void requestEquips(BaseRequest callback) {
        send("/player/equips", callback);
    }

    public void requestNewGameReward(BaseRequest callback) {
        send("/player/newgamereward", callback);
    }

    public void reportPaymentResult(int orderId, int status) {
        // Fire and forget: no answer is read by the app.
        send("/player/payresult", null, "orderId", orderId, "status", status);
    }

    public void addGems(int count, BaseRequest callback) {
        send("/player/addgems", callback, "count", count);
    }

    public void reportRound() {
        send("/player/round", null);
    }

    public void payOrder(int level, BaseRequest callback) {
        send("/player/payorder", callback, "level", level);
    }

    public void buyEquip(int typeId, int count, BaseRequest callback) {
        send("/player/buyequip", callback, "typeId", typeId, "count", count);
    }

    public void upgradeEquip(int equipId, BaseRequest callback) {
        send("/player/upgrade", callback, "equipId", equipId);
    }

    public void requestHarbor(BaseRequest callback) {
        send("/player/harbor", callback);
    }

    public void harborAttack(int stage, int ownerId, BaseRequest callback) {
        send("/player/harborattack", callback, "stage", stage, "ownerId", ownerId);
    }

    public void requestPlayers(String kind, BaseRequest callback) {
        send("/player/players", callback, "kind", kind);
    }

    public void requestDuel(int playerId, int targetId, int type, BaseRequest callback) {
        send("/player/duel", callback, "playerId", playerId, "targetId", targetId, "type", type);
    }

    public void requestMessages(BaseRequest callback) {
        send("/player/messages", callback);
    }

    public void replyMessage(int id, boolean accept, BaseRequest callback) {
        // accept is sent as the text true or false.
        send("/player/reply", callback, "id", id, "accept", accept);
    }

    public void deleteMessage(int id) {
        send("/player/deletemessage", null, "id", id);
    }

    public void requestBosses(BaseRequest callback) {
        send("/player/bosses", callback);
    }

    public void attackBoss(int index, BaseRequest callback) {
        send("/player/bossattack", callback, "index", index);
    }

    public void buyItem(int itemId, BaseRequest callback) {
        send("/player/buyitem", callback, "itemId", itemId);
    }

    public void requestStages(BaseRequest callback) {
        send("/player/stages", callback);
    }

    public void stageAttack(int stageId, BaseRequest callback) {
        send("/player/stageattack", callback, "stageId", stageId);
    }

    public void requestMissions(BaseRequest callback) {
        send("/player/missions", callback);
    }

    public void requestTasks(BaseRequest callback) {
        send("/player/tasks", callback);
    }

    public void requestRankList(BaseRequest callback) {
        send("/player/ranklist", callback);
    }
}
