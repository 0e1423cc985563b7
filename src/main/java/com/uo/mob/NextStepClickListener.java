/*
 * Handles the inviter screen's next-step button: sends the trimmed inviter id through ApiClient
 * when there is one, then returns to the main screen either way.
 */
package com.uo.mob;

import android.view.View;

import com.uo.base.ApiClient;

final class NextStepClickListener extends com.uo.base.ClickCallback {
    final AddInvitorActivity activity;

    NextStepClickListener(AddInvitorActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void handleClick(View view) {
        // An empty field skips the inviter and goes straight on.
        String invitorId = this.activity.invitorIdEdit.getText().toString().trim();
        // Input made only of spaces trims to nothing and counts as no inviter.
        if (invitorId.length() > 0) {
            ApiClient.getInstance().addInvitor(invitorId);
        }
        this.activity.returnToMain();
    }
}
