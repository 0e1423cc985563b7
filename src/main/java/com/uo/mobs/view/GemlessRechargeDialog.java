/*
 * Confirmation dialog for a player who lacks currency. It adds the given string resource as a
 * centered 16sp text line to contents_layout. Its yes, free and no buttons share one
 * RechargeDialogClickListener, and it shows itself through Popups as soon as it is built.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uo.base.UponTextView;
import com.uo.mob.R;
import com.uo.mobs.device.Popups;

public final class GemlessRechargeDialog extends BaseDialog {

	/**
	 * These initializers run right after the BaseDialog constructor returns and before the body
	 * below. They find their views only if that constructor has already set up the layout passed
	 * to it.
	 */
	Button yesButton = (Button) findViewById(R.id.yes_btn);
	Button freeButton = (Button) findViewById(R.id.free_btn);
	Button noButton = (Button) findViewById(R.id.no_btn);
	LinearLayout contentsLayout = (LinearLayout) findViewById(R.id.contents_layout);
	
	public GemlessRechargeDialog(int message, Context context) {
		super(R.layout.confirm_gemless_recharge_view, context);
		TextView contentsText = new UponTextView(context);
		LinearLayout.LayoutParams contentsParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// message is a string resource id, so setText(int) resolves it to text.
		contentsText.setText(message);
		contentsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		contentsText.setTextColor(Color.parseColor("#4E4A47"));
		contentsParams.gravity = Gravity.CENTER;
		contentsLayout.addView(contentsText, contentsParams);

		RechargeDialogClickListener buttonClickListener = new RechargeDialogClickListener(this);
		yesButton.setOnClickListener(buttonClickListener);
		freeButton.setOnClickListener(buttonClickListener);
		noButton.setOnClickListener(buttonClickListener);
		
		// Building the dialog is enough to show it, so callers only need to write new.
		Popups.show(this);
	}

}
