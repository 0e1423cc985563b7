/*
 * Builds a yes/no panel for one boss. The title is the boss name, and one line shows hp, max hp
 * and the cost. The yes button goes to BossAttackClickListener, and the no button closes the panel
 * through BaseDialog.onClick.
 */
package com.uo.mobs.view;

import android.content.Context;

import com.uo.mob.R;
import com.uo.mobs.data.BossData;

/**
 * Asks to attack one boss; its attack button hands the boss's index to callback unless busy.
 */
public final class AttackBossPanel extends BaseDialog {
    public boolean busy;
    public IntCallback callback;
    public int selectedIndex;

    public AttackBossPanel(Context context, BossData boss, int index, IntCallback callback) {
        super(R.layout.yes_no_dialog_view, context);
        this.selectedIndex = index;
        this.callback = callback;
        ((android.widget.TextView) findViewById(R.id.title)).setText(boss.name);
        // An unhurt boss, with hp equal to maxHp, shows a cost of 0; one at 80 of 100 with
        // costCount 5 shows 5.
        addLine(context.getString(R.string.boss_attack_ask, boss.hp, boss.maxHp,
                boss.hp == boss.maxHp ? 0 : boss.costCount));
        findViewById(R.id.yes_btn).setOnClickListener(new BossAttackClickListener(this));
        findViewById(R.id.no_btn).setOnClickListener(this);
        open();
    }
}
