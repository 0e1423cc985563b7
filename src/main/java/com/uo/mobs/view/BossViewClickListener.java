package com.uo.mobs.view;

import android.view.View;
import android.view.ViewGroup;

import com.uo.base.ClickCallback;
import com.uo.mob.MainActivity;
import com.uo.mobs.view.dialog.GoldDialog;

/**
 * A boss row's attack button: the attack panel for that boss, its index the row's place in the list.
 */
final class BossViewClickListener extends ClickCallback {
    final BossView bossView;

    BossViewClickListener(BossView bossView) {
        this.bossView = bossView;
    }

    @Override
    public void handleClick(View view) {
        GoldDialog dialog = MainActivity.instance.bossFightDialog;
        int index = ((ViewGroup) bossView.getParent()).indexOfChild(bossView);
        dialog.panel = new AttackBossPanel(bossView.getContext(), bossView.bossData, index, dialog);
    }
}
