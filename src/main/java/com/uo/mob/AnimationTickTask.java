/*
 * Runs a two-step message sequence for AnimationActivity on its handler. Each run adds one line at
 * the top of activity.messages, tells the adapter to redraw, advances activity.step, and posts
 * activity.tickTask again two seconds later. Step 0 adds the defender's line and step 1 adds the
 * attacker's line. Any later step stops reposting and sends an empty message with what 0 after the
 * same two-second delay.
 */
package com.uo.mob;

import com.uo.mobs.device.StringResolver;

final class AnimationTickTask implements Runnable {
    final AnimationActivity activity;

    AnimationTickTask(AnimationActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        if (this.activity.step == 0) {
            // Inserting at index 0 keeps the newest line at the top. The text is the string
            // resource that StringResolver gives for defenseType, formatted with the defender's
            // name.
            this.activity.messages.add(0, new MessageItem(this.activity, this.activity.step, this.activity.getString(StringResolver.resolve(this.activity.defenseType).intValue(), GameState.defender.name), null));
            this.activity.messageAdapter.notifyDataSetChanged();
            this.activity.step++;
            this.activity.handler.postDelayed(this.activity.tickTask, 2000);
        } else if (this.activity.step == 1) {
            this.activity.messages.add(0, new MessageItem(this.activity, this.activity.step, this.activity.getString(StringResolver.resolve(this.activity.attackType).intValue(), GameState.attacker.name), null));
            this.activity.messageAdapter.notifyDataSetChanged();
            this.activity.step++;
            this.activity.handler.postDelayed(this.activity.tickTask, 2000);
        } else {
            this.activity.handler.sendEmptyMessageDelayed(0, 2000);
        }
    }
}
