/*
 * Receiver of a single int; BossAttackClickListener uses it to report the selected index.
 */
package com.uo.mobs.view;

public interface IntCallback {
    public void accept(int value);
}
