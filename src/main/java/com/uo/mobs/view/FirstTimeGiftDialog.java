package com.uo.mobs.view;

import com.uo.mob.MainActivity;
import com.uo.mob.R;

/**
 * The new player's welcome gift; once it is closed the hint on the mission button shows and the round
 * timer starts.
 */
public final class FirstTimeGiftDialog extends BaseDialog {
    final MainActivity activity;

    public FirstTimeGiftDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        this.activity = activity;
        setTitle(R.string.first_time_gift_title);
        addLine(activity.getString(R.string.first_time_gift));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        activity.resetRoundTimer();
    }
}
