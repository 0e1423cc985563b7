/*
 * Card view for one boss: the constructor inflates attack_boss_view, looks up its child views and
 * calls refresh, which copies the BossData into them. refresh chooses a locked look when the
 * boss's unlockLevel is above the player's level in GameState, and otherwise an attackable one
 * whose button shows either plain text at full HP or a cost next to a coin icon. setBoss lets the
 * same view be reused for another boss.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uo.mob.R;
import com.uo.mob.GameState;
import com.uo.mobs.common.ResourceTable;
import com.uo.mobs.data.BossData;

public final class BossView extends RelativeLayout {

    BossData bossData;

    ImageView avatarView;
    TextView nameView;
    TextView hpView;
    TextView attackValueView;
    TextView defenseValueView;
    ProgressBar hpBar;

    RelativeLayout lockedLayout;//用于遮挡按钮
    ImageView moneyIcon;//金币图片

    ImageView attackButton;
    TextView costCountView;
    TextView attackButtonText;

    TextView lockedLevelView;

    public BossView(Context context, BossData boss) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.attack_boss_view, this, true);

        bossData = boss;
        avatarView = (ImageView) findViewById(R.id.boss_avatar);
        nameView = (TextView) findViewById(R.id.attackboss_name);
        hpView = (TextView) findViewById(R.id.attackboss_hp);
        attackValueView = (TextView) findViewById(R.id.attackboss_attackvalue);
        defenseValueView = (TextView) findViewById(R.id.attackboss_defensevalue);
        hpBar = (ProgressBar) findViewById(R.id.attack_boss_hp_pbar);

        lockedLayout = (RelativeLayout) findViewById(R.id.attackboss_boss_locked_rlayout);
        moneyIcon = (ImageView) findViewById(R.id.duel_money_icn2);

        attackButton = (ImageView)findViewById(R.id.boss_attack_btn);
        costCountView = (TextView)findViewById(R.id.attackboss_cost_count);
        attackButtonText = (TextView)findViewById(R.id.attackboss_attackbtn);

        lockedLevelView = (TextView)findViewById(R.id.attackboss_locked_level);
        refresh();
    }

    private void refresh() {
        // Integer percent of HP left: hp 30 of maxHp 120 gives 3000 / 120 = 25; multiplying first
        // keeps the division from truncating to 0.
        hpBar.setProgress(bossData.hp * 100 / bossData.maxHp);
        nameView.setText(bossData.name);
        hpView.setText("HP:" + bossData.hp + "/" + bossData.maxHp);
        attackValueView.setText("+" + bossData.attackValue);
        defenseValueView.setText("+" + bossData.defenseValue);

        // Integer division maps five consecutive imageIndex values to one entry, e.g. 0 to 4 pick
        // entry 0 and 7 picks entry 1.
        avatarView.setImageResource(ResourceTable.bossImages.get(bossData.imageIndex / 5));

        // Locked only when the unlock level is strictly above the player's level, so a boss whose
        // unlockLevel equals the player level is already attackable.
        if (bossData.unlockLevel > GameState.playerData.level) {
            lockedLayout.setVisibility(VISIBLE);
            attackButton.setClickable(false);
            costCountView.setVisibility(INVISIBLE);
            moneyIcon.setVisibility(INVISIBLE);
            attackButtonText.setVisibility(VISIBLE);
            lockedLayout.setVisibility(VISIBLE);
            lockedLevelView.setText("LV." + bossData.unlockLevel);
        } else {
            lockedLayout.setVisibility(INVISIBLE);
            attackButton.setClickable(true);
            // Each refresh of an unlocked boss attaches a new BossViewClickListener, replacing the
            // one set before.
            attackButton.setOnClickListener(new BossViewClickListener(this));
            // An untouched boss (hp equal to maxHp) shows only the button text; once damaged, the
            // button shows costCount with the coin icon instead.
            if (bossData.maxHp == bossData.hp) {
                costCountView.setVisibility(INVISIBLE);
                moneyIcon.setVisibility(INVISIBLE);
                attackButtonText.setVisibility(VISIBLE);
            } else {
                costCountView.setText(String.valueOf(bossData.costCount));
                costCountView.setVisibility(VISIBLE);
                moneyIcon.setVisibility(VISIBLE);
                attackButtonText.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Rebinds the view to another boss and redraws every field, so one view can serve several
     * bosses in turn.
     */
    public void setBoss(BossData boss) {
        this.bossData = boss;
        refresh();
    }
}
