package com.uo.mobs.device;

import com.uo.mob.R;

/**
 * The text of a duel line by its type: 0 and 1 the defending side's, 2 and 3 the attacking side's.
 */
public final class StringResolver {
    private static final int[] LINES = { R.string.duel_defend_hold, R.string.duel_defend_break,
            R.string.duel_attack_win, R.string.duel_attack_lose };

    public static Integer resolve(int type) {
        return Integer.valueOf(LINES[type]);
    }
}
