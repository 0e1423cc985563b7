/*
 * Converts server JSON into game objects: the player record, a notice, equips loaded into
 * EquipStore, gem packs stored in GameState.gemPacks, harbor entries and duel results. Picture
 * numbers from the server are wrapped or clamped, so in-range and out-of-range integers alike pick
 * an existing drawable. Strict getters, which throw on missing keys, are used for the player and
 * the duel. The other parsers use opt getters that fall back to 0, empty text or a given default.
 */
package com.uo.mobs.device;

import com.uo.mob.GameState;
import com.uo.mob.R;
import com.uo.mobs.common.EquipStore;
import com.uo.mobs.data.Category;
import com.uo.mobs.data.EquipData;
import com.uo.mobs.data.Multiplier;
import com.uo.mobs.data.PlayerInfo;
import com.uo.mobs.data.Reward;
import com.uo.mobs.data.Section;
import com.uo.mobs.data.Size;
import com.uo.mobs.model.TimerHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the server's answers into the game's data.
 */
public final class EquipParser {
    private static final int[] AVATARS = { R.drawable.avatar1, R.drawable.avatar2, R.drawable.avatar3,
            R.drawable.avatar4 };
    private static final int[] EQUIP_IMAGES = { R.drawable.eqp_armor, R.drawable.eqp_weapon,
            R.drawable.eqp_ring };

    /** The avatar picture with the given number. */
    static int avatar(int index) {
        // The index wraps over the four avatars: 5 gives avatar2, and -2 gives avatar3.
        return AVATARS[Math.abs(index) % AVATARS.length];
    }

    /** The player, from the answer itself or its "player"; null when it lacks a figure. */
    public static PlayerInfo parsePlayerInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        // When "player" is present but not an object, p is null, and the failure at the first
        // getter is caught, giving null.
        JSONObject p = json.has("player") ? json.optJSONObject("player") : json;
        try {
            PlayerInfo player = new PlayerInfo();
            player.id = p.getInt("id");
            // A missing or JSON-null name gives a null name instead of a failure.
            player.name = p.isNull("name") ? null : p.getString("name");
            player.level = p.getInt("level");
            player.exp = p.getInt("exp");
            player.maxExp = p.getInt("maxExp");
            player.hp = p.getInt("hp");
            player.coins = p.getInt("coins");
            player.gems = p.getInt("gems");
            player.servantCount = p.getInt("servantCount");
            player.maxRounds = p.getInt("maxRounds");
            player.regainSeconds = p.getInt("regainSeconds");
            player.avatarResId = avatar(p.getInt("avatar"));
            // A record whose maxExp or regainSeconds is 0 or less is rejected whole, so callers
            // keep their previous data.
            return player.maxExp > 0 && player.regainSeconds > 0 ? player : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The notice, or null when there is none. */
    public static Section parseNotice(JSONObject json) {
        // optString gives empty text for a missing title, so without a title there is no notice.
        if (json == null || json.optString("title").length() == 0) {
            return null;
        }
        Section section = new Section();
        section.title = json.optString("title");
        section.subtitle = json.optString("subtitle");
        section.footer = json.optString("footer");
        section.entries = new ArrayList();
        JSONArray entries = json.optJSONArray("entries");
        // A missing entries or items array gives an empty list, not a failure.
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            Category category = new Category();
            category.name = entry.optString("name", null);
            category.items = new ArrayList();
            JSONArray items = entry.optJSONArray("items");
            for (int j = 0; items != null && j < items.length(); j++) {
                Size size = new Size();
                size.iconRes = rewardIcon(items.optJSONObject(j).optString("icon"));
                size.count = items.optJSONObject(j).optInt("count");
                category.items.add(size);
            }
            section.entries.add(category);
        }
        return section;
    }

    /**
     * Maps "gem" and "hp" to their icons; any other name, including empty, gives the coin.
     */
    private static int rewardIcon(String icon) {
        if ("gem".equals(icon)) {
            return R.drawable.icn_gem;
        } else if ("hp".equals(icon)) {
            return R.drawable.icn_hp;
        }
        return R.drawable.icn_coin;
    }

