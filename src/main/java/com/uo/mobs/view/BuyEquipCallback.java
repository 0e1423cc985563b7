/*
 * Completion handler for the buy-equip request started by UpgradeClickListener. It closes the help
 * dialog and returns focus to the upgrade view, then on a 200 status reads errorCode from the
 * response: codes 102 and 103 open a recharge dialog, while a zero or absent code fills the
 * material count to the required amount, hides the buy button, charges the player locally and
 * reloads coins and equipment.
 */
package com.uo.mobs.view;

import android.view.View;

import com.uo.base.BaseRequest;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mob.GameConfig;
import com.uo.mob.GameState;
import com.uo.mobs.device.Popups;

final class BuyEquipCallback extends BaseRequest {
    final UpgradeClickListener clickListener;

    BuyEquipCallback(UpgradeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onComplete() {
        // Pairs with the showHelpDialog call made in UpgradeClickListener before the request;
        // focus is requested again so the upgrade view gets key events such as back.
        MainActivity.instance.dismissHelpDialog();
        clickListener.upgradeView.setFocusable(true);
        clickListener.upgradeView.setFocusableInTouchMode(true);
        clickListener.upgradeView.requestFocus();
        if (statusCode == 200) {
            //要判断服务器端返回的错误码errorCode，如果错误，则显示相应的提示
            //如果正确，的确买了，则计算并设置补足后，素材卡片的数量
            //隐藏购买按钮

            int errorCode = response.optInt("errorCode");

            // optInt yields 0 when errorCode is absent, which counts as success; positive codes
            // other than 102 and 103 end here with no message.
            if (errorCode > 0) {

                switch (errorCode) {
                    // Both codes open GemlessRechargeDialog with their own prompt string and make
                    // the buy area stop accepting clicks.
                    case 102: {
                        new GemlessRechargeDialog(
                                R.string.confirm_coinless_buy, clickListener.upgradeView.getContext());
                        clickListener.upgradeView.buyButtonLayout.setClickable(false);
                    }
                    break;
                    case 103: {
                        new GemlessRechargeDialog(
                                R.string.confirm_gemless, clickListener.upgradeView.getContext());
                        clickListener.upgradeView.buyButtonLayout.setClickable(false);
                    }
                    break;
                    default:
                        break;
                }
            } else {
                clickListener.upgradeView.materialCountView.setText(GameConfig.materialsRequired + "/" + GameConfig.materialsRequired);
                // After a successful purchase the owned count becomes exactly materialsRequired,
                // which UpgradeClickListener then accepts for an upgrade.
                clickListener.upgradeView.ownedMaterialCount = GameConfig.materialsRequired;

                clickListener.upgradeView.buyButtonLayout.setVisibility(View.GONE);
                clickListener.upgradeView.materialCountView.setText(
                        clickListener.upgradeView.ownedMaterialCount + "/" + GameConfig.materialsRequired);

                // equip.price is deducted locally from coins for currencyType 0 or from gems for
                // 1; any other type leaves both totals unchanged.
                if (clickListener.upgradeView.equip.currencyType == 0) {
                    GameState.playerData.coins -= clickListener.upgradeView.equip.price;
                } else if (clickListener.upgradeView.equip.currencyType == 1) {
                    GameState.playerData.gems -= clickListener.upgradeView.equip.price;
                }

                MainActivity.instance.refreshCoins();
                // The bag takes the bought copies from the server.
                MainActivity.instance.fetchEquips();

                Popups.showMessage(R.string.stip_buy_equip_suc, clickListener.upgradeView.getContext());
            }
        } else {
            Popups.showMessage(R.string.common_error, clickListener.upgradeView.getContext());
        }
    }
}
