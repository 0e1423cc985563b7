package com.uo.mobs.view;

import com.uo.base.BaseRequest;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.device.Popups;

/**
 * Answer to accepting or refusing a message: the message, in the row and in the list, is marked
 * answered and loses its buttons.
 */
final class MessageReplyHandler extends BaseRequest {
    final MessageItemView view;
    final boolean accept;

    MessageReplyHandler(MessageItemView view, boolean accept) {
        this.view = view;
        this.accept = accept;
    }

    @Override
    public void onComplete() {
        MainActivity.instance.dismissHelpDialog();
        if (statusCode != 200 || response == null || response.optInt("errorCode") != 0) {
            Popups.showMessage(R.string.common_error, view.getContext());
            return;
        }
        view.messageData.type = 0;
        view.messageData.title = view.getContext().getString(accept ? R.string.msg_accepted : R.string.msg_refused);
        view.bindMessage(view.messageData);
    }
}
