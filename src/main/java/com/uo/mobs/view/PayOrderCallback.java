/*
 * Handles the reply to a pay order request from GemPayClickListener. On a 200 status with a
 * positive orderId, it starts payment for that order and the row's gem, and records the id in
 * GameState.pendingOrderId. A zero or negative id, or any other status, shows the common error.
 * Afterwards the help dialog shown before the request is dismissed.
 */
package com.uo.mobs.view;

import org.apache.http.HttpStatus;

import com.uo.base.BaseRequest;
import com.uo.mob.GameState;
import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.device.Popups;

final class PayOrderCallback extends BaseRequest {
	final GemPayClickListener parent;

	PayOrderCallback(GemPayClickListener gemPayClickListener) 
	{
		parent = gemPayClickListener;
	}

	@Override
	public final void onResponse() 
	{
		if (statusCode == HttpStatus.SC_OK) 
		{		
			// optInt returns 0 when orderId is missing or not a number, and 0 fails the check
			// below.
			int order = response.optInt("orderId");
			if (order > 0)
			{					
				MainActivity.instance.startPayment(order, parent.gemItem.gem);
				// pendingOrderId keeps the id of the last order passed to startPayment.
				GameState.pendingOrderId = order;
			}
			else
			{
				Popups.showMessage(R.string.common_error, parent.gemItem.getContext());
			}
		}
		else
		{
			Popups.showMessage(R.string.common_error, parent.gemItem.getContext());
		}

		MainActivity.instance.dismissHelpDialog();

	}
}
