package com.uo.mob;

import android.graphics.drawable.Drawable;

/**
 * One line of the battle animation's list; the list shows its text.
 */
final class MessageItem {
    final int step;
    final String text;
    final Drawable icon;

    MessageItem(AnimationActivity activity, int step, String text, Drawable icon) {
        this.step = step;
        this.text = text;
        this.icon = icon;
    }

    @Override
    public String toString() {
        return text;
    }
}
