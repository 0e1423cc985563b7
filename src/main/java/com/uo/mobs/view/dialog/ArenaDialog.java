/*
 * Arena list dialog holding a HarborFragment of kind attack. Every open reloads the players, and
 * the action button, labelled for friends, opens the friend dialog.
 */
package com.uo.mobs.view.dialog;

import android.view.View;

import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.view.BaseDialog;
import com.uo.mobs.view.HarborFragment;

/**
 * Other players (GameState.attackList); its friends button opens the friends.
 */
public final class ArenaDialog extends BaseDialog {
    final MainActivity activity;
    final HarborFragment fragment;

    public ArenaDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        this.activity = activity;
        setTitle(R.string.arena_title);
        showAction(R.string.friend_title);
        fragment = new HarborFragment(activity, "attack");
        list.addView(fragment);
    }

    @Override
    public void open() {
        super.open();
        // Reloading after super.open means the rows are fetched afresh each time the dialog opens.
        fragment.reload();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action_btn) {
            activity.showFriendDialog();
        } else {
            // Other clicks go to BaseDialog's handling.
            super.onClick(view);
        }
    }
}
