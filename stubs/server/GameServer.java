// Stand-in for the game's server (not rebuilt): a small HTTP server on loopback that answers the client's
// calls from its own in-memory state: one player, the players and harbor around it, its messages, equips,
// bosses and the store. PayPal's page is one of its pages, and it always ends cancelled (unpaid).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameServer implements HttpHandler {
    public static final int MATERIALS_REQUIRED = 5;
    static final int INVITE_REWARD = 100;

    private final HttpServer http;
    public final JSONObject player;
    public final JSONObject config;
    public JSONObject notice;
    /** Other players by id, each with its name, level, duel price and whether it is online. */
    public final Map<Integer, JSONObject> players = new HashMap<Integer, JSONObject>();
    public final List<Integer> castle = new ArrayList<Integer>();
    public final List<Integer> arena = new ArrayList<Integer>();
    public final List<Integer> friends = new ArrayList<Integer>();
    /** The harbor's ladder: stage by stage, the id of the player holding it. */
    public final List<Integer> harbor = new ArrayList<Integer>();
    /** The field's stages, name and sea; their difficulty is their number. */
    static final String[][] STAGES = { { "Tortuga", "West Sea" }, { "Port Royal", "West Sea" },
            { "Nassau", "North Sea" }, { "Skull Isle", "Dark Sea" } };
    /** The stars won on each stage of the field. */
    public final int[] stageStars = new int[STAGES.length];
    public final List<JSONObject> messages = new ArrayList<JSONObject>();
    /** Equips by equipId (typeId * 100 + level); count is the copies held. */
    public final Map<Integer, JSONObject> equips = new HashMap<Integer, JSONObject>();
    public final List<JSONObject> bosses = new ArrayList<JSONObject>();
    /** Consumables in use: id to the time they end, in milliseconds. */
    public final Map<Integer, Long> consumablesInUse = new HashMap<Integer, Long>();
    public final Map<Integer, Long> lastDuel = new HashMap<Integer, Long>();
    public final List<String> payResults = new ArrayList<String>();
    public Random random = new Random();
    public String invitorId;
    public boolean inviteRewarded;
    public int loginStreak = 1;
    public boolean loginRewardGiven;
    public int harborWins, duelWins, bossHits, storeBuys, rounds;
    private int nextOrderId = 1000;

    private GameServer(int port) throws IOException {
        player = json("id", 10001, "name", "Captain Rowan", "level", 3, "exp", 40, "maxExp", 100, "hp", 120,
                "coins", 1000, "gems", 30, "servantCount", 2, "maxRounds", 10, "regainSeconds", 240, "avatar", 0);
        config = json("version", 1, "downloadUrl", "http://127.0.0.1/download", "maxLevel", 50,
                "newGameEnable", false, "newGamePackName", "", "newGameUrl", "", "newGameRewords", 10);
        notice = json("title", "Harbor festival", "subtitle", "Win <b>harbor</b> fights this week for prizes.",
                "footer", "Until Sunday", "entries", new JSONArray().put(json("name", "Top 10",
                        "items", new JSONArray().put(json("icon", "coin", "count", 500)).put(json("icon", "gem", "count", 5)))));
        addPlayer(castle, 30001, "Blackbeard", 2, 1, 100, true, 1);
        addPlayer(castle, 30002, "Red Anne", 4, 1, 200, true, 2);
        addPlayer(castle, 30003, "Iron Hook", 12, 2, 5, true, 3);
        addPlayer(castle, 30004, "Old Silver", 3, 1, 80, false, 1);
        addPlayer(arena, 30005, "Mary Read", 5, 1, 150, true, 2);
        addPlayer(arena, 30006, "Calico Jack", 3, 2, 3, true, 3);
        addPlayer(friends, 30007, "Wise Wu", 6, 1, 120, true, 0);
        String[] harborNames = { "Dock Rat", "Salty Pete", "Gull Eye", "Storm Kate", "Grey Fin", "The Admiral" };
        for (int i = 0; i < harborNames.length; i++) {
            JSONObject p = addPlayer(null, 20001 + i, harborNames[i], 2 + i * 2, 1, 0, true, i);
            put(p, "defense", 10 + 12 * i);
            put(p, "cost", 50 * (i + 1));
            harbor.add(20001 + i);
        }
        messages.add(json("id", 1, "type", 3, "time", "Today 09:12", "body", "<b>Red Anne</b> asks to join your crew.",
                "sender", 30002, "unread", true));
        messages.add(json("id", 2, "type", 5, "time", "Today 08:40",
                "body", "<b>Blackbeard</b> raided your ship and took 120 coins.", "sender", 30001, "unread", true));
        messages.add(json("id", 3, "type", 2, "time", "Yesterday", "body", "Welcome to the harbor, captain!",
                "sender", 0, "unread", false));
        addEquip(1, "Leather Armor", 1, 1, 3, 0, 60, 80);
        addEquip(2, "Cutlass", 2, 1, 6, 0, 80, 70);
        addEquip(3, "Silver Ring", 3, 1, 2, 1, 4, 60);
        addEquip(3, "Silver Ring", 3, 2, 1, 1, 4, 60);
        bosses.add(json("name", "Sea Serpent", "hp", 300, "maxHp", 300, "attack", 20, "defense", 10, "image", 0,
                "unlockLevel", 1, "cost", 50));
        bosses.add(json("name", "Kraken", "hp", 800, "maxHp", 800, "attack", 45, "defense", 30, "image", 5,
                "unlockLevel", 3, "cost", 120));
        bosses.add(json("name", "Ghost Ship", "hp", 2000, "maxHp", 2000, "attack", 90, "defense", 60, "image", 10,
                "unlockLevel", 10, "cost", 300));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    /** Starts a server on loopback; port 0 takes a free one. */
    public static GameServer start(int port) throws IOException {
        return new GameServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            put(o, (String) pairs[i], pairs[i + 1]);
        }
        return o;
    }

    static void put(JSONObject o, String name, Object value) {
        try {
            o.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private JSONObject addPlayer(List<Integer> list, int id, String name, int level, int payType, int cost,
            boolean online, int avatar) {
        JSONObject p = json("id", id, "name", name, "level", level, "payType", payType, "cost", cost,
                "online", online, "avatar", avatar, "attack", 8 * level, "defense", 6 * level);
        players.put(id, p);
        if (list != null) {
            list.add(id);
        }
        return p;
    }

    private void addEquip(int typeId, String name, int propType, int level, int count, int currencyType,
            int price, int successRate) {
        equips.put(typeId * 100 + level, json("equipId", typeId * 100 + level, "typeId", typeId, "name", name,
                "level", level, "quality", Math.min(level, 4), "count", count, "currencyType", currencyType,
                "price", price, "successRate", successRate, "propType", propType));
    }

    static JSONObject copy(JSONObject from) {
        JSONObject o = json();
        for (Iterator<String> keys = from.keys(); keys.hasNext();) {
            String key = keys.next();
            put(o, key, from.opt(key));
        }
        return o;
    }

    /** An equip with its figures at its level and the next. */
    JSONObject equip(JSONObject e) {
        JSONObject o = copy(e);
        int level = e.optInt("level");
        int prop = e.optInt("propType");
        int[] base = prop == 1 ? new int[] { 0, 8, 20 } : prop == 2 ? new int[] { 12, 4, 0 } : new int[] { 6, 0, 10 };
        String[] names = { "attack", "defense", "hp" };
        for (int i = 0; i < 3; i++) {
            put(o, names[i], base[i] * level);
            put(o, "next" + Character.toUpperCase(names[i].charAt(0)) + names[i].substring(1), base[i] * (level + 1));
        }
        return o;
    }

    public int attack() {
        int attack = 10 + 5 * player.optInt("level");
        for (JSONObject e : equips.values()) {
            attack += equip(e).optInt("attack");
        }
        return attack;
    }

    int add(JSONObject o, String name, int delta) {
        put(o, name, o.optInt(name) + delta);
        return o.optInt(name);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        if (path.equals("/paypal/pay")) {
            exchange.getResponseHeaders().add("Location", "/paypal/cancel");
            status = 302;
            body = "";
        } else if (path.startsWith("/paypal/")) {
            body = "<html><body>" + path.substring(8) + "</body></html>";
        } else {
            JSONObject answer;
            try {
                answer = answer(path, q);
            } catch (RuntimeException e) {
                answer = null;
            }
            if (answer == null) {
                status = 404;
                answer = json("error", path);
            }
            body = answer.toString();
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private int param(Map<String, String> q, String name) {
        return Integer.parseInt(q.get(name));
    }

    JSONObject answer(String path, Map<String, String> q) {
        if (path.equals("/player/login")) {
            return json("token", "t" + player.optInt("id") + q.get("deviceId").hashCode(), "playerId",
                    player.optInt("id"), "inviteReward", String.valueOf(INVITE_REWARD));
        } else if (path.equals("/player/sync") || path.equals("/player/info")) {
            // The player as it stands; full experience then turns into the next level.
            JSONObject shown = copy(player);
            if (player.optInt("exp") >= player.optInt("maxExp")) {
                add(player, "level", 1);
                add(player, "exp", -player.optInt("maxExp"));
                add(player, "maxExp", 50);
            }
            return shown;
        } else if (path.equals("/config")) {
            return config;
        } else if (path.equals("/player/invitor")) {
            invitorId = q.get("invitorId");
            // A known player's id gives both players the invite reward, once for this player.
            JSONObject invitor = invitorId.matches("\\d{1,9}") ? players.get(Integer.valueOf(invitorId)) : null;
            if (invitor != null && !inviteRewarded) {
                inviteRewarded = true;
                add(invitor, "gems", INVITE_REWARD);
                add(player, "gems", INVITE_REWARD);
            }
            return json();
        } else if (path.equals("/player/exit")) {
            return json();
        } else if (path.equals("/player/payresult")) {
            payResults.add(q.get("orderId") + ":" + q.get("status"));
            return json();
        } else if (path.equals("/player/round")) {
            rounds++;
            return json();
        } else if (path.equals("/player/notice")) {
            return notice == null ? json() : notice;
        } else if (path.equals("/player/loginreward")) {
            int coins = loginRewardGiven ? 0 : 100 * loginStreak;
            loginRewardGiven = true;
            add(player, "coins", coins);
            return json("coinCount", coins, "loginStreak", loginStreak);
        } else if (path.equals("/player/badges")) {
            int unread = 0;
            for (JSONObject m : messages) {
                unread += m.optBoolean("unread") ? 1 : 0;
            }
            int done = 0;
            for (JSONObject m : quests(true)) {
                done += m.optInt("progress") >= m.optInt("goal") ? 1 : 0;
            }
            return json("newMsg", unread, "newMis", done);
        } else if (path.equals("/player/consumables")) {
            JSONArray using = new JSONArray();
            for (Map.Entry<Integer, Long> c : consumablesInUse.entrySet()) {
                long left = (c.getValue() - System.currentTimeMillis()) / 1000;
                if (left > 0) {
                    using.put(json("id", c.getKey(), "time", left));
                }
            }
            return json("usingconsums", using);
        } else if (path.equals("/player/gempacks")) {
            return json("packs", new JSONArray().put(json("level", 1, "rate", 0.99, "bonus", 6, "gems", 60))
                    .put(json("level", 2, "rate", 4.99, "bonus", 30, "gems", 320))
                    .put(json("level", 3, "rate", 9.99, "bonus", 68, "gems", 700)));
        } else if (path.equals("/player/payorder")) {
            return json("orderId", nextOrderId++);
        } else if (path.equals("/player/addgems")) {
            add(player, "gems", param(q, "count"));
            return json();
        } else if (path.equals("/player/newgamereward")) {
            add(player, "gems", config.optInt("newGameRewords"));
            return json();
        } else if (path.equals("/player/equips")) {
            JSONArray list = new JSONArray();
            for (JSONObject e : equips.values()) {
                list.put(equip(e));
            }
            return json("equips", list);
        } else if (path.equals("/player/buyequip")) {
            return buyEquip(param(q, "typeId"), param(q, "count"));
        } else if (path.equals("/player/upgrade")) {
            return upgrade(param(q, "equipId"));
        } else if (path.equals("/player/harbor")) {
            return json("itemList", harborList());
        } else if (path.equals("/player/harborattack")) {
            return harborAttack(param(q, "stage"), param(q, "ownerId"));
        } else if (path.equals("/player/players")) {
            String kind = q.get("kind");
            JSONArray list = new JSONArray();
            for (int id : kind.equals("defense") ? castle : kind.equals("attack") ? arena : friends) {
                list.put(players.get(id));
            }
            return json("players", list);
        } else if (path.equals("/player/duel")) {
            return duel(param(q, "targetId"), param(q, "type"));
        } else if (path.equals("/player/messages")) {
            JSONArray list = new JSONArray();
            for (JSONObject m : messages) {
                list.put(json("id", m.optInt("id"), "type", m.optInt("type"), "time", m.optString("time"),
                        "body", m.optString("body")));
                put(m, "unread", false);
            }
            return json("messages", list);
        } else if (path.equals("/player/reply")) {
            JSONObject m = message(param(q, "id"));
            if (m == null || m.optInt("type") != 3) {
                return json("errorCode", 1);
            }
            put(m, "type", 0);
            if (Boolean.parseBoolean(q.get("accept")) && !friends.contains(m.optInt("sender"))) {
                friends.add(m.optInt("sender"));
            }
            return json("errorCode", 0);
        } else if (path.equals("/player/deletemessage")) {
            messages.remove(message(param(q, "id")));
            return json();
        } else if (path.equals("/player/bosses")) {
            JSONArray list = new JSONArray();
            for (JSONObject b : bosses) {
                list.put(b);
            }
            return json("bosses", list);
        } else if (path.equals("/player/bossattack")) {
            return bossAttack(param(q, "index"));
        } else if (path.equals("/player/buyitem")) {
            return buyItem(param(q, "itemId"));
        } else if (path.equals("/player/stages")) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < STAGES.length; i++) {
                list.put(json("id", i + 1, "name", STAGES[i][0], "map", STAGES[i][1], "difficulty", i + 1, "stars",
                        stageStars[i]));
            }
            return json("stages", list);
        } else if (path.equals("/player/stageattack")) {
            return stageAttack(param(q, "stageId"));
        } else if (path.equals("/player/missions") || path.equals("/player/tasks")) {
            JSONArray list = new JSONArray();
            for (JSONObject m : quests(path.endsWith("missions"))) {
                list.put(m);
            }
            return json("quests", list);
        } else if (path.equals("/player/ranklist")) {
            List<JSONObject> all = new ArrayList<JSONObject>(players.values());
            all.add(player);
            all.sort((a, b) -> b.optInt("level") - a.optInt("level"));
            JSONArray list = new JSONArray();
            for (JSONObject p : all) {
                list.put(json("name", p.optString("name"), "level", p.optInt("level")));
            }
            return json("ranks", list);
        }
        return null;
    }

    private List<JSONObject> quests(boolean missions) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        if (missions) {
            list.add(json("id", 1, "title", "Harbor raider", "summary", "Win harbor fights", "progress", harborWins,
                    "goal", 3, "reward", "300 coins"));
            list.add(json("id", 2, "title", "Duelist", "summary", "Win duels", "progress", duelWins, "goal", 3,
                    "reward", "5 gems"));
            list.add(json("id", 3, "title", "Boss hunter", "summary", "Hit bosses", "progress", bossHits, "goal", 5,
                    "reward", "1 Treasure"));
        } else {
            list.add(json("id", 11, "title", "Log in", "summary", "Log in today", "progress", 1, "goal", 1,
                    "reward", "100 coins"));
            list.add(json("id", 12, "title", "Shopper", "summary", "Buy in the store", "progress", Math.min(storeBuys, 1),
                    "goal", 1, "reward", "2 gems"));
        }
        return list;
    }

    private JSONObject message(int id) {
        for (JSONObject m : messages) {
            if (m.optInt("id") == id) {
                return m;
            }
        }
        return null;
    }

    /** A fight's answer: the two sides and the lines, the defender's then the attacker's. */
    private JSONObject fight(String attacker, String defender, boolean won) {
        return json("errorCode", 0, "attacker", json("name", attacker), "defender", json("name", defender),
                "rounds", new JSONArray().put(won ? 1 : 0).put(won ? 2 : 3));
    }

    private JSONArray harborList() {
        JSONArray list = new JSONArray();
        for (int stage = 1; stage <= harbor.size(); stage++) {
            int owner = harbor.get(stage - 1);
            JSONObject p = owner == player.optInt("id") ? player : players.get(owner);
            list.put(json("avatar", p.optInt("avatar"), "name", p.optString("name"), "stage", stage, "ownerId", owner,
                    "attack", owner == player.optInt("id") ? attack() : p.optInt("attack"),
                    "defense", p.optInt("defense"), "cost", 50 * stage));
        }
        return list;
    }

    /** The player against a stage of the field, whose defense grows with its difficulty; a win earns a star. */
    private JSONObject stageAttack(int stageId) {
        if (stageId < 1 || stageId > STAGES.length) {
            return json("errorCode", 1);
        }
        boolean won = attack() >= 15 * stageId * stageId;
        if (won) {
            stageStars[stageId - 1] = Math.min(3, stageStars[stageId - 1] + 1);
            add(player, "exp", 20);
        }
        return fight(player.optString("name"), STAGES[stageId - 1][0], won);
    }

    /** The player takes on the holder of a stage; a win swaps their places on the ladder. */
    private JSONObject harborAttack(int stage, int ownerId) {
        int cost = 50 * stage;
        if (stage < 1 || stage > harbor.size() || harbor.get(stage - 1) != ownerId || player.optInt("coins") < cost) {
            return json("errorCode", 1, "itemList", harborList());
        }
        add(player, "coins", -cost);
        JSONObject owner = players.get(ownerId);
        boolean won = attack() >= owner.optInt("defense");
        if (won) {
            harborWins++;
            add(player, "exp", 30);
            int mine = harbor.indexOf(player.optInt("id"));
            harbor.set(stage - 1, player.optInt("id"));
            if (mine >= 0) {
                harbor.set(mine, ownerId);
            }
        }
        JSONObject answer = fight(player.optString("name"), owner.optString("name"), won);
        put(answer, "itemList", harborList());
        return answer;
    }

    private JSONObject duel(int targetId, int type) {
        JSONObject target;
        JSONObject revenged = null;
        if (type == 6) {
            revenged = message(targetId);
            target = revenged == null ? null : players.get(revenged.optInt("sender"));
        } else {
            target = players.get(targetId);
        }
        if (target == null) {
            return json("errorCode", 1);
        }
        int id = target.optInt("id");
        Long last = lastDuel.get(id);
        if (last != null && System.currentTimeMillis() - last < 60000) {
            return json("errorCode", 2);
        }
        String money = target.optInt("payType") == 2 ? "gems" : "coins";
        int cost = type == 6 ? 0 : target.optInt("cost");
        if (player.optInt(money) < cost) {
            return json("errorCode", 3);
        }
        if (target.optInt("level") > player.optInt("level") + 5) {
            return json("errorCode", 4);
        }
        add(player, money, -cost);
        lastDuel.put(id, System.currentTimeMillis());
        if (revenged != null) {
            put(revenged, "type", 0);
        }
        if (!target.optBoolean("online")) {
            return json("errorCode", 6);
        }
        boolean won = attack() >= target.optInt("defense");
        duelWins += won ? 1 : 0;
        add(player, "exp", won ? 20 : 5);
        return fight(player.optString("name"), target.optString("name"), won);
    }

    private JSONObject buyEquip(int typeId, int count) {
        JSONObject material = equips.get(typeId * 100 + 1);
        if (material == null) {
            for (JSONObject e : equips.values()) {
                if (e.optInt("typeId") == typeId) {
                    material = json("equipId", typeId * 100 + 1, "typeId", typeId, "name", e.optString("name"),
                            "level", 1, "quality", 1, "count", 0, "currencyType", e.optInt("currencyType"),
                            "price", e.optInt("price"), "successRate", e.optInt("successRate"),
                            "propType", e.optInt("propType"));
                }
            }
        }
        if (material == null) {
            return json("errorCode", 1);
        }
        String money = material.optInt("currencyType") == 1 ? "gems" : "coins";
        if (player.optInt(money) < material.optInt("price")) {
            return json("errorCode", money.equals("gems") ? 103 : 102);
        }
        add(player, money, -material.optInt("price"));
        equips.put(typeId * 100 + 1, material);
        add(material, "count", count);
        return json("errorCode", 0);
    }

    /**
     * Takes the materials, then rolls against the success rate: 101 up a level; on a fail, 102 (the equip
     * lost) or 103 (down a level) with a high roll, else 104 (nothing lost).
     */
    private JSONObject upgrade(int equipId) {
        JSONObject e = equips.get(equipId);
        if (e == null) {
            return json("resultCode", 0);
        }
        int typeId = e.optInt("typeId");
        int level = e.optInt("level");
        JSONObject material = equips.get(typeId * 100 + 1);
        int materials = material == null ? 0 : material.optInt("count") - (level == 1 ? 1 : 0);
        if (materials < MATERIALS_REQUIRED) {
            return json("resultCode", 0);
        }
        add(material, "count", -MATERIALS_REQUIRED);
        int roll = random.nextInt(100);
        int newLevel = roll < e.optInt("successRate") ? level + 1 : roll >= 90 ? 0 : roll >= 70 && level > 1 ? level - 1 : level;
        int code = newLevel > level ? 101 : newLevel == 0 ? 102 : newLevel < level ? 103 : 104;
        if (code != 104 && add(e, "count", -1) <= 0) {
            equips.remove(equipId);
        }
        JSONObject answer = json("resultCode", code);
        if (code == 101 || code == 103) {
            JSONObject next = equips.get(typeId * 100 + newLevel);
            if (next == null) {
                next = json("equipId", typeId * 100 + newLevel, "typeId", typeId, "name", e.optString("name"),
                        "level", newLevel, "quality", Math.min(newLevel, 4), "count", 0,
                        "currencyType", e.optInt("currencyType"), "price", e.optInt("price"),
                        "successRate", e.optInt("successRate"), "propType", e.optInt("propType"));
                equips.put(typeId * 100 + newLevel, next);
            }
            add(next, "count", 1);
            put(answer, "newPlayerEquip", equip(next));
        }
        for (Iterator<JSONObject> it = equips.values().iterator(); it.hasNext();) {
            if (it.next().optInt("count") <= 0) {
                it.remove();
            }
        }
        return answer;
    }

    private JSONObject bossAttack(int index) {
        if (index < 0 || index >= bosses.size()) {
            return json("errorCode", 1);
        }
        JSONObject boss = bosses.get(index);
        if (boss.optInt("unlockLevel") > player.optInt("level")) {
            return json("errorCode", 4);
        }
        int cost = boss.optInt("hp") == boss.optInt("maxHp") ? 0 : boss.optInt("cost");
        if (player.optInt("coins") < cost) {
            return json("errorCode", 102);
        }
        add(player, "coins", -cost);
        int hp = Math.max(0, boss.optInt("hp") - Math.max(10, attack() * 2 - boss.optInt("defense")));
        put(boss, "hp", hp);
        bossHits++;
        add(player, "exp", 10);
        return fight(player.optString("name"), boss.optString("name"), hp == 0);
    }

    /** The store's items by id: price in gems, then coins, attack rounds or seconds of use they give. */
    static final int[][] ITEMS = { { 1, 50 }, { 16, 5, 2000 }, { 17, 10, 4000 }, { 18, 24, 10000 }, { 19, 46, 20000 },
            { 12, 10, 0, 10 }, { 9, 19, 0, 19 }, { 8, 28, 0, 19 }, { 11, 50, 0, 1000 }, { 7, 20 }, { 6, 40, 0, 0, 432000 },
            { 5, 60 }, { 4, 15, 0, 0, 432000 }, { 3, 15, 0, 0, 432000 }, { 2, 15, 0, 0, 432000 }, { 14, 15, 0, 0, 432000 } };

    private JSONObject buyItem(int itemId) {
        for (int[] item : ITEMS) {
            if (item[0] != itemId) {
                continue;
            }
            if (player.optInt("gems") < item[1]) {
                return json("errorCode", 103);
            }
            add(player, "gems", -item[1]);
            storeBuys++;
            if (item.length > 2) {
                add(player, "coins", item[2]);
            }
            if (item.length > 4) {
                Long until = consumablesInUse.get(itemId);
                long from = until == null ? System.currentTimeMillis() : Math.max(until, System.currentTimeMillis());
                consumablesInUse.put(itemId, from + item[4] * 1000L);
            }
            if (itemId == 1) {
                JSONObject e = equips.get(random.nextInt(3) * 100 + 101);
                if (e != null) {
                    add(e, "count", 1);
                }
            }
            return json("errorCode", 0, "player", player, "rounds", item.length > 3 ? Math.min(item[3], player.optInt("maxRounds")) : 0);
        }
        return json("errorCode", 1);
    }
}
