package com.uo.mobs.view;

import com.uo.mob.MainActivity;

/**
 * Quick resume, when a revenge finds no attack rounds left: the store's stamina page, the messages closed.
 */
final class MessageQuickResumeListener implements DialogCallback {
    final MessageItemView view;

    MessageQuickResumeListener(MessageItemView view) {
        this.view = view;
    }

    @Override
    public void onConfirm() {
        MainActivity.instance.showStoreDialog(3);
        if (MainActivity.instance.newsDialog != null) {
            MainActivity.instance.newsDialog.dismiss();
        }
    }
}
