/*
 * Inflates one gem store row for a Multiplier offer. The count shows its duration. The price shows
 * bonus with an RMB label when MainActivity.wapsEnabled is set, and rate with a dollar label
 * otherwise. The pay button forwards taps to GemPayClickListener, which reads the gem field.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uo.mob.MainActivity;
import com.uo.mob.R;
import com.uo.mobs.data.Multiplier;

public final class GemItemView extends RelativeLayout {
	public TextView countView;
	public TextView priceView;
	public TextView priceLabel;
	public Button payButton;
	public Multiplier gem;

	public GemItemView(Context context, Multiplier gem) {
		super(context);

		this.gem = gem;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated views become children of this layout, and the
		// findViewById calls below depend on that.
		inflater.inflate(R.layout.gem_item_view_new, this, true);
		countView = (TextView) findViewById(R.id.gem_count);
		countView.setText(String.valueOf(this.gem.duration));
		priceView = (TextView) findViewById(R.id.gem_price);
		priceLabel = (TextView) findViewById(R.id.price_lable);
		// The same flag chooses the payment path in GemPayClickListener, so the shown price
		// matches the checkout taken.
		if(MainActivity.wapsEnabled){
			priceView.setText(String.valueOf(this.gem.bonus));
			priceLabel.setText("RMB");
		}
		else{
			priceView.setText(String.valueOf(this.gem.rate));
			priceLabel.setText("$");
		}
		payButton = (Button) findViewById(R.id.pay_btn);
		payButton.setOnClickListener(new GemPayClickListener(this));
	}
}
