/*
 * Dialog for upgrading one piece of equipment. The constructor looks up the views, gives the buy,
 * upgrade and cancel buttons one shared UpgradeClickListener and calls bindEquip, which shows the
 * current and next level, counts the level-1 copies of the same type in EquipStore as upgrade
 * materials, and fills the property rows for the equipment's propType. ownedMaterialCount is the
 * state shared with the click listener and its two request callbacks, which read it to choose
 * between buying and upgrading and rewrite it after a purchase or upgrade.
 */
package com.uo.mobs.view;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mob.GameConfig;
import com.uo.mobs.common.EquipStore;
import com.uo.mobs.data.EquipData;
import com.uo.mobs.device.Popups;

import java.util.Map;

public final class UpgradeEquipView extends BaseDialog {

    EquipData equip;
    /**
     * Materials on hand for the bound equipment; bindEquip recomputes it, BuyEquipCallback sets it
     * to materialsRequired and UpgradeResultCallback subtracts materialsRequired.
     */
    int ownedMaterialCount = 0;

    ImageView equipImage;
    ImageView needEquipImage;
    TextView orgLevelView;
    TextView dstLevelView;

    TextView equipNameView;

    TextView materialPriceView;
    TextView materialCountView;
    ImageView buyCoinIcon;

    /**
     * The buy button container; disabled while an upgrade request is out and hidden once materials
     * are enough.
     */
    RelativeLayout buyButtonLayout;
    Button upgradeButton;

    TextView upgradeCancelButton;

    TextView successRateView; // xxx%

    TextView orgProp1Value; // +20
    ImageView orgProp1Icon;
    TextView dstProp1Value;
    ImageView dstProp1Icon;

    TextView orgProp2Value; // +20
    ImageView orgProp2Icon;
    TextView dstProp2Value;
    ImageView dstProp2Icon;


    /**
     * Back key and cancel both close through here, so every exit refreshes bagDialog first when it
     * exists.
     */
    public void dismiss() {
        if (MainActivity.instance.bagDialog != null) {
            MainActivity.instance.bagDialog.refresh();
        }
        Popups.dismiss(this);
    }


    /**
     * Can be called again with another item, as UpgradeResultCallback does after an upgrade, since
     * the views and the material count are rewritten from the given EquipData.
     */
    public void bindEquip(EquipData equip) {
        this.equip = equip;

        equipImage.setImageResource(equip.imageRes);
        equipImage.setBackgroundResource(EquipData.backgroundFor(equip.quality));

        needEquipImage.setImageResource(equip.imageRes);
        needEquipImage.setBackgroundResource(EquipData.backgroundFor(equip.quality));

        //装备等级
        orgLevelView.setText(String.valueOf(equip.level));
        //强化后的等级，加1
        dstLevelView.setText(String.valueOf(equip.level + 1));

        //装备名称
        equipNameView.setText(equip.name);

        //取得这个装备的强化素材的身上有的数量
        int typeId = equip.typeId;
        Map<?, ?> equipMap = EquipStore.equipMap;
        // Reset before the scan so a rebind never keeps the count of the item bound before.
        ownedMaterialCount = 0;
        if (equipMap != null && equipMap.size() > 0) {
            for (Map.Entry<?, ?> entry : equipMap.entrySet()) {
                EquipData dataItem = (EquipData) entry.getValue();
                if (dataItem != null) {
                    //只处理一等，粗暴了
                    if (dataItem.typeId == typeId && dataItem.level == 1) {
                        // The first level-1 entry of the same type with a positive ownedCount wins
                        // and the scan stops; copies at other levels are not counted.
                        if (dataItem.ownedCount > 0) {
                            ownedMaterialCount = dataItem.ownedCount;
                            break;
                        }
                    }
                }
            }
        }

        // currencyType 0 shows a coin, 1 a gem; any other value leaves the icon's previous
        // background.
        if (equip.currencyType == 0) {
            buyCoinIcon.setBackgroundResource(R.drawable.icn_coin);
        } else if (equip.currencyType == 1) {
            buyCoinIcon.setBackgroundResource(R.drawable.icn_gem);
        }

        materialPriceView.setText(String.valueOf(equip.price));

        //当level为1的时候，自己也是自己的强化装备，所以需要-1
        if (equip.level == 1) {
            // Example: the equip is level 1 and the level-1 entry holds 4 copies, so 3 are
            // counted, as the copy being upgraded cannot feed itself; for a level-2 equip the same
            // entry counts as 4.
            ownedMaterialCount--;
        }

        //有的强化素材卡片数量
        materialCountView.setText(ownedMaterialCount + "/" + GameConfig.materialsRequired);

        //如果这个装备的强化素材的卡片数量>=要求的卡片，则购买按钮不显示,否则显示
        if (ownedMaterialCount >= GameConfig.materialsRequired) {
            // With 5 required, holding 5 hides the buy button and holding 4 shows it.
            buyButtonLayout.setVisibility(GONE);
        } else {
            buyButtonLayout.setVisibility(VISIBLE);
        }

        //强化成功率
        successRateView.setText(equip.successRate + "%");

        //根据装备类型显示其属性值及其icon
        // 1-防具 2-武器 3-饰品
        switch (equip.propType) {
            case 1: {//防御装备
                orgProp1Value.setText("+ " + equip.defenseValue);
                orgProp1Icon.setImageResource(R.drawable.icn_defense);

                dstProp1Value.setText("+ " + equip.nextDefenseValue);
                dstProp1Icon.setImageResource(R.drawable.icn_defense);

                orgProp2Value.setText("+ " + equip.hpValue);
                orgProp2Icon.setImageResource(R.drawable.icn_hp);

                dstProp2Value.setText("+ " + equip.nextHpValue);
                dstProp2Icon.setImageResource(R.drawable.icn_hp);
            }
            break;
            case 2: {//攻击装备
                orgProp1Value.setText("+ " + equip.attackValue);
                orgProp1Icon.setImageResource(R.drawable.icn_attck);

                dstProp1Value.setText("+ " + equip.nextAttackValue);
                dstProp1Icon.setImageResource(R.drawable.icn_attck);

                orgProp2Value.setText("+ " + equip.defenseValue);
                orgProp2Icon.setImageResource(R.drawable.icn_defense);

                dstProp2Value.setText("+ " + equip.nextDefenseValue);
                dstProp2Icon.setImageResource(R.drawable.icn_defense);
            }
            break;
            case 3: {//饰品类
                orgProp1Value.setText("+ " + equip.attackValue);
                orgProp1Icon.setImageResource(R.drawable.icn_attck);

                dstProp1Value.setText("+ " + equip.nextAttackValue);
                dstProp1Icon.setImageResource(R.drawable.icn_attck);

                orgProp2Value.setText("+ " + equip.hpValue);
                orgProp2Icon.setImageResource(R.drawable.icn_hp);

                dstProp2Value.setText("+ " + equip.nextHpValue);
                dstProp2Icon.setImageResource(R.drawable.icn_hp);

            }
            break;
            // Any other propType leaves the property rows as they were set before.
            default:
                break;
        }
        // postInvalidate requests a redraw and may be called off the UI thread.
        this.postInvalidate();
    }

