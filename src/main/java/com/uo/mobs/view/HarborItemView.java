/*
 * One tappable harbor entry. It shows the Reward's avatar and name, and uses a separate background
 * when ownerId matches GameState.playerId. Taps on the background image go to
 * HarborItemClickListener, which reads harborData at click time.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uo.mob.GameState;
import com.uo.mob.R;
import com.uo.mobs.data.Reward;

public final class HarborItemView extends RelativeLayout {
	ImageView avatarView;
	ImageView backgroundView;
	TextView nameView;
	public Reward harborData;

	public HarborItemView(Context context, Reward child) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.harbor_item_view, this, true);
		avatarView = (ImageView) findViewById(R.id.avatar_img);
		backgroundView = (ImageView) findViewById(R.id.bkg);
		nameView = (TextView) findViewById(R.id.name);

		harborData = child;

		// The listener sits on the background image rather than on the whole layout. It holds this
		// view rather than the Reward, so rebinding needs no new listener.
		backgroundView.setOnClickListener(new HarborItemClickListener(this));
		bindData();
	}

	/**
	 * Sets only the avatar, name and background, so it can run again on every rebind.
	 */
	private void bindData() {
		avatarView.setImageResource(harborData.avatar);
		nameView.setText(harborData.name);
		// ownerId equal to playerId marks the player's own entry. It gets its own
		// background, and the click listener refuses to attack it.
		if (harborData.ownerId == GameState.playerId)
			backgroundView.setBackgroundResource(R.drawable.harbor_item_mine_bkg);
		else
			backgroundView.setBackgroundResource(R.drawable.style_harbor_item_bkg);
	}

	/**
	 * Replaces the entry and redraws the row. Later clicks act on the new Reward.
	 */
	public final void setHarborData(Reward child) {
		harborData = child;
		bindData();
	}
}
