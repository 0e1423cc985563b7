package com.uo.mobs.view;

import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;

/**
 * The daily login reward of the given streak; it shows itself and credits the coins on the screen.
 */
public final class LoginRewardDialog extends BaseDialog {
    public LoginRewardDialog(MainActivity activity, int coins, int days) {
        super(R.layout.list_dialog_view, activity);
        setTitle(R.string.login_reward_title);
        addLine(activity.getString(R.string.login_reward, days, coins));
        GameState.playerData.coins += coins;
        activity.refreshCoins();
        open();
    }
}
