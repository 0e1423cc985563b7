/*
 * Shows one equip, picked by its index into the values of EquipStore.equipMap in the map's
 * iteration order, and a line with the indicator and a share of its price. setEquipIndex changes
 * the index, which takes effect on the next refresh or open.
 */
package com.uo.mobs.view.dialog;

import android.widget.TextView;

import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.common.EquipStore;
import com.uo.mobs.data.EquipData;
import com.uo.mobs.view.BaseDialog;

import java.util.ArrayList;

/**
 * One equip of EquipStore, by its place in id order, with the indicator and pricePercent percent of the
 * equip's price.
 */
public final class TradeDialog extends BaseDialog {
    final String indicator;
    final int pricePercent;
    int equipIndex;

    public TradeDialog(String indicator, int pricePercent, MainActivity activity, int equipIndex) {
        super(R.layout.list_dialog_view, activity);
        setTitle(R.string.trade_title);
        this.indicator = indicator;
        this.pricePercent = pricePercent;
        this.equipIndex = equipIndex;
    }

    public void setEquipIndex(int equipIndex) {
        this.equipIndex = equipIndex;
    }

    @Override
    public void open() {
        super.open();
        refresh();
    }

    public void refresh() {
        list.removeAllViews();
        ArrayList<EquipData> equips = new ArrayList<EquipData>(EquipStore.equipMap.values());
        // An index past the end leaves the dialog empty instead of throwing.
        if (equipIndex >= equips.size()) {
            return;
        }
        EquipData equip = equips.get(equipIndex);
        TextView row = addLine(getContext().getString(R.string.equip_row, equip.name, equip.level, equip.ownedCount));
        row.setCompoundDrawablesWithIntrinsicBounds(equip.imageRes, 0, 0, 0);
        row.setBackgroundResource(EquipData.backgroundFor(equip.quality));
        // Multiplies before dividing in int arithmetic, so the result rounds down: a price of 125
        // at 50 percent gives 62.
        addLine(indicator + " " + equip.price * pricePercent / 100);
    }
}
