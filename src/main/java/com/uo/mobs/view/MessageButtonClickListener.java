/*
 * Click handler shared by both buttons of a MessageItemView row; the message's type and the button
 * that was hit pick the action.
 */
package com.uo.mobs.view;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.uo.base.ApiClient;
import com.uo.base.ClickCallback;
import com.uo.mob.GameState;
import com.uo.mobs.device.Popups;

/**
 * A message's two buttons, by its type: 3 refuse and accept, 5 to 8 delete and revenge, 2 view.
 */
final class MessageButtonClickListener extends ClickCallback {
    final MessageItemView view;

    MessageButtonClickListener(MessageItemView view) {
        this.view = view;
    }

    @Override
    public void handleClick(View button) {
        // Any button other than button1 counts as the second.
        boolean first = button == view.button1;
        switch (view.messageData.type) {
        case 3:
            // The first button refuses, so reply gets false; the second accepts.
            MessageItemView.reply(view, !first);
            break;
        case 5:
        case 6:
        case 7:
        case 8:
            if (first) {
                // The server delete is sent, then the message leaves GameState.messageList and its
                // row leaves the parent list at once, without waiting for an answer.
                ApiClient.getInstance().deleteMessage(view.messageData.noticeId);
                GameState.messageList.remove(view.messageData);
                ((ViewGroup) view.getParent()).removeView(view);
            } else {
                MessageItemView.revenge(view);
            }
            break;
        case 2:
            Popups.showMessage(Html.fromHtml(view.messageData.body).toString(), view.getContext());
            break;
        default:
            break;
        }
    }
}
