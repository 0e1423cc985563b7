/*
 * Row view for one user entry backed by a Skill object: the constructor inflates user_item_view,
 * gives the visit button a UserVisitClickListener built with this row and calls refresh, which
 * writes the name, the level as LV.n, and a button icon picked from payType.
 */
package com.uo.mobs.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uo.mob.R;
import com.uo.mobs.common.ResourceTable;
import com.uo.mobs.data.Skill;

/**
 * 单个用户条目
 */
public final class UserItemView extends RelativeLayout {
    /**
     * One row in a user list. The data is a Skill.
     */
    Skill user;

    Button visitButton;
    ImageView buttonBackground;

    TextView userNameView;
    TextView userLevelView;

    public UserItemView(Context context, Skill user) {
        super(context);
        this.user = user;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.user_item_view, this, true);

        visitButton = (Button) findViewById(R.id.visit_btn);
        visitButton.setOnClickListener(new UserVisitClickListener(this));

        buttonBackground = (ImageView) findViewById(R.id.btn_bkg);
        userNameView = (TextView) findViewById(R.id.user_name);
        userLevelView = (TextView) findViewById(R.id.user_lv);

        refresh();
    }

    private void refresh() {
        userNameView.setText(user.name);
        // The level gets an LV. prefix, e.g. level 12 shows as LV.12.
        userLevelView.setText("LV." + user.level);
        // The button background icon is chosen from the pay type through ResourceTable.
        buttonBackground.setImageResource(ResourceTable.getIconResource(user.payType));
    }

    /**
     * Rebinds the row to another Skill and redraws it, so a list can reuse rows.
     */
    public void setUser(Skill user) {
        this.user = user;
        refresh();
    }
}
