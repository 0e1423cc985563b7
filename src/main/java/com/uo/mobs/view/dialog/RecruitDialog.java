/*
 * Builds two checkboxes in the dialog's list and loads their state from GameState.settings on each
 * open. A tap on either writes the new state back and saves storage at once; taps on anything else
 * go to the base dialog without a save.
 */
package com.uo.mobs.view.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.view.BaseDialog;

/**
 * The settings: music, and the notice when the attack rounds are full; each switch is kept at once.
 */
public final class RecruitDialog extends BaseDialog {
    final MainActivity activity;
    final CheckBox soundCheck;
    final CheckBox noticeCheck;

    public RecruitDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        this.activity = activity;
        setTitle(R.string.setting_title);
        soundCheck = addCheck(R.id.sound_check, R.string.setting_sound);
        noticeCheck = addCheck(R.id.notice_check, R.string.setting_notice);
    }

    /**
     * Gives the checkbox a fixed id, text and dark text colour, sends its clicks to this dialog's
     * onClick, and appends it to the list.
     */
    private CheckBox addCheck(int id, int text) {
        CheckBox check = new CheckBox(getContext());
        check.setId(id);
        check.setText(text);
        check.setTextColor(0xff3b2a1a);
        check.setOnClickListener(this);
        list.addView(check);
        return check;
    }

    @Override
    public void open() {
        super.open();
        soundCheck.setChecked(GameState.settings.soundEnabled);
        noticeCheck.setChecked(GameState.settings.notifyRoundsFull);
    }

    @Override
    public void onClick(View view) {
        if (view == soundCheck) {
            GameState.settings.soundEnabled = soundCheck.isChecked();
            // The music is always stopped first and started again only when the switch is on, so
            // an on tap restarts it and an off tap leaves it stopped.
            activity.stopBgm();
            if (GameState.settings.soundEnabled) {
                activity.startBgm();
            }
        } else if (view == noticeCheck) {
            GameState.settings.notifyRoundsFull = noticeCheck.isChecked();
        } else {
            super.onClick(view);
            // Returns before the save, so only the two switches write storage.
            return;
        }
        activity.gameStorage.save();
    }
}
