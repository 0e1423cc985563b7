/*
 * Timer task that advances the attack-round regain countdown. While rounds are below
 * playerData.maxRounds, it computes the seconds left since lastTickMillis, writes countdownText
 * and sends handler message 1. When the period runs out, it adds a round, reports it, saves the
 * timer state and restarts the period. Once rounds reach the maximum it sends message 3 instead,
 * and the text then stays at the full regain time.
 */
package com.uo.mob;

import android.os.Message;

import com.uo.base.ApiClient;
import com.uo.mobs.device.TimeFormatter;

import java.util.TimerTask;

final class MainCountdownTask extends TimerTask {
    final MainActivity activity;

    MainCountdownTask(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        if (GameState.attackRounds >= GameState.playerData.maxRounds) {
            GameState.countdownText = TimeFormatter.format(GameState.playerData.regainSeconds);
            GameState.lastTickMillis = System.currentTimeMillis();
            return;
        }
        // Example: regainSeconds 240 and 65 s since lastTickMillis gives 175 remaining.
        long remaining = GameState.playerData.regainSeconds - ((System.currentTimeMillis() - GameState.lastTickMillis) / 1000);
        GameState.countdownText = TimeFormatter.format((int) remaining);
        // At most one round is added per tick, because lastTickMillis restarts at the current
        // time. Example: if 500 s pass with regainSeconds 240, that tick still adds only one
        // round.
        if (remaining <= 0) {
            GameState.attackRounds++;
            ApiClient.getInstance().reportRound();
            this.activity.gameStorage.saveTimerState();
            GameState.lastTickMillis = System.currentTimeMillis();
            // Uses == against maxRounds, so message 3 is sent only on the tick that reaches the
            // maximum. Later ticks return early at the top.
            if (GameState.attackRounds == GameState.playerData.maxRounds) {
                GameState.countdownText = TimeFormatter.format(GameState.playerData.regainSeconds);
                Message msg = new Message();
                msg.what = 3;
                this.activity.handler.sendMessage(msg);
                return;
            }
        }
        Message msg2 = new Message();
        msg2.what = 1;
        this.activity.handler.sendMessage(msg2);
    }
}
