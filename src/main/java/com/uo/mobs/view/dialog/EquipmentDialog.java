/*
 * Bag dialog listing each equip of EquipStore.equipMap as a tappable line with its image. Opening
 * asks MainActivity for the equips when the map is empty, then draws the rows. An equip row opens
 * its UpgradeEquipView, and the action button, labelled for selling, opens the sell dialog.
 */
package com.uo.mobs.view.dialog;

import android.view.View;
import android.widget.TextView;

import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.common.EquipStore;
import com.uo.mobs.data.EquipData;
import com.uo.mobs.view.BaseDialog;
import com.uo.mobs.view.UpgradeEquipView;

/**
 * The bag: the equips of EquipStore, loaded through fetchEquips while it is empty. Tapping one opens its
 * upgrade; the sell button the selling list.
 */
public final class EquipmentDialog extends BaseDialog {
    public static boolean shanPackSeen = false;
    final MainActivity activity;

    public EquipmentDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        this.activity = activity;
        setTitle(R.string.bag_title);
        showAction(R.string.sell_title);
    }

    @Override
    public void open() {
        super.open();
        if (EquipStore.equipMap.isEmpty()) {
            activity.fetchEquips();
        }
        // refresh runs right away with whatever the map holds at that point, and it rebuilds all
        // rows on each call.
        refresh();
    }

    public void refresh() {
        list.removeAllViews();
        for (EquipData equip : EquipStore.equipMap.values()) {
            TextView row = addLine(getContext().getString(R.string.equip_row, equip.name, equip.level,
                    equip.ownedCount));
            row.setCompoundDrawablesWithIntrinsicBounds(equip.imageRes, 0, 0, 0);
            // The tag lets onClick tell an equip row from the dialog's buttons, which is why the
            // tag check comes first.
            row.setTag(equip);
            row.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof EquipData) {
            new UpgradeEquipView((EquipData) view.getTag()).open();
        } else if (view.getId() == R.id.action_btn) {
            activity.showSellDialog();
        } else {
            super.onClick(view);
        }
    }
}
