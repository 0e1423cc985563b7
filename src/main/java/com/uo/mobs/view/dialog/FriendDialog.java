/*
 * Friends dialog wrapping a HarborFragment of kind friend, whose players are fetched again on
 * every open.
 */
package com.uo.mobs.view.dialog;

import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.view.BaseDialog;
import com.uo.mobs.view.HarborFragment;

/**
 * The player's friends (GameState.friendList).
 */
public final class FriendDialog extends BaseDialog {
    final HarborFragment fragment;

    public FriendDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        setTitle(R.string.friend_title);
        fragment = new HarborFragment(activity, "friend");
        list.addView(fragment);
    }

    @Override
    public void open() {
        super.open();
        // The reload follows super.open, as in the arena and castle dialogs.
        fragment.reload();
    }
}
