/*
 * Lists the pack being paid for, read from GameState.serverConfig, and the player's gems. refresh
 * clears both lines and builds them again.
 */
package com.uo.mobs.view.dialog;

import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.view.BaseDialog;

/**
 * Shown while PayPal's page is open: the pack being bought, then the gems held.
 */
public final class PaymentDialog extends BaseDialog {

    public PaymentDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        setTitle(R.string.paypal_title);
        refresh();
    }

    public void refresh() {
        list.removeAllViews();
        // With no pack chosen, only the gems line is shown.
        if (GameState.serverConfig != null) {
            addLine(getContext().getString(R.string.paying_for, GameState.serverConfig.duration,
                    String.valueOf(GameState.serverConfig.rate)));
        }
        addLine(getContext().getString(R.string.gems_held, GameState.playerData.gems));
    }

    public void closePanel() {
        dismiss();
    }
}
