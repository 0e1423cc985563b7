/*
 * Boss dialog: each open or refresh fetches the bosses through ApiClient and rebuilds one BossView
 * row per entry. As IntCallback it receives the chosen boss index, marks panel busy, shows the
 * wait dialog and sends the attack. The answer closes the panel and then either plays the fight in
 * AnimationActivity with code 11 or shows an error or recharge dialog.
 */
package com.uo.mobs.view.dialog;

import com.uo.base.ApiClient;
import com.uo.base.BaseRequest;
import com.uo.mob.AnimationActivity;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.data.BossData;
import com.uo.mobs.device.Popups;
import com.uo.mobs.view.AttackBossPanel;
import com.uo.mobs.view.BaseDialog;
import com.uo.mobs.view.BossView;
import com.uo.mobs.view.GemlessRechargeDialog;
import com.uo.mobs.view.IntCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The boss fight: the bosses as BossView rows. The attack panel hands a boss's index here; the attack
 * is played in AnimationActivity for result 11.
 */
public final class GoldDialog extends BaseDialog implements IntCallback {
    /**
     * Set from outside; accept uses it, so it must be assigned before an attack.
     */
    public AttackBossPanel panel;
    final MainActivity activity;

    public GoldDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        this.activity = activity;
        setTitle(R.string.boss_title);
    }

    @Override
    public void open() {
        super.open();
        refresh();
    }

    public void refresh() {
        ApiClient.getInstance().requestBosses(new BaseRequest() {
            @Override
            public void onComplete() {
                JSONArray bosses = response == null ? null : response.optJSONArray("bosses");
                // A failed load leaves the old rows in place.
                if (statusCode != 200 || bosses == null) {
                    Popups.showMessage(R.string.common_error, getContext());
                    return;
                }
                list.removeAllViews();
                for (int i = 0; i < bosses.length(); i++) {
                    JSONObject b = bosses.optJSONObject(i);
                    BossData boss = new BossData();
                    boss.name = b.optString("name");
                    boss.hp = b.optInt("hp");
                    boss.maxHp = b.optInt("maxHp");
                    boss.attackValue = b.optInt("attack");
                    boss.defenseValue = b.optInt("defense");
                    boss.imageIndex = b.optInt("image");
                    boss.unlockLevel = b.optInt("unlockLevel");
                    boss.costCount = b.optInt("cost");
                    list.addView(new BossView(getContext(), boss));
                }
            }
        });
    }

    /** Attacks the boss at index. */
    @Override
    public void accept(int index) {
        panel.busy = true;
        activity.showHelpDialog();
        ApiClient.getInstance().attackBoss(index, new BaseRequest() {
            @Override
            public void onComplete() {
                // Whatever the outcome, the wait dialog goes and the panel is freed and closed.
                activity.dismissHelpDialog();
                panel.busy = false;
                panel.dismiss();
                // A non-200 status or empty body counts as code 1 and ends in the common error;
                // for example, status 500 gives 1.
                int errorCode = statusCode == 200 && response != null ? response.optInt("errorCode") : 1;
                if (errorCode == 102) {
                    // Code 102 opens a GemlessRechargeDialog with the coinless-buy prompt instead
                    // of a message.
                    new GemlessRechargeDialog(R.string.confirm_coinless_buy, getContext());
                } else if (errorCode == 4) {
                    Popups.showMessage(R.string.stip_level_is_to_low, getContext());
                } else if (errorCode != 0) {
                    Popups.showMessage(R.string.common_error, getContext());
                } else {
                    try {
                        // A malformed fight answer is caught below and shown as the common error.
                        AnimationActivity.play(response, 11);
                    } catch (JSONException e) {
                        Popups.showMessage(R.string.common_error, getContext());
                    }
                }
            }
        });
    }
}
