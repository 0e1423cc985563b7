/*
 * Click handler that passes the owner panel's selectedIndex to its IntCallback only when the panel
 * is not busy and a callback is set; handled records whether that happened.
 */
package com.uo.mobs.view;

import android.view.View;

import com.uo.base.ClickCallback;

//攻击boss click listener, 把itemview的index回传回去
final class BossAttackClickListener extends ClickCallback {
    final AttackBossPanel owner;

    BossAttackClickListener(AttackBossPanel owner) {
        this.owner = owner;
    }

    @Override
    public void handleClick(View v) {
        if (!owner.busy && owner.callback != null) {
            handled = true;
            owner.callback.accept(owner.selectedIndex);
        } else {
            handled = false;
        }
    }
}
