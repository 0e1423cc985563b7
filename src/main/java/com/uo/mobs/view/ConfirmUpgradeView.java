/*
 * Modal popup that shows itself on construction; its one listener is on the yes button, whose
 * StoreLinkClickListener opens the download link and finishes the activity. Back presses and
 * touches on the popup are consumed so they do not reach the views below.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uo.mob.R;
import com.uo.mobs.device.Popups;

public final class ConfirmUpgradeView extends RelativeLayout {

    boolean active = true;
    Button yesButton;
    TextView contentView;

    public ConfirmUpgradeView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.confirm_upgrade_game_view, this, true);

        // Focus is requested so key events, back included, are delivered to this view's onKeyDown.
        this.requestFocus();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        yesButton = (Button) findViewById(R.id.yes_btn);
        yesButton.setOnClickListener(new StoreLinkClickListener(this));

        contentView = (TextView) findViewById(R.id.content);

        Popups.show(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true without dismissing makes the back key do nothing while this popup is
            // up.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //不让点击非确定按钮区域
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