    /** The player's equips, into EquipStore. */
    public static void parseEquips(JSONObject json) {
        // Clearing first drops equips the server no longer lists; a null answer or a missing array
        // leaves the store empty.
        EquipStore.clear();
        JSONArray equips = json == null ? null : json.optJSONArray("equips");
        for (int i = 0; equips != null && i < equips.length(); i++) {
            EquipStore.addEquip(parseEquip(equips.optJSONObject(i)));
        }
    }

    public static EquipData parseEquip(JSONObject json) {
        if (json == null) {
            return null;
        }
        EquipData equip = new EquipData();
        equip.equipId = json.optInt("equipId");
        equip.typeId = json.optInt("typeId");
        equip.name = json.optString("name");
        // Missing level, quality, count and propType default to 1, while the other figures default
        // to 0.
        equip.level = json.optInt("level", 1);
        equip.quality = json.optInt("quality", 1);
        equip.ownedCount = json.optInt("count", 1);
        equip.currencyType = json.optInt("currencyType");
        equip.price = json.optInt("price");
        equip.successRate = json.optInt("successRate");
        equip.propType = json.optInt("propType", 1);
        // propType is clamped to 1..3 to pick the picture: 0 or less gives the armour picture, and
        // 4 or more gives the third.
        equip.imageRes = EQUIP_IMAGES[Math.max(0, Math.min(equip.propType, 3) - 1)];
        equip.attackValue = json.optInt("attack");
        equip.defenseValue = json.optInt("defense");
        equip.hpValue = json.optInt("hp");
        equip.nextAttackValue = json.optInt("nextAttack");
        equip.nextDefenseValue = json.optInt("nextDefense");
        equip.nextHpValue = json.optInt("nextHp");
        return equip;
    }

    /** The gem packs: level is the pack's id, rate its dollar price, bonus its RMB price, duration its gems. */
    public static void parseGemPacks(JSONObject json) {
        // A fresh list replaces GameState.gemPacks on each call, empty when the answer has no
        // packs.
        ArrayList packs = new ArrayList();
        JSONArray array = json == null ? null : json.optJSONArray("packs");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject p = array.optJSONObject(i);
            Multiplier pack = new Multiplier();
            pack.level = p.optInt("level");
            // optDouble gives NaN, not 0, for a missing price.
            pack.rate = p.optDouble("rate");
            pack.bonus = p.optDouble("bonus");
            pack.duration = p.optInt("gems");
            packs.add(pack);
        }
        GameState.gemPacks = packs;
    }

    /** The harbor's entries; null for null. */
    public static ArrayList parseHarborEntries(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList entries = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject e = array.optJSONObject(i);
            Reward entry = new Reward();
            entry.avatar = avatar(e.optInt("avatar"));
            entry.name = e.optString("name");
            entry.attack = e.optInt("attack");
            entry.defense = e.optInt("defense");
            entry.cost = e.optInt("cost");
            entry.stage = e.optInt("stage");
            entry.ownerId = e.optInt("ownerId");
            entries.add(entry);
        }
        return entries;
    }

    /** The two sides' names, and the types of the duel's lines (StringResolver). */
    public static ArrayList parseDuelResult(JSONObject json, TimerHolder attacker, TimerHolder defender)
            throws JSONException {
        // Strict getters: a missing name or round throws JSONException to the caller, and names
        // already set on the holders stay set.
        attacker.name = json.getJSONObject("attacker").getString("name");
        defender.name = json.getJSONObject("defender").getString("name");
        JSONArray rounds = json.getJSONArray("rounds");
        ArrayList lines = new ArrayList();
        for (int i = 0; i < rounds.length(); i++) {
            lines.add(Integer.valueOf(rounds.getInt(i)));
        }
        return lines;
    }
}
