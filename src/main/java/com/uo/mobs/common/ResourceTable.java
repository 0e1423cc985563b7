package com.uo.mobs.common;

import com.uo.mob.R;

import java.util.Arrays;
import java.util.List;

/**
 * Pictures chosen by number.
 */
public final class ResourceTable {
    public static final List<Integer> bossImages = Arrays.asList(R.drawable.boss1, R.drawable.boss2,
            R.drawable.boss3);

    /** The currency icon of a price paid the given way: 2 gems, else coins. */
    public static int getIconResource(int payType) {
        return payType == 2 ? R.drawable.icn_gem : R.drawable.icn_coin;
    }
}
