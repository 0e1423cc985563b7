/*
 * Completion handler for the upgrade request sent by UpgradeClickListener. It closes the help
 * dialog and restores focus; on a 200 status it always consumes materialsRequired materials in
 * EquipStore and in the view's count, then acts on resultCode: 101 and 103 swap the old item for
 * the parsed newPlayerEquip and rebind the view, 102 removes one old item and closes the view, 104
 * only reports. buyButtonLayout is re-enabled at the end in every case.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.util.Log;

import com.uo.base.BaseRequest;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mob.GameConfig;
import com.uo.mobs.common.EquipStore;
import com.uo.mobs.data.EquipData;
import com.uo.mobs.device.EquipParser;
import com.uo.mobs.device.Popups;

import org.json.JSONObject;

final class UpgradeResultCallback extends BaseRequest {
    final UpgradeClickListener clickListener;

    UpgradeResultCallback(UpgradeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onComplete() {
        MainActivity.instance.dismissHelpDialog();
        clickListener.upgradeView.setFocusable(true);
        clickListener.upgradeView.setFocusableInTouchMode(true);
        clickListener.upgradeView.requestFocus();
        if (statusCode == 200) {
            // A missing resultCode becomes 0, which reaches the default branch and its common
            // error message after materials are consumed.
            int upgradeResultCode = response.optInt("resultCode", 0);
            Log.e("UpgradeEquipView", "upgrade result code " + upgradeResultCode);
            JSONObject newItemJson = response.optJSONObject("newPlayerEquip");

            // newItem may be null; cases 101 and 103 then skip the inventory change, the rebind
            // and the message.
            EquipData newItem = EquipParser.parseEquip(newItemJson);
            Log.e("UpgradeEquipView", "newItem is null ? " + (newItem == null));
            Context context = clickListener.upgradeView.getContext();
            //执行增强之后，materials清空，重构成功装备
            EquipStore.consumeMaterials(clickListener.upgradeView.equip.typeId,
                    GameConfig.materialsRequired);

            // The local count drops by materialsRequired, e.g. from 5 to 0 with 5 required; the
            // bindEquip call in cases 101 and 103 then recounts it from EquipStore.
            clickListener.upgradeView.ownedMaterialCount -= GameConfig.materialsRequired;

            switch (upgradeResultCode) {
                case 101: { //upgrade succeed
                    if (newItem != null) {
                        //减少原装备库存1
                        EquipStore.changeEquipCount(clickListener.upgradeView.equip.equipId, -1);
                        // The old item's count has dropped by one and the upgraded item is added,
                        // so EquipStore holds the new entry before the view is rebound to it.
                        EquipStore.addEquip(newItem);

                        //界面刷新
                        clickListener.upgradeView.bindEquip(newItem);
                        Popups.showMessage(context.getString(R.string.common_eqp_upgrade_result_succ,
                                newItem.name, String.valueOf(newItem.level)), context);
                    }
                }
                break;
                case 102: {
                    // The old item's count drops by one with no replacement added; the message
                    // uses the old name and level, and dismiss then refreshes the bag.
                    EquipStore.changeEquipCount(clickListener.upgradeView.equip.equipId, -1);
                    Popups.showMessage(context.getString(R.string.common_eqp_upgrade_result_fail_zero,
                            clickListener.upgradeView.equip.name, clickListener.upgradeView.equip.level), context);

                    clickListener.upgradeView.dismiss();
                }
                break;
                case 103: {
                    if (newItem != null) {
                        EquipStore.changeEquipCount(clickListener.upgradeView.equip.equipId, -1);
                        EquipStore.addEquip(newItem);

                        clickListener.upgradeView.bindEquip(newItem);
                        Popups.showMessage(context.getString(R.string.common_eqp_upgrade_result_fail_down,
                                newItem.name, String.valueOf(newItem.level)), context);
                    }
                }
                break;
                // Only the message is shown; the item keeps its count and the view stays bound to
                // it.
                case 104: { //just failed
                    Popups.showMessage(context.getString(R.string.common_eqp_upgrade_result_fail,
                            clickListener.upgradeView.equip.name,
                            clickListener.upgradeView.equip.level), context);

                }
                break;

                default: {
                    Popups.showMessage(R.string.common_error, clickListener.upgradeView.getContext());
                }
                break;
            }

        } else {
            // A non-200 status leaves EquipStore and the material count untouched.
            Popups.showMessage(R.string.common_error, clickListener.upgradeView.getContext());
        }

        // Re-enables the buy area that UpgradeClickListener disabled before sending the request,
        // whatever the status or result code.
        clickListener.upgradeView.buyButtonLayout.setEnabled(true);
    }
}
