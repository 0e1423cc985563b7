/*
 * Message list dialog: each open asks ApiClient for the player's messages, rebuilds
 * GameState.messageList and the MessageItemView rows from the answer, and clears
 * GameState.hasNewMessage.
 */
package com.uo.mobs.view.dialog;

import com.uo.base.ApiClient;
import com.uo.base.BaseRequest;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.data.Notice;
import com.uo.mobs.device.Popups;
import com.uo.mobs.view.BaseDialog;
import com.uo.mobs.view.MessageItemView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The player's messages (GameState.messageList) as MessageItemView rows; a message's type picks its
 * buttons.
 */
public final class BattleDialog extends BaseDialog {

    public BattleDialog(MainActivity activity) {
        super(R.layout.list_dialog_view, activity);
        setTitle(R.string.news_title);
    }

    @Override
    public void open() {
        super.open();
        ApiClient.getInstance().requestMessages(new BaseRequest() {
            @Override
            public void onComplete() {
                JSONArray messages = response == null ? null : response.optJSONArray("messages");
                // On failure the previous list, rows and new-message flag all stay as they were.
                if (statusCode != 200 || messages == null) {
                    Popups.showMessage(R.string.common_error, getContext());
                    return;
                }
                // A fresh list replaces the old one rather than clearing it, so any holder of the
                // old list keeps its entries.
                GameState.messageList = new ArrayList();
                list.removeAllViews();
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject m = messages.optJSONObject(i);
                    Notice message = new Notice();
                    message.noticeId = m.optInt("id");
                    // The title field holds the message's time.
                    message.title = m.optString("time");
                    message.body = m.optString("body");
                    message.type = m.optInt("type");
                    GameState.messageList.add(message);
                    MessageItemView row = new MessageItemView(getContext());
                    row.bindMessage(message);
                    list.addView(row);
                }
                // The flag is cleared only after a successful load, even when the list is empty.
                GameState.hasNewMessage = false;
            }
        });
    }
}
