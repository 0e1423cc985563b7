/*
 * Vertical list of players fetched from the server for one kind, each shown as a UserItemView row.
 * reload asks ApiClient for that kind's players, rebuilds the rows and stores the parsed Skill
 * objects in the GameState list that matches the kind. pendingDuel is written by a row's visit
 * listener before a duel request goes out, so the duel's pay type and cost stay with the fragment.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.uo.base.ApiClient;
import com.uo.base.BaseRequest;
import com.uo.mob.GameState;
import com.uo.mob.R;
import com.uo.mobs.data.Skill;
import com.uo.mobs.device.Popups;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Players to duel, as UserItemView rows: kind "defense" (the castle), "attack" (the arena) or "friend".
 */
public final class HarborFragment extends LinearLayout {
    /** The duel asked for: payType 1 coins, 2 gems, and its cost. */
    public static final class Duel {
        public int payType;
        public int cost;
    }

    /**
     * One instance per fragment, overwritten on each visit tap.
     */
    public final Duel pendingDuel = new Duel();
    final String kind;

    public HarborFragment(Context context, String kind) {
        super(context);
        setOrientation(VERTICAL);
        this.kind = kind;
    }

    /** Loads the players from the server and shows them. */
    public void reload() {
        ApiClient.getInstance().requestPlayers(kind, new BaseRequest() {
            @Override
            public void onComplete() {
                JSONArray array = response == null ? null : response.optJSONArray("players");
                // On a failed status or a missing players array, the old rows and the GameState
                // list are left untouched.
                if (statusCode != 200 || array == null) {
                    Popups.showMessage(R.string.common_error, getContext());
                    return;
                }
                ArrayList players = new ArrayList();
                removeAllViews();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject p = array.optJSONObject(i);
                    Skill player = new Skill();
                    player.playerId = p.optInt("id");
                    player.name = p.optString("name");
                    player.level = p.optInt("level");
                    // A player without payType is paid for in coins (1).
                    player.payType = p.optInt("payType", 1);
                    player.price = p.optInt("cost");
                    players.add(player);
                    addView(new UserItemView(getContext(), player));
                }
                // Any kind other than defense or attack, not only friend, is stored as the friend
                // list.
                if ("defense".equals(kind)) {
                    GameState.defenseList = players;
                } else if ("attack".equals(kind)) {
                    GameState.attackList = players;
                } else {
                    GameState.friendList = players;
                }
            }
        });
    }
}
