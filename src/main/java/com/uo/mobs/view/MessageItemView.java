package com.uo.mobs.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uo.base.ApiClient;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.data.Notice;

/**
 * One message row. The labels and visibility of its two buttons depend on messageData.type.
 */
public final class MessageItemView extends RelativeLayout {
	TextView contentView;
	TextView timeView;
	Button button1;
	Button button2;
	Notice messageData;

	public MessageItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.message_item_view, this, true);
		contentView = (TextView) findViewById(R.id.content);
		timeView = (TextView) findViewById(R.id.time);
		button1 = (Button) findViewById(R.id.btn1);
		button2 = (Button) findViewById(R.id.btn2);

		MessageButtonClickListener clickListener = new MessageButtonClickListener(
				this);
		button1.setOnClickListener(clickListener);
		button2.setOnClickListener(clickListener);
	}

	// Starts a duel against the message sender, or offers a quick resume when no attacks are left.
	static void revenge(MessageItemView view) {
		if (GameState.attackRounds <= 0) {
			new ConfirmDialog(view.getContext(),
					R.string.tip_no_attack_count, R.string.btn_quickresume,
					R.string.btn_cancel, new MessageQuickResumeListener(view));
		} else if (GameState.requestIdle) {
			MainActivity.instance.showHelpDialog();
			// Cleared while the duel request is pending, so another tap cannot send a second
			// request.
			GameState.requestIdle = false;
			ApiClient.getInstance().requestDuel(
					MainActivity.instance.getPlayerId(),
					view.messageData.noticeId, 6, new RevengeResponseHandler(view));
		}
	}

	/**
	 * Sends accept or refuse for the message. Unlike revenge, it neither checks nor clears
	 * requestIdle.
	 */
	static void reply(MessageItemView view, boolean accept) {
		MainActivity.instance.showHelpDialog();
		ApiClient.getInstance().replyMessage(view.messageData.noticeId, accept,
				new MessageReplyHandler(view, accept));
	}

	/**
	 * Must run before any button click, because revenge and reply read messageData.noticeId. body is
	 * rendered as HTML, and title goes into the time field.
	 */
	public final void bindMessage(Notice data) {
		messageData = data;
		contentView.setText(Html.fromHtml(data.body));
		timeView.setText(data.title);

		// type picks the buttons. 2 shows only view. 5 to 8 show delete and revenge. 3 shows
		// refuse and accept. Anything else hides both, and INVISIBLE keeps their space in the
		// layout.
		switch (messageData.type) {
		case 2:
			button2.setVisibility(View.INVISIBLE);
			button1.setVisibility(View.VISIBLE);
			button1.setText(R.string.btn_view);
			break;
		case 5:
		case 6:
		case 7:
		case 8:
			button2.setVisibility(View.VISIBLE);
			button2.setText(R.string.btn_revenge);
			button1.setVisibility(View.VISIBLE);
			button1.setText(R.string.btn_delete);
			break;
		case 3:
			button2.setVisibility(View.VISIBLE);
			button2.setText(R.string.btn_accept);
			button1.setVisibility(View.VISIBLE);
			button1.setText(R.string.btn_refuse);
			break;
		default:
			button2.setVisibility(View.INVISIBLE);
			button1.setVisibility(View.INVISIBLE);
			break;
		}
	}
}