    /**
     * BaseDialog receives the layout id and MainActivity.instance; focus is requested so onKeyDown
     * sees the back key.
     */
    public UpgradeEquipView(EquipData equip) {
        super(R.layout.upgrade_equip_view,MainActivity.instance);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
        equipImage = (ImageView) findViewById(R.id.eqp_img);
        needEquipImage = (ImageView) findViewById(R.id.need_eqp_img);
        orgLevelView = (TextView) findViewById(R.id.org_lvl_value);
        dstLevelView = (TextView) findViewById(R.id.dst_lvl_value);
        equipNameView = (TextView) findViewById(R.id.eqp_name);

        materialCountView = (TextView) findViewById(R.id.material_count);
        materialPriceView = (TextView) findViewById(R.id.material_price_txt);
        buyCoinIcon = (ImageView) findViewById(R.id.buy_coin_icn);

        // One listener instance serves all three buttons and is handed to the request callbacks,
        // which reach this view through its upgradeView field.
        UpgradeClickListener upgradeClickListener = new UpgradeClickListener(this);

        buyButtonLayout = (RelativeLayout) findViewById(R.id.buy_btn);
        buyButtonLayout.setOnClickListener(upgradeClickListener);

        upgradeButton = (Button) findViewById(R.id.upgrade_btn);
        upgradeButton.setOnClickListener(upgradeClickListener);

        upgradeCancelButton = (TextView) findViewById(R.id.upgrade_cancel_btn);
        upgradeCancelButton.setOnClickListener(upgradeClickListener);

        successRateView = (TextView) findViewById(R.id.success_rate);

        orgProp1Value = (TextView) findViewById(R.id.org_prop1_value);
        orgProp1Icon = (ImageView) findViewById(R.id.org_prop1_icn);

        dstProp1Value = (TextView) findViewById(R.id.dst_prop1_value);
        dstProp1Icon = (ImageView) findViewById(R.id.dst_prop1_icn);

        orgProp2Value = (TextView) findViewById(R.id.org_prop2_value);
        orgProp2Icon = (ImageView) findViewById(R.id.org_prop2_icn);

        dstProp2Value = (TextView) findViewById(R.id.dst_prop2_value);
        dstProp2Icon = (ImageView) findViewById(R.id.dst_prop2_icn);

        // Must follow every view lookup, since bindEquip writes into all of those views.
        bindEquip(equip);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through dismiss, so bagDialog is refreshed just as with the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
