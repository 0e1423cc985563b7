package com.uo.mobs.view;

import com.uo.mob.MainActivity;
import com.uo.mob.R;

/**
 * Tells the player of the level reached; it shows itself.
 */
public final class LevelUpView extends BaseDialog {
    public LevelUpView(MainActivity activity, int level) {
        super(R.layout.list_dialog_view, activity);
        setTitle(R.string.level_up_title);
        addLine(activity.getString(R.string.level_up, level));
        open();
    }
}
