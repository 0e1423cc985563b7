/*
 * Yes/no dialog offering a gem pack bought through PayPal: the constructor fills in the pack's
 * duration and rate, wires both buttons and opens itself, and onClick handles the answer. On yes,
 * the pack goes into GameState.serverConfig, a PaymentDialog is opened on MainActivity.instance
 * and PaypalActivity is started for request code 1.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.PaypalActivity;
import com.uo.mob.R;
import com.uo.mobs.data.Multiplier;
import com.uo.mobs.view.dialog.PaymentDialog;

/**
 * Buying a gem pack through PayPal: yes keeps the pack in GameState.serverConfig, shows PaymentDialog
 * and opens PayPal's page for result 1. It shows itself.
 */
public final class CoinlessRechargeDialog extends BaseDialog {
    final Multiplier pack;

    public CoinlessRechargeDialog(Context context, Multiplier pack) {
        super(R.layout.yes_no_dialog_view, context);
        this.pack = pack;
        setTitle(R.string.paypal_title);
        addLine(context.getString(R.string.paypal_buy, pack.duration, String.valueOf(pack.rate)));
        findViewById(R.id.yes_btn).setOnClickListener(this);
        findViewById(R.id.no_btn).setOnClickListener(this);
        open();
    }

    @Override
    public void onClick(View view) {
        // Both buttons close the dialog first; for no, that is all that happens.
        dismiss();
        if (view.getId() == R.id.yes_btn) {
            MainActivity activity = MainActivity.instance;
            GameState.serverConfig = pack;
            activity.paymentDialog = new PaymentDialog(activity);
            activity.paymentDialog.open();
            // The intent carries no extras, so the pack is handed on only through
            // GameState.serverConfig.
            activity.startActivityForResult(new Intent(activity, PaypalActivity.class), 1);
        }
    }
}
