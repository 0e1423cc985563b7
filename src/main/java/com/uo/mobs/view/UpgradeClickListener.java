/*
 * Shared click handler for the buy, upgrade and cancel buttons of UpgradeEquipView, dispatched by
 * view id. Buy and upgrade show the help dialog and send a request through ApiClient whose
 * callback, BuyEquipCallback or UpgradeResultCallback, later dismisses it; cancel closes the view.
 */
package com.uo.mobs.view;

import android.util.Log;
import android.view.View;

import com.uo.base.ClickCallback;
import com.uo.base.ApiClient;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mob.GameConfig;
import com.uo.mobs.device.Popups;

final class UpgradeClickListener extends ClickCallback {

    final UpgradeEquipView upgradeView;

    UpgradeClickListener(UpgradeEquipView upgradeView) {
        this.upgradeView = upgradeView;
    }

    @Override
    public void handleClick(View v) {
        //单击购买按钮，用于补充材料，如果已经有了，购买按钮隐藏
        if (v.getId() == R.id.buy_btn) {
            Log.e("UpgradeEquipView", "click buy btn");
            // Enough materials already: the button is only hidden and no request is sent.
            if (upgradeView.ownedMaterialCount >= GameConfig.materialsRequired) {
                upgradeView.buyButtonLayout.setVisibility(View.GONE);
            } else {//否则去购买
                MainActivity.instance.showHelpDialog();
                // Only the shortfall is bought: with 5 required and 2 owned, need is 3.
                int need = GameConfig.materialsRequired - upgradeView.ownedMaterialCount;
                ApiClient.getInstance().buyEquip(upgradeView.equip.typeId, need, new BuyEquipCallback(this));
            }

        } else if (v.getId() == R.id.upgrade_btn) {//强化按钮
            //购买按钮disable,等交易处理完之后再enable
            upgradeView.buyButtonLayout.setEnabled(false);

            // Not enough materials: the message is shown and the buy area re-enabled at once,
            // because UpgradeResultCallback, which re-enables it otherwise, is never started.
            if (upgradeView.ownedMaterialCount < GameConfig.materialsRequired) {
                Popups.showMessage(R.string.upgrade_material_not_enough, upgradeView.getContext());
                upgradeView.buyButtonLayout.setEnabled(true);
            } else {
                MainActivity.instance.showHelpDialog();
                ApiClient.getInstance().upgradeEquip(upgradeView.equip.equipId, new UpgradeResultCallback(this));
            }

        } else if (v.getId() == R.id.upgrade_cancel_btn) {
            //退出
            upgradeView.dismiss();
        }
    }

}
