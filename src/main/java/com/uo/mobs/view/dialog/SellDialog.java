/*
 * Lists every equip in EquipStore.equipMap with its level, price and currency, and tags each row
 * with its place in iteration order. A tap on a tagged row opens the trade dialog at SELL_RATE
 * percent for that index; other taps go to the base dialog.
 */
package com.uo.mobs.view.dialog;

import android.view.View;
import android.widget.TextView;

import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.common.EquipStore;
import com.uo.mobs.data.EquipData;
import com.uo.mobs.view.BaseDialog;

/**
 * The player's equips with their price; tapping one shows what it sells for (TradeDialog).
 */
public final class SellDialog extends BaseDialog {
    /** The share of its price an equip sells for, in percent. */
    static final int SELL_RATE = 50;
    final MainActivity activity;

    public SellDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        this.activity = activity;
        setTitle(R.string.sell_title);
    }

    @Override
    public void open() {
        super.open();
        list.removeAllViews();
        int index = 0;
        for (EquipData equip : EquipStore.equipMap.values()) {
            TextView row = addLine(getContext().getString(R.string.sell_row, equip.name, equip.level,
                    equip.price, getContext().getString(equip.currencyType == 1 ? R.string.gems : R.string.coins)));
            row.setCompoundDrawablesWithIntrinsicBounds(equip.imageRes, 0, 0, 0);
            // The tag is the row's position in the map's iteration, not an equip id. TradeDialog
            // indexes the same values() order, so the two only agree while the map keeps that
            // order.
            row.setTag(Integer.valueOf(index++));
            row.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof Integer) {
            activity.showTradeDialog(getContext().getString(R.string.sell_for), SELL_RATE,
                    ((Integer) view.getTag()).intValue());
        } else {
            super.onClick(view);
        }
    }
}
