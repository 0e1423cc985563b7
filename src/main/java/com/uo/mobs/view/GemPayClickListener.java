/*
 * Handles a tap on a gem row's pay button. When wapsEnabled is set, it reuses or creates the pay
 * helper kept on gemStoreDialog. Only when the helper's check returns true does it show the help
 * dialog, store the gem in GameState.serverConfig and request an order for gem.level, which
 * PayOrderCallback answers. Otherwise it opens a CoinlessRechargeDialog.
 */
package com.uo.mobs.view;

import android.view.View;

import com.alipay.MobileSecurePayHelper;
import com.uo.base.ClickCallback;
import com.uo.base.ApiClient;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;

final class GemPayClickListener extends ClickCallback {
	final GemItemView gemItem;

	GemPayClickListener(GemItemView view) {
		super();
		gemItem = view;
	}

	@Override
	public final void onClick(View view) {
		if(MainActivity.wapsEnabled){
			if(MainActivity.instance.gemStoreDialog.payHelper == null)
				MainActivity.instance.gemStoreDialog.payHelper = new MobileSecurePayHelper(gemItem.getContext());

			if(MainActivity.instance.gemStoreDialog.payHelper.a()){
				MainActivity.instance.showHelpDialog();
				GameState.serverConfig = gemItem.gem;
				ApiClient.getInstance().payOrder(gemItem.gem.level, new PayOrderCallback(this));
			}
		}
		else{
			new CoinlessRechargeDialog(gemItem.getContext(), gemItem.gem);
		}
	}
}
