/*
 * Popup showing one Section: its title, an HTML subtitle, a footer line and a list of reward
 * groups. The constructor inflates huodong_view, looks up its views, builds the content with
 * bindContent and shows itself through Popups. close hides the popup and then calls the optional
 * HuodongListener. Each Category in entries becomes one horizontal row holding an optional name
 * label, then an icon and a count for each Size item.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uo.base.UponTextView;
import com.uo.mob.R;
import com.uo.mobs.data.Category;
import com.uo.mobs.data.Section;
import com.uo.mobs.data.Size;
import com.uo.mobs.device.DisplayUtil;
import com.uo.mobs.device.Popups;

public final class HuodongView extends RelativeLayout {

	Section huodongData;
	HuodongListener closeListener;
	TextView titleView;
	ImageView closeButton;
	LinearLayout contentLayout;
	TextView contentView;
	LinearLayout rewardsLayout;
	LinearLayout rewardsList;
	LinearLayout rewardsDateLayout;
	TextView rewardsDateView;

	public HuodongView(Context context, Section data, HuodongListener listener) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.huodong_view, this, true);
		// Clickable, so taps on the popup are consumed. Focusable, so the back key reaches
		// onKeyDown.
		setClickable(true);
		requestFocus();
		setFocusable(true);
		setFocusableInTouchMode(true);

		huodongData = data;
		closeListener = listener;

		titleView = (TextView) findViewById(R.id.title);
		closeButton = (ImageView) findViewById(R.id.close_btn);
		contentLayout = (LinearLayout) findViewById(R.id.huodong_content_llayout);
		contentView = (TextView) findViewById(R.id.huodong_content);
		rewardsLayout = (LinearLayout) findViewById(R.id.huodong_rewards_llayout);
		rewardsList = (LinearLayout) findViewById(R.id.rewards_list);
		rewardsDateLayout = (LinearLayout) findViewById(R.id.huodong_rewardsdate_llayout);
		rewardsDateView = (TextView) findViewById(R.id.huodong_rewardsdate);

		bindContent();
		Popups.show(this);

		closeButton.setOnClickListener(new HuodongCloseListener(this));
	}

	private void bindContent() {
		titleView.setText(huodongData.title);

		// A null or blank subtitle hides the whole content block. trim makes a subtitle of only
		// spaces count as empty.
		if (huodongData.subtitle == null || huodongData.subtitle.trim().length() == 0){
			contentLayout.setVisibility(View.GONE);
		}
		else{
			// LinkMovementMethod makes links in the HTML subtitle respond to taps. Without it they
			// would be drawn but not react.
			contentView.setMovementMethod(LinkMovementMethod.getInstance());
			contentView.setText(Html.fromHtml(huodongData.subtitle));
			contentLayout.setVisibility(View.VISIBLE);
		}

		// The footer follows the same rule: null or blank hides its row.
		if (huodongData.footer == null || huodongData.footer.trim().length() == 0){
			rewardsDateLayout.setVisibility(View.GONE);
		}
		else{
			rewardsDateLayout.setVisibility(View.VISIBLE);
			rewardsDateView.setText(huodongData.footer);
		}

		// With no entries the rewards block is hidden. Otherwise one row is appended to
		// rewardsList for each Category, in list order.
		if (huodongData.entries == null || huodongData.entries.size() == 0){
			rewardsLayout.setVisibility(View.GONE);
		}
		else{
			rewardsLayout.setVisibility(View.VISIBLE);
			for (int index = 0; index < huodongData.entries.size(); ++index) {
				// The cast throws ClassCastException if entries holds anything other than Category
				// objects.
				Category data = (Category) huodongData.entries.get(index);

				// A new LinearLayout is horizontal by default, so the name, icons and counts sit
				// side by side in one row.
				LinearLayout entry = new LinearLayout(getContext());
				entry.setBackgroundResource(R.drawable.shape_bkg_huodong);
				LinearLayout.LayoutParams entryParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				int spacing = DisplayUtil.dpToPx(getContext(), 5); // 5dp
				int horizontal_spacing = DisplayUtil.dpToPx(getContext(), 20); // 20dp
				int vertical_spacing = DisplayUtil.dpToPx(getContext(), 4);
				entryParams.topMargin = spacing;
				entryParams.gravity = Gravity.CENTER_VERTICAL;
				// The row is padded 20dp on the left, 4dp on top and bottom, and 0 on the right,
				// with a 5dp top margin between rows.
				entry.setPadding(horizontal_spacing, vertical_spacing, 0, vertical_spacing);
				entry.setLayoutParams(entryParams);
				int titleSpacing = DisplayUtil.dpToPx(getContext(), 10); // 10dp

				if (data.name != null) {
					UponTextView entryName = new UponTextView(getContext());
					entryName.setText(data.name);
					entryName.setTextColor(Color.parseColor("#ffeaa1"));
					// The name is 14sp when the category has no items and 18sp when it has some.
					if (data.items == null || data.items.size() == 0)
						entryName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					else
						entryName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// The 10dp right margin separates the name from the first icon.
					labelParams.rightMargin = titleSpacing;
					labelParams.gravity = Gravity.CENTER_VERTICAL;
					entry.addView(entryName, labelParams);
				}

				// These spacings set the item layout. With two items the row reads: icon 47dp, 2dp
				// gap, count, 15dp gap, icon 47dp, 2dp gap, count, 15dp gap.
				int avatarSpacing = DisplayUtil.dpToPx(getContext(), 47); // 47dp
				int offsetGradation = DisplayUtil.dpToPx(getContext(), 2); // 2dp
				int groupSpacing = DisplayUtil.dpToPx(getContext(), 15); // 15dp
				// Each item adds a 47dp square icon, then a count label.
				if (data.items != null && data.items.size() > 0)
					for (int j = 0; j < data.items.size(); ++j) {
						Size size = (Size) data.items.get(j);

						// rewarded image view
						ImageView avatarView = new ImageView(getContext());
						{
							LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(
									avatarSpacing, avatarSpacing);
							// The same params object is changed after being set and is passed
							// again to addView, so the margin and gravity below still take effect.
							avatarView.setLayoutParams(avatarParams);
							avatarParams.rightMargin = offsetGradation;
							avatarParams.gravity = Gravity.CENTER_VERTICAL;

							// iconRes is a drawable resource id. FIT_XY stretches it to fill the
							// square, ignoring its aspect ratio.
							avatarView.setImageResource(size.iconRes);
							avatarView.setScaleType(ScaleType.FIT_XY);
							entry.addView(avatarView, avatarParams);
						}

						// rewarded count view
						UponTextView countView = new UponTextView(getContext());
						{
							// Count label is a fixed prefix followed by the count.
							countView.setText("\ufffd\ufffd" + size.count);
							countView.setTextColor(Color.parseColor("#ffeaa1"));
							countView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
									12);
							LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							countParams.rightMargin = groupSpacing;
							countParams.gravity = Gravity.CENTER_VERTICAL;

							entry.addView(countView, countParams);
						}
					}
				// addView without params keeps the entryParams already set on the row, so its 5dp
				// top margin applies.
				rewardsList.addView(entry);
			}
		}
	}

	/**
	 * The popup is hidden before the listener runs, so the listener sees it already gone. A null
	 * listener only hides it.
	 */
	final void close() {
		Popups.hide(this);
		if (closeListener != null)
			closeListener.onClose();
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean resumed = false;

		// Back goes through close, so the listener is notified exactly as with the close button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			resumed = true;
		} else {
			resumed = super.onKeyDown(keyCode, event);
		}
		return resumed;
	}
}
