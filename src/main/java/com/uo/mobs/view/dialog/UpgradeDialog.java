/*
 * Draws the player's status or, for kind 2, their servants from GameState.playerData, rebuilding
 * the title and list on each open. The last dialog constructed is kept in a static so refreshAll
 * can redraw it after the figures change.
 */
package com.uo.mobs.view.dialog;

import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.data.PlayerInfo;
import com.uo.mobs.view.BaseDialog;

/**
 * The player's figures: kind 1 the avatar's, 2 the servants'.
 */
public final class UpgradeDialog extends BaseDialog {
    /**
     * Holds the most recently built dialog whether or not it is showing; refreshAll redraws only
     * that one.
     */
    private static UpgradeDialog shown;
    int kind;

    public UpgradeDialog(MainActivity activity, int kind) {
        super(R.layout.list_dialog_view, activity);
        this.kind = kind;
        shown = this;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    /** Redraws the dialog from the player's figures. */
    public static void refreshAll() {
        if (shown != null) {
            shown.draw();
        }
    }

    @Override
    public void open() {
        super.open();
        draw();
    }

    void draw() {
        PlayerInfo p = GameState.playerData;
        list.removeAllViews();
        if (kind == 2) {
            setTitle(R.string.servant_title);
            addLine(getContext().getString(R.string.servant_count, p.servantCount));
            // regainSeconds is shown in whole minutes, rounded down: 150 seconds reads as 2.
            addLine(getContext().getString(R.string.rounds_row, p.maxRounds, p.regainSeconds / 60));
        } else {
            setTitle(R.string.status_title);
            addLine(p.name == null ? String.valueOf(p.id) : p.name);
            addLine(getContext().getString(R.string.level_row, p.level, p.exp, p.maxExp));
            addLine("HP:" + p.hp);
        }
    }
}
