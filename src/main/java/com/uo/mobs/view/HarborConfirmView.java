/*
 * Inflates harbor_confirm_view and fills in the avatar, name, attack, defense and cost of the
 * Reward it was built for. It keeps that Reward in harborData, which HarborConfirmClickListener
 * and HarborAttackResponseHandler read. Both buttons share one listener. The view takes focus so
 * the back key reaches onKeyDown, and it consumes all touches while shown.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uo.mob.R;
import com.uo.mobs.data.Reward;
import com.uo.mobs.device.Popups;

/**
 * Popup confirming an attack on one harbor entry. It shows itself on construction, and the entry's
 * cost is checked and charged by the attack handlers.
 */
public final class HarborConfirmView extends RelativeLayout {
	ImageView avatarView;
	TextView nameView;
	TextView atkView;
	TextView defView;
	TextView coinView;
	Button attackButton;
	Button cancelButton;
	Reward harborData;

	public HarborConfirmView(Context context, Reward child) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.harbor_confirm_view, this, true);
		avatarView = (ImageView) findViewById(R.id.avatar_img);
		nameView = (TextView) findViewById(R.id.name);
		atkView = (TextView) findViewById(R.id.atk_value);
		defView = (TextView) findViewById(R.id.def_value);
		coinView = (TextView) findViewById(R.id.coin_count);
		attackButton = (Button) findViewById(R.id.attack_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);

		harborData = child;
		// avatar is used as a drawable resource id.
		avatarView.setImageResource(harborData.avatar);
		nameView.setText(harborData.name);
		// The numbers go through String.valueOf because setText(int) would treat them as string
		// resource ids.
		atkView.setText(String.valueOf(harborData.attack));
		defView.setText(String.valueOf(harborData.defense));
		coinView.setText(String.valueOf(harborData.cost));

		requestFocus();
		// Focus in touch mode lets this popup receive the back key handled in onKeyDown.
		setFocusable(true);
		setFocusableInTouchMode(true);

		HarborConfirmClickListener clickListener = new HarborConfirmClickListener(
				this);
		attackButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		Popups.show(this);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean resumed = false;
		// Back hides the popup and reports the key as handled, so it goes no further. Other keys
		// get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Popups.hide(this);
			resumed = true;
		} else {
			resumed = super.onKeyDown(keyCode, event);
		}
		return resumed;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch, so taps on the popup's empty area do not fall
		// through to the views beneath it.
		return true;
	}
}
