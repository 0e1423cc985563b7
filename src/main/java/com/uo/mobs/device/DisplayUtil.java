/*
 * Converts dp to whole pixels, rounding: 3 dp at density 1.5 gives 5.
 */
package com.uo.mobs.device;

import android.content.Context;

public final class DisplayUtil {
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
