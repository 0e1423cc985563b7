/*
 * Castle dialog wrapping a HarborFragment of kind defense; opening it, or calling refresh, reloads
 * the players from the server.
 */
package com.uo.mobs.view.dialog;

import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.view.BaseDialog;
import com.uo.mobs.view.HarborFragment;

/**
 * The castle: the players to duel (GameState.defenseList).
 */
public final class EnhanceDialog extends BaseDialog {
    final HarborFragment fragment;

    public EnhanceDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        setTitle(R.string.castle_title);
        fragment = new HarborFragment(activity, "defense");
        list.addView(fragment);
    }

    @Override
    public void open() {
        super.open();
        // refresh only reloads the fragment, so it may be called again without reopening the
        // dialog.
        refresh();
    }

    public void refresh() {
        fragment.reload();
    }
}
