/*
 * Callback that HuodongView invokes after hiding itself, from its close button or the back key.
 */
package com.uo.mobs.view;

public interface HuodongListener {
	public void onClose();
}
