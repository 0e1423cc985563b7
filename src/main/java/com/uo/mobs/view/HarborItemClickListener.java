package com.uo.mobs.view;

import android.view.View;

import com.uo.base.ClickCallback;
import com.uo.mob.GameState;
import com.uo.mob.R;
import com.uo.mobs.device.Popups;

final class HarborItemClickListener extends ClickCallback {
	final HarborItemView itemView;

	HarborItemClickListener(HarborItemView view) {
		super();
		itemView = view;
	}

	@Override
	public final void onClick(View view) {
		if (itemView.harborData.ownerId == GameState.playerId) {
			Popups.showMessage(R.string.stip_not_duel_self, itemView.getContext());
			dismissOnClick = false;
		} else {
			// Only entries whose stage is harborStage or harborStage + 1 can be attacked.
			// For example, with harborStage 3, stage 3 or 4 passes, while 2 and 5 are
			// rejected.
			if (itemView.harborData.stage < GameState.harborStage) {
				Popups.showMessage(R.string.harbor_attack_pre_error, itemView.getContext());
				return;
			}
			if (itemView.harborData.stage > GameState.harborStage + 1) {
				Popups.showMessage(R.string.harbor_attack_next_error, itemView.getContext());
				return;
			}
			new HarborConfirmView(itemView.getContext(), itemView.harborData);
		}
	}
}
